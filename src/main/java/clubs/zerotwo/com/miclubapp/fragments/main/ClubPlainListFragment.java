/*
 * Base for module lists whose whole view is a bare ListView. onCreateView builds the list, routes
 * row taps to open and gets the service, and each onResume calls load. load reads the member on
 * the calling thread, runs the subclass's loadRows on a background thread and posts either an
 * error dialog or a new adapter back to the UI thread. rows and the adapter are replaced together
 * there, so a tapped position always indexes the list on screen.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.adapters.ClubListAdapter;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

import java.io.IOException;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * A module's plainest list: its rows are loaded in the background each time the screen shows (so
 * a change made on a row's screen is seen on return) and a tapped row opens what the subclass opens.
 */
public abstract class ClubPlainListFragment extends ClubBaseFragment {

    /**
     * Built in onCreateView; the layout is this list alone, with no parent or progress view of its
     * own.
     */
    protected ListView listView;
    protected ClubServiceClient service;
    /**
     * Raw list of the rows last shown; null until the first successful load and assigned only on
     * the UI thread, together with the adapter.
     */
    protected List rows;

    /** The rows for the member (null when there is no member information). */
    protected abstract List loadRows(String idMember) throws IOException, ClubServiceClient.TimeOutException,
            ClubServiceClient.ServerDataException;

    protected abstract void open(Object row);

    /**
     * Default rows use ClubListAdapter with the club colour and item_diagnosic_history_cell; a
     * subclass overrides this for a different adapter.
     */
    protected ListAdapter adapter(List rows) {
        return new ClubListAdapter(getActivity(), rows, colorClub, R.layout.item_diagnosic_history_cell);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes rows directly, which holds because the adapter on screen was
                // built from the same list.
                open(rows.get(position));
            }
        });
        service = ClubServiceClient_.getInstance_(getActivity(), this);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    protected void load() {
        // The member is read before the task starts; a null member is passed on as a null
        // idMember, which loadRows must accept.
        final ClubMember member = mContext.getMemberInfo(null);
        BackgroundExecutor.execute(new BackgroundExecutor.Task("loadRows", 0L, "") {
            @Override
            public void execute() {
                String error = null;
                List loaded = null;
                try {
                    loaded = loadRows(member == null ? null : member.idMember);
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    error = getString(R.string.conection_error);
                } catch (ClubServiceClient.ServerDataException e) {
                    error = e.getMessage();
                }
                // Copied into finals so the UI runnable can capture them.
                final List shown = loaded;
                final String message = error;
                // If the fragment has lost its activity by the time the load ends, the result is
                // dropped and nothing is shown.
                if (getActivity() != null) getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An error takes priority; a null result without an error leaves the old
                        // rows and adapter. getActivity is checked again because the fragment can
                        // detach between posting and running.
                        if (message != null) {
                            showDialogResponse(message);
                        } else if (shown != null && getActivity() != null) {
                            rows = shown;
                            listView.setAdapter(adapter(shown));
                        }
                    }
                });
            }
        });
    }
}
