package clubs.zerotwo.com.miclubapp.fontedViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.ClubConstants;

/**
 * A text in the system's thin sans-serif face, keeping the bold or italic the layout asks for,
 * drawn in the colour the app's style gives texts.
 */
public class TextViewSFUIDisplayThin extends TextView implements ClubViewComponent {

    public TextViewSFUIDisplayThin(Context context) {
        super(context);
        init();
    }

    public TextViewSFUIDisplayThin(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewSFUIDisplayThin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this after super has applied the layout's attributes, so their bold
     * or italic can be read and kept.
     */
    private void init() {
        Typeface current = getTypeface();
        setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL),
                current != null ? current.getStyle() : Typeface.NORMAL);
    }

    /**
     * Overrides the layout's text colour; with ClubStyleWhite a missing or unreadable colour gives
     * black.
     */
    @Override
    public void setClubColor(String color) {
        setTextColor(ClubConstants.STYLE_APP.getForegroundColor(color));
    }
}
