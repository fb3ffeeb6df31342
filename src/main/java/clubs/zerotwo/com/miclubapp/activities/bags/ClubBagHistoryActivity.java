/*
 * Lists a member's bag history from the club service, optionally filtered by a chosen date, and
 * opens a text detail screen for an entry that has a description. init() wires the base-class
 * layout fields, loads the store module context, sets the list click handler and starts the first
 * fetch. getHistoryBag stores the result in historyBag and passes it to setAdapter. sDate is
 * shared by the date picker, the clear action and the fetch; picking or clearing a date does not
 * refetch until filterButton runs.
 */
package clubs.zerotwo.com.miclubapp.activities.bags;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.activities.web.ClubTextDetailActivity_;
import clubs.zerotwo.com.miclubapp.adapters.ClubListAdapter;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagHistory;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreAction;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreModuleContext;

import java.io.IOException;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

public class ClubBagHistoryActivity extends ClubesActivity {

    /**
     * Null until a fetch succeeds; a failed fetch leaves the previous list in place.
     */
    List <BagHistory> historyBag;

    ListView listView;

    RelativeLayout parentLayout;

    View mServiceProgressView;

    ClubServiceClient service;

    EditText setDate;

    Button filterButton;

    ViewGroup deleteFilterCategory;

    ClubListAdapter mListAdapter;

    ClubMember mMember;

    StoreModuleContext moduleContext;
    StoreAction actions;

    String sDate;

    /**
     * Expects the view fields and service to be set before it is called.
     */
    void init() {
        this.parentClubLayout = parentLayout;
        this.mProgressView = mServiceProgressView;
        this.moduleContext = StoreModuleContext.getInstance();
        setTitle(moduleContext.getTitle());
        setupClubInfo(true, null);
        // When no member is returned, getHistoryBag and setAdapter both return early and nothing
        // is listed.
        this.mMember = mContext.getMemberInfo(null);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(historyBag != null){
                    // position indexes the same list the adapter was built from.
                    BagHistory history = historyBag.get(position);
                    goToDetail(history);
                }
            }
        });
        actions = this.moduleContext.getStoreAction();
        getHistoryBag();
    }

    private void goToDetail(BagHistory history) {
        if(history == null)return;
        // Entries with an empty or null description open nothing.
        if(TextUtils.isEmpty(history.description))return;

        Intent intent = new Intent(this, ClubTextDetailActivity_.class);
        intent.putExtra("TEXT_PARAM", history.description);
        intent.putExtra("TITLE_PARAM", getString(R.string.detail_history_diagnosic));
        startActivity(intent);
    }

    public void getHistoryBag() {
        if (mMember == null) return;
        if (actions == null) return;
        // Hidden again in setAdapter; the early returns above never show it.
        showProgressDialog(true);

        try {
            // sDate is null before any date is picked and empty after clearing; either value is
            // passed to the service unchanged.
            this.historyBag = service.getBagHistory(this.actions.actionGetHistoryStores, this.sDate);
        } catch (IOException | ClubServiceClient.TimeOutException| ClubServiceClient.ServerDataException e) {
            showDialogResponse(getString(R.string.conection_error));
        }
        // Also runs after a failure, so the last loaded list, if any, stays shown.
        setAdapter();
    }

    public void filterButton() {
        getHistoryBag();
    }

    public void setDate() {

        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                // Only stores and shows the date; the list is refreshed when filterButton is
                // called.
                sDate = getStringDateFormat(year, month, day);
                setDate.setText(sDate);
                deleteFilterCategory.setVisibility(View.VISIBLE);
            }
        });
    }


    public void deleteFilterCategory(){
        this.sDate = "";
        this.setDate.setText(getString(R.string.select_date));
        deleteFilterCategory.setVisibility(View.GONE);
    }

    public void setAdapter() {
        // Hidden before the early returns so the progress view never stays up after a fetch.
        showProgressDialog(false);
        if (mMember == null) return;
        if (this.historyBag == null) return;

        listView.setVisibility(View.VISIBLE);
        // A new adapter is built on every fetch instead of updating the old one.
        this.mListAdapter = new ClubListAdapter(this, this.historyBag, this.colorClub, R.layout.item_diagnosic_history_cell);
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
        // Cancels queued or running background tasks with the id "getHistoryBag" so a fetch does
        // not outlive the screen.
        BackgroundExecutor.cancelAll("getHistoryBag", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BackgroundExecutor.cancelAll("getHistoryBag", true);
    }

}
