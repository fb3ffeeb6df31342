/*
 * Binds a mixed list of header and cell items, inflating the header or cell layout from each
 * item's list cell type and caching the row's children in a ClubListHolder kept as the view's tag.
 * Every non-null item gets its image, text lines and tag filled, with empty values hiding their
 * views. A WorkingAidsMyRequest shows its state in its own colour on the third line. A
 * ClubScheduleHour shows or hides its two buttons from its own flags. Clicks on the buttons and
 * the text area are passed with the row position to the inherited listener, and are ignored while
 * it is null.
 */
package clubs.zerotwo.com.miclubapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubScheduleHour;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidsMyRequest;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Adaptador específico para la vista de ayudas laborales.
 */
public class ClubListSectionsWorkAidAdapter extends ClubListSectionsAdapter {

    /**
     * All parameters go unchanged to ClubListSectionsAdapter; getView in this class does not read
     * the colour, title-type or button-title values.
     */
    public ClubListSectionsWorkAidAdapter(Context context, List listables, String titleHeader, int resourceHeader,
                                          int resourceCell, int textColor, int typeTitle2, int typeTitle3, String titleButton1, String titleButton2) {
        super(context, listables, titleHeader, resourceHeader, resourceCell, textColor, typeTitle2, typeTitle3,
                titleButton1, titleButton2);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ClubListHolder holder;
        if (mListables != null) {
            // The item's list cell type picks the header or cell layout, but only when a new row
            // is inflated; recycled rows keep theirs.
            ClubListable listable = (ClubListable) mListables.get(position);
            int type = listable.getListCellType();
            if (view == null) {
                if (ClubListableType.HEADER.equals(type)) {
                    view = inflater.inflate(mResourceHeader, parent, false);
                }
                if (ClubListableType.CELL.equals(type)) {
                    view = inflater.inflate(mResourceCell, parent, false);
                }
                holder = new ClubListHolder();
                // The club colour is applied once, at inflation, since a recycled row keeps it.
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
            if (listable != null) {
                // A non-empty URL is loaded with a listener built around the progress bar;
                // otherwise the placeholder is set and the spinner hidden so no earlier picture
                // remains.
                if (holder.imageView != null && holder.progressBar != null) {
                    if (!TextUtils.isEmpty(listable.getImage())) {
                        ImageLoader.getInstance().displayImage(listable.getImage(), holder.imageView, options, new ClubSimpleImageLoadingListener(holder.progressBar));
                    } else {
                        holder.imageView.setImageResource(R.drawable.thumbail_empty);
                        holder.progressBar.setVisibility(View.GONE);
                    }
                }
                if (holder.title1 != null) {
                    // Visibility is reset on every bind because rows are recycled: an empty value
                    // hides the view, a non-empty one shows it again.
                    holder.title1.setVisibility(TextUtils.isEmpty(listable.getText1()) ? View.GONE : View.VISIBLE);
                    holder.title1.setText(listable.getText1());
                }
                if (holder.title2 != null) {
                    holder.title2.setVisibility(TextUtils.isEmpty(listable.getText2()) ? View.GONE : View.VISIBLE);
                    holder.title2.setText(listable.getText2());
                }
                if (holder.title3 != null) {
                    // A request shows its state text in colorState; any other item takes the third
                    // line from getText3, hidden when empty.
                    if(listable instanceof WorkingAidsMyRequest) {
                        WorkingAidsMyRequest workingAidsMyRequest = (WorkingAidsMyRequest) listable;
                        holder.title3.setTextColor(workingAidsMyRequest.colorState);
                        holder.title3.setText(workingAidsMyRequest.state);
                    } else {
                        holder.title3.setVisibility(TextUtils.isEmpty(listable.getText3()) ? View.GONE : View.VISIBLE);
                        holder.title3.setText(listable.getText3());
                    }
                }
                if (holder.title4 != null) {
                    holder.title4.setVisibility(TextUtils.isEmpty(listable.getText4()) ? View.GONE : View.VISIBLE);
                    holder.title4.setText(listable.getText4());
                }
                if (holder.tag != null) {
                    holder.tag.setVisibility(TextUtils.isEmpty(listable.getTag()) ? View.GONE : View.VISIBLE);
                    holder.tag.setText(listable.getTag());
                }
                if (holder.imageButton != null) {
                    // The image button is shown only while a listener is set, since its one action
                    // is the listener callback.
                    holder.imageButton.setVisibility(mListener == null ? View.GONE : View.VISIBLE);
                    holder.imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onClickCell(position);
                            }
                        }
                    });
                }

                // Schedule hours decide their own buttons: button1 follows isAllowIsPresentButton
                // and button2 follows isActionListableAvailable; other item types leave button
                // visibility as it is.
                if (listable instanceof ClubScheduleHour) {
                    ClubScheduleHour clubScheduleHour = (ClubScheduleHour) listable;
                    if (holder.button1 != null) {
                        holder.button1.setVisibility(clubScheduleHour.isAllowIsPresentButton() ? View.VISIBLE : View.GONE);
                    }
                    if (holder.button2 != null) {
                        holder.button2.setVisibility(clubScheduleHour.isActionListableAvailable() ? View.VISIBLE : View.GONE);
                    }
                }
                // Handlers are reattached on each bind so the captured position follows the item
                // now in this row; button1 and the image button both report onClickCell.
                if (holder.button1 != null) {
                    holder.button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onClickCell(position);
                            }
                        }
                    });
                }
                // button2 reports onClickCellButton2 and the text area onClickCellParent, so the
                // listener tells the actions apart by callback.
                if (holder.button2 != null) {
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
            }
        }
        return view;
    }
}
