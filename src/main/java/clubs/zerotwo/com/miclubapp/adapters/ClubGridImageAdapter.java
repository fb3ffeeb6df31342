/*
 * Shows ClubListable items as a grid of square cells mSize pixels on a side, each with the item's
 * image and first text line. A cell's views are found once, when it is inflated, and kept in a
 * ClubListHolder in its tag. A recycled cell then only rebinds its image and text.
 */
package clubs.zerotwo.com.miclubapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid of ClubListable items, each a square cell of the given size in pixels with the item's image
 * and first text line.
 */
public class ClubGridImageAdapter extends ClubListAdapter {

    int mSize;

    public ClubGridImageAdapter(Context context, List listables, String colorClub, int size, int resourceId) {
        super(context, listables, colorClub, resourceId);
        this.mSize = size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClubListHolder holder;
        View cell = convertView;
        if (cell == null) {
            cell = inflater.inflate(mResource, parent, false);
            // The size is fixed at inflation: a size of 200 gives every cell 200 by 200 pixels,
            // and recycled cells keep it.
            cell.setLayoutParams(new AbsListView.LayoutParams(mSize, mSize));
            holder = new ClubListHolder();
            holder.parentLayout = (ViewGroup) cell.findViewById(R.id.parentLayout);
            // The club colour is applied only to newly inflated cells; recycled ones already carry
            // it.
            setColor(holder.parentLayout, colorClub);
            holder.imageView = (ImageView) cell.findViewById(R.id.image);
            holder.progressBar = (ProgressBar) cell.findViewById(R.id.progress);
            holder.title1 = (TextView) cell.findViewById(R.id.title1);
            cell.setTag(holder);
        } else {
            holder = (ClubListHolder) cell.getTag();
        }

        ClubListable listable = (ClubListable) mListables.get(position);
        // The image is set only when the layout has both the image and its progress bar. With no
        // image URL, the empty thumbnail is shown and the progress bar is hidden instead of
        // starting a load.
        if (holder.imageView != null && holder.progressBar != null) {
            if (!TextUtils.isEmpty(listable.getImage())) {
                ImageLoader.getInstance().displayImage(listable.getImage(), holder.imageView, options, new ClubSimpleImageLoadingListener(holder.progressBar));
            } else {
                holder.imageView.setImageResource(R.drawable.thumbail_empty);
                holder.progressBar.setVisibility(View.GONE);
            }
        }
        if (holder.title1 != null) {
            holder.title1.setText(listable.getText1());
        }
        return cell;
    }
}
