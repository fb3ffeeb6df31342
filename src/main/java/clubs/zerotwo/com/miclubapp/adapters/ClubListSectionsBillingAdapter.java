/*
 * Binds a mixed list of header and cell items for billing, picking the header or cell layout from
 * each item's list cell type when a new row is inflated. Common ClubListable fields (image, first,
 * second and fourth text lines) are filled for every item. Items that are ClubBilling also set
 * which detail control shows, the text colours, the detail button label, and a third line built as
 * coloured HTML from their fields list. A tap on the row goes to the inherited listener's
 * onClickCell with the position. Layout resources, inflater, image options and listener are
 * inherited from ClubListSectionsAdapter.
 */
package clubs.zerotwo.com.miclubapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingField;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClubListSectionsBillingAdapter extends ClubListSectionsAdapter {

    public ClubListSectionsBillingAdapter(Context context, List listables, String titleHeader, int resourceHeader,
                                          int resourceCell) {
        // The zeros and empty strings fill the remaining superclass parameters; getView in this
        // class reads none of them.
        super(context, listables, titleHeader, resourceHeader, resourceCell, 0, 0, 0, "", "");
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ClubListHolder holder;
        if (mListables != null) {
            // Every element must be a ClubListable; its list cell type decides which layout a new
            // row gets.
            ClubListable mListable = (ClubListable) mListables.get(position);
            int type = mListable.getListCellType();
            // The layout is picked only when inflating; a recycled view keeps the layout it was
            // created with.
            if (view == null) {
                if (ClubListableType.HEADER.equals(type)) {
                    view = inflater.inflate(mResourceHeader, parent, false);
                }
                if (ClubListableType.CELL.equals(type)) {
                   view = inflater.inflate(mResourceCell, parent, false);
                }
                holder = new ClubListHolder();
                // The parentLayout is kept in the holder because it is both coloured here and used
                // as the tap target at the end of getView.
                holder.parentLayout = (RelativeLayout) view.findViewById(R.id.parentLayout);
                setColor(holder.parentLayout, colorClub);
                holder.imageView = (ImageView) view.findViewById(R.id.image);
                holder.progressBar = (ProgressBar) view.findViewById(R.id.progress);
                holder.title1 = (TextView) view.findViewById(R.id.title1);
                holder.title2 = (TextView) view.findViewById(R.id.title2);
                holder.title3 = (TextView) view.findViewById(R.id.title3);
                holder.title4 = (TextView) view.findViewById(R.id.title4);
                holder.tag = (TextView) view.findViewById(R.id.tag);
                holder.button1 = (Button) view.findViewById(R.id.button1);
                holder.button2 = (Button) view.findViewById(R.id.button2);
                holder.parentText = (ViewGroup) view.findViewById(R.id.parentText);
                view.setTag(holder);
            } else {
                holder = (ClubListHolder) view.getTag();
            }
            // A non-empty URL is loaded with a listener built around the progress bar; otherwise
            // the placeholder is shown and the spinner hidden.
            if (holder.imageView != null && holder.progressBar != null) {
                if (!TextUtils.isEmpty(mListable.getImage())) {
                    ImageLoader.getInstance().displayImage(mListable.getImage(), holder.imageView, options, new ClubSimpleImageLoadingListener(holder.progressBar));
                } else {
                    holder.imageView.setImageResource(R.drawable.thumbail_empty);
                    holder.progressBar.setVisibility(View.GONE);
                }
            }
            // title3 is not filled from getText3 here; it only receives the HTML built from a
            // ClubBilling item's fields.
            if (holder.title1 != null) {
                holder.title1.setVisibility(TextUtils.isEmpty(mListable.getText1()) ? View.GONE : View.VISIBLE);
                holder.title1.setText(mListable.getText1());
            }
            if (holder.title2 != null) {
                holder.title2.setVisibility(TextUtils.isEmpty(mListable.getText2()) ? View.GONE : View.VISIBLE);
                holder.title2.setText(mListable.getText2());
            }
            if (holder.title4 != null) {
                holder.title4.setVisibility(TextUtils.isEmpty(mListable.getText4()) ? View.GONE : View.VISIBLE);
                holder.title4.setText(mListable.getText4());
            }
            if (mListable instanceof ClubBilling) {
                ClubBilling clubBilling = (ClubBilling) mListable;
                if (holder.button1!= null) {
                    // showImageDetail switches between the two detail controls: true shows the
                    // parentText area and hides button1, false does the opposite.
                    holder.button1.setVisibility(clubBilling.showImageDetail ? View.GONE : View.VISIBLE);
                    // The label comes from Utils.getStringText, given the localized detail string
                    // and the item's textCellDesc.
                    holder.button1.setText(Utils.getStringText(mcontext.getString(R.string.detail), clubBilling.textCellDesc));
                }
                if (holder.parentText != null) {
                    holder.parentText.setVisibility(clubBilling.showImageDetail ? View.VISIBLE : View.GONE);
                }
                // Color.parseColor accepts forms such as #RRGGBB or a colour name and throws
                // IllegalArgumentException for others; an empty value keeps the current colour.
                if (!TextUtils.isEmpty(clubBilling.color)) {
                    holder.title1.setTextColor(Color.parseColor(clubBilling.color));
                }
                if (!TextUtils.isEmpty(clubBilling.colorDate)) {
                    holder.title2.setTextColor(Color.parseColor(clubBilling.colorDate));
                }
                // Example: fields (#0000FF, Total) and (#FF0000, Due) give <font
                // color="#0000FF">Total</font><br><font color="#FF0000">Due</font></br>, so each
                // field after the first starts a new line in its own colour.
                if (clubBilling.fields != null && clubBilling.fields.size() > 0) {
                    if (holder.title3 != null) {
                        StringBuilder builder = new StringBuilder();
                        for (ClubBillingField field : clubBilling.fields) {
                            if (builder.length() == 0) {
                                builder.append("<font color=");
                                builder.append("\"").append(field.color).append("\"").append(">");
                                builder.append(field.text);
                                builder.append("</font>");
                            } else {
                                builder.append("<br>");
                                builder.append("<font color=");
                                builder.append("\"").append(field.color).append("\"").append(">");
                                builder.append(field.text);
                                builder.append("</font></br>");
                            }
                        }
                        String text = builder.toString().toString();
                        // Html.fromHtml turns the font tags into colour spans and the br tags into
                        // line breaks before the result is shown.
                        Spanned spanned = Html.fromHtml(text);
                        holder.title3.setText(spanned);
                    }
                }
            }
            // Rebound on every call so the captured position matches the item now shown in a
            // recycled row.
            if (holder.parentLayout != null) {
                holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mListener != null) {
                            mListener.onClickCell(position);
                        }
                    }
                });
            }
        }
        return view;
    }
}
