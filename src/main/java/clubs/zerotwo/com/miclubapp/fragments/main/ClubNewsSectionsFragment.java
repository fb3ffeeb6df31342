/*
 * Lists the sections of the news module currently selected in NewModuleContext. A tapped section
 * opens ClubNewsFragmentActivity with that section's id. When the fragment is created with both a
 * section id and an element id, showAppSections opens that element once after the list loads.
 * onCreate reads the arguments and the member, then starts getUISections, which calls getSections.
 * getSections fetches through service.getSectionContent and hands the list to showAppSections, or
 * shows an error dialog. init must have run first, because getSections needs the actions and
 * module context that init sets.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.news.ClubNewsFragmentActivity;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubNewsSectionHolder;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.news.NewModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.news.NewsAction;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class ClubNewsSectionsFragment extends ClubBaseFragment {

    //widgets
    RecyclerView submodulesList;
    ViewGroup parentLayout;
    View mServiceProgressView;

    //services
    ClubServiceClient service;
    //variables
    ClubMember member;
    /**
     * Null while a fetch is in progress or after a failed one; an empty list means the server
     * returned no sections.
     */
    List<ClubSection> sections;
    NewModuleContext newsModuleContext;
    ClubNewsConfig newsConfig;
    RecyclerFilterAdapter<ClubSection,ClubNewsSectionHolder> mAdapter;
    /**
     * Supplies the server action name, actionGetSections, used for the sections request.
     */
    NewsAction actions;

    /**
     * The base fragment's parentClubLayout and mProgressView are pointed at this screen's views
     * before setupClubInfo, so the base helpers, such as showProgressDialog, act on them.
     */
    protected void init(){
        //super init
        super.init();
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        setupModuleContext();
    }

    /**
     * Config and actions are read once here from the shared singleton. The selected module id is
     * read later, at fetch time, through getIdModuleSelected.
     */
    private void setupModuleContext(){
        newsModuleContext = NewModuleContext.getInstance();
        newsConfig = newsModuleContext.getNewsConfig();
        actions = newsModuleContext.getNewsAction();

    }

    /**
     * The progress indicator is hidden first so it is cleared even on the early returns. With an
     * empty list no adapter is set, but a pending detail still opens; with a null list nothing
     * happens.
     */
    public void showAppSections(){
        showProgressDialog(false);
        if(mContext==null)
            return;
        if(sections==null)
            return ;
        if(sections.size()!=0){
            // Each row opens the news activity with empty section and element ids and the row's
            // section id as the list id.
            mAdapter = new RecyclerFilterAdapter<ClubSection, ClubNewsSectionHolder>(sections,R.layout.item_recycler_app_section_cell,ClubNewsSectionHolder.class) {
                @Override
                protected void populateViewHolder(ClubNewsSectionHolder holder, ClubSection section, int position) {
                    holder.setData(colorClub, section, new ClubNewsSectionHolder.OnItemListener() {
                        @Override
                        public void onHomeItemSelected(ClubSection section) {
                            setIntentNews("","",section.id);
                        }
                    });
                }
            };
            submodulesList.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
        // showDetail is one-shot: it is cleared before launching so a later reload does not reopen
        // the same element.
        if(showDetail){
            showDetail = false;
            setIntentNews(idSection,idElement,"");
        }
    }

    /**
     * All three ids go out as string extras; a caller passes an empty string for any id it does
     * not use.
     */
    private void setIntentNews(String idSection,String idElement,String idListFromSectionSelected){
        Intent intent = new Intent(getActivity(), ClubNewsFragmentActivity.class);
        intent.putExtra("PARAM_ID_SECTION", idSection);
        intent.putExtra("PARAM_ID_ELEMENT", idElement);
        intent.putExtra("PARAM_ID_LIST_FROM_SECTION_SELECTED",idListFromSectionSelected);
        startActivity(intent);
    }

    //Actions////
    //variables
    private String idSection;
    private String idElement;
    private boolean showDetail;

    /**
     * Detail mode needs both ids non-empty. For example, {idSection: "3", idElement: ""} yields
     * showDetail false, and neither id is stored. A null map is treated as empty, and a non-String
     * value throws ClassCastException at the cast.
     */
    public static ClubNewsSectionsFragment_ newInstance(HashMap<String,Object> params){
        ClubNewsSectionsFragment_ fragment = new ClubNewsSectionsFragment_();
        if(params==null)
            params = new HashMap<>();
        Bundle args = new Bundle();
        String idSection = (String) params.get("idSection");
        String idElement = (String) params.get("idElement");
        boolean showDetail = false;
        if(!TextUtils.isEmpty(idSection) && !TextUtils.isEmpty(idElement)){
            showDetail = true;
            args.putString("idSection",idSection);
            args.putString("idElement",idElement);
        }
        args.putBoolean("showDetail",showDetail);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Ids are read only when showDetail is true. The member and the fetch are set up only when
     * arguments exist, which is always the case for fragments made by newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showDetail = getArguments().getBoolean("showDetail");
            if(showDetail){
                idSection = getArguments().getString("idSection");
                idElement = getArguments().getString("idElement");
            }
            member = mContext.getMemberInfo(null);

            getUISections();
        }
    }

    public void getUISections(){
        getSections();
    }

    /**
     * Leaves without fetching if the fragment is detached or init has not yet set actions and
     * newsModuleContext. Failures map to dialogs: a null result or IOException shows
     * server_not_found, a timeout shows conection_error, and ServerDataException shows its own
     * message. IllegalStateException is only printed.
     */
    public void getSections(){
        if(getActivity()==null || !isAdded())
            return;
        if(actions==null)
            return;
        if(newsModuleContext==null)
            return;

        sections = null;
        showProgressDialog(true);
        try{
            // member comes from onCreate and must be non-null here, or idMember throws.
            sections = service.getSectionContent(actions.actionGetSections,member.idMember,newsModuleContext.getIdModuleSelected());
            if(sections==null)
                showDialogResponse(getString(R.string.server_not_found));
            else
                showAppSections();
        } catch (IllegalStateException e){
            e.printStackTrace();
        } catch (IOException e) {
            showDialogResponse(getString(R.string.server_not_found));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }


    }
}
