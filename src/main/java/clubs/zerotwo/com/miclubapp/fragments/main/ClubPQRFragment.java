/*
 * Shows the current member's PQR list, with an optional intro and title taken from the server's
 * PQR config. A tapped row, or an element id given at creation, opens ClubPQRDetailActivity_. init
 * sets the member and the row listener, then calls getUIPQRs. getPQRs makes the service calls for
 * the list and config, then runs setConfig and setListAdapter in that order. The list reloads
 * again on every onResume and after the create-PQR activity returns RESULT_OK.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubCreatePQRActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubPQRDetailActivity_;
import clubs.zerotwo.com.miclubapp.adapters.ClubStatusColorListAdapter;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQR;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class ClubPQRFragment extends ClubBaseFragment {

    ClubServiceClient service;

    //Widget Events////
    RelativeLayout parentLayout;
    View mServiceProgressView;
    //Widgets
    ListView listView;
    TextView textIntro;
    TextView textView3;

    //variables
    String mTitle;
    /**
     * The server action name sent with the member id when fetching the member's PQRs.
     */
    String serverActionMemberPQRS = "getpqrsocio";
    ClubPQRConfig config;
    //Adapter
    ClubStatusColorListAdapter mAdapter;
    //Models
    ClubMember mMember;
    /**
     * Kept across reloads; a failed fetch leaves the previous list in place.
     */
    List<ClubPQR> mPQRs;

    /**
     * The member is loaded here, so a fetch started before init sees mMember as null and returns
     * without loading.
     */
    protected void init(){
        //super init
        super.init();
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        mMember = mContext.getMemberInfo(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row's item comes from the adapter, so it is the one shown even while a reload
                // replaces mPQRs.
                ClubPQR pqr = (ClubPQR) adapterView.getItemAtPosition(i);
                // A null row item is ignored.
                if(pqr==null)
                    return;
                goToPQR(pqr);
            }
        });

        // Sets the title to R.string.my followed by the title argument. setConfig may later
        // replace it with config.titleText, but only when the config also has intro text.
        if(!TextUtils.isEmpty(mTitle))
            textView3.setText(getString(R.string.my) + " "+ mTitle);
        getUIPQRs();
    }

    //Actions////
    private void goToPQR(ClubPQR pqr){
        // Only the id is passed, as PQR_DETAIL_PARAM, with a fixed PQR_TYPE_PARAM of 0.
        if(pqr==null)
            return;
        Intent intent = new Intent(getActivity(), ClubPQRDetailActivity_.class);
        intent.putExtra("PQR_DETAIL_PARAM", pqr.idPQR);
        intent.putExtra("PQR_TYPE_PARAM",0);

        startActivity(intent);
    }

    //Services////
    public void getUIPQRs(){
        // Sole entry point for reloads from init, onResume and onActivityResult.
        getPQRs();
    }

    /**
     * mPQRs and config change only when their calls succeed. If getPQRs throws, both keep their
     * old values; if only getPQRConfig throws, the new list is shown with the old config.
     * setConfig and setListAdapter run in every case, so the previous data is redrawn after an
     * error.
     */
    public void getPQRs(){
        if(mMember==null)
            return;
        showProgressDialog(true);
        try{
            mPQRs = service.getPQRs(mMember.idMember,serverActionMemberPQRS);
            config = service.getPQRConfig();
        } catch (IllegalStateException e){
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        setConfig();
        setListAdapter();
    }

    /**
     * An empty intro hides the intro view and leaves the title unchanged, even if titleText is
     * set. For example, introText "" with titleText "Requests" keeps the title from init.
     */
    public void setConfig(){
        if(config==null)
            return;
        if(TextUtils.isEmpty(config.introText)){
            textIntro.setVisibility(View.GONE);
            return;
        }
        if(!TextUtils.isEmpty(config.titleText)){
            textView3.setText(config.titleText);
        }
        textIntro.setVisibility(View.VISIBLE);
        textIntro.setText(config.introText);
    }

    /**
     * Hides the progress indicator before the null check so it is cleared even when no list is
     * available. A pending detail is cleared only when its id is found, so a later reload tries
     * again if the item was missing. The detail activity is started before the list adapter is
     * replaced.
     */
    public void setListAdapter(){
        showProgressDialog(false);
        if(mPQRs==null)
            return;
        if(isAdded()){
            if(showDetail){
                ClubPQR pqr = findPQRById(idElement);
                if(pqr!=null){
                    showDetail = false;
                    goToPQR(pqr);
                }
            }

            mAdapter = new ClubStatusColorListAdapter(getActivity(),mPQRs,colorClub,getResources().getColor(R.color.gray_member),
                    getResources().getColor(R.color.white),getResources().getColor(R.color.gray_member_text),null,null,R.layout.item_pqr_cell);
            listView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Linear scan that returns the first PQR whose idPQR equals the given id, or null if there is
     * none.
     */
    private ClubPQR findPQRById(String id){
        if(mPQRs==null)
            return null;
        for(ClubPQR pqr : mPQRs){
            if(pqr.idPQR.equals(id))
                return pqr;
        }
        return null;
    }

    //Actions
    //variables
    private boolean showDetail;
    /**
     * Set only when showDetail is read as true in onCreate.
     */
    private String idElement;
    /**
     * The title is always stored, even when null. Detail mode turns on only for a non-empty
     * idElement. A null map is treated as empty.
     */
    public static ClubPQRFragment_ newInstance(HashMap<String,Object> params){
        ClubPQRFragment_ fragment = new ClubPQRFragment_();
        if(params==null)
            params = new HashMap<>();
        Bundle args = new Bundle();
        args.putString("title",(String) params.get("title"));
        String idElement = (String) params.get("idElement");
        boolean showDetail = false;
        if(!TextUtils.isEmpty(idElement)){
            showDetail = true;
            args.putString("idElement",idElement);
        }
        args.putBoolean("showDetail",showDetail);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
            showDetail = getArguments().getBoolean("showDetail");
            if(showDetail){
                idElement = getArguments().getString("idElement");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Reloads on every resume, in addition to the load started from init, so returning from the
     * detail screen shows current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUIPQRs();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //intents
    private int REQUEST_CODE_CREATE_PQR = 2;
    /**
     * Request code 2 is matched in onActivityResult to refresh the list once a PQR is created.
     */
    public void createPQR(){
        Intent intent = new Intent(getActivity(), ClubCreatePQRActivity_.class);
        startActivityForResult(intent,REQUEST_CODE_CREATE_PQR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only a successful return from the create screen reloads; a cancelled one leaves the list
        // as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CREATE_PQR) {
            getUIPQRs();
        }
    }
}
