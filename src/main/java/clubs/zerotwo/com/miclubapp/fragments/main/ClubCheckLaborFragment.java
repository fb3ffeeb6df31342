/*
 * Fragment screen for recording a work check-in or check-out together with the device's position.
 * onCreate reads the member and loads both the checking configuration and the member's checking
 * state from the service. setMenuItems then builds one entry cell and one exit cell, each colored
 * and given an icon according to whether it is active. Tapping an allowed cell stores its confirm
 * message and direction and opens a location activity. onActivityResult takes the returned
 * coordinates and asks for confirmation, after which setCheckingLabor posts them with the
 * direction and reloads the configuration to refresh the cells.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubGeoCheckActivity_;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborConfig;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingMember;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubCheckLaborFragment extends ClubBaseFragment {

    /**
     * Request code that ties the location activity's result back to onActivityResult.
     */
    private int REQUEST_GPS_CHECK = 1;

    ClubServiceClient service;

	RelativeLayout parentLayout;
	View mServiceProgressView;
	TextView textIntro;
    LinearLayout menuView;

    /**
     * Set when a cell is tapped and read once the location result returns, because the tap and the
     * result arrive in separate callbacks.
     */
    private String confirmMessage;
    private boolean bEntry;

    ClubCheckingMember memberChecking;
    ClubCheckingLaborConfig config;

    ClubMember member;

    /**
     * Coordinates sent with the check; reset to 0 before each location result is read.
     */
    double latitude = 0l;
    double longitude = 0l;

    String actionSetCheckLabor = "setcheckinglaboral";

    public static ClubCheckLaborFragment_ newInstance() {
        ClubCheckLaborFragment_ fragment = new ClubCheckLaborFragment_();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The member is read first, because getConfig returns early without member info.
        member = mContext.getMemberInfo(null);
        getUIParameters();
    }

    public void getUIParameters() {
        getConfig();
    }

    public void getConfig(){
        if(member == null)return;
        // Loads only while the fragment is attached to its activity, since getString and the
        // dialogs below need that activity.
        if(!isDetached() && isAdded()){
            showProgressDialog(true);
            try {
                // Both calls run on the calling thread; if the first one throws, memberChecking
                // keeps its previous value.
                config = service.getCheckingLaborConfig();
                memberChecking = service.getCheckingLaborUser();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }catch (IOException |  ClubServiceClient.TimeOutException e){
                showDialogResponse(getString(R.string.conection_error));
            }catch (ClubServiceClient.ServerDataException e){
                showDialogResponse(e.getMessage());
            }
            showProgressDialog(false);
            setMenuItems();
        }
    }

    @Override
    protected void init() {
        super.init();
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
    }



    public void setMenuItems(){
        showProgressDialog(false);
        // Without config nothing is drawn; without memberChecking only the intro text is set.
        // Existing cells are removed first so a reload after a check does not duplicate them.
        if(config == null)return;
        textIntro.setText(config.introText);
        if(memberChecking == null)return;
        if(menuView != null)
            menuView.removeAllViews();
        if(getActivity() == null)
            return;

        // The entry cell passes true and the exit cell false; activeIconEntry and activeIconExit,
        // read through Utils.checkShowServiceField, decide whether each cell appears active.
        LinearLayout entry = createMenuItem(true, Utils.checkShowServiceField(memberChecking.activeIconEntry),  config.iconEntryActive, config.iconEntryInactive, config.confirmTextEntry);
        menuView.addView(entry);

        LinearLayout exit = createMenuItem(false, Utils.checkShowServiceField(memberChecking.activeIconExit), config.iconExitActive, config.iconExitInactive, config.confirmTextExit);
        menuView.addView(exit);

    }

    private LinearLayout createMenuItem(final boolean entry, boolean showProgressView,final String activeIcon, final String inactiveIcon, final String confirmMsg){
        // Inflated without a parent; setMenuItems adds the returned cell to menuView.
        LinearLayout entryCell = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.item_check_labor_cell, null);
        setColor(entryCell);
        LinearLayout parentColor = (LinearLayout) entryCell.findViewById(R.id.parentColor);
        ImageView image = (ImageView) entryCell.findViewById(R.id.image);
        ProgressBar progress = (ProgressBar) entryCell.findViewById(R.id.progress);

        // An active cell uses activeColor; an inactive cell, or an active one whose activeColor is
        // empty, uses inactiveColor if set. Any parse failure leaves the layout's default
        // background.
        try{
            if(showProgressView && !TextUtils.isEmpty(config.activeColor))
                parentColor.setBackgroundColor(Color.parseColor(config.activeColor));
            else
                if(!TextUtils.isEmpty(config.inactiveColor))
                    parentColor.setBackgroundColor(Color.parseColor(config.inactiveColor));
        }catch (Exception e){

        }

        // An empty URL shows the placeholder and hides the spinner, since no load listener exists
        // to hide it.
        String url = showProgressView ? activeIcon : inactiveIcon;
        if(!TextUtils.isEmpty(url)){
            ImageLoader.getInstance().displayImage(url, image, options, new ClubSimpleImageLoadingListener(progress));
        }else{
            image.setImageResource(R.drawable.thumbail_empty);
            progress.setVisibility(View.GONE);
        }

        // When allowBlockButtons is on, only active cells get a click listener; when it is off,
        // both cells are clickable.
        boolean bResult = Utils.checkShowServiceField(config.allowBlockButtons);
        if(!bResult || showProgressView){
            entryCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmMessage = confirmMsg;
                    bEntry = entry;
                    checkGPSPosition();
                }
            });
        }
        return entryCell;
    }

    public void setCheckingLabor(boolean entry){
        if(member == null)return;
        showProgressDialog(true);
        try{
            // EsEntrada is S for entry and N for exit; the coordinates are sent as decimal
            // strings, so a missing position sends 0.0.
            MultiValueMap<String, String> aParams = new LinkedMultiValueMap<>();
            aParams.add("action", actionSetCheckLabor);
            aParams.add(mContext.getKeyParamWSUserId(), member.idMember);
            aParams.add("Latitud", latitude + "");
            aParams.add("Longitud", longitude + "");
            aParams.add("EsEntrada", entry ? "S":"N");

            ClubServerResponse response =  service.sendPostAction(getActivity(), aParams);
            // Any returned message is shown and the cells reload to reflect the new check; a null
            // response shows nothing.
            if(response != null){
                showDialogResponse(response.message);
                getConfig();
            }
        }catch (IOException |  ClubServiceClient.TimeOutException e){
            showDialogResponse(getString(R.string.conection_error));
        }catch (ClubServiceClient.ServerDataException e){
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    public void checkGPSPosition(){
        Intent iGPS = new Intent(getActivity(), ClubGeoCheckActivity_.class);
        startActivityForResult(iGPS, REQUEST_GPS_CHECK);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mIsStateAlreadySaved = false;
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_GPS_CHECK){
            // The coordinates are reset first, so a cancelled or empty result leaves them at 0.
            // The confirmation dialog is still shown in that case, and OK sends those zeros.
            latitude = 0l;
            longitude = 0l;
            if(resultCode == Activity.RESULT_OK){
                if(data != null){
                    latitude = data.getDoubleExtra("PARAM_LATITUDE", 0l);
                    longitude = data.getDoubleExtra("PARAM_LONGITUDE", 0l);
                }
            }
            // Confirming posts the direction stored when the cell was tapped; cancelling sends
            // nothing.
            showMessageTwoButton(confirmMessage, R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                @Override
                public void doButtonPositive() {
                    setCheckingLabor(bEntry);
                }

                @Override
                public void doButtonNegative() {

                }
            });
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
}
