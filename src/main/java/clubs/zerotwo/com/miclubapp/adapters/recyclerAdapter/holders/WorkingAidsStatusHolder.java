/*
 * Binds one WorkingAid into a list row. It fills up to three text lines and loads the item image
 * while a progress bar spins. A status icon or an arrow is shown depending on two show flags. Row
 * taps reach the listener only when the arrow is showing, because the click test and the icon test
 * use the same two flags.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAid;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Keeps the row's child views, looked up once in the constructor, so that each setData call only
 * updates them.
 */
public class WorkingAidsStatusHolder extends ClubBaseHolder {

    TextView title1, title2, title3;
    ImageView imageView, statusImage, arrowImage;
    ViewGroup parentText;
    ProgressBar progress;

    public WorkingAidsStatusHolder(View itemView) {
        super(itemView);
        parentText = itemView.findViewById(R.id.parentLayout);
        title1 = itemView.findViewById(R.id.title1);
        title2 = itemView.findViewById(R.id.title2);
        title3 = itemView.findViewById(R.id.title3);
        imageView = itemView.findViewById(R.id.image);
        statusImage = itemView.findViewById(R.id.statusImage);
        arrowImage = itemView.findViewById(R.id.imageView);
        progress = itemView.findViewById(R.id.progress);
    }

    /**
     * The color string tints the whole row through Utils.setColor. showStatus and
     * module.userGetsAid are both judged by Utils.checkShowServiceField.
     */
    public void setData(final String color, final String statusUrl, final String showStatus,
                        final WorkingAid module, final OnItemListener listener) {
        // An empty or null text leaves the view's current text as it is, so each title is set only
        // when the model has something to show.
        if (title1 != null && !TextUtils.isEmpty(module.getText1())) {
            title1.setText(module.getText1());
        }
        if (title2 != null && !TextUtils.isEmpty(module.getText2())) {
            title2.setText(module.getText2());
        }
        if (title3 != null && !TextUtils.isEmpty(module.getText3())) {
            title3.setText(module.getText3());
        }

        // Both views are required. With no image URL the placeholder is set and the spinner is
        // hidden directly, because no loading listener will run to hide it.
        if (imageView != null && progress != null) {
            if (!TextUtils.isEmpty(module.getImage())) {
                ImageLoader.getInstance().displayImage(module.getImage(), imageView, options,
                        new ClubSimpleImageLoadingListener(progress));
            } else {
                imageView.setImageResource(R.drawable.thumbail_empty);
                progress.setVisibility(View.GONE);
            }
        }

        if (statusImage != null) {
            if (!TextUtils.isEmpty(statusUrl)) {
                ImageLoader.getInstance().displayImage(statusUrl, statusImage, options,
                        new ClubSimpleImageLoadingListener(progress));
            }
            // Example: showStatus passes but userGetsAid does not, so validate is false. The
            // status icon is hidden, the arrow is shown, and the click handler below forwards
            // taps.
            boolean validate = Utils.checkShowServiceField(showStatus)
                    &&
                    Utils.checkShowServiceField(module.userGetsAid);
            statusImage.setVisibility(validate ? View.VISIBLE : View.GONE);
            arrowImage.setVisibility(validate ? View.GONE : View.VISIBLE);
        }

        parentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches call the listener, so a tap is forwarded unless both flags pass.
                // This is exactly the case where validate above is false and the arrow is visible.
                if (listener != null) {
                    if (!Utils.checkShowServiceField(showStatus)) {
                        listener.onItemSelected(module);
                    } else if (!Utils.checkShowServiceField(module.userGetsAid)) {
                        listener.onItemSelected(module);
                    }
                }
            }
        });
        Utils.setColor(parentText, color);
    }

    /**
     * Implemented by the screen that owns the list. It receives the tapped WorkingAid only for
     * rows that show the arrow.
     */
    public interface OnItemListener {
        void onItemSelected(WorkingAid module);
    }
}
