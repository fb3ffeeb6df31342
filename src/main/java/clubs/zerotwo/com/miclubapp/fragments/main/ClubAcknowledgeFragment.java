/*
 * Shows a member's acknowledgement screen. It loads an acknowledgement config for the current
 * member and fills the button labels from it. It then loads two category lists, one keyed by the
 * config's idLeavingMark and one by idSecurity, and shows each both as tappable tiles and as a
 * RecyclerView. Control runs onCreate → getUIConfig → geAkwnoledgeConfig → setLabels and
 * getCategoryDetail → showCategories, with ClubAcknowledgeFragment_ moving the network calls to a
 * background executor and the view work to the UI thread. The config and lists stay in fields that
 * click handlers read later; tapping a tile opens the create screen and tapping a row opens the
 * votings screen, each after storing the chosen category in AcknowledgeContext.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.aknowledge.ClubCreateAknowledgeActivity_;
import clubs.zerotwo.com.miclubapp.activities.aknowledge.ClubHistoryAknowledgeActivity_;
import clubs.zerotwo.com.miclubapp.activities.aknowledge.ClubVotingsAknowledgeActivity_;
import clubs.zerotwo.com.miclubapp.activities.web.ClubTextDetailActivity_;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubAcknowledgeCategoryHolder;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.AcknowledgeContext;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeCategory;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeConfig;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

public class ClubAcknowledgeFragment extends ClubBaseFragment {

    /**
     * Set in init(); both loaders return early while it is null, so nothing is requested before
     * init() has run.
     */
    ClubMember mMember;

    /**
     * This and the other view fields below are bound in ClubAcknowledgeFragment_.onViewChanged and
     * set back to null in its onDestroyView.
     */
    RelativeLayout parentLayout;

    View mServiceProgressView;

    RecyclerView aknowledgeList;

    RecyclerView aknowledgeList2;

    LinearLayout parentTopButtons;

    LinearLayout parentBottomButtons;

    LinearLayout parentCategorySecurity;

    Button title;

    Button title2;

    Button title3;

    Button title4;

    Button historyButton;

    /**
     * Assigned in ClubAcknowledgeFragment_.init_ before the base onCreate starts the load chain.
     */
    ClubServiceClient service;

    /**
     * Filled by getCategoryDetail; they stay null, or keep earlier values, when the config lacks
     * an id or a request throws, and the show methods skip a null list.
     */
    List<ClubAcknowledgeCategory> categoriesLeavingMark;
    List<ClubAcknowledgeCategory> categoriesSecurity;

    /**
     * Click handlers read this field when they fire, not when they are created, so they always use
     * the config current at tap time.
     */
    ClubAcknowledgeConfig acknowledgeConfig;

    /**
     * Measured in showCategories before the adapters are built, so every row holder receives it.
     */
    DisplayMetrics displaymetrics;

    @Override
    protected void init() {
        super.init();
        // The base-class layout and progress fields are assigned before setupClubInfo() runs, so
        // that call sees this fragment's views.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();

        mMember = mContext.getMemberInfo(null);


    }

    public void getCategoryDetail() {
        // Without a member no request is made and the progress view is never shown.
        if(mMember == null)return;

        showProgressDialog(true);

        try {
            // Both ids must be non-empty; otherwise neither list is requested and showCategories
            // still redraws with whatever lists are current.
            if(acknowledgeConfig != null && !TextUtils.isEmpty(acknowledgeConfig.idLeavingMark) &&
                    !TextUtils.isEmpty(acknowledgeConfig.idSecurity)) {
                // Two blocking requests in sequence: if the second throws, the first list is
                // already replaced while the security list keeps its previous value.
                categoriesLeavingMark = service.getAcknowledgeCategories(mMember.idMember, acknowledgeConfig.idLeavingMark);
                categoriesSecurity = service.getAcknowledgeCategories(mMember.idMember, acknowledgeConfig.idSecurity);
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
        } catch (ClubServiceClient.TimeOutException e) {
        } catch (ClubServiceClient.ServerDataException e) {
        }
        // Reached after any of the caught exceptions as well, so the lists are redrawn and the
        // progress view hidden either way.
        showCategories();
        showProgressDialog(false);
    }

    public void showCategories() {
        displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        showProgressDialog(false);
        // Tiles for both groups go into their button containers first, then each RecyclerView gets
        // a fresh adapter.
        showCategoriesLeavingMarkParent();
        showCategoriesSecurityParent();
        showCategoriesList(categoriesLeavingMark, aknowledgeList);
        showCategoriesList(categoriesSecurity, aknowledgeList2);
    }

    private void showCategoriesLeavingMarkParent() {
        if(categoriesLeavingMark == null)return;

        LayoutInflater inflater = (LayoutInflater) getActivity().getLayoutInflater();
        for (final ClubAcknowledgeCategory category : categoriesLeavingMark) {
            final View parentElement = createViewCategory(inflater, category, 1);
            if(parentElement != null)
                parentTopButtons.addView(parentElement);
        }
    }

    private void showCategoriesSecurityParent() {
        if(categoriesSecurity == null)return;

        LayoutInflater inflater = (LayoutInflater) getActivity().getLayoutInflater();
        // The first pass only counts: e.g. 3 security categories of which 2 pass
        // checkShowServiceField gives 2, so the section is shown; a count of 0 hides
        // parentCategorySecurity.
        int countElementsView = 0;
        for (final ClubAcknowledgeCategory category : categoriesSecurity) {
            if(Utils.checkShowServiceField(category.allowCreateAknowledge)) countElementsView++;
        }

        parentCategorySecurity.setVisibility(countElementsView == 0?View.GONE:View.VISIBLE);

        if(countElementsView > 0) {
            // The second pass applies the same filter, so exactly the counted categories become
            // tiles.
            for (final ClubAcknowledgeCategory category : categoriesSecurity) {
                if(Utils.checkShowServiceField(category.allowCreateAknowledge)) {
                    final View parentElement = createViewCategory(inflater, category, 2);
                    if (parentElement != null)
                        parentBottomButtons.addView(parentElement);
                }
            }
        }
    }

    // type 1 = leaving mark category, type 2 = security category
    private View createViewCategory(LayoutInflater inflater, final ClubAcknowledgeCategory category, final int type) {

        // type picks the title for the create screen: 1 uses labelAcknowledge and any other value
        // uses labelSecurity.
        if(inflater == null) return null;

        // Inflated without a parent, so the layout params come from the later addView on the
        // container.
        RelativeLayout vi = (RelativeLayout)inflater.inflate(R.layout.activity_club_aknowledge_item_top, null);
        setColor(vi);

        ImageView recImage = (ImageView)vi.findViewById(R.id.recImage1);
        ProgressBar recProgress = (ProgressBar)vi.findViewById(R.id.recProgress1);

        // With no image URL the loader is never started, and the tile keeps whatever the layout
        // shows.
        if(!TextUtils.isEmpty(category.image))
            ImageLoader.getInstance().displayImage(category.image, recImage, options, new ClubSimpleImageLoadingListener(recProgress));

        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intentCreate = new Intent(getActivity(), ClubCreateAknowledgeActivity_.class);
                intentCreate.putExtra("CONFIG_DETAIL_PARAM", acknowledgeConfig);
                intentCreate.putExtra("TITLE_CREATE_AKNOWLEDGE", type == 1? acknowledgeConfig.labelAcknowledge: acknowledgeConfig.labelSecurity);
                // The category reaches the next screen through the AcknowledgeContext singleton,
                // not the Intent, so it is set before startActivity.
                AcknowledgeContext.getInstance().setmCategory(category);
                startActivity(intentCreate);
            }
        });

        return vi;

    }

    public void detailButton() {
        // Does nothing until the config has loaded; the detail screen shows descriptionLeavingMark
        // under a fixed string-resource title.
        if(acknowledgeConfig == null)return;
        String text = acknowledgeConfig.descriptionLeavingMark;
        final Intent intent = new Intent(getActivity(), ClubTextDetailActivity_.class);
        intent.putExtra("TEXT_PARAM", text);
        intent.putExtra("TITLE_PARAM", getString(R.string.detail_acknowledge));
        startActivity(intent);
    }

    public void historyButton() {
        if(acknowledgeConfig == null)return;
        final Intent intent = new Intent(getActivity(), ClubHistoryAknowledgeActivity_.class);
        intent.putExtra("TITLE_PARAM", acknowledgeConfig.labelHistoryButton);
        startActivity(intent);
    }

    private void showCategoriesList(final List<ClubAcknowledgeCategory> categories, final RecyclerView recyclerView) {

        // A null list or an unbound RecyclerView leaves that list unchanged.
        if(categories == null)return;

        if(recyclerView == null)return;

        // Each call builds a new adapter over the given list; every row is bound with colorClub,
        // its model and the screen metrics.
        final RecyclerFilterAdapter _recetsAdapter = new RecyclerFilterAdapter<ClubAcknowledgeCategory, ClubAcknowledgeCategoryHolder>(categories, R.layout.activity_club_aknowledge_item_category, ClubAcknowledgeCategoryHolder.class) {
            @Override
            protected void populateViewHolder(ClubAcknowledgeCategoryHolder viewHolder, final ClubAcknowledgeCategory model, int position) {

                viewHolder.setData(colorClub, model, displaymetrics, new ClubAcknowledgeCategoryHolder.OnItemListener() {
                    @Override
                    public void onHomeItemSelected(ClubAcknowledgeCategory item) {
                        final Intent intent = new Intent(getActivity(), ClubVotingsAknowledgeActivity_.class);
                        intent.putExtra("CONFIG_DETAIL_PARAM", acknowledgeConfig);
                        // The category stored is the one the holder passes to the listener, not
                        // the bound model directly.
                        AcknowledgeContext.getInstance().setmCategory(item);
                        startActivity(intent);
                    }
                });
            }
        };

        recyclerView.setAdapter(_recetsAdapter);

        _recetsAdapter.notifyDataSetChanged();
    }

    public void getUIConfig() {
        geAkwnoledgeConfig();
    }

    public void geAkwnoledgeConfig() {

        // Returns when the fragment is detached, before any member check or request.
        if (getActivity() == null) {
            return;
        }

        if(mMember == null)return;

        showProgressDialog(true);

        try {
            // If the request throws, the old config stays and setLabels is skipped, yet
            // getCategoryDetail still runs and requests nothing while the config is null.
            acknowledgeConfig = service.getAcknowledge(mMember.idMember);
            setLabels();
        }  catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        } catch (ClubServiceClient.TimeOutException e) {
            e.printStackTrace();
        }
        getCategoryDetail();
    }

    public void setLabels() {
        // Each label replaces the layout's text only when it is non-empty.
        if(acknowledgeConfig == null)return;
        if(!TextUtils.isEmpty(acknowledgeConfig.labelAcknowledge))
            title.setText(acknowledgeConfig.labelAcknowledge);
        if(!TextUtils.isEmpty(acknowledgeConfig.labelMyAcknowledge))
            title2.setText(acknowledgeConfig.labelMyAcknowledge);
        if(!TextUtils.isEmpty(acknowledgeConfig.nameSecurity))
            title3.setText(acknowledgeConfig.nameSecurity);
        if(!TextUtils.isEmpty(acknowledgeConfig.labelSecurity))
            title4.setText(acknowledgeConfig.labelSecurity);
        if(!TextUtils.isEmpty(acknowledgeConfig.labelHistoryButton))
            historyButton.setText(acknowledgeConfig.labelHistoryButton);

    }

    /**
     * Returns the subclass, which holds the view binding and threading, with an empty argument
     * Bundle.
     */
    public static ClubAcknowledgeFragment_ newInstance() {
        ClubAcknowledgeFragment_ fragment = new ClubAcknowledgeFragment_();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Starts the whole load chain, which depends on service having been set by the subclass
        // before this runs.
        getUIConfig();
    }

}
