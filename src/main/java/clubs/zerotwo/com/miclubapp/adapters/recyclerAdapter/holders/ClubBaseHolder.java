package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Base of the recycler holders: the club colour of the last bind and the image options the cells
 * load their images with.
 */
public class ClubBaseHolder extends RecyclerView.ViewHolder {

    protected String colorClub;
    protected DisplayImageOptions options;

    public ClubBaseHolder(@NonNull View itemView) {
        super(itemView);
        // Built once per holder and reused on every bind. Images are cached in memory and on disk.
        // RGB_565 takes 2 bytes a pixel instead of 4 and keeps no transparency.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.thumbail_loading)
                .showImageForEmptyUri(R.drawable.thumbail_empty)
                .showImageOnFail(R.drawable.thumbail_empty).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }
}
