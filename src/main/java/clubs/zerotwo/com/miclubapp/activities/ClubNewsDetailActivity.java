/*
 * Shows a set of club news items as swipeable full pages, with comment loading, comment posting
 * and liking for each item. init reads the shared news list, settings and action names from the
 * NewModuleContext singleton, then setupNewsInfo attaches the inner pager adapter and opens the
 * page given by the launching intent. Each page is inflated by CustomPagerAdapter from the
 * ClubNews at its position. Comment and like actions call the server synchronously, change the
 * ClubNews in place, and then call setCommentsAdapter. Because getItemPosition returns
 * POSITION_NONE, that call makes the pager rebuild its pages from the updated data.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubCommentsListHolder;
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubCommentNews;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNews;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.news.NewModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.news.NewsAction;

import com.fenritor.activities.GalleryPagerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubNewsDetailActivity extends ClubesActivity {
    /**
     * Serves as the key for the launching intent's extra and for the saved instance state, so both
     * carry the same starting page index.
     */
    public static final String NEW_DETAIL_PARAM_INDEX = "NEW_DETAIL_PARAM_INDEX";

    ClubServiceClient service;
    NewsAction actions;
    ClubMember member;
    CustomPagerAdapter pagerAdapter;

    /**
     * The list object returned by the module context, cast to ArrayList; pages read it by
     * position, and like and comment changes made to its items show up when pages are rebuilt.
     */
    ArrayList<ClubNews> newsList;
    NewModuleContext newsModuleContext;
    ClubNewsConfig newsConfig;
    /**
     * The page index to open first: read from the intent, or from saved state when it is restored;
     * the default is 0.
     */
    int indexNews;


    ProgressBar mServiceProgressView;
    ViewPager viewPager;

    /**
     * Hands the pager and progress bar to the base class as its layout and progress view before
     * anything is loaded. If the module context is null, newsList stays null and no pages are
     * built, though setupClubInfo still runs.
     */
    public void init() {
        this.parentClubLayout = viewPager;
        this.mProgressView = mServiceProgressView;

        member = mContext.getMemberInfo(null);
        newsModuleContext = NewModuleContext.getInstance();
        if(newsModuleContext !=null){
            newsList = (ArrayList<ClubNews>) newsModuleContext.getNewsList();
            newsConfig = newsModuleContext.getNewsConfig();
            actions = newsModuleContext.getNewsAction();
            setTitle(newsModuleContext.getTitle());
        }
        setupClubInfo(true, null);

        indexNews = getIntent().getIntExtra(NEW_DETAIL_PARAM_INDEX, 0);

        if(newsList != null){
            setupInitialInfo();
        }
    }

    public void setupInitialInfo() {
      setupNewsInfo();

    }

    public void getCommentNews(final ClubNews mNews){
        // newsConfig is only assigned when newsModuleContext is non-null, so once this check
        // passes, newsModuleContext can be read without a null check.
        if(newsConfig == null || !newsModuleContext.showComments)return;

             // The server call runs on the calling thread, so the dialog is shown and then hidden
             // around one blocking request.
             showProgressDialog(true);
             getCommentNewsServer(mNews,true);
             showProgressDialog(false);
             // Setting this flag before the refresh makes the rebuilt page scroll down to its
             // comments once the page has been laid out.
             mNews.scrollToComments = true;
             setCommentsAdapter();
    }

    /**
     * Posts a comment as form fields. The comment is only added to the local item, and the pages
     * refreshed, when the server reports success.
     */
    public void setActionComments(ClubNews mNews,String comment){
        if(member == null)return;
        if(actions == null)return;
        if(newsModuleContext ==null)return;

        showProgressDialog(true);

        try {
            MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
            params.add("action", actions.actionSetCommentsNews );
            params.add(mContext.getKeyParamWSUserId(), member.idMember);
            params.add("IDNoticia", mNews.idNews);
            params.add("Comentario", comment);
            params.add("IDModulo", newsModuleContext.getIdModuleSelected());

            if(service.sendPostAction(this, params).status){
                setCommentNews(mNews, comment);
            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // Timeouts and I/O failures show a generic connection message, while server data
            // errors show the server's own message; in both cases the progress dialog is still
            // hidden below.
            showDialogResponse(getString(R.string.conection_error));
        }catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        showProgressDialog(false);
    }

    /**
     * Flips showLike between "S" and "N" and then changes the count by one. The count step calls
     * hasMakeLike after showLike has changed, and a null count leaves only the flag changed. Any
     * exception is swallowed, so the item keeps whatever was updated before it.
     */
    public void setLikeLogic(ClubNews mNews){
        try {
            mNews.showLike = mNews.hasMakeLike() ? "N" : "S";
            if (mNews.likesCount != null) {
                mNews.likesCount = mNews.hasMakeLike() ? mNews.likesCount + 1 : mNews.likesCount - 1;
                setCommentsAdapter();
            }
        }catch(Exception ex){}
    }

    public void setActionLike(ClubNews mNews){
        if(member == null)return;
        if(actions == null)return;
        if(newsModuleContext ==null)return;

        showProgressDialog(true);

        try {
            MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
            params.add("action", actions.actionSetLikeNews );
            params.add(mContext.getKeyParamWSUserId(), member.idMember);
            params.add("IDNoticia", mNews.idNews);
            // Uses the same expression as setLikeLogic: "N" when hasMakeLike is true and "S"
            // otherwise. The request and the local flag change therefore agree once the server
            // accepts the request.
            params.add("HacerLike", mNews.hasMakeLike() ? "N" : "S" );
            params.add("IDModulo", newsModuleContext.getIdModuleSelected());

            if(service.sendPostAction(this, params).status){
                setLikeLogic(mNews);
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        }catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        showProgressDialog(false);
    }

    /**
     * Adds the posted comment to the item using the member's name, photo and the server-format
     * current date, so it appears without fetching comments again.
     */
    public void setCommentNews(ClubNews mNews,String comment){
        mNews.AddCommentUser(
                new ClubCommentNews("id_77777", mNews.idNews,comment, member.idMember , member.memberName, member.photoUrl, getServerDateFormat(null))
        );
        mNews.scrollToComments = true;
        setCommentsAdapter();

    }

    /**
     * Fetches one page of comments for the item, with currentPage sent as text (page 2 is sent as
     * "2"), and adds the result to the item through addCommentsPage. I/O errors and timeouts are
     * ignored. Server data errors open a dialog only when showError is true.
     */
    public void getCommentNewsServer(ClubNews mNews,boolean showError){
        if(member == null)return;
        if(actions == null)return;
        if(newsModuleContext ==null)return;

        try {
            mNews.addCommentsPage(service.getCommentNews(actions.actionGetCommentNews, member.idMember, mNews.idNews, "" + mNews.currentPage));
        }catch (IllegalStateException ex){
            ex.printStackTrace();
        }catch (IOException | ClubServiceClient.TimeOutException e) {
        }catch (ClubServiceClient.ServerDataException e) {
            if(showError)
                showDialogResponse(e.getMessage());
        }
    }


    /**
     * Refreshing the adapter is how every change reaches the screen: POSITION_NONE makes the pager
     * destroy and inflate its pages again from the current ClubNews data.
     */
    public void setCommentsAdapter(){
        if(pagerAdapter!=null)pagerAdapter.notifyDataSetChanged();
    }


    public void setupNewsInfo(){
        // The adapter must be attached before setCurrentItem, or the pager has no pages to move
        // to.
        pagerAdapter = new CustomPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(indexNews, false);
        // onPageSelected does not fire for the page set above, so comments for the first page are
        // requested here directly.
        getCommentNews(newsList.get(indexNews));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page selection requests comments for that item, so moving back to a page
                // runs getCommentNews again.
                ClubNews mNews = newsList.get(position);
                getCommentNews(mNews);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the page index under the same key the intent uses.
        outState.putInt(NEW_DETAIL_PARAM_INDEX, indexNews);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        indexNews = savedInstanceState.getInt(NEW_DETAIL_PARAM_INDEX);
    }

    /**
     * Builds one page per ClubNews, using the activity's fields (newsList, newsModuleContext,
     * options, colorClub) rather than copies of them.
     */
    public class CustomPagerAdapter extends PagerAdapter {
        private Context visualContext;
        public CustomPagerAdapter(Context context) {
            visualContext = context;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // Returns null without adding a view when there is no list, the list is empty, or
            // there is no module context.
            if(newsList ==null)return null;
            if(newsList.size() == 0)return null;
            if(newsModuleContext ==null)return null;

            LayoutInflater inflater = LayoutInflater.from(visualContext);
            final ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_news_detail, collection, false);

            final LinearLayout parentLayout = layout.findViewById(R.id.parentLayout);

            final RecyclerView commentsList = layout.findViewById(R.id.listView);

            setColor(parentLayout);

            // REFERENCE
            ViewGroup imageContainer = layout.findViewById(R.id.imageView2);
            TextViewSFUIDisplayThin title1View = layout.findViewById(R.id.title1);
            TextViewSFUIDisplayThin title2View = layout.findViewById(R.id.title2);
            WebView bodyView = layout.findViewById(R.id.body);
            ImageView imageView = layout.findViewById(R.id.image);

            final ProgressBar mProgressView = layout.findViewById(R.id.progress);
            View sendButton = layout.findViewById(R.id.sendButton);

            final NestedScrollView scrollview = layout.findViewById(R.id.scrollView2);
            final ViewGroup likeParent = layout.findViewById(R.id.likeParent);
            final ViewGroup commentsparents = layout.findViewById(R.id.commentsparents);
            final EditText eComments = layout.findViewById(R.id.eComments);
            View commentButton = layout.findViewById(R.id.commentButton);
            final ImageView likeImage = layout.findViewById(R.id.likeImage);

            TextView title4View = layout.findViewById(R.id.title4);

            // Buttons and sections are shown or hidden on every page from the module's
            // showComments and showLike settings.
            sendButton.setVisibility(newsModuleContext.showComments ? View.VISIBLE : View.GONE);
            commentsparents.setVisibility(newsModuleContext.showComments ? View.VISIBLE : View.GONE);
            likeParent.setVisibility(newsModuleContext.showLike ? View.VISIBLE : View.GONE);


            // SIZE
            int newDimension = dpFromPx(getWidthScreenPx());
            imageView.setMinimumWidth(newDimension);
            imageView.setMinimumHeight(newDimension);


            // UPDATE VARS
            final ClubNews mNews = newsList.get(position);
            // This check comes after the page layout was inflated but before it is added to the
            // collection, so a null item produces no page.
            if(mNews == null)return null;

            // LISTENER
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests comments for this item again through the same path used when the
                    // page is selected.
                    getCommentNews(mNews);
                }
            });

            commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String comment = eComments.getText().toString();
                    // Empty text is ignored, so no request is sent for a blank comment.
                    if(!TextUtils.isEmpty(comment)){
                        setActionComments(mNews,comment);
                    }
                }
            });

            likeParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setActionLike(mNews);
                }
            });


            if (!TextUtils.isEmpty(mNews.picture1)) {
                ImageLoader.getInstance().displayImage(mNews.picture1, imageView, options,
                        new ClubSimpleImageLoadingListener(mProgressView));


                imageContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the gallery with one image, an empty caption and index 0. The
                        // title comes from the module context, or from a fixed string if there is
                        // no context.
                        String images[] = new String[]{mNews.picture1};
                        String texts[] = new String[]{""};

                        Intent intent = new Intent(ClubNewsDetailActivity.this, GalleryPagerActivity.class);
                        intent.putExtra("IMAGES_PARAMETER", images);
                        intent.putExtra("TEXTS_PARAMETER", texts);
                        intent.putExtra("INDEX_PARAMETER", 0);
                        if (newsModuleContext != null) {
                            intent.putExtra("TITLE_PARAMETER", newsModuleContext.getTitle());
                        } else {
                            intent.putExtra("TITLE_PARAMETER", getString(R.string.title_activity_club_news_detail));
                        }
                        startActivity(intent);
                    }
                });
            } else {
                // With no picture there is nothing to load, so the loading spinner is hidden here
                // instead of by the image listener.
                imageView.setImageResource(R.drawable.thumbail_empty);
                mProgressView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mNews.title))
                title1View.setText(mNews.title);
            if (!TextUtils.isEmpty(mNews.date))
                title2View.setText(mNews.date);

            if (!TextUtils.isEmpty(mNews.body)) {
                bodyView.getSettings().setJavaScriptEnabled(true);
                // The body is treated as HTML and loaded with empty base and history URLs.
                bodyView.loadDataWithBaseURL("", mNews.body, "text/html", "UTF-8", "");
            }

            if (newsModuleContext.showLike) {
                // "" + likesCount turns the number into text; a null count is shown as "null".
                title4View.setText("" + mNews.likesCount);
                // Remote like icons are used only when both paths are set. Otherwise the built-in
                // filled or outline heart is chosen from hasMakeLike.
                if (!TextUtils.isEmpty(newsModuleContext.pathLike) && !TextUtils.isEmpty(newsModuleContext.pathUnlike)) {
                    String urlImageLiked = mNews.hasMakeLike() ? newsModuleContext.pathLike : newsModuleContext.pathUnlike;
                    ImageLoader.getInstance().displayImage(urlImageLiked,likeImage,options,new ClubSimpleImageLoadingListener(mProgressView));
                } else {
                    likeImage.setImageResource((mNews.hasMakeLike() ? R.drawable.ic_heart_fill : R.drawable.ic_heart));
                }
            }


            if (newsModuleContext.showComments) {
                commentsparents.setVisibility(View.VISIBLE);
                // A comments adapter is only created when the item already has comments, so a page
                // with no comments leaves its list without an adapter.
                if(mNews.comments != null && mNews.comments.size() > 0){
                    RecyclerFilterAdapter<ClubCommentNews, ClubCommentsListHolder> adapter = new RecyclerFilterAdapter<ClubCommentNews, ClubCommentsListHolder>(mNews.comments, R.layout.item_list_comments_recyclerview, ClubCommentsListHolder.class ) {
                        @Override
                        protected void populateViewHolder(ClubCommentsListHolder viewHolder, final ClubCommentNews model, final int position) {
                            viewHolder.setData(colorClub, model, new ClubCommentsListHolder.OnItemListener() {
                                @Override
                                public void onSelectComment(ClubCommentNews commentNews) {

                                }
                            });
                        }
                    };
                    commentsList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // Waits for a global layout so that commentsList.getY() reflects the final
                    // height of the web body. fling(0) stops any scroll in progress before the
                    // smooth scroll. Clearing the flag and removing the listener make this run
                    // once per request.
                    if(mNews.scrollToComments){
                        // Scroll down to the comments once the body has been laid out
                        bodyView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                float y = commentsList.getY();
                                scrollview.fling(0);
                                scrollview.smoothScrollTo(0,(int)y);
                                mNews.scrollToComments = false;
                                bodyView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }
                }
            }

            collection.addView(layout);
            // The layout itself is returned as the page key, which is what isViewFromObject
            // compares against.
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same layout that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return newsList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page returns the same title string, whatever its position.
            return visualContext.getString(R.string.title_section1);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
