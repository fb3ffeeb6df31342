package clubs.zerotwo.com.miclubapp.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the given progress view while an image loads and hides it when the load ends, whether it
 * worked, failed or was cancelled. A null progress view is allowed.
 */
public class ClubSimpleImageLoadingListener extends SimpleImageLoadingListener {

    /**
     * May be null. Every callback then does nothing, so the listener also serves images shown
     * without a spinner.
     */
    private final View progress;

    public ClubSimpleImageLoadingListener(View progress) {
        this.progress = progress;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        setProgressVisible(true);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        setProgressVisible(false);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        setProgressVisible(false);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        setProgressVisible(false);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden spinner takes no room in the layout.
     */
    private void setProgressVisible(boolean visible) {
        if (progress != null) {
            progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
