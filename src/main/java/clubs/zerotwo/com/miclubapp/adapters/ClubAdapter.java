package clubs.zerotwo.com.miclubapp.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Base of the list adapters: keeps the context, the club colour, an inflater and the image options
 * the rows load their images with.
 */
public abstract class ClubAdapter extends BaseAdapter {

    protected Context mcontext;
    protected LayoutInflater inflater;
    protected String colorClub;
    protected DisplayImageOptions options;

    public ClubAdapter(Context context, String colorClub) {
        this.mcontext = context;
        this.colorClub = colorClub;
        // Rows are inflated with this context, so they take its theme.
        this.inflater = LayoutInflater.from(context);
        // Rows show a loading thumbnail while the image loads, and the empty one for a missing URI
        // or a failed load. RGB_565 uses 2 bytes a pixel instead of 4, so a 100x100 image takes
        // 20,000 bytes, not 40,000.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.thumbail_loading)
                .showImageForEmptyUri(R.drawable.thumbail_empty)
                .showImageOnFail(R.drawable.thumbail_empty).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Gives the club colour to the club views of a row; a row layout without the looked-up parent
     * passes null, which does nothing.
     */
    protected void setColor(ViewGroup parent, String color) {
        Utils.setColor(parent, color);
    }
}
