/*
 * Lists the member's own working-aid requests, grouped by state. init reads the action set,
 * configuration and title from WorkingAidModuleContext and, when the member has an id, starts
 * getMyWorkingAidsRequest. That method fetches the list on a background thread and then calls
 * setListAdapter on the main thread. setListAdapter sorts the requests into pending, rejected and
 * approved, colours each one, and builds one flat list with a header before each group. Tapping a
 * request stores it in the module context and opens ClubMyWorkingAidDetailActivity_, which reads
 * it back from there.
 */
package clubs.zerotwo.com.miclubapp.activities.workingAids;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.adapters.ClubListSectionListener;
import clubs.zerotwo.com.miclubapp.adapters.ClubListSectionsWorkAidAdapter;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListElement;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkAidAction;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidsMyRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_club_access_my_registers)
public class ClubMyWorkingAidsActivity extends ClubesActivity {

    @ViewById
    RelativeLayout parentLayout;

    @ViewById
    View mServiceProgressView;

    @ViewById
    ListView listView;

    @Bean
    ClubServiceClient service;


    /**
     * Raw list mixing ClubListElement headers with WorkingAidsMyRequest rows. Click positions from
     * the adapter index straight into it.
     */
    List mListablesFilter;
    ClubListSectionsWorkAidAdapter mAdapter;

    /*
     *
     * Working Aid Properties
     */
    List<WorkingAidsMyRequest> listWorkingAids;
    WorkingAidModuleContext moduleContext;
    WorkAidAction actions;

    WorkingAidConfig mConfiguration;
    ClubMember mMember;


    @AfterViews
    protected void init() {

        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;

        moduleContext = WorkingAidModuleContext.getInstance();
        actions = moduleContext.getWorkingAidAction();

        mConfiguration = WorkingAidModuleContext.getInstance().getConfig();
        mMember = mContext.getMemberInfo(null);
        // The fetch runs only for a member with an id; otherwise no adapter is ever set and the
        // list stays blank.
        if (mMember != null && !TextUtils.isEmpty(mMember.idMember)) {
            getMyWorkingAidsRequest();
        }
        if (moduleContext != null)
            setTitle(moduleContext.getTitle());

        setupClubInfo(true, null);

    }


    @Background(id = "getMyWorkingAidsRequest")
    public void getMyWorkingAidsRequest() {
        if (actions == null)
            return;
        // The progress view is shown before the network call and hidden afterwards even when the
        // call fails, because every listed exception is caught inside the try.
        showProgressDialog(true);
        try {
            // On a caught failure, listWorkingAids keeps its earlier value, which is null on the
            // first load. setListAdapter then clears the list. An IllegalStateException is only
            // printed, with no dialog.
            listWorkingAids = service.getMyWorkingAidsRequest(actions.actionGetWorkAidsMyRequest, moduleContext.getIdModuleSelected());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }


        showProgressDialog(false);
        setListAdapter();
    }


    @UiThread
    public void setListAdapter() {
        showProgressDialog(false);

        // No data means the list view is detached from any adapter.
        if (listWorkingAids == null) {
            listView.setAdapter(null);
        } else {

            mListablesFilter = new ArrayList();


            final List<WorkingAidsMyRequest> listPending = new ArrayList<>();
            final List<WorkingAidsMyRequest> listRejected = new ArrayList<>();
            final List<WorkingAidsMyRequest> listApproved = new ArrayList<>();
            ///*** Group by state

            for (WorkingAidsMyRequest item : listWorkingAids) {

                // Each request is compared case-insensitively with three state strings and gets
                // that state's colour. A state matching none of them is placed in no group and is
                // not shown.
                if (item.state.equalsIgnoreCase("Pendiente")) {
                    item.colorState = getResources().getColor(R.color.clock_text);
                    listPending.add(item);
                }
                if (item.state.equalsIgnoreCase("Rechazado")) {
                    item.colorState = getResources().getColor(R.color.red);
                    listRejected.add(item);
                }

                if (item.state.equalsIgnoreCase("Aprobado")) {
                    item.colorState = getResources().getColor(R.color.green);
                    listApproved.add(item);
                }

            }

            ///*** Pendientes HEADER

            ClubListElement headerPending = new ClubListElement(getString(R.string.labor_pendings));
            // Headers are added even for empty groups. For example, two pending, zero rejected and
            // one approved give [pending header, p1, p2, rejected header, approved header, a1],
            // six positions in all.
            headerPending.setListCellType(ClubListableType.HEADER.getIntValue());
            mListablesFilter.add(headerPending);

            ///*** ADD Pending

            mListablesFilter.addAll(listPending);

            ///*** Rejected HEADER

            ClubListElement headerRejected = new ClubListElement(getString(R.string.labor_rejected));
            headerRejected.setListCellType(ClubListableType.HEADER.getIntValue());
            mListablesFilter.add(headerRejected);

            ///*** ADD Rejected

            mListablesFilter.addAll(listRejected);

            ///*** Approved HEADER

            ClubListElement headerApproved = new ClubListElement(getString(R.string.labor_approved));
            headerApproved.setListCellType(ClubListableType.HEADER.getIntValue());
            mListablesFilter.add(headerApproved);

            ///*** ADD Approved

            mListablesFilter.addAll(listApproved);


            // The adapter reads the same mListablesFilter instance, so its positions match the
            // ones used in the click listener.
            mAdapter = new ClubListSectionsWorkAidAdapter(this, mListablesFilter, "#138A27", R.layout.item_access_section_header_cell, R.layout.item_working_aid_cell, getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.red), null, null);

            mAdapter.setListener(new ClubListSectionListener() {
                @Override
                public void onClickCell(int position) {

                }

                @Override
                public void onClickCellImageParent(int position) {

                }

                @Override
                public void onClickCellButton2(int position) {

                }

                // Only parent-cell taps do anything. The instanceof check ignores header
                // positions. The request is passed through the singleton because the Intent
                // carries no extras.
                @Override
                public void onClickCellParent(int position) {
                    Object object = mListablesFilter.get(position);
                    if (object instanceof WorkingAidsMyRequest) {
                        WorkingAidModuleContext.getInstance().setWorkMyAidRequestSelected((WorkingAidsMyRequest) object);
                        Intent intent = new Intent(ClubMyWorkingAidsActivity.this, ClubMyWorkingAidDetailActivity_.class);
                        startActivity(intent);
                    }
                }
            });
            listView.setAdapter(mAdapter);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the load, interrupting it if it is running, when the screen goes away.
        BackgroundExecutor.cancelAll("getMyWorkingAidsRequest", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen, for example to open a detail, also cancels an unfinished load. init
        // does not run again on return, so the load is not restarted.
        BackgroundExecutor.cancelAll("getMyWorkingAidsRequest", true);
    }


}
