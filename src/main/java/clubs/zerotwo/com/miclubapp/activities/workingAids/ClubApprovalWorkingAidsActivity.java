/*
 * Lists the working-aid requests waiting for approval and opens one for a decision. onCreate reads
 * the member, the shared WorkingAidModuleContext singleton and its WorkAidAction, then starts
 * getFilterByList, which fetches the requests off the main thread and hands them to setListAdapter
 * on the UI thread. Tapping a row stores that request in the singleton and starts the detail
 * screen for a result. An OK result runs the same fetch again, so the list shows the server's
 * state after a decision.
 */
package clubs.zerotwo.com.miclubapp.activities.workingAids;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubListableImageHolder;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkAidAction;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidModuleContext;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_approval_working_aids)
public class ClubApprovalWorkingAidsActivity extends ClubesActivity {



    @ViewById(R.id.parentLayout)
    ViewGroup parentLayout;

    @ViewById(R.id.mServiceProgressView)
    View mServiceProgressView;

    @ViewById(R.id.list)
    RecyclerView list;

    @Bean
    ClubServiceClient service;

    RecyclerFilterAdapter<WorkingAidAppovalRequest, ClubListableImageHolder> mAdapter;
    WorkingAidModuleContext moduleContext;


    /**
     * Read once in onCreate; when it is null, getFilterByList returns without fetching.
     */
    ClubMember member;
    /**
     * Holds the action names sent to the server; a null value also makes getFilterByList skip the
     * fetch.
     */
    WorkAidAction actions;

    String idFilter = "";



    /**
     * Points the inherited parentClubLayout and mProgressView fields at this screen's views before
     * setupClubInfo runs.
     */
    @AfterViews
    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        list.addItemDecoration(itemDecoration);

        // The title comes from the module context filled in onCreate; without one the activity
        // keeps its default title.
        if (moduleContext != null) {
            setTitle(moduleContext.getTitle());
        }

        setupClubInfo(true, null);
    }


    /**
     * Runs off the main thread because it blocks on the network. It asks for the selected module's
     * requests and passes the result to setListAdapter. Connection and time-out failures show the
     * generic connection message, and server data errors show the server's own text.
     */
    @Background
    public void getFilterByList() {

        if (member == null) {
            return;
        }

        if (actions == null) {
            return;
        }

        showProgressDialog(true);

        try {

            List<WorkingAidAppovalRequest> types = service.getWorkingAidRequest(actions.actionGetWorkAidsRequest,moduleContext.getIdModuleSelected());
            setListAdapter(types);


        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        // Reached after success and after either caught failure, so the indicator is hidden in
        // each of those cases.
        showProgressDialog(false);
    }




    /**
     * Posted to the UI thread because it touches the RecyclerView; each call builds a new adapter
     * instead of updating the old one.
     */
    @UiThread
    public void setListAdapter(List<WorkingAidAppovalRequest> mDataset) {
        // An empty or null result removes the previous adapter, so a list that became
        // empty after an approval no longer shows its old rows.
        if (mDataset == null || mDataset.size() == 0) {
            list.setAdapter(null);
            return;
        }

        // Builds each row's third text, e.g. aid name A and start date D give A on one line and
        // the date label, a colon and D on the next.
        for (WorkingAidAppovalRequest cell : mDataset) {
            cell.setText3(cell.nameAidWork+ "\n" + getString(R.string.date) + ": " + cell.initDate);
        }

        mAdapter = new RecyclerFilterAdapter<WorkingAidAppovalRequest, ClubListableImageHolder>(mDataset, R.layout.item_approval_vacations_cell, ClubListableImageHolder.class) {
            @Override
            protected void populateViewHolder(ClubListableImageHolder viewHolder, WorkingAidAppovalRequest model, int position) {
                viewHolder.setData(colorClub,model, new ClubListableImageHolder.OnItemListener() {
                    @Override
                    public void onItemSelected(ClubListable listable) {
                        Intent intent = new Intent(ClubApprovalWorkingAidsActivity.this,ClubApprovalWorkingRequestDetailActivity_.class);
                        // The chosen request travels through the singleton rather than the Intent;
                        // the detail screen reads it from WorkingAidModuleContext in its own
                        // onCreate.
                        WorkingAidModuleContext.getInstance().setWorkAidRequestSelected((WorkingAidAppovalRequest)listable);
                        // Started for a result so onActivityResult can reload the list after a
                        // decision.
                        startActivityForResult(intent, REQUEST_DETAIL);
                    }
                });
            }
        };
        list.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These three fields must be set before getFilterByList runs, since it returns early when
        // member or actions is null.
        member = mContext.getMemberInfo(null);
        moduleContext = WorkingAidModuleContext.getInstance();
        actions = moduleContext.getWorkingAidAction();

        // The fetch starts before the views are bound; the views are reached only through
        // setListAdapter and the progress helpers on the UI thread.
        getFilterByList();
    }



    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    //SECTION: (ACTIVITY RESULT)
    private int REQUEST_DETAIL = 1771;

    /**
     * REQUEST_DETAIL matches the code used when the detail screen was started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result reloads; the detail screen sets it after the server answers a
        // decision, and backing out leaves the list unchanged.
        if(resultCode==RESULT_OK && (requestCode==REQUEST_DETAIL) ) {
            getFilterByList();
        }
    }
}
