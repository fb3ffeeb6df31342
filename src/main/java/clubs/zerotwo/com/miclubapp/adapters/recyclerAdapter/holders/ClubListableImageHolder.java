/*
 * Adds an image to the listable text cell. setData first lets the parent set the colour, texts and
 * click. It then loads the item's image URL through the shared ImageLoader, using the base
 * holder's options and a loading listener that is given the progress bar.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * ClubListableHolder with the item's image; an item without an image shows the empty thumbnail.
 */
public class ClubListableImageHolder extends ClubListableHolder {

    ImageView imageView;
    ProgressBar progress;

    public ClubListableImageHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        progress = itemView.findViewById(R.id.progress);
    }

    @Override
    public void setData(String color, final ClubListable module, final OnItemListener listener) {
        super.setData(color, module, listener);

        // When the URL is null or empty, the empty thumbnail is set directly and the spinner is
        // hidden here, because no load is started for this cell.
        if (!TextUtils.isEmpty(module.getImage())) {
            ImageLoader.getInstance().displayImage(module.getImage(), imageView, options,
                    new ClubSimpleImageLoadingListener(progress));
        } else {
            imageView.setImageResource(R.drawable.thumbail_empty);
            progress.setVisibility(View.GONE);
        }
    }
}
