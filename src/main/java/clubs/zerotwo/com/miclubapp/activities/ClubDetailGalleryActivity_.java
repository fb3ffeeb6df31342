/*
 * Reads a ClubGallery from the intent and shows its photo URLs in a grid, each cell loaded by the
 * shared ImageLoader with the inherited display options. Tapping a cell hands the whole URL list,
 * one caption per photo, the tapped position and the gallery name to GalleryPagerActivity.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGallery;

import com.fenritor.activities.GalleryPagerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The photos of one gallery (GALLERY_DETAIL_PARAM) in a grid; a photo opens the photo pager at it.
 */
public class ClubDetailGalleryActivity_ extends ClubesActivity {

    ClubGallery gallery;
    List<String> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_detail_gallery);
        gallery = getIntent().getParcelableExtra("GALLERY_DETAIL_PARAM");
        // With no gallery or no photo list the grid gets an empty list and shows nothing.
        photos = gallery != null && gallery.photos != null ? gallery.photos : new ArrayList<String>();
        if (gallery != null) {
            setTitle(gallery.name);
        }
        parentClubLayout = (ViewGroup) findViewById(R.id.parentLayout);
        setupClubInfo(true, null);
        GridView gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as is and only its image is reloaded; otherwise a new
                // cell is inflated without being attached to the grid.
                ImageView image = (ImageView) (convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.item_gallery_photo, parent, false));
                ImageLoader.getInstance().displayImage(photos.get(position), image, options);
                return image;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ClubDetailGalleryActivity_.this, GalleryPagerActivity.class);
                intent.putExtra(GalleryPagerActivity.IMAGES_PARAMETER, photos.toArray(new String[0]));
                // Captions match the photos one to one; 5 photos give an array of 5.
                String[] texts = new String[photos.size()];
                Arrays.fill(texts, "");
                intent.putExtra(GalleryPagerActivity.TEXTS_PARAMETER, texts);
                intent.putExtra(GalleryPagerActivity.INDEX_PARAMETER, position);
                // A click needs a non-empty photos list, which only a non-null gallery provides,
                // so gallery is set here.
                intent.putExtra(GalleryPagerActivity.TITLE_PARAMETER, gallery.name);
                startActivity(intent);
            }
        });
    }
}
