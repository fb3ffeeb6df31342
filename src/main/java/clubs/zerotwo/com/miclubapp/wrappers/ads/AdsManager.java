/*
 * Rotates a list of ads through a single ImageView, changing to the next ad on a timer and opening
 * the current ad's link when its container is tapped. The constructor turns the refresh time from
 * seconds into milliseconds and attaches the click handler. Nothing is shown until a caller
 * invokes setupAds. setupAds shows the ad at the given index, then starts a CountDownTimer whose
 * finish calls setupAds again with the next index. advCurrent is the state shared between that
 * rotation and openAd.
 */
package clubs.zerotwo.com.miclubapp.wrappers.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdv;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AdsManager {
    Activity activity;
    ImageView adImage;
    ProgressBar progressAdImage;
    DisplayImageOptions options;

    List<ClubAdv> adsList;
    ViewGroup adImageParent;
    String time;
    /**
     * Refresh delay in milliseconds. A value of zero or less means no timer is started, so the ad
     * at the given index stays until setupAds is called again.
     */
    int timeRefresh = 0;

    CountDownTimer currentcountDownTimer;

    public AdsManager(Activity activity, ImageView adImage, ProgressBar progressAdImage, DisplayImageOptions options,
                      List<ClubAdv> adsList, String time, ViewGroup adImageParent) {
        this.activity = activity;
        this.adImage = adImage;
        this.progressAdImage = progressAdImage;
        this.options = options;
        this.adsList = adsList;
        this.adImageParent = adImageParent;
        this.time = time;

        // For example, "15" becomes 15000 ms, and "0" becomes 0, which disables rotation. Null or
        // non-numeric text makes parseInt throw, and the delay falls back to 30000 ms.
        try {
            timeRefresh = Integer.parseInt(time);
            timeRefresh *= 1000;
        } catch (Exception e) {
            timeRefresh = 30 * 1000;
        }

        // The listener is on the parent container, not on the image, so a tap anywhere in the ad
        // area opens whichever ad is current at that moment.
        adImageParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAd();
            }
        });
    }

    private void openAd() {
        if (advCurrent == null) {
            return;
        }
        if (activity == null) {
            return;
        }

        String url = advCurrent.url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith(activity.getString(R.string.scheme_app)) && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        activity.startActivity(i);
    }

    /**
     * Written by setupAds and read by openAd. It is null until the first setupAds call, and also
     * whenever the list holds a null entry at the shown index.
     */
    ClubAdv advCurrent;

    /**
     * finalIndexAd must lie between 0 and size-1, because adsList.get throws for any other index.
     * A null or empty list hides the whole ad container and starts no timer.
     */
    public void setupAds(final int finalIndexAd) {
        if (activity == null) {
            return;
        }
        if (adsList == null || adsList.size() == 0) {
            adImageParent.setVisibility(View.GONE);
            return;
        }
        adImageParent.setVisibility(View.VISIBLE);
        // The running timer is cancelled first so that only one countdown advances the rotation.
        // Without this, repeated calls would stack timers that each move to another ad.
        if (currentcountDownTimer != null) {
            currentcountDownTimer.cancel();
            currentcountDownTimer = null;
        }
        if (timeRefresh > 0) {
            // Counts down the whole refresh delay with one-second ticks that do nothing; only
            // onFinish matters.
            currentcountDownTimer = new CountDownTimer(timeRefresh, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    // Wraps to the first ad after the last, so rotation loops while the timer is
                    // enabled and the hosting screen is not finishing.
                    if (activity == null || activity.isFinishing()) {
                        currentcountDownTimer = null;
                        return;
                    }
                    int nextIndex = finalIndexAd + 1;
                    // With 3 ads, finishing on index 2 gives nextIndex 3, which wraps to 0.
                    if (nextIndex >= adsList.size()) {
                        nextIndex = 0;
                    }
                    setupAds(nextIndex);
                }
            }.start();
        }
        // The timer is already running at this point, so the delay counts from this call and not
        // from when the image finishes loading.
        advCurrent = adsList.get(finalIndexAd);
        if (advCurrent != null) {
            if (!TextUtils.isEmpty(advCurrent.photo)) {
                ImageLoader.getInstance().displayImage(advCurrent.photo, adImage, options, new ClubSimpleImageLoadingListener(progressAdImage));
            } else {
                // With no photo URL there is nothing to load, so the progress indicator is hidden
                // here instead of by the loading listener.
                progressAdImage.setVisibility(View.GONE);
            }
        }
    }
}
