/*
 * Loads the member's store bags and the store configuration from the club service, then shows the
 * bags in a recycler list whose cells open a text detail screen or a request screen. onCreate
 * reads the deep-link arguments and the StoreAction from the shared StoreModuleContext singleton,
 * then starts a load. getData fetches the config and then the bags, stores the config in that
 * singleton, and always ends in setInfoData, which builds a fresh adapter. A pending detail id
 * from the arguments opens that bag's detail once it is found in a loaded list. The subclass
 * ClubBagsFragment_ decides which thread each of these steps runs on.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.bags.ClubBagHistoryActivity_;
import clubs.zerotwo.com.miclubapp.activities.bags.ClubBagRequestActivity_;
import clubs.zerotwo.com.miclubapp.activities.web.ClubTextDetailActivity_;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubBagsHolder;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagUser;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreAction;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreConfig;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreModuleContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class ClubBagsFragment extends ClubBaseFragment {


    RelativeLayout parentLayout;
    View mServiceProgressView;
    RecyclerView newsList;
    Button showHistory;
    Button refreshList;

    ClubMember member;
    ClubServiceClient service;

    RecyclerFilterAdapter<BagUser, ClubBagsHolder> mAdapter;
    List<BagUser> mBags;

    /**
     * Set from the arguments in onCreate; while true, each adapter build looks up idElement and
     * opens that bag's detail.
     */
    private boolean showDetail;
    private String idElement;
    /**
     * Shared singleton: actions supplies the service action names for the config and bag calls,
     * and the selected bag is written here before the request screen opens.
     */
    StoreModuleContext moduleContext;
    StoreAction actions;
    StoreConfig config;
    /*---------------------------------------------------------------------------------------------
    * FUNC
    *--------------------------------------------------------------------------------------------*/

    @Override
    protected void init() {
        super.init();

        // Hands the bound layout and progress view to the base-class fields parentClubLayout and
        // mProgressView before setupClubInfo runs.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        member = mContext.getMemberInfo(null);
    }

    public void refreshList() {
        getUIBags();
    }

    public void getUIBags() {
        getData();
    }

    /**
     * Returns without loading or rebuilding the list when the fragment is detached, init has not
     * yet set member, or no StoreAction is available.
     */
    public void getData() {
        if (getActivity() == null) return;
        if (member == null) return;
        if(actions == null)return;
        showProgressDialog(true);
        try {
            // The config is fetched first; if that call throws, the bag call is skipped and mBags
            // keeps its previous value.
            config = service.getConfigBag(actions.actionGetConfig);
            StoreModuleContext.getInstance().setConfig(config);
            mBags = service.getUserBags(actions.actionGetStores);

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // These two steps run after every outcome, so the progress indicator is hidden and the
        // list is rebuilt from whatever mBags now holds, even after a failure.
        showProgressDialog(false);
        setInfoData();
    }

    public void setInfoData() {
        setupAdapter();
    }

    public void setupAdapter() {
        if (getActivity() == null) return;

        // Stays empty when no config was loaded; this label is passed to every cell.
        String finalTextLabel = "";
        if (config != null) {
            finalTextLabel = config.labelButtonCreateRequestBag;
            refreshList.setText(Utils.getStringText(getString(R.string.refresh_list_polls), config.labelRefreshList));
            showHistory.setText(Utils.getStringText(getString(R.string.show_history), config.labelShowHistory));

        }

        // showDetail is cleared only once the bag is found, so an id missing from this load is
        // looked up again on the next refresh.
        if(showDetail){
            BagUser current = this.findBagById(idElement);
            if(current != null) {
                showDetail = false;
                goToDetailBag(current);
            }
        }



        // Copied into a final local because the anonymous adapter below captures it.
        final String finalTextLabel1 = finalTextLabel;
        // A new adapter is built on each load rather than updating the old one.
        mAdapter = new RecyclerFilterAdapter<BagUser, ClubBagsHolder>(mBags,
                R.layout.item_bags_cell, ClubBagsHolder.class) {
            @Override
            protected void populateViewHolder(ClubBagsHolder viewHolder, final BagUser model, int position) {
                viewHolder.setData(colorClub, model, getActivity(), finalTextLabel1, new ClubBagsHolder.OnItemListener() {
                    @Override
                    public void onDetailSelected(BagUser model) {
                        goToDetailBag(model);
                    }

                    @Override
                    public void onRequestSelected(BagUser model) {
                        Intent intent = new Intent(getActivity(), ClubBagRequestActivity_.class);
                        // The selected bag is stored in the shared module context before the
                        // request screen starts.
                        moduleContext.setBagSelected(model);
                        startActivity(intent);
                    }
                });
            }
        };

        newsList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    private void goToDetailBag(BagUser model){
        Intent intent = new Intent(getActivity(), ClubTextDetailActivity_.class);
        intent.putExtra("TEXT_PARAM", model.detail);
        intent.putExtra("TITLE_PARAM", getString(R.string.detail_bags_title));
        startActivity(intent);
    }

    /**
     * Linear search that returns the first bag whose id equals the given id; null when the list
     * was never loaded or nothing matches.
     */
    private BagUser findBagById(String id) {
        if(mBags == null)return null;
        for(BagUser b : mBags) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    /**
     * A null params map is treated as empty. Example: {"idElement": "42"} gives arguments
     * idElement "42" and showDetail true; null, a missing key or "" gives only showDetail false. A
     * non-String value under idElement throws ClassCastException at the cast.
     */
    public static ClubBagsFragment_ newInstance(HashMap<String, Object> params) {
        ClubBagsFragment_ fragment = new ClubBagsFragment_();
        if(params == null)
            params = new HashMap<>();

        Bundle bundle = new Bundle();
        String id = (String) params.get("idElement");
        boolean showDetail = !TextUtils.isEmpty(id);
        if(showDetail)
            bundle.putString("idElement", id);

        bundle.putBoolean("showDetail", showDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    /*--------------------------------------------------------------------------------------------*
     * OVERRIDE
     * -------------------------------------------------------------------------------------------*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null here; newInstance always sets arguments.
        showDetail = getArguments().getBoolean("showDetail");
        if (showDetail) {
            idElement = getArguments().getString("idElement");
        }

        // actions must be read before getUIBags, because getData returns early while it is null.
        moduleContext = StoreModuleContext.getInstance();
        actions = moduleContext.getStoreAction();
        getUIBags();
    }


    public void showHistory() {
        Intent intent = new Intent(getActivity(), ClubBagHistoryActivity_.class);
        startActivity(intent);
    }

}
