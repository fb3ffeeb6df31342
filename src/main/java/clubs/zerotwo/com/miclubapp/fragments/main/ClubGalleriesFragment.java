/*
 * Shows a club's photo galleries as a list under a bar of section buttons, and opens a gallery's
 * detail screen on tap. After onCreate reads the arguments, getUISections runs one chain in order:
 * getConfig, then getSections, then showAppSections, then getGalleries, then setListAdapter. The
 * galleries and sections lists are shared state. Positions in the section bar index sections, and
 * list positions index galleries as they were last bound. When a submodule is given, the section
 * bar is hidden, its clicks are ignored and the list is narrowed to the submodule's gallery
 * sections.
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

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubDetailGalleryActivity_;
import clubs.zerotwo.com.miclubapp.adapters.ClubListAdapter;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient.ServerDataException;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient.TimeOutException;
import clubs.zerotwo.com.miclubapp.view.SectionScrollButtonClickListener;
import clubs.zerotwo.com.miclubapp.view.SectionScrollView;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGallery;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.galleries.GalleryAction;
import clubs.zerotwo.com.miclubapp.wrappers.galleries.GalleryModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubSec;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmoduleInfo;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.ViewById;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClubGalleriesFragment extends ClubBaseFragment implements SectionScrollButtonClickListener{

    @ViewById(R.id.parent_layout)
    RelativeLayout parentLayout;
	
	@ViewById(R.id.listView)
    ListView listView;
	
	@ViewById(R.id.section_scroll)
    SectionScrollView sectionScrollView;
	
	/**
	 * Current section, or null for an unfiltered fetch. It is set from the deep-link id in
	 * onCreate or from a section-bar click.
	 */
	ClubSection section;
	
	GalleryModuleContext moduleContext;
	GalleryAction actions;
	
	ClubMember member;
	ClubServiceClient service;
    
    /**
     * Nulled before each fetch and, in submodule mode, replaced by the filtered subset, so it
     * always matches the bound adapter rows.
     */
    List<ClubGallery> galleries;
    
    List<ClubSection> sections;
    
    ClubNewsConfig newsConfig;

    /**
     * True only for a deep link that gave both ids. It is cleared once the detail screen opens, so
     * later refreshes do not reopen it.
     */
    private boolean showDetail;
    
    private String idSection;
    private String idElement;
    
    ClubSubmoduleInfo submoduleInfo;
    
	ClubListAdapter mAdapter;
	
	@ViewById(R.id.progressbar)
	View mServiceProgressView;
	
    @Override
    protected void init() {
    	super.init();
    	
    	parentClubLayout = parentLayout;
    	mProgressView    = mServiceProgressView;
    	
    	setupClubInfo();
    	
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Position indexes galleries directly, which holds because setListAdapter builds
				// the adapter from this same list after filtering.
				if(null != galleries){
					ClubGallery gallery = galleries.get(position);
					
					// Galleries with a null photos list are ignored. For the others, an analytics
					// event carrying the section name, or an empty string, is logged before the
					// detail screen opens.
					if(null != gallery && null != gallery.photos){
						String sectionName = "";
						
						if(null != section && !TextUtils.isEmpty(section.name))
							sectionName = section.name;
						
						setAnalyticsViewItem(gallery.idGallery,
								gallery.name,
								sectionName,
								"galleries",
								"select_content");
						
						Intent galleryDetail = new Intent(getActivity(), ClubDetailGalleryActivity_.class);
				    	galleryDetail.putExtra("GALLERY_DETAIL_PARAM", galleries.get(position));
				    	startActivity(galleryDetail);
					}
					
				}
			}
		});
    	
	}
    
    /**
     * The config only supplies the first section's label. Any failure leaves newsConfig unchanged,
     * which is null on the first run, and the chain still goes on to getSections.
     */
    public void getConfig() {
    	
    	Activity activity = getActivity();
        if(activity == null) return;
        
        showProgressDialog(true);
        try {
			newsConfig = service.getConfigNews(member.idMember);
		}
        catch (IllegalStateException e) {e.printStackTrace();}
        catch (IOException | TimeOutException | ServerDataException e) {}
        
    	showProgressDialog(false);
    	getSections();
    	
    }

    public void getSections() {
        
        if(actions == null) return;
        
        showProgressDialog(true);
        
        try {
        	sections = service.getSectionContent(actions.actionGetSections, member.idMember);
        	// A null result shows server_error and ends the chain, so no galleries are fetched.
        	if(sections == null) showDialogResponse(getString(R.string.server_error));
            else {
            	
            	// Example: if the config names the galleries section for actionGetGalleries as
            	// "Photos", the first button reads "Photos"; with no config or an empty name it
            	// falls back to section_content_galleries.
            	String gallery = getString(R.string.section_content_galleries);
            	String nameSection = newsConfig != null ? newsConfig.getNameSectionGalleries(actions.actionGetGalleries) : null;
            	
            	if(newsConfig != null && !TextUtils.isEmpty(nameSection))
            		gallery = nameSection;
            	
            	// Placed at index 0 so the first section-bar button maps to it. getGalleries
            	// checks for this id to call setTag.
            	sections.add(0, new ClubSection("SECTION_USER_ID", gallery,  null));
            	
            	showAppSections();
            }
        }
        catch (IllegalStateException e) {e.printStackTrace();}
    	catch (IOException | TimeOutException e) {showDialogResponse(getString(R.string.conection_error));}
        catch (ServerDataException e) {showDialogResponse(e.getMessage());}
        
    }
    
    /**
     * Passes the section id only when it is non-empty, otherwise null. On any failure galleries
     * stays null, a message matching the failure kind is shown, and setListAdapter still runs.
     */
    public void getGalleries() {
        
    	if(actions == null) return;
    	
    	Activity activity = getActivity();
    	if(activity == null) return;
    	
    	galleries = null;
    	showProgressDialog(true);
    	
        try {
        	
        	ClubMember member = ((ClubApplication)activity.getApplicationContext()).getContext().getMemberInfo(null);
            
            if(section != null && !TextUtils.isEmpty(section.id))
                galleries = service.getGalleries(actions.actionGetGalleries, actions.actionGetGalleriesEmployee, member.idMember, section.id);
            else
                galleries = service.getGalleries(actions.actionGetGalleries, actions.actionGetGalleriesEmployee, member.idMember, null);
            
            
            if(section != null && section.id.equals("SECTION_USER_ID"))
            	setTag();
            
            if(galleries == null) showDialogResponse(getString(R.string.server_not_found));
        }
        catch (IllegalStateException e) {e.printStackTrace();}
    	catch (IOException e) {showDialogResponse(getString(R.string.server_not_found));}
    	catch (TimeOutException e) {showDialogResponse(getString(R.string.server_error_response));}
    	catch (ServerDataException e) {showDialogResponse(e.getMessage());}
        
        setListAdapter();
    }
    
    /**
     * Gives each gallery the name of the section its idSection points to. Galleries with an empty
     * idSection, or one not found in sections, keep their current tagName.
     */
    private void setTag(){
    	String galleryName;
    	
		if(null != galleries){
			for(ClubGallery gallery : galleries){
				if(!TextUtils.isEmpty(gallery.idSection)){
					ClubSection sec = findSectionById(gallery.idSection);
					
					if(null != sec){
						galleryName = sec.name;
						gallery.tagName = galleryName;
					}
				}
			}
		}
    }

    public void setListAdapter() {
    	
    	showProgressDialog(false);
        
        showSectionScroll();
    	
    	// The deep-linked gallery opens only if it is among the fetched galleries. The lookup runs
    	// before the submodule filter below.
    	if(showDetail && findGalleryById(idElement) != null) {
    		
	    	showDetail = false;
	    	
            Intent galleryDetail = new Intent(getActivity(), ClubDetailGalleryActivity_.class);
			galleryDetail.putExtra("GALLERY_DETAIL_PARAM", findGalleryById(idElement));
			startActivity(galleryDetail);            
            
    	}
    	
		
	
	// Keep only the galleries that belong to the submodule's sections
	if(null  != submoduleInfo && null != submoduleInfo.secGallery && null != galleries){
		// The result follows secGallery order, not server order. With secGallery [A, B] and
		// galleries [g1 in B, g2 in A], the list becomes [g2, g1]. A section listed twice adds its
		// galleries twice, and galleries with no idSection are dropped.
		List<ClubGallery> subMods = new ArrayList<>();		
		for(ClubSubSec subSec : submoduleInfo.secGallery){
			for(ClubGallery gallery: galleries){
				if(!TextUtils.isEmpty(gallery.idSection) && gallery.idSection.equals(subSec.idGallerySection)){
					subMods.add(gallery);
				}
			}
		}
		
		galleries = subMods;
	}
        
        mAdapter = new ClubListAdapter(getActivity(), galleries, colorClub, R.layout.item_cell);
        if(listView != null) listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    	
    }
    
    /**
     * Linear scan that returns the first section with an equal id, or null before sections are
     * loaded or when nothing matches.
     */
    public ClubSection findSectionById(String id) {
		
		if(null == sections) return null;
			
		for(ClubSection section : sections)
			if(section.id.equals(id))
				return section;
		
		return null;
	}

    private ClubGallery findGalleryById(String id) {
		
    	if(null == galleries || galleries.size() == 0 || TextUtils.isEmpty(id))
    		return null;

    	for(ClubGallery gallery : galleries)
    		if(gallery.idGallery.equals(id))
    			return gallery;
    	
    	return null;
		
	}

	private void showSectionScroll() {
        
        if(sectionScrollView != null)
        	sectionScrollView.setVisibility(submoduleInfo == null ? View.VISIBLE : View.GONE);
    }
    
    public void showAppSections() {
    	
    	showProgressDialog(false);

        if(sections != null)
            if(sectionScrollView != null) sectionScrollView.inflateScrollView(sections, getActivity(), this);
    	
        showSectionScroll();
    	getGalleries();
    }
    
    /**
     * Detail mode turns on only when both idSection and idElement are non-empty. With just one of
     * them, neither id is stored. A null map is treated as empty, so submodule is stored as null.
     */
    public static ClubGalleriesFragment_ newInstance(HashMap<String, Object> params) {
        
        ClubGalleriesFragment_ f = new ClubGalleriesFragment_();
        
        if(params == null) params = new HashMap<>();
        
        Bundle b = new Bundle();
        
        b.putParcelable("submodule", (ClubSubmoduleInfo)params.get("submodule"));
        
        String idSec = (String)params.get("idSection");
        String idElm = (String)params.get("idElement");
        
        boolean showDetail = false;
        if(!TextUtils.isEmpty(idSec) && !TextUtils.isEmpty(idElm)) {
        	showDetail = true;
            b.putString("idSection", idSec);
            b.putString("idElement", idElm);
        }
        	
        b.putBoolean("showDetail", showDetail);
        f.setArguments(b);
        return f;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDetail = getArguments().getBoolean("showDetail");
        submoduleInfo = getArguments().getParcelable("submodule");
        
        if(showDetail) {
        	
        	idSection = getArguments().getString("idSection");
        	idElement = getArguments().getString("idElement");
            
            // A section holding only the deep-link id makes the first fetch filter by that
            // section.
            section = new ClubSection(idSection);
        }
        member = mContext.getMemberInfo(null);
        moduleContext = GalleryModuleContext.getInstance();
        actions       = moduleContext.getGalleryAction();
        // member and actions must be set before this call, because getConfig and getSections read
        // them.
        getUISections();
    }
    
    @Background
    public void getUISections() {
        getConfig();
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
	public void onSectionButtonClicked(int position) {
		// Outside submodule mode, position indexes sections in the same order as the buttons
		// inflated in showAppSections, so 0 is the synthetic first section.
		if(null != submoduleInfo) return;
		section = sections.get(position);
        getGalleries();
		
	}
}
