/*
 * Shows a club's news list, split into sections, and opens a detail screen or sends a like when an
 * item is tapped. onCreate reads the arguments (submodule, a news item to open directly, a
 * preselected section), loads the member and starts the background section fetch. getSections puts
 * a user-news section first, then showAppSections fills the section strip and calls getNews.
 * getNews tags each item with its section name and passes the list to setListAdapter. That method
 * either opens the requested item or fills the adapter, filtering by the submodule's sections when
 * one is set. The list `news` is owned by the adapter and is only ever refilled in place.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubNewsDetailActivity_;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubNewsListHolder;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.view.SectionScrollButtonClickListener;
import clubs.zerotwo.com.miclubapp.view.SectionScrollView;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNews;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.news.NewModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.news.NewsAction;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubSec;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmoduleInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubNewsFragment extends ClubBaseFragment implements SectionScrollButtonClickListener {
    /**
     * Request code for the detail screen; onActivityResult matches it to refresh the list.
     */
    private static final int SHOW_DETAIL_NEW = 17779;
    @ViewById(R.id.parentLayout)
    RelativeLayout parentLayout;
    @ViewById(R.id.sectionScrollView)
    SectionScrollView sectionScrollView;
    @ViewById(R.id.list_news)
    RecyclerView listView;
    @ViewById
    View mServiceProgressView;
    @Bean
    ClubServiceClient service;

    List<ClubSection> sections;
    /**
     * Instance shared with mAdapter; cleanAddList clears and refills it so the adapter keeps the
     * same list.
     */
    List<ClubNews> news;
    NewModuleContext newsModuleContext;
    ClubNewsConfig newsConfig;
    ClubMember member;
    NewsAction actions;
    RecyclerFilterAdapter<ClubNews, ClubNewsListHolder> mAdapter;
    /**
     * Section used to filter getNews. It is set from the arguments or by the section strip; it
     * stays null when neither sets it.
     */
    private ClubSection sectionSelected;
    private String idElement;
    /**
     * With idElement, marks a one-time request to open a specific news item once the news has
     * loaded.
     */
    private boolean showDetail;
    private boolean showListFromSectionNews;
    @InstanceState
    ClubSubmoduleInfo submoduleInfo;

    @AfterViews
    @Override
    protected void init() {
        // Base layout and progress fields are assigned before setup. setupModuleContext must come
        // before setupAdapter, which does nothing when the context is null.
        super.init();
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        setupModuleContext();
        setupAdapter();
    }

    private void setupModuleContext() {
        newsModuleContext = NewModuleContext.getInstance();
        newsConfig = newsModuleContext.getNewsConfig();
        actions = newsModuleContext.getNewsAction();
    }

    private void setupAdapter(){
        if (newsModuleContext == null) return;
        news = new ArrayList<>();
        mAdapter = new RecyclerFilterAdapter<ClubNews, ClubNewsListHolder>(news,
                R.layout.item_cell_news_collapsed, ClubNewsListHolder.class) {
            @Override
            protected void populateViewHolder(final ClubNewsListHolder holder, ClubNews news, final int position) {
                // Display options for each row (image type, like and comment icons and their
                // paths) come from the shared module context.
                holder.setData(colorClub, news, newsModuleContext.typeImage, newsModuleContext.showLike, newsModuleContext.showIconComments,
                        newsModuleContext.pathLike, newsModuleContext.pathUnlike, newsModuleContext.pathComments, new ClubNewsListHolder.OnItemListener() {
                            @Override
                            public void onSelectNews(ClubNews mClubNews) {
                                if (mClubNews == null) {
                                    return;
                                }

                                // The analytics section name falls back to an empty string when no
                                // section is selected or its name is empty.
                                String sectionName = "";
                                if (sectionSelected != null)
                                if (!TextUtils.isEmpty(sectionSelected.name)) sectionName = sectionSelected.name;

                                setAnalyticsViewItem(mClubNews.idNews, mClubNews.title, sectionName, "news", "select_content");
                                // Passes the whole list and the bound position so the detail
                                // screen can open at that item.
                                setIntentNews(position, ClubNewsFragment.this.news);
                            }

                            @Override
                            public void onLikeUnlikeNews(ClubNews mClubNews) {
                                if (mClubNews == null) {
                                    return;
                                }
                                setActionLike(mClubNews, position);
                            }
                        });
            }
        };

        listView.setAdapter(mAdapter);

    }

    private void setIntentNews(int newsPosition, List<ClubNews> mDataNews) {
        Intent detailNew = new Intent(getActivity(), ClubNewsDetailActivity_.class);
        // The list and config go to the detail screen through the singleton; only the index
        // travels as an intent extra.
        NewModuleContext.getInstance().setNewsList(mDataNews);
        NewModuleContext.getInstance().setNewsConfig(newsConfig);
        detailNew.putExtra("NEW_DETAIL_PARAM_INDEX", newsPosition);
        startActivityForResult(detailNew, SHOW_DETAIL_NEW);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHOW_DETAIL_NEW) {
            if (mAdapter != null) {
                // Redraws rows when returning from the detail screen, since it received the same
                // ClubNews objects.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Background
    public void getSections() {
        // Runs in the background, so it stops if the fragment has already left its activity. It
        // also depends on init having set actions and newsModuleContext.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (actions == null) {
            return;
        }

        if (newsModuleContext == null) {
            return;
        }

        // Reset first, so a failed fetch leaves no stale sections for findSectionById.
        sections = null;
        showProgressDialog(true);

        try {
            sections = service.getSectionContent(actions.actionGetSections, member.idMember, newsModuleContext.getIdModuleSelected());
            if (sections == null) {
                showDialogResponse(getString(R.string.server_not_found));
            }else {

                String nameSection = getString(R.string.section_content_mynews);
                if (!TextUtils.isEmpty(newsModuleContext.nameSection)) {
                    nameSection = newsModuleContext.nameSection;
                }
                // A synthetic section with id "SECTION_USER_ID" is put at index 0, so it appears
                // first in the strip. Its name comes from the module context when non-empty,
                // otherwise from the mynews string.
                ClubSection sectionUserNews = new ClubSection("SECTION_USER_ID", nameSection, null);
                sections.add(0,sectionUserNews);
                // Continues on the main thread, which draws the strip and then calls getNews.
                showAppSections();

            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            showDialogResponse(getString(R.string.server_not_found));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException ex) {
            showDialogResponse(ex.getMessage());
        }
    }

    @Background
    public void getNews() {
        if (actions == null) return;
        if (newsModuleContext == null) return;

        List<ClubNews> mDataNews = null;
        showProgressDialog(true);
        try {
            // Sends a null section id when no section is selected or its id is empty.
            String sectionSelectedId = null;
            if (sectionSelected != null) {
                if (!TextUtils.isEmpty(sectionSelected.id)) {
                    sectionSelectedId = sectionSelected.id;
                }
            }

            mDataNews = service.getNews(actions.actionGetNews, member.idMember, sectionSelectedId, newsModuleContext.getIdModuleSelected());
            // Tagging runs before the null check because setTagNewsUser ignores a null list.
            setTagNewsUser(mDataNews);
            if (mDataNews == null) {
                showDialogResponse(getString(R.string.server_not_found));
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            showDialogResponse(getString(R.string.server_not_found));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.server_error_response));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Also runs after a failure, with null, which empties the list and hides the progress
        // view.
        setListAdapter(mDataNews);
    }

    private void setTagNewsUser(List<ClubNews> mDataNews) {
        if (mDataNews != null) {
            for (ClubNews item : mDataNews) {
                if (!TextUtils.isEmpty(item.idSection)) {
                    // Lookup uses the list from getSections; items whose section is not found keep
                    // their existing tagName.
                    ClubSection setion = findSectionById(item.idSection);
                    if(setion != null){
                        item.tagName = setion.name;
                    }


                }
            }
        }
    }

    private void showSectionScroll() {
        if (sectionScrollView != null){
            // The strip is hidden inside a submodule. Otherwise it is visible only when the config
            // type is "SeccionHeader", and it is left unchanged when newsConfig is null.
            if(submoduleInfo == null){

                if (newsConfig != null) {
                    sectionScrollView.setVisibility(newsConfig.getTypeSection().equals("SeccionHeader") ? View.VISIBLE : View.GONE);
                }
            }else{
                sectionScrollView.setVisibility(View.GONE);
            }
        }
    }

    @UiThread
    public void setListAdapter(List<ClubNews> mDataNews) {

        showProgressDialog(false);
        showSectionScroll();
        // Opens the requested item only if its id is present in the fetched data, and clears
        // showDetail so it opens once. In this branch the list is filled without submodule
        // filtering.
        if (showDetail && findNewById(idElement, mDataNews) != null){
            showDetail = false;
            cleanAddList(mDataNews);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            setIntentNews(findNewPositionById(idElement, mDataNews), mDataNews);

        }else{
            // Keeps only news whose idSection matches a submodule section, grouped in submodule
            // order; a news item with a null idSection is skipped.
            if (submoduleInfo != null && submoduleInfo.secNews != null && mDataNews != null) {
                // Example: sections [A, B] and news [x(B), y(A), z(C)] give [y, x]. Two sections
                // with the same id would add matching news twice.
                List<ClubNews> newsFiltered = new ArrayList<>();
                for (ClubSubSec subSec : submoduleInfo.secNews) {
                    for (ClubNews news : mDataNews) {
                        if (news.idSection != null && news.idSection.equals(subSec.idNewSection)) {
                            newsFiltered.add(news);
                        }
                    }
                }
                cleanAddList(newsFiltered);
            } else {
                cleanAddList(mDataNews);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void cleanAddList(List<ClubNews> mDataNews) {
        // Does nothing before setupAdapter has created the list.
        if(news != null){
            news.clear();
            if(mDataNews != null){
                news.addAll(mDataNews);
            }
        }
    }

    public void setLikeLogic(ClubNews mClubNews, int position){
        try {
            // Sends the like toggle to the server and, only on a true status, updates the item
            // here. showLike becomes "N" if the item was already liked and "S" otherwise, the same
            // rule used for HacerLike. likesCount is left alone when null, and any exception is
            // swallowed.
            mClubNews.showLike = mClubNews.hasMakeLike() ? "N" : "S";
            if (mClubNews.likesCount != null)
                mClubNews.likesCount = mClubNews.hasMakeLike() ? mClubNews.likesCount + 1 : mClubNews.likesCount - 1;

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
        }
    }


    public void setActionLike(final ClubNews mClubNews, final int position) {
        if (actions == null) return;
        if (newsModuleContext == null) return;
        if (member == null) return;
        // The progress view stays up for the whole post and is hidden afterwards whether the
        // request succeeds or fails.
        showProgressDialog(true);

        try {
            MultiValueMap<String, String> postParameters = new LinkedMultiValueMap<String, String>();
            postParameters.add("action", actions.actionSetLikeNews);
            postParameters.add(mContext.getKeyParamWSUserId(), member.idMember);
            postParameters.add("IDNoticia", mClubNews.idNews);
            postParameters.add("IDModulo", newsModuleContext.getIdModuleSelected());
            // "N" when the item is already liked, "S" otherwise, so each tap flips the stored
            // state.
            postParameters.add("HacerLike", mClubNews.hasMakeLike() ? "N" : "S");

            if (service.sendPostAction(getActivity(), postParameters).status) {
                setLikeLogic(mClubNews, position);

            }
        } catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        }

        showProgressDialog(false);

    }

    private int findNewPositionById(String idElement, List<ClubNews> mDataNews) {
        // Returns 0 for empty input or no match; setListAdapter only calls it after findNewById
        // has found the id.
        if (mDataNews == null || mDataNews.size() == 0 || TextUtils.isEmpty(idElement)) return 0;
        for (int i = 0; i < mDataNews.size(); i++) {
            if(mDataNews.get(i).idNews.equals(idElement)){
                return i;
            }
        }
        return 0;
    }

    private ClubNews findNewById(String idElement, List<ClubNews> mDataNews) {
        if (mDataNews == null || mDataNews.size() == 0 || TextUtils.isEmpty(idElement)) return null;
        for (ClubNews item : mDataNews) {
            if(item.idNews.equals(idElement)){
                return item;
            }
        }
        return null;
    }

    public ClubSection findSectionById(String idSection) {
        if(sections == null) return null;
        for (ClubSection item : sections) {
            // Assumes every section has a non-null id; the synthetic section at index 0 has
            // "SECTION_USER_ID".
            if(item.id.equals(idSection)){
                return item;
            }
        }
        return null;
    }

    @UiThread
    public void showAppSections() {
        showProgressDialog(false);
        if (sections != null) {
            if (sectionScrollView != null) {
                sectionScrollView.inflateScrollView(sections, getActivity(), this);
            }
        }

        showSectionScroll();
        getNews();
    }

    /**
     * Copies a loose map into fragment arguments; a null map is treated as empty. Detail mode
     * needs both ids: idSection "5" with an empty idElement gives showDetail false and stores
     * neither id.
     */
    public static ClubNewsFragment_ newInstance(HashMap<String, Object> bundle) {
        ClubNewsFragment_ fg = new ClubNewsFragment_();
        if(bundle == null) bundle = new HashMap<>();
        Bundle bundleT = new Bundle();
        bundleT.putParcelable("submodule", (ClubSubmoduleInfo) bundle.get("submodule"));

        String idSectionSelected = (String) bundle.get("idSection");
        String idElementSelected = (String) bundle.get("idElement");
        boolean showDetailElement = false;
        if (!TextUtils.isEmpty(idSectionSelected) && !TextUtils.isEmpty(idElementSelected)) {
            bundleT.putString("idSection", idSectionSelected);
            bundleT.putString("idElement", idElementSelected);
            showDetailElement = true;
        }

        bundleT.putBoolean("showDetail", showDetailElement);


        boolean showList = false;
        String idSectionListFormSelected = (String) bundle.get("idListFromSectionSelected");
        if (!TextUtils.isEmpty(idSectionListFormSelected)) {
            bundleT.putString("idListFromSectionSelected", idSectionListFormSelected);
            showList = true;
        }

        bundleT.putBoolean("showListNewsFromSections", showList);
        fg.setArguments(bundleT);
        return fg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            submoduleInfo = getArguments().getParcelable("submodule");


            showDetail = getArguments().getBoolean("showDetail");
            if (showDetail) {
                String sectionSelected = getArguments().getString("idSection");
                idElement = getArguments().getString("idElement");
                // The section carries only its id, which is enough for getNews to filter.
                this.sectionSelected = new ClubSection(sectionSelected);
            }

            showListFromSectionNews = getArguments().getBoolean("showListNewsFromSections");
            if (showListFromSectionNews) {
                String sectionSelected = getArguments().getString("idListFromSectionSelected");
                // When both flags are set, this section replaces the detail section set above.
                this.sectionSelected = new ClubSection(sectionSelected);
            }

            // Loaded before the fetch starts, since getSections and getNews read member.idMember.
            member = mContext.getMemberInfo(null);
            getUISections();
        }
    }

    public void getUISections() {
        getSections();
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
    public void onSectionButtonClicked(int index) {

        // Taps are ignored inside a submodule. For a header-type config, the index refers to
        // sections, so index 0 selects the synthetic user-news section and its id becomes the
        // filter.
        if(submoduleInfo != null) return;

        if(newsConfig != null){
            if (newsConfig.getTypeSection().equals("SeccionHeader")) {
                sectionSelected = sections.get(index);
            }
        }

        getNews();
    }
}
