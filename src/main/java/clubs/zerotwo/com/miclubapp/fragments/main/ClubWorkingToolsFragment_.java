/*
 * Shows the signed-in member's working tools as a plain list. onCreateView inflates the layout and
 * starts getTools. getTools reads the member on a background task, fetches the tools from the
 * service client into the shared tools field, then hands off to the UI thread to build the rows.
 * Progress and error dialogs go through showProgress and showResponse, which post to the UI thread
 * because the fetch runs off it.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubWorkingToolResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * Working tools (module 102): the member's work equipment from getdotacion, one row per element.
 */
public final class ClubWorkingToolsFragment_ extends ClubBaseFragment {

    ListView list;
    ClubServiceClient service;
    List<ClubWorkingToolResponse> tools;

    /**
     * The params map is ignored, so each call returns a fresh fragment with no arguments.
     */
    public static ClubWorkingToolsFragment_ newInstance(HashMap<String, Object> params) {
        return new ClubWorkingToolsFragment_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, which runs before onCreateView, so the client exists before getTools
        // uses it.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_club_working_tools, container, false);
        parentClubLayout = (ViewGroup) contentView.findViewById(R.id.parentLayout);
        mProgressView = contentView.findViewById(R.id.mServiceProgressView);
        list = (ListView) contentView.findViewById(R.id.list);
        setupClubInfo();
        getTools();
        return contentView;
    }

    void getTools() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getTools", 0L, "") {

            @Override
            public void execute() {
                // Without a member there is no id to send, so the task ends before any progress
                // dialog appears.
                ClubMember member = mContext.getMemberInfo(null);
                if (member == null) {
                    return;
                }
                showProgress(true);
                try {
                    // When this call fails, tools keeps its previous value, which is null on a
                    // first load, and setList then returns early or shows the old rows.
                    tools = service.getWorkingTools(getActivity(), member.idMember);
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    showResponse(getString(R.string.conection_error));
                } catch (ClubServiceClient.ServerDataException e) {
                    showResponse(e.getMessage());
                }
                // Runs after success and after both caught failures, so the progress dialog is
                // hidden in those cases.
                showProgress(false);
                UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run() {
                        setList();
                    }
                }, 0L);
            }
        });
    }

    void setList() {
        // The fragment may be detached by the time this runs, and tools stays null when the first
        // fetch failed.
        if (getActivity() == null || tools == null) {
            return;
        }
        List<String> rows = new ArrayList<>();
        for (ClubWorkingToolResponse tool : tools) {
            // Each row is the name and the description on two lines: name "Helmet" with
            // description "Size M" gives "Helmet\nSize M".
            rows.add(tool.name + "\n" + tool.description);
        }
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }

    void showProgress(final boolean show) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                showProgressDialog(show);
            }
        }, 0L);
    }

    void showResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                showDialogResponse(response);
            }
        }, 0L);
    }
}
