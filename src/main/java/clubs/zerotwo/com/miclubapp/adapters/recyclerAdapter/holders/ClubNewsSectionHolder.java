/*
 * Binds one ClubSection into a cell. setData tints the cell, shows the section name, and loads the
 * section image through the shared ImageLoader with the base holder's cached options. It then sets
 * a click on the whole item that returns the section through onHomeItemSelected.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Section cell: the section's picture and name; tapping it selects the section.
 */
public class ClubNewsSectionHolder extends ClubBaseHolder {

    ViewGroup parentLayout;
    ImageView imageView;
    ProgressBar progress;
    TextView title1;

    public ClubNewsSectionHolder(@NonNull View itemView) {
        super(itemView);
        parentLayout = itemView.findViewById(R.id.parentLayout);
        imageView = itemView.findViewById(R.id.image);
        progress = itemView.findViewById(R.id.progress);
        title1 = itemView.findViewById(R.id.title1);
    }

    public void setData(String colorClub, final ClubSection section, final OnItemListener listener) {
        this.colorClub = colorClub;
        Utils.setColor(parentLayout, colorClub);
        title1.setText(section.name);
        // When the image URL is null or empty, the empty thumbnail is set directly and the spinner
        // is hidden, because no load is started. Otherwise the loading listener is given the
        // progress bar.
        if (!TextUtils.isEmpty(section.image)) {
            ImageLoader.getInstance().displayImage(section.image, imageView, options, new ClubSimpleImageLoadingListener(progress));
        } else {
            imageView.setImageResource(R.drawable.thumbail_empty);
            progress.setVisibility(View.GONE);
        }
        // The click is set again on each bind, so a recycled cell reports the section it now
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHomeItemSelected(section);
            }
        });
    }

    public interface OnItemListener {
        void onHomeItemSelected(ClubSection section);
    }
}
