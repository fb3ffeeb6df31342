/*
 * Shows classified-ad categories in a grid and starts the screens for listing, searching, viewing
 * one's own ads and creating an ad. onCreate reads the launch arguments and the member, then calls
 * getUICategoryClassifieds, which leads to getClasifiedConfig. That call fetches the configuration
 * and the category list through service, stores the configuration in mContext, then calls
 * setConfigUI and setGridAdapter. Loading starts in onCreate, before any view exists, so the UI
 * methods check their views for null. init() connects the inherited layout fields and the grid's
 * click handling.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.classifieds.ClubClassifiedEditActivity_;
import clubs.zerotwo.com.miclubapp.activities.classifieds.ClubClassifiedsActivity_;
import clubs.zerotwo.com.miclubapp.activities.classifieds.ClubUsersClassifiedsActivity_;
import clubs.zerotwo.com.miclubapp.activities.web.ClubWebActivity_;
import clubs.zerotwo.com.miclubapp.adapters.ClubGridImageAdapter;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedCategory;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class ClubClassifiedsFragment extends ClubBaseFragment 
{
	GridView gridView;	
	ClubGridImageAdapter mAdapter;	
	/**
	 * Categories from the last successful fetch; null until then, and both the click handler and
	 * setGridAdapter check for that.
	 */
	List<ClassifiedCategory> mCatClassifieds;	
	RelativeLayout parentLayout;
	View mServiceProgressView;
	EditViewSFUIDisplayThin filterText;
	Button showMyClassifieds;
	Button createClassified;
	/**
	 * True only when newInstance received both ids; setGridAdapter reads it once and clears it.
	 */
	private boolean showDetail;
	private String idSection, idElement;
	ClassifiedConfig config;
	ClubServiceClient service;
	ClubMember member;
	
	@Override
	protected void init()
	{
		super.init();
		// Hands the layout and progress view to the inherited fields before setupClubInfo runs.
		parentClubLayout = parentLayout;
		mProgressView = mServiceProgressView;
		setupClubInfo();
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				// Taps before the categories have loaded are ignored.
				if (mCatClassifieds == null) return;
				// position indexes mCatClassifieds directly because the adapter is built from this
				// same list.
				ClassifiedCategory category = mCatClassifieds.get(position);
				showClassifiedsIntent(category.id, "", "");

			}
		});
	}
	
	public void getUICategoryClassifieds()
	{
		getClasifiedConfig();
	}
	
	private void showClassifiedsIntent(String cat, String filter, String idElement)
	{
		Intent intent = new Intent(getActivity(), ClubClassifiedsActivity_.class); 
		intent.putExtra("PARAM_FILTER", filter);
		intent.putExtra("PARAM_ID_CATEGORY", cat);
		intent.putExtra("PARAM_ID_ELEMENT", idElement);
		startActivity(intent);
	}
	
	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Hides the progress view whenever any started activity returns a result.
		showProgressDialog(false);
	}

	public void getClasifiedConfig()
	{
		// Without an activity or member nothing is fetched, and setConfigUI and setGridAdapter are
		// not reached.
		if (getActivity() == null) return;
		if (member == null)	return;
		showProgressDialog(true);
		
		try
		{
			// Config is fetched and stored first; if that call throws, the category request is
			// skipped because control leaves the try block.
			config = service.getClasifiedConfiguration(getActivity(), member.idMember);
			mContext.setClassifiedConfig(config);
			mCatClassifieds = service.getCategoriesClassified(getActivity(), member.idMember);
		} 
		catch (IllegalStateException e) 
		{
			// Only logged; unlike the cases below, no dialog is shown.
			e.printStackTrace();
		} 
		catch (IOException | ClubServiceClient.TimeOutException e)
		{
			// I/O failures and timeouts both show the generic connection-error string.
			showDialogResponse(getString(R.string.conection_error));
		} 
		catch (ClubServiceClient.ServerDataException e) 
		{
			showDialogResponse(e.getMessage());
		}
		
		// Still runs after a failure: setConfigUI returns on a null config, and setGridAdapter
		// hides the progress view and returns when there are no categories.
		setConfigUI();
		setGridAdapter();
	}

	public void setConfigUI() 
	{
		if (config == null || showMyClassifieds == null || createClassified == null) return;
		// The two buttons become GONE, taking no space, whenever checkShowServiceField rejects
		// their flags.
		showMyClassifieds.setVisibility(Utils.checkShowServiceField(config.allowShowMyClassifiedsButton) ? View.VISIBLE : View.GONE);
		createClassified.setVisibility(!Utils.checkShowServiceField(config.allowPublish) ? View.GONE : View.VISIBLE);
		
	}

	public void setGridAdapter()
	{
		// Hidden first so the progress view is cleared even when no grid is built.
		showProgressDialog(false);
		// When opened with ids, jumps to that element once; clearing the flag stops a later reload
		// from reopening it. This runs before the null check, so it happens even if the category
		// fetch failed.
		if (showDetail)
		{
			showDetail = false;
			showClassifiedsIntent(idSection, "", idElement);
		}
		
		if (mCatClassifieds == null || gridView == null)
		{
			return;
		}
		

		
		// The same width goes to the grid and the adapter so cells match the columns.
		int size = getSizeColumn(0.5f);
		gridView.setColumnWidth(size);
		mAdapter = new ClubGridImageAdapter(getActivity(), mCatClassifieds, colorClub, size , R.layout.item_grid_reservation_cell);
		gridView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * params may be null; values are cast to String, so a non-String value throws
	 * ClassCastException. Example: idSection "3" with idElement "" gives showDetail false and
	 * stores no ids.
	 */
	public static ClubClassifiedsFragment_ newInstance(HashMap<String, Object> params) 
	{
		ClubClassifiedsFragment_ f = new ClubClassifiedsFragment_();
		String idSection, idElement;
		Bundle args = new Bundle();
		
		if (params == null)
			params = new HashMap<String, Object>();
		
		idSection = (String) params.get("idSection");
		idElement = (String) params.get("idElement");
		
		// Both ids must be non-empty; one alone is dropped.
		boolean showDetail = (!TextUtils.isEmpty(idSection) && !TextUtils.isEmpty(idElement) );
		
		if (showDetail)
		{
			args.putString("idSection", idSection);
			args.putString("idElement", idElement);
		}
		args.putBoolean("showDetail", showDetail);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			showDetail = getArguments().getBoolean("showDetail");
			if (showDetail)
			{
				idSection = getArguments().getString("idSection");
				idElement = getArguments().getString("idElement");
			}
		}
		
		// A null member makes getClasifiedConfig return without loading.
		member = mContext.getMemberInfo(null);
		getUICategoryClassifieds();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override 
	public void onDetach() {
		super.onDetach();
	}
	
	@Override 
	public void onResume() {
		super.onResume();
	}
	
	public void filterButton()
	{
		// Hides the soft keyboard before leaving the screen.
		View view = getActivity().getCurrentFocus();
		if (view != null) 
		{
		    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		// Empty category and element, with only the typed filter text.
		showClassifiedsIntent("",filterText.getText().toString(), "");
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

	public void showMyClassifieds() 
	{
    	startActivity(new Intent(getActivity(), ClubUsersClassifiedsActivity_.class));
	}
    
    public void createClassified()
    {
        if (config != null)
        {
        	// config.type is compared ignoring case: "url" opens a web view at config.url, "app"
        	// opens the editor, and any other type does nothing.
        	if (config.type.equalsIgnoreCase("url" ))
        	{
        		Intent intent = new Intent(getActivity(), ClubWebActivity_.class);
				intent.putExtra("PARAM_URL", config.url);
				startActivity(intent);
        	}
        	else if (config.type.equalsIgnoreCase("app"))
        	{
				startActivity(new Intent(getActivity(), ClubClassifiedEditActivity_.class));
        	}
        }
        else
        {
    		// With no configuration loaded, the editor opens directly.
    		Intent intent = new Intent(getActivity(), ClubClassifiedEditActivity_.class);
			startActivity(intent);
        }
    }
}
