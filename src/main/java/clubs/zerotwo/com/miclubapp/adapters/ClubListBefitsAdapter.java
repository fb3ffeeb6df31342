/*
 * Binds a list of Benefit objects to rows inflated from a caller-chosen layout resource for an
 * Android list view. getView inflates a row only when no recycled view is offered. It looks up the
 * row's children once, keeps them in a ClubListHolder stored as the view's tag, and on every call
 * refills that holder from the Benefit at the given position. The row gets an image or
 * placeholder, up to four text lines and a tag that hide when empty, and two image buttons shown
 * per the benefit's hide flags. Clicks on buttons and on the text and image areas are forwarded
 * with the row position to the listener given to setListener, and do nothing while none is set.
 */
package clubs.zerotwo.com.miclubapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.Benefit;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Items are cast to Benefit in getView, so every element of mListables must be a Benefit or null;
 * the raw List type does not enforce this.
 */
public class ClubListBefitsAdapter extends ClubAdapter {
    /**
     * Public and read on each call; a null list is treated as empty by getCount, getItem and
     * getView.
     */
    public List mListables;
    /**
     * Stays null until setListener is called; every click handler checks it at click time, so
     * earlier clicks are ignored.
     */
    protected ClubListSectionListener mListener;
    /**
     * Layout inflated for new rows; any id it lacks leaves the matching holder field null, and
     * getView skips that field.
     */
    public int mResource;

    public ClubListBefitsAdapter(Context context, List listables, String titleHeader, int mResource) {
        super(context, titleHeader);
        mListables = listables;
        this.mResource = mResource;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list shows nothing instead of failing.
        return mListables != null ? mListables.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list; an out-of-range position still throws from List.get.
        return mListables != null ? mListables.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ClubListHolder holder;
        // No recycled row is available: inflate one and look up its children once, so later binds
        // of this row skip findViewById.
        if (view == null) {
            view = inflater.inflate(mResource, parent, false);
            holder = new ClubListHolder();
            // The id parentLayout is cast to RelativeLayout, so the row layout must use that type
            // for it; the club colour is set only at inflation because a recycled row keeps it.
            setColor((RelativeLayout) view.findViewById(R.id.parentLayout), colorClub);
            holder.parentText = (ViewGroup) view.findViewById(R.id.parentTextLayout);
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progress);
            holder.title1 = (TextView) view.findViewById(R.id.title1);
            holder.title2 = (TextView) view.findViewById(R.id.title2);
            holder.title3 = (TextView) view.findViewById(R.id.title3);
            holder.title4 = (TextView) view.findViewById(R.id.title4);
            holder.button1 = (Button) view.findViewById(R.id.button1);
            holder.button2 = (Button) view.findViewById(R.id.button2);
            holder.imageButton = (ImageButton) view.findViewById(R.id.imagebutton1);
            holder.imageButton2 = (ImageButton) view.findViewById(R.id.imagebutton2);
            holder.tag = (TextView) view.findViewById(R.id.tag);
            holder.parentImage = (ViewGroup) view.findViewById(R.id.elementImage);
            view.setTag(holder);
        } else {
            // A recycled row already carries the holder attached at inflation.
            holder = (ClubListHolder) view.getTag();
        }
        if (mListables != null) {
            Benefit listable = (Benefit) mListables.get(position);
            if (listable != null) {
                // Image and spinner go together: a non-empty URL is handed to the image loader
                // with a listener built around the progress bar, otherwise the placeholder is
                // shown and the spinner hidden so the row does not keep a previous item's picture.
                if (holder.imageView != null && holder.progressBar != null) {
                    if (!TextUtils.isEmpty(listable.getImage())) {
                        ImageLoader.getInstance().displayImage(listable.getImage(), holder.imageView, options, new ClubSimpleImageLoadingListener(holder.progressBar));
                    } else {
                        holder.imageView.setImageResource(R.drawable.thumbail_empty);
                        holder.progressBar.setVisibility(View.GONE);
                    }
                }
                if (holder.title1 != null) {
                    // Each text view is set to GONE for a null or empty value and VISIBLE
                    // otherwise on every bind, because a recycled row may have been shown or
                    // hidden for a different item.
                    holder.title1.setVisibility(TextUtils.isEmpty(listable.getText1()) ? View.GONE : View.VISIBLE);
                    holder.title1.setText(listable.getText1());
                }
                if (holder.title2 != null) {
                    holder.title2.setVisibility(TextUtils.isEmpty(listable.getText2()) ? View.GONE : View.VISIBLE);
                    holder.title2.setText(listable.getText2());
                }
                if (holder.title3 != null) {
                    holder.title3.setVisibility(TextUtils.isEmpty(listable.getText3()) ? View.GONE : View.VISIBLE);
                    holder.title3.setText(listable.getText3());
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
                    // The phone button is hidden when Utils.checkShowServiceField returns true for
                    // hidePhone, and shown otherwise.
                    holder.imageButton.setVisibility(Utils.checkShowServiceField(listable.hidePhone) ? View.GONE : View.VISIBLE);
                    // Handlers are reattached on each bind so the captured position matches the
                    // item now in this recycled row; a handler left from an earlier bind would
                    // report the old position.
                    holder.imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener!= null) {
                                // This button and button1 both report through onClickCell, so the
                                // listener receives the same callback for either.
                                mListener.onClickCell(position);
                            }
                        }
                    });
                }
                if (holder.imageButton2 != null) {
                    // Same rule as the phone button, driven by hideWebPage; its clicks go to
                    // onClickCellButton2, as button2's do.
                    holder.imageButton2.setVisibility(Utils.checkShowServiceField(listable.hideWebPage) ? View.GONE : View.VISIBLE);
                    holder.imageButton2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onClickCellButton2(position);
                            }
                        }
                    });
                }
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
                // The text area and the image area report separate callbacks, onClickCellParent
                // and onClickCellImageParent.
                if (holder.parentText != null) {
                    holder.parentText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mListener != null) {
                                mListener.onClickCellParent(position);
                            }
                        }
                    });
                }
                if (holder.parentImage != null) {
                    // The image container is hidden when the benefit has no image URL, so its
                    // click callback cannot fire for such rows.
                    holder.parentImage.setVisibility(TextUtils.isEmpty(listable.getImage()) ? View.GONE : View.VISIBLE);
                    holder.parentImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mListener != null) {
                                mListener.onClickCellImageParent(position);
                            }
                        }
                    });
                }
            }
        }
        return view;
    }

    /**
     * May be called before or after rows are bound, since handlers read mListener when clicked
     * rather than when bound; passing null turns every click into a no-op.
     */
    public void setListener(ClubListSectionListener listener) {
        mListener = listener;
    }
}
