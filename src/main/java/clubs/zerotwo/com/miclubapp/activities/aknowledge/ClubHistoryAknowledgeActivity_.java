/*
 * Loads the logged-in member's acknowledgement history on a background task tagged "getHistory".
 * It then hands either the list or an error text to the UI thread. There an error opens a dialog,
 * and a non-null list fills the RecyclerView through the shared
 * ClubVotingsAknowledgeActivity.showAcknowledges. onCreate binds the views, applies the optional
 * title and calls setupClubInfo before starting the request. onDestroy cancels the task by the
 * same tag.
 */
package clubs.zerotwo.com.miclubapp.activities.aknowledge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeHistory;

import java.io.IOException;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/** The acknowledgements the member sent (getreconocimientoenviado): to whom, message, date, category. TITLE_PARAM is the title. */
public class ClubHistoryAknowledgeActivity_ extends ClubesActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    RecyclerView aknowledgeList;
    View emptyText;
    ClubServiceClient service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The client is assigned before super.onCreate, so it already exists during any base-class
        // setup that runs there.
        service = ClubServiceClient_.getInstance_(this, null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_aknowledge_history);
        parentLayout = findViewById(R.id.parentLayout);
        mServiceProgressView = findViewById(R.id.mServiceProgressView);
        aknowledgeList = findViewById(R.id.aknowledgeList);
        emptyText = findViewById(R.id.emptyText);
        // The base class's layout and progress fields are pointed at this screen's views before
        // setupClubInfo runs.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        String title = getIntent().getStringExtra("TITLE_PARAM");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        setupClubInfo(true, null);
        // The member returned here is only dereferenced inside the background task
        // (member.idMember).
        getHistory(mContext.getMemberInfo(null));
    }

    void getHistory(final ClubMember member) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getHistory", 0L, "") {
            @Override
            public void execute() {
                List<ClubAcknowledgeHistory> history = null;
                String error = null;
                try {
                    history = service.getAcknowledgeHistory(member.idMember);
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    error = getString(R.string.conection_error);
                } catch (ClubServiceClient.ServerDataException e) {
                    error = e.getMessage();
                }
                // Reached after a failure too: then history is null and error is set, so only the
                // dialog appears.
                showHistory(history, error);
            }
        });
    }

    void showHistory(final List<ClubAcknowledgeHistory> history, final String error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    showDialogResponse(error);
                }
                if (history != null) {
                    // An empty list shows emptyText and still gets a fresh adapter, so the
                    // RecyclerView ends up with no rows.
                    emptyText.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
                    ClubVotingsAknowledgeActivity.showAcknowledges(aknowledgeList, history, colorClub);
                }
            }
        }, 0L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the "getHistory" id given to the task, and true lets a running task be
        // interrupted.
        BackgroundExecutor.cancelAll("getHistory", true);
    }
}
