/*
 * Shows ClubListable items as a sectioned list: HEADER items use the header layout and all others
 * the cell layout, and the two kinds are recycled separately as two view types. getView finds a
 * new row's views once and keeps them in a ClubListHolder. On every bind it sets the four text
 * lines through setText and replaces the click listeners of button1, button2 and parentText, so
 * they report the current position to mListener.
 */
package clubs.zerotwo.com.miclubapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import java.util.List;

/**
 * List of ClubListable items split in sections: items whose cell type is HEADER use the header
 * layout, the others the cell layout. Colours and button titles left at 0 or empty keep what the
 * layouts give.
 */
public class ClubListSectionsAdapter extends ClubListAdapter {

    public int mResourceHeader;
    public int mResourceCell;
    protected int textColor;
    protected int typeTitle2;
    protected int typeTitle3;
    protected String titleButton1;
    protected String titleButton2;

    /**
     * textColor colours the header text, typeTitle2 and typeTitle3 the second and third line of the
     * cells.
     */
    public ClubListSectionsAdapter(Context context, List listables, String colorClub, int resourceHeader,
                                   int resourceCell, int textColor, int typeTitle2, int typeTitle3,
                                   String titleButton1, String titleButton2) {
        // The cell layout is also handed to the base adapter as its resource.
        super(context, listables, colorClub, resourceCell);
        this.mResourceHeader = resourceHeader;
        this.mResourceCell = resourceCell;
        this.textColor = textColor;
        this.typeTitle2 = typeTitle2;
        this.typeTitle3 = typeTitle3;
        this.titleButton1 = titleButton1;
        this.titleButton2 = titleButton2;
    }

    /**
     * Headers and cells are recycled apart, so a reused row always has the layout of its type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        ClubListable listable = (ClubListable) mListables.get(position);
        // Type 0 is a header and 1 a cell; getView picks its layout by the same test, so the
        // recycled view it receives always matches.
        return ClubListableType.HEADER.equals(listable.getListCellType()) ? 0 : 1;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ClubListable listable = (ClubListable) mListables.get(position);
        boolean header = ClubListableType.HEADER.equals(listable.getListCellType());
        ClubListHolder holder;
        if (view == null) {
            // Inflation happens only for a new row; holder fields for views the layout lacks stay
            // null and are skipped below.
            view = inflater.inflate(header ? mResourceHeader : mResourceCell, parent, false);
            holder = new ClubListHolder();
            holder.parentLayout = (ViewGroup) view.findViewById(R.id.parentLayout);
            setColor(holder.parentLayout, colorClub);
            holder.title1 = (TextView) view.findViewById(R.id.title1);
            holder.title2 = (TextView) view.findViewById(R.id.title2);
            holder.title3 = (TextView) view.findViewById(R.id.title3);
            holder.title4 = (TextView) view.findViewById(R.id.title4);
            holder.button1 = (Button) view.findViewById(R.id.button1);
            holder.button2 = (Button) view.findViewById(R.id.button2);
            holder.parentText = (ViewGroup) view.findViewById(R.id.parentText);
            view.setTag(holder);
        } else {
            holder = (ClubListHolder) view.getTag();
        }

        // Only headers get textColor on their first line; cells keep the layout's colour there,
        // and the fourth line always keeps it.
        setText(holder.title1, listable.getText1(), header ? textColor : 0);
        setText(holder.title2, listable.getText2(), typeTitle2);
        setText(holder.title3, listable.getText3(), typeTitle3);
        setText(holder.title4, listable.getText4(), 0);

        if (holder.button1 != null) {
            // An empty titleButton1 leaves the layout's button text in place.
            if (!TextUtils.isEmpty(titleButton1)) {
                holder.button1.setText(titleButton1);
            }
            holder.button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When mListener is unset, the click does nothing; the same holds for the two
                    // listeners below.
                    if (mListener != null) {
                        mListener.onClickCell(position);
                    }
                }
            });
        }
        if (holder.button2 != null) {
            // The item's own button text wins over the adapter's title.
            String text = !TextUtils.isEmpty(listable.getTextButton2Text()) ? listable.getTextButton2Text() : titleButton2;
            // When both the item's text and titleButton2 are empty, the button's text is left
            // untouched.
            if (!TextUtils.isEmpty(text)) {
                holder.button2.setText(text);
            }
            // Visibility is set on every bind, so a recycled row never keeps the previous item's
            // setting.
            holder.button2.setVisibility(listable.isButton2Available() ? View.VISIBLE : View.GONE);
            holder.button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClickCellButton2(position);
                    }
                }
            });
        }
        if (holder.parentText != null) {
            holder.parentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClickCellParent(position);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Empty texts collapse their line; a colour of 0 keeps the layout's colour.
     */
    private void setText(TextView textView, String text, int color) {
        // Layouts may leave out any text line, so a missing view is simply skipped.
        if (textView == null) {
            return;
        }
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // Text is set even when empty, so a recycled row drops the previous item's text.
        textView.setText(text);
        // Because 0 means "keep the layout colour", a colour of exactly 0 (fully transparent
        // black) can never be applied through this method.
        if (color != 0) {
            textView.setTextColor(color);
        }
    }
}
