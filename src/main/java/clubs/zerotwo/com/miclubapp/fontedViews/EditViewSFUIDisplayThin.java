package clubs.zerotwo.com.miclubapp.fontedViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input field in the system's thin sans-serif face, keeping the bold or italic the layout asks
 * for.
 */
public class EditViewSFUIDisplayThin extends EditText {

    public EditViewSFUIDisplayThin(Context context) {
        super(context);
        init();
    }

    public EditViewSFUIDisplayThin(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditViewSFUIDisplayThin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this after super has applied the layout's attributes, so their bold
     * or italic can be read and kept.
     */
    private void init() {
        // Null when no typeface is set; the style is then normal.
        Typeface current = getTypeface();
        setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL),
                current != null ? current.getStyle() : Typeface.NORMAL);
    }
}
