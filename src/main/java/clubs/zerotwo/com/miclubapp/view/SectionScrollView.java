/*
 * Builds a row of buttons from a section list that scrolls sideways, and reports each tap as the
 * section's list index. The three constructors only pass through to HorizontalScrollView. The
 * single LinearLayout child is created on the first inflateScrollView call and reused after that.
 * Each call clears the row and rebuilds it, so the method can be called again whenever the
 * sections change.
 */
package clubs.zerotwo.com.miclubapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;

/**
 * A horizontal row of buttons, one per section, that scrolls sideways. A tapped button passes its
 * index to the listener.
 */
public class SectionScrollView extends HorizontalScrollView {

    /**
     * Null until the first inflateScrollView call, and the only child ever added to this view.
     */
    private LinearLayout buttons;

    public SectionScrollView(Context context) {
        super(context);
    }

    public SectionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the buttons with one per section, titled with the section's name, in the list's
     * order.
     */
    public void inflateScrollView(List<ClubSection> sections, Context context, final SectionScrollButtonClickListener listener) {
        // Created only once because a HorizontalScrollView can hold just one direct child, and a
        // second addView would throw.
        if (buttons == null) {
            buttons = new LinearLayout(getContext());
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Clearing first means a null or empty list leaves an empty row instead of the previous
        // buttons.
        buttons.removeAllViews();
        if (sections == null) {
            return;
        }
        for (int i = 0; i < sections.size(); i++) {
            // Copied into a final local so each click listener keeps its own position; with three
            // sections the buttons report 0, 1 and 2.
            final int index = i;
            ClubSection section = sections.get(i);
            Button button = new Button(context != null ? context : getContext());
            // A null section or a section without a name still gets a button with empty text, so
            // the indexes stay in line with the list.
            button.setText(section != null && section.name != null ? section.name : "");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSectionButtonClicked(index);
                    }
                }
            });
            buttons.addView(button);
        }
    }
}
