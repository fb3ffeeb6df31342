/*
 * Binds one acknowledgement category cell. setData colours the cell, sizes its image as a square a
 * fifth of the screen width, loads the image with a progress bar, fills in the name and count, and
 * sets the tap listener. Because setData is the only place the views get their content, it must
 * run on every bind.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeCategory;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Cell of an acknowledgement category: its image (a fifth of the screen's width), its name and how
 * many the member received; a tap reports the category.
 */
public class ClubAcknowledgeCategoryHolder extends ClubBaseHolder {

    ViewGroup parentLayout;
    ImageView categoryImage;
    ProgressBar categoryProgress;
    TextView nameCategory;
    TextView countCategory;

    public ClubAcknowledgeCategoryHolder(@NonNull View itemView) {
        super(itemView);
        // Each view is looked up once here and reused on every setData call.
        parentLayout = itemView.findViewById(R.id.parentLayout);
        categoryImage = itemView.findViewById(R.id.categoryImage);
        categoryProgress = itemView.findViewById(R.id.categoryProgress);
        nameCategory = itemView.findViewById(R.id.nameCategory);
        countCategory = itemView.findViewById(R.id.countCategory);
    }

    public void setData(String color, final ClubAcknowledgeCategory category, DisplayMetrics displaymetrics, final OnItemListener listener) {
        colorClub = color;
        Utils.setColor(parentLayout, color);

        // Integer division: a screen 1080 pixels wide gives a 216 by 216 pixel image.
        int side = displaymetrics.widthPixels / 5;
        categoryImage.getLayoutParams().width = side;
        categoryImage.getLayoutParams().height = side;
        if (!TextUtils.isEmpty(category.image)) {
            ImageLoader.getInstance().displayImage(category.image, categoryImage, options, new ClubSimpleImageLoadingListener(categoryProgress));
        } else {
            // A missing image is still passed to the loader, as null, so the empty case goes
            // through the same options and loading listener as a URL.
            ImageLoader.getInstance().displayImage(null, categoryImage, options, new ClubSimpleImageLoadingListener(categoryProgress));
        }
        nameCategory.setText(category.name);
        countCategory.setText(category.count);

        // Replaced on every bind so a recycled cell reports its current category.
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener was given, the tap does nothing.
                if (listener != null) {
                    listener.onHomeItemSelected(category);
                }
            }
        });
    }

    public interface OnItemListener {
        void onHomeItemSelected(ClubAcknowledgeCategory item);
    }
}
