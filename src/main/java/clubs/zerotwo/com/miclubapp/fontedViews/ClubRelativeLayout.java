package clubs.zerotwo.com.miclubapp.fontedViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.ClubConstants;

/**
 * A panel (the action bar's title bar, for one) filled as the app's style fills the club's panels.
 */
public class ClubRelativeLayout extends RelativeLayout implements ClubViewComponent {

    public ClubRelativeLayout(Context context) {
        super(context);
    }

    public ClubRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClubRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any background the layout gave, drawable included; with ClubStyleWhite this is
     * white whatever the club colour.
     */
    @Override
    public void setClubColor(String color) {
        setBackgroundColor(ClubConstants.STYLE_APP.getBackgroundColor(color));
    }
}
