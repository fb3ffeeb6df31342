package clubs.zerotwo.com.miclubapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;

import java.util.List;

/**
 * A ClubListAdapter whose rows show their state (title3) as a tag in the state colours, with the
 * row's texts in the text colour; the fonts, when given, are asset paths for the title and texts.
 */
public class ClubStatusColorListAdapter extends ClubListAdapter {

    private final int colorState;
    private final int colorStateText;
    private final int colorText;
    private final String fontTitle;
    private final String fontText;

    public ClubStatusColorListAdapter(Context context, List listables, String colorClub, int colorState, int colorStateText,
                                      int colorText, String fontTitle, String fontText, int resourceId) {
        super(context, listables, colorClub, resourceId);
        this.colorState = colorState;
        this.colorStateText = colorStateText;
        this.colorText = colorText;
        this.fontTitle = fontTitle;
        this.fontText = fontText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or recycles the row and fills its texts; this adds only
        // colours and fonts. The layout must contain title1, title2 and title3.
        View row = super.getView(position, convertView, parent);
        TextView title = row.findViewById(R.id.title1);
        TextView text = row.findViewById(R.id.title2);
        TextView state = row.findViewById(R.id.title3);
        // The colours are the same for every row and are set on every bind.
        text.setTextColor(colorText);
        state.setBackgroundColor(colorState);
        state.setTextColor(colorStateText);
        // A null font keeps the layout's typeface. Fonts are fixed per adapter, so recycled rows
        // never mix typefaces.
        if (fontTitle != null) {
            title.setTypeface(Utils.getTypeFace(mcontext, fontTitle));
        }
        if (fontText != null) {
            text.setTypeface(Utils.getTypeFace(mcontext, fontText));
        }
        return row;
    }
}
