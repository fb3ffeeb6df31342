/*
 * Shows the acknowledgement category held by the AcknowledgeContext singleton: its name, count,
 * optional image and the acknowledgements listed in it. The title comes from the config extra when
 * that is set. init points the base layout and progress fields at this screen's views, runs
 * setupClubInfo, then setupInfoCategory. The static showAcknowledges fills any RecyclerView with
 * one row per ClubAcknowledgeHistory, and the history screen reuses it. The view fields have no
 * assignment in this class, so they must be bound before init runs.
 */
package clubs.zerotwo.com.miclubapp.activities.aknowledge;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubListableHolder;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.AcknowledgeContext;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeCategory;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeConfig;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeHistory;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The acknowledgements the member received in the category chosen on the module's home
 * (AcknowledgeContext): its image, name and count, and who sent each one with the message and date.
 * The config (CONFIG_DETAIL_PARAM) gives the title.
 */
public class ClubVotingsAknowledgeActivity extends ClubesActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    TextView nameCategory;
    TextView countCategory;
    TextView title;
    ImageView categoryImage;
    ProgressBar categoryProgress;
    RecyclerView aknowledgeList;
    ClubServiceClient service;

    /**
     * Base-class fields are set first and setupClubInfo runs before the category views are filled.
     */
    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        setupInfoCategory();
    }

    public void setupInfoCategory() {
        ClubAcknowledgeCategory category = AcknowledgeContext.getInstance().getmCategory();
        ClubAcknowledgeConfig config = getIntent().getParcelableExtra("CONFIG_DETAIL_PARAM");
        // Without a category in the shared context nothing is filled, and the config title is
        // skipped as well, because this check comes first.
        if (category == null) {
            return;
        }
        // The config label replaces the title only when the config exists and the label is
        // non-empty.
        if (config != null && !TextUtils.isEmpty(config.labelMyAcknowledge)) {
            title.setText(config.labelMyAcknowledge);
        }
        nameCategory.setText(category.name);
        countCategory.setText(category.count);
        // The image loads only when a URL is given; the progress bar goes to the listener that
        // follows the load.
        if (!TextUtils.isEmpty(category.image)) {
            ImageLoader.getInstance().displayImage(category.image, categoryImage, options, new ClubSimpleImageLoadingListener(categoryProgress));
        }
        // votings may be null, in which case showAcknowledges returns without touching the list.
        showAcknowledges(aknowledgeList, category.votings, colorClub);
    }

    /** Lists acknowledgements (name, message, date, category) in a list; also the sent ones' history. */
    static void showAcknowledges(RecyclerView list, List<ClubAcknowledgeHistory> items, final String colorClub) {
        // A null list leaves the RecyclerView as it was, keeping any earlier adapter.
        if (items == null) {
            return;
        }
        // Every call installs a new LinearLayoutManager and adapter, replacing whatever the list
        // had.
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerFilterAdapter<ClubAcknowledgeHistory, ClubListableHolder>(items, R.layout.item_aknowledge_cell, ClubListableHolder.class) {
            @Override
            protected void populateViewHolder(ClubListableHolder viewHolder, ClubAcknowledgeHistory model, int position) {
                // Each row gets the club colour and its item, with null passed as the item
                // listener.
                viewHolder.setData(colorClub, model, null);
            }
        });
    }
}
