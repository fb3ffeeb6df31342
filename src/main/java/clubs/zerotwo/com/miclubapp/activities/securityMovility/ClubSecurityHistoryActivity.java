/*
 * Shows the signed-in member's security history as a list and opens an entry's description in a
 * text detail screen when it is tapped. `init` binds the views, reads the member and starts
 * `getHistory`. `getHistory` fetches on a background task and then hands off to `setAdapter`,
 * which binds the list on the UI thread. Both threads share the `historySecurity` field. The task
 * is cancelled by its id in `onStop` and `onDestroy`, and `onRestart` starts it again only while
 * nothing has been loaded.
 */
package clubs.zerotwo.com.miclubapp.activities.securityMovility;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.activities.web.ClubTextDetailActivity_;
import clubs.zerotwo.com.miclubapp.adapters.ClubListAdapter;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityHistory;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_club_security_movility_history)
public class ClubSecurityHistoryActivity extends ClubesActivity {

    @ViewById(R.id.parentLayout)
    RelativeLayout parentLayout;

    @ViewById(R.id.mServiceProgressView)
    View mServiceProgressView;

    @ViewById(R.id.listView)
    ListView listView;

    ClubListAdapter mListAdapter;

    @Bean
    ClubServiceClient service;

    ClubMember mMember;

    List<ClubSecurityHistory> historySecurity;


    @AfterViews
    void init() {
        // Hands this screen's root layout and progress view to the inherited fields before
        // `setupClubInfo` runs, so the inherited helpers work on these views.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;

        setupClubInfo(true, null);

        // When no member is found, both `getHistory` and `setAdapter` return early, so the list is
        // never filled.
        mMember = mContext.getMemberInfo(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Taps that arrive before a load has succeeded are ignored. The position indexes
                // straight into the same list given to the adapter, so row and entry match.
                if (historySecurity != null) {
                    ClubSecurityHistory pattern = historySecurity.get(position);
                    goToDetail(pattern);
                }

            }
        });

        getHistory();
    }

    private void goToDetail(ClubSecurityHistory pattern) {

        // Entries without a description open nothing.
        if (pattern == null || TextUtils.isEmpty(pattern.description)) {
            return;
        }


        Intent intent = new Intent(this, ClubTextDetailActivity_.class);

        intent.putExtra("TEXT_PARAM", pattern.description);
        intent.putExtra("TITLE_PARAM", getString(R.string.detail_history_diagnosic));
        startActivity(intent);
    }

    /**
     * The id "getHistory" is the key that `onStop` and `onDestroy` cancel.
     */
    @Background(id = "getHistory")
    public void getHistory() {
        if (mMember == null) {
            return;
        }
        showProgressDialog(true);
        try {
            // On any of the caught failures, `historySecurity` keeps its earlier value (null on
            // the first load), and the error dialog is shown.
            historySecurity = service.getSecurityHistory();
        } catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(getString(R.string.conection_error));
        }

        // Runs whether or not the fetch worked, so the progress indicator is always hidden
        // afterwards.
        setAdapter();

    }

    @UiThread
    public void setAdapter() {

        // Hides the progress indicator before the early returns, so a failed load does not leave
        // it spinning.
        showProgressDialog(false);

        if (mMember == null) {
            return;
        }
        if (historySecurity == null) {
            return;
        }

        listView.setVisibility(View.VISIBLE);

        // A new adapter is built on every call, using the club colour and the history row layout.
        mListAdapter = new ClubListAdapter(this, historySecurity, colorClub, R.layout.item_diagnosic_history_cell);
        listView.setAdapter(mListAdapter);

        mListAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing true interrupts a fetch that is already running, not only queued ones.
        BackgroundExecutor.cancelAll("getHistory", true);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling on stop as well as destroy means leaving the screen drops the load;
        // onRestart starts it again when no history has been loaded yet.
        BackgroundExecutor.cancelAll("getHistory", true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A list loaded earlier is kept, and only a missing one is fetched again.
        if (historySecurity == null) {
            getHistory();
        }
    }

}
