/*
 * Shows the guest-access menu with up to two entries, group and individual, each of which opens
 * the access form after an optional location check. init loads club info and requests access
 * parameters. initAccessContext then builds the menu cells and the two ad slots from
 * mAccessParameters. A tap on either cell goes straight to the form when no geo-referenced guest
 * area is configured; otherwise it starts the geo check for a result, and onActivityResult opens
 * the matching form only on success.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubAccessInitFormActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubGeoCheckActivity_;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ads.AdsManager;
import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoInfo;
import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoServer;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_group_guest)
public class ClubGroupGuestFragment extends ClubAccessBaseFragment {

    /**
     * Creates the fragment with an empty argument bundle; it takes no parameters.
     */
    public static ClubGroupGuestFragment_ newInstance() {

    	ClubGroupGuestFragment_ f = new ClubGroupGuestFragment_();
        Bundle b = new Bundle();
        f.setArguments(b);
        return f;
    }

    /**
     * These request codes route a finished geo check back to the group or individual form, so they
     * must differ.
     */
    private int REQUEST_GPS_CHECK_GROUP      = 1;
    private int REQUEST_GPS_CHECK_INDIVIDUAL = 2;

    @ViewById(R.id.parent_layout)
    RelativeLayout parentLayout;

    @ViewById(R.id.menu)
    LinearLayout menuView;

    @ViewById(R.id.ad_header)
    ViewGroup adHeaderImageParent;

    @ViewById(R.id.ad_image)
    ViewGroup adImageParent;

    @ViewById(R.id.image_ad_header)
    ImageView adHeaderImage;

    @ViewById(R.id.image_ad)
    ImageView adImage;

    @ViewById(R.id.progress_ad_header)
    ProgressBar progressAdHeaderImage;

    @ViewById(R.id.progress_ad_image)
    ProgressBar progressAdImage;

    @ViewById(R.id.progressbar)
    View mServiceProgressView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected void init() {
        super.init();

        parentClubLayout = parentLayout;
        mProgressView    = mServiceProgressView;

        setupClubInfo();
        // The menu and ads are not built here but in initAccessContext, which reads
        // mAccessParameters.
        getUIAccessParameters();
    }

    @Override
    protected void initAccessContext() {
        super.initAccessContext();

        setMenuItems();
        setupAds();
    }

    public void setupAds() {

        // The header slot and the main slot each get their own AdsManager, with their own list,
        // timing and parent view, and both are started with setupAds(0).
        if(mAccessParameters != null && mAccessParameters.adsGroupGuest != null) {

            new AdsManager(getActivity(), adHeaderImage, progressAdHeaderImage, options, mAccessParameters.adsGroupGuest.adsListHeader, 
                    mAccessParameters.adsGroupGuest.timeHeader, adHeaderImageParent)
                    .setupAds(0);

            new AdsManager(getActivity(), adImage, progressAdImage, options, mAccessParameters.adsGroupGuest.adsList, 
                    mAccessParameters.adsGroupGuest.time, adImageParent)
                    .setupAds(0);
        }
    }

    public void setMenuItems() {

        showProgressDialog(false);

        // Existing cells are cleared first, so calling this again does not duplicate entries.
        if(menuView != null) menuView.removeAllViews();

        if(mAccessParameters != null) {
        	
        	// Captured once as a final local, so both click listeners read the same geo settings.
        	final ClubGeoServer geoGues = mAccessParameters.geoGuest; 
        	
            // Group
    		if(mAccessParameters.avalaibleFamilyGroup.equals("S") && getActivity() != null) {
                
                // Reached only when avalaibleFamilyGroup is exactly "S" and the fragment is
                // attached.
                LinearLayout group = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.item_group_guest_cell, null);
                    setColor(group);
                
                TextView label        = (TextView)group.findViewById(R.id.title1);
                ImageView image       = (ImageView)group.findViewById(R.id.image);
                ProgressBar progress  = (ProgressBar)group.findViewById(R.id.progress);
                
                if(!TextUtils.isEmpty(mAccessParameters.familyGroupName))
                    label.setText(mAccessParameters.familyGroupName);
                
                // The icon loads asynchronously, and the listener drives the progress bar. Without
                // an icon URL, a placeholder is shown and the progress bar is hidden.
                if(!TextUtils.isEmpty(mAccessParameters.familyGroupIcon))
                    ImageLoader.getInstance().displayImage(mAccessParameters.familyGroupIcon, image, options, 
                            new ClubSimpleImageLoadingListener(progress));
                else{
                    image.setImageResource(R.drawable.thumbail_empty);
                    progress.setVisibility(View.GONE);
                }
                
                group.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						//si tiene estructura para GEO
				        	if(geoGues != null && geoGues.isGeoReferenced()){
				        		
					        	
					        	// Built from the guest geo fields on each tap. The check reports
					        	// back to onActivityResult under REQUEST_GPS_CHECK_GROUP.
					        	ClubGeoInfo geoInfo = new ClubGeoInfo(	geoGues.latitude, geoGues.longitude, 
		    						geoGues.range,geoGues.message,
		    						geoGues.isGeoReferenced());
					        	
					        	Intent urlIntent = new Intent(getActivity(), ClubGeoCheckActivity_.class);
						        urlIntent.putExtra("PARAM_GEO_OBJ", 	 geoInfo);
						        startActivityForResult(urlIntent, REQUEST_GPS_CHECK_GROUP);
				        	}
				        	else
				        		showInitGroupFormActivity();
					}
				});
                
                menuView.addView(group);
    		}
    		
			// Individual
    		if(mAccessParameters.avalaibleIndividual.equals("S") && getActivity() != null) {
    			
    			// Same rules as the group cell, gated by avalaibleIndividual being "S", but it
    			// leads to form type 0 instead of 1.
    			LinearLayout ind = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.item_group_guest_cell, null);
                    setColor(ind);
                    
                TextView label        = (TextView)ind.findViewById(R.id.title1);
                ImageView image       = (ImageView)ind.findViewById(R.id.image);
                ProgressBar progress  = (ProgressBar)ind.findViewById(R.id.progress);
                
                if(!TextUtils.isEmpty(mAccessParameters.individualName))
                    label.setText(mAccessParameters.individualName);
                
                if(!TextUtils.isEmpty(mAccessParameters.individualIcon))
                    ImageLoader.getInstance().displayImage(mAccessParameters.individualIcon, image, options, 
                            new ClubSimpleImageLoadingListener(progress));
                else {
                    image.setImageResource(R.drawable.thumbail_empty);
                    progress.setVisibility(View.GONE);
                }
                
                ind.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//si tiene estructura para GEO
				        	if(geoGues != null && geoGues.isGeoReferenced()){
				        		
					        	
					        	ClubGeoInfo geoInfo = new ClubGeoInfo(	geoGues.latitude, geoGues.longitude, 
		    						geoGues.range,geoGues.message,
		    						geoGues.isGeoReferenced());
					        	
					        	Intent urlIntent = new Intent(getActivity(), ClubGeoCheckActivity_.class);
						        urlIntent.putExtra("PARAM_GEO_OBJ", 	 geoInfo);
						        startActivityForResult(urlIntent, REQUEST_GPS_CHECK_INDIVIDUAL);
				        	}else
						
				        		showInitIndividualFormActivity();
					}
				});
                
                menuView.addView(ind);
			}
        	
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Hidden for every result, including cancelled checks.
        showProgressDialog(false);
        
    	// A form opens only on RESULT_OK with PARAM_RESULT true. A missing extra counts as false,
    	// so a failed or cancelled check leaves the menu showing.
    	if(resultCode == Activity.RESULT_OK) {
    		
    		if(requestCode == REQUEST_GPS_CHECK_GROUP)
                if(data.getBooleanExtra("PARAM_RESULT", false))
                    showInitGroupFormActivity();
    		
    		if(requestCode == REQUEST_GPS_CHECK_INDIVIDUAL)
    			if(data.getBooleanExtra("PARAM_RESULT", false))
    				showInitIndividualFormActivity();
    		
    		
		}
    }
    
    /**
     * ARG_ACCESS_TYPE_FORM 0 asks for the individual form; the group variant below passes 1.
     */
    private void showInitIndividualFormActivity(){
    	Intent urlIntent = new Intent(getActivity(), ClubAccessInitFormActivity_.class);
        urlIntent.putExtra("ARG_ACCESS_TYPE_FORM", 0);
        startActivity(urlIntent);
    }
    
    private void showInitGroupFormActivity(){
    	Intent urlIntent = new Intent(getActivity(), ClubAccessInitFormActivity_.class);
        urlIntent.putExtra("ARG_ACCESS_TYPE_FORM", 1);
        startActivity(urlIntent);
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
