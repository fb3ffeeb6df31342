/*
 * Lists vacation requests awaiting approval and lets the user narrow them with a filter supplied
 * by the server. init loads the labor configuration, sets the default filter label and calls
 * getFiltersType, which fetches the filter options and then the list through getFilterByList. The
 * filter chosen in setInfoListShow is kept in idFilter and sent with every list request, and
 * removeFilter resets it to empty. Tapping a row stores it in LaborModuleContext and opens the
 * detail screen, and a RESULT_OK from that screen reloads the list.
 */
package clubs.zerotwo.com.miclubapp.activities.labor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubListableImageHolder;
import clubs.zerotwo.com.miclubapp.dialogs.SingleChoiceDialogFragment;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubFilter;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.LaborModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationAppovalRequest;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_club_approval_vacations)
public class ClubApprovalVacationsActivity extends ClubesActivity {

    @ViewById(R.id.parentLayout)
    ViewGroup parentLayout;
    @ViewById(R.id.mServiceProgressView)
    View mServiceProgressView;
    @ViewById(R.id.list)
    RecyclerView list;
    @ViewById(R.id.filterRequest)
    TextView filterRequest;
    @ViewById(R.id.removeFilter)
    View removeFilter;

    /**
     * Rebuilt on every load; null when the last load returned nothing.
     */
    RecyclerFilterAdapter<VacationAppovalRequest, ClubListableImageHolder> mAdapter;

    ClubServiceClient service;
    ClubLaborConfiguration configuration;
    ClubMember member;
    /**
     * Null until the first filter load succeeds; setInfoListShow does nothing while it is null.
     */
    List<ClubFilter> filtersVacations;
    /**
     * Sent unchanged to getVacationsRequest; the empty string is the unfiltered state, set at
     * start and again by removeFilter.
     */
    String idFilter = "";

    @AfterViews
    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        member = mContext.getMemberInfo(null);
        setupClubInfo(true, null);
        configuration = LaborModuleContext.getInstance().getLaborConfiguration();
        // Needs the configuration read on the line above for its label.
        setFilterDefaultText();
        // Starts the chain of loads: the filters first, then the list.
        getFiltersType();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        list.addItemDecoration(dividerItemDecoration);
    }

    private void setFilterDefaultText() {
        filterRequest.setText(Utils.getStringText(getString(R.string.filter_approval_search_text_default),
                configuration.labelFilterApprobalVacations));
    }

    @Background
    public void getFiltersType() {
        // Without a member, neither the filters nor the list are loaded.
        if (member == null) return;

        showProgressDialog(true);

        try {
            filtersVacations = service.getVacationsFilters();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // The list is requested even when the filter fetch failed, so requests still appear with
        // the current idFilter.
        getFilterByList();
        showProgressDialog(false);
    }

    @Background
    public void getFilterByList() {
        if (member == null) return;

        showProgressDialog(true);

        try {
            // The value of idFilter at call time decides which requests come back.
            setListAdapter(service.getVacationsRequest(idFilter));
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    @UiThread
    public void setListAdapter(List<VacationAppovalRequest> listAdapter) {

        // An empty or null result removes the old adapter, so no old rows stay visible.
        if (listAdapter == null || listAdapter.size() == 0) {
            mAdapter = null;
            list.setAdapter(null);
            return;
        }

        // Each row's third text line joins the day count and the start date; a request with 5 days
        // gets the days label, ": 5", a line break, then the start date label and value.
        for(VacationAppovalRequest item : listAdapter){
            item.setText3(getString(R.string.days_vacations) + ": " + item.days + "\n" +
                    getString(R.string.date_init) + ": " + item.initDate);
        }

        mAdapter = new RecyclerFilterAdapter<VacationAppovalRequest, ClubListableImageHolder>
                (listAdapter, R.layout.item_approval_vacations_cell, ClubListableImageHolder.class) {
            @Override
            protected void populateViewHolder(ClubListableImageHolder viewHolder, VacationAppovalRequest model, int position) {
                viewHolder.setData(colorClub, model,
                        new ClubListableImageHolder.OnItemListener() {
                            @Override
                            public void onItemSelected(ClubListable detail) {
                                Intent intentDetail = new Intent(ClubApprovalVacationsActivity.this,
                                        ClubApprovalDetailActivity_.class);
                                // Stores the tapped request where ClubApprovalDetailActivity reads
                                // it in init; this must happen before the detail screen starts.
                                LaborModuleContext.getInstance().setCurrentVacationRequest((VacationAppovalRequest)detail);
                                // REQUEST_DETAIL lets onActivityResult recognise the return from
                                // the detail screen.
                                startActivityForResult(intentDetail, REQUEST_DETAIL);
                            }
                        });
            }
        };
        list.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * These three overrides only call the parent and add no saving of their own, so idFilter and
     * the list are not kept here across recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Click(R.id.filterRequest)
    public void filterRequest() {
        setInfoListShow();
    }

    @Click(R.id.removeFilter)
    public void removeFilter() {
        // Hides the remove control, clears the filter and restores the default label before
        // reloading all requests.
        removeFilter.setVisibility(View.GONE);
        idFilter = "";
        setFilterDefaultText();
        getFilterByList();
    }

    public void setInfoListShow() {
        if (filtersVacations == null) return;

        String[] list = new String[filtersVacations.size()];
        boolean[] checks = new boolean[filtersVacations.size()];
        // Stays 0 when no filter is set or the stored id is not found; when idFilter matches the
        // third filter, index 2 is preselected.
        int selectedIndex = 0;
        for (int i = 0; i < filtersVacations.size(); i++) {
            list[i] = filtersVacations.get(i).name;
            if (!TextUtils.isEmpty(idFilter)) {
                if (idFilter.equals(filtersVacations.get(i).id)) {
                    selectedIndex = i;
                }
            }
        }

        showListChoiceDialog(list, selectedIndex,
                getString(R.string.select_route), new SingleChoiceDialogFragment.SingleChoiceFragmentListener() {
                    @Override
                    public void onChoicesSelected(String tag, int which) {
                        // which indexes filtersVacations in the same order the names were placed
                        // in the dialog list.
                        idFilter = filtersVacations.get(which).id;
                        filterRequest.setText(filtersVacations.get(which).name);
                        removeFilter.setVisibility(View.VISIBLE);
                        getFilterByList();
                    }
                });
    }

    /**
     * Request code for the detail screen, compared in onActivityResult.
     */
    private int REQUEST_DETAIL = 1771;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed decision triggers a reload with the current filter; cancelling or going
        // back leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_DETAIL) {
            getFilterByList();
        }
    }
}
