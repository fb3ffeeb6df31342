/*
 * Lists the working aids of the module selected in the shared WorkingAidModuleContext. It also
 * opens screens for creating a request, viewing one's own requests and responding to others'.
 * onCreate reads the context and its action names, then getUIAids starts getData on a background
 * thread. getData loads the module config and the aid list through the service and stores the
 * config back into the context. setInfoData then builds the list adapter and applies the config's
 * labels and button visibility on the UI thread.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.workingAids.ClubApprovalWorkingAidsActivity_;
import clubs.zerotwo.com.miclubapp.activities.workingAids.ClubCreateWorkingRequestActivity_;
import clubs.zerotwo.com.miclubapp.activities.workingAids.ClubMyWorkingAidsActivity_;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.WorkingAidsStatusHolder;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkAidAction;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAid;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidModuleContext;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_club_working_aids)
public class ClubWorkingExtraAidFragment extends ClubBaseFragment {

    @ViewById
    RelativeLayout parentLayout;

    @ViewById
    TextView header;

    @ViewById
    RecyclerView newsList;

    @ViewById
    View mServiceProgressView;

    @ViewById
    Button showRequestOthers;

    @Bean
    ClubServiceClient service;

    /**
     * Read in init; getData does nothing while it is null.
     */
    ClubMember member;

    /**
     * Config from the last load; setupAdapter stops early while it is null.
     */
    WorkingAidConfig config;

    /**
     * Aid list from the last load, handed to the adapter as it is.
     */
    List<WorkingAid> mWorkingAids;

    WorkingAidModuleContext moduleContext;

    /**
     * Action names for the service calls, taken from the module context in onCreate.
     */
    WorkAidAction actions;

    RecyclerFilterAdapter<WorkingAid, WorkingAidsStatusHolder> mAdapter;

    @Override
    protected void init() {
        super.init();
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        // Member info is read after setupClubInfo has run.
        member = mContext.getMemberInfo(null);
    }

    @UiThread
    public void getUIAids(){
        getData();
    }


    @Background
    public void getData(){
        // Each guard returns before the progress view is shown, so with a null member or actions
        // nothing loads.
        if(getActivity()==null){
            return;
        }

        if(member == null){
            return;
        }

        if(actions == null){
            return;
        }
        showProgressDialog(true);
        try {
            // The config is loaded and published to the shared context before the aid list. If the
            // config call throws, the list call is skipped and both fields keep their earlier
            // values.
            config = service.getConfigWorkingAid(actions.actionGetConfig, moduleContext.getIdModuleSelected());
            WorkingAidModuleContext.getInstance().setConfig(config);
            mWorkingAids = service.getWorkingAids(actions.actionGetWorkAids, moduleContext.getIdModuleSelected());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
        // Runs even after a failure, so the adapter is rebuilt from whatever config and list are
        // held.
        setInfoData();
    }
    @UiThread
    public void setInfoData(){
          setupAdapter();
    }


    @UiThread
    public void setupAdapter(){
        // Returns without touching any view while the activity or config is missing.
        if(getActivity()==null){
            return;
        }
        if(config==null){
            return;
        }

        showRequestOthers.setText(config.labelButtonResponseAids);
        // Both buttons use Utils.checkShowServiceField on a config flag. The my-requests button's
        // visibility changes only for INFINITE modules, but its label is always set.
        showRequestOthers.setVisibility(Utils.checkShowServiceField(config.allowResponseAids) ? View.VISIBLE : View.GONE);
        if (moduleContext.getTypeModule().equals(WorkingAidModuleContext.TypeWorkAIDModule.INFINITE)) {
            showMyAidsRequest.setVisibility(Utils.checkShowServiceField(config.allowShowMyAidsButton) ? View.VISIBLE : View.GONE);
        }
        showMyAidsRequest.setText(config.labelMyRequests);
        header.setText(config.labelHeaderIntro);
        header.setVisibility(TextUtils.isEmpty(config.labelHeaderIntro)?View.GONE:View.VISIBLE);

        /**
         * Set Adapter for the list of working aids
         */
        mAdapter = new RecyclerFilterAdapter<WorkingAid, WorkingAidsStatusHolder>(mWorkingAids, R.layout.item_working_extra_aid, WorkingAidsStatusHolder.class){
            @Override
            protected void populateViewHolder(WorkingAidsStatusHolder viewHolder, final WorkingAid model, int position) {
                // Each row gets the club colour, the approved-status icon, the show-status flag
                // and a listener that turns a tap into createRequestAid.
                viewHolder.setData(colorClub,config.iconStatusAidApproved,config.allowShowAidStatus,model,new WorkingAidsStatusHolder.OnItemListener(){

                    @Override
                    public void onItemSelected(WorkingAid item) {
                        createRequestAid(item);
                    }
                });
            }
        };
        // A new adapter replaces the old one on every load.
        newsList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private void createRequestAid(WorkingAid item){
        // The intent carries no extras; the chosen aid is handed over only through
        // WorkingAidModuleContext, after cleanData runs on it.
        Intent intent = new Intent(getActivity(),ClubCreateWorkingRequestActivity_.class);
        item.cleanData();
        WorkingAidModuleContext.getInstance().setAidSelected(item);
        startActivity(intent);
    }




    /**
     * Takes no arguments; all input comes from WorkingAidModuleContext.
     */
    public static ClubWorkingExtraAidFragment_ newInstance(){
        ClubWorkingExtraAidFragment_ fragment = new ClubWorkingExtraAidFragment_();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moduleContext = WorkingAidModuleContext.getInstance();
        actions = moduleContext.getWorkingAidAction();
        getUIAids();
    }

    @Click
    public void showRequestOthers(){
        Intent intent = new Intent(getActivity(), ClubApprovalWorkingAidsActivity_.class);
        startActivity(intent);
    }

    /**
     * setupAdapter sets this button's label and, for INFINITE modules, its visibility.
     */
    @ViewById
    Button showMyAidsRequest;
    @Click
    public void showMyAidsRequest(){
        Intent intent = new Intent(getActivity(),ClubMyWorkingAidsActivity_.class);
        startActivity(intent);
    }

}
