/*
 * Base for module lists of one record type, where the subclass supplies the fetch, the row layout
 * and what a tapped record opens. onCreate gets the service. onCreateView inflates
 * fragment_club_working_tools, binds the base class's parent and progress views, wires row taps,
 * calls setupClubInfo and starts getRecords. getRecords shows the progress, runs fetch on a
 * background thread and then, on the main thread, hides the progress and shows either the error or
 * a ClubListAdapter over records.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.adapters.ClubListAdapter;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import java.io.IOException;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * A module's list of the club's records (fetch, in the background) shown in rows of rowLayout; a
 * row opens its record.
 */
abstract class ClubRecordsFragment<T> extends ClubBaseFragment {

    ListView list;
    ClubServiceClient service;
    /**
     * Written by the background fetch and read by the adapter and the tap handler; a tapped
     * position indexes this list.
     */
    List<T> records;

    abstract List<T> fetch() throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException;

    abstract int rowLayout();

    abstract void open(T record);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate and before onCreateView, where the first load starts.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_club_working_tools, container, false);
        // These base-class fields must be set before setupClubInfo and showProgressDialog below
        // use them.
        parentClubLayout = (ViewGroup) contentView.findViewById(R.id.parentLayout);
        mProgressView = contentView.findViewById(R.id.mServiceProgressView);
        list = (ListView) contentView.findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(records.get(position));
            }
        });
        setupClubInfo();
        getRecords();
        return contentView;
    }

    void getRecords() {
        // The progress appears on the calling thread before the task is queued.
        showProgressDialog(true);
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getRecords", 0L, "") {

            @Override
            public void execute() {
                String error = null;
                try {
                    // A failed fetch leaves records as it was, so the list keeps its earlier
                    // adapter.
                    records = fetch();
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    error = getString(R.string.conection_error);
                } catch (ClubServiceClient.ServerDataException e) {
                    error = e.getMessage();
                }
                final String message = error;
                UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run() {
                        // The progress is hidden on the main thread in every outcome, error
                        // included.
                        showProgressDialog(false);
                        if (message != null) {
                            showDialogResponse(message);
                        } else if (getActivity() != null && records != null) {
                            list.setAdapter(new ClubListAdapter(getActivity(), records, colorClub, rowLayout()));
                        }
                    }
                }, 0L);
            }
        });
    }
}
