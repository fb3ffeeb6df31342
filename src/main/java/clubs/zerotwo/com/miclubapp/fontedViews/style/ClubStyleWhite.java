package clubs.zerotwo.com.miclubapp.fontedViews.style;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * White panels with texts and icons in the club colour; black while the club colour is missing or
 * unreadable, so the texts stay readable.
 */
public class ClubStyleWhite extends ClubStyle {

    @Override
    public int getBackgroundColor(String clubColor) {
        return Color.WHITE;
    }

    @Override
    public int getForegroundColor(String clubColor) {
        // Null and empty both give black without an attempt to parse.
        if (TextUtils.isEmpty(clubColor)) {
            return Color.BLACK;
        }
        try {
            return Color.parseColor(clubColor);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }
}
