/*
 * Fills the restaurant detail screen from a parcelable in the intent: the club's tint and header,
 * three text lines, the menu as HTML in a web view and one image per menu photo.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.webkit.WebView;

import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.wrappers.ClubRestaurant;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A restaurant of the list (extra "restaurant"): name, place and schedule, its menu as HTML and
 * the photos of its menu.
 */
public class ClubRestaurantDetailActivity extends ClubesActivity {

    RelativeLayout parentLayout;
    TextViewSFUIDisplayThin title1;
    TextViewSFUIDisplayThin title2;
    TextViewSFUIDisplayThin title3;
    WebView body;
    LinearLayout parentImages;

    void init() {
        // The layout is handed to the base class before setupClubInfo so the club colour reaches
        // it.
        parentClubLayout = parentLayout;
        setupClubInfo(true, null);
        ClubRestaurant restaurant = getIntent().getParcelableExtra("restaurant");
        if (restaurant == null) {
            // Without the extra, the screen keeps only the club header and blank views.
            return;
        }
        title1.setText(restaurant.name);
        title2.setText(restaurant.place);
        title3.setText(restaurant.schedule);
        // A null menu loads an empty page instead.
        body.loadDataWithBaseURL(null, restaurant.menu == null ? "" : restaurant.menu, "text/html", "UTF-8", null);
        // Cleared first so a second call does not duplicate the photos.
        parentImages.removeAllViews();
        if (restaurant.menuPhotos != null) {
            for (String photo : restaurant.menuPhotos) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                parentImages.addView(image);
                // Loaded asynchronously with the base class's options, showing its placeholder
                // while loading and on failure.
                ImageLoader.getInstance().displayImage(photo, image, options);
            }
        }
    }
}
