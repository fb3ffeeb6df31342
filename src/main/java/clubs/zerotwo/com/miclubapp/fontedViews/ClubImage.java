package clubs.zerotwo.com.miclubapp.fontedViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import clubs.zerotwo.com.miclubapp.ClubConstants;

/**
 * An icon tinted in the colour the app's style gives texts and icons (the back arrow of the
 * action bar, for one).
 */
public class ClubImage extends ImageView implements ClubViewComponent {

    public ClubImage(Context context) {
        super(context);
    }

    public ClubImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClubImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The filter belongs to the view, so an image set later is tinted too.
     */
    @Override
    public void setClubColor(String color) {
        setColorFilter(ClubConstants.STYLE_APP.getForegroundColor(color));
    }
}
