/*
 * Shows the gallery images named in the launching intent as a horizontal ViewPager2, under a
 * custom action bar tinted with the club colour. onCreate reads the title and club colour first,
 * because setupActionBar uses both. It then wraps each image URL in a GalleryImage, adding the
 * caption at the same index when a text array was passed. The list and the shared display options
 * go to a GalleryViewAdapter. The image array and current index are also written to the saved
 * state and read back on restore.
 */
package com.fenritor.activities;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.adapters.GalleryViewAdapter;
import clubs.zerotwo.com.miclubapp.fontedViews.ClubImage;
import clubs.zerotwo.com.miclubapp.fontedViews.ClubRelativeLayout;
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.wrappers.galleries.GalleryImage;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class GalleryPagerActivity extends FragmentActivity {

	public static final String IMAGES_PARAMETER = "IMAGES_PARAMETER";

	public static final String TEXTS_PARAMETER = "TEXTS_PARAMETER";

	public static final String TITLE_PARAMETER = "TITLE_PARAMETER";
	
	public static final String INDEX_PARAMETER = "INDEX_PARAMETER";

	private String[] images;

	private int position;

	/**
	 * Static, so every instance shares one options object, and it is rebuilt each time onCreate
	 * receives images.
	 */
	private static DisplayImageOptions options;

	private String[] texts;

	String colorClub;
	String title;

	TextViewSFUIDisplayThin mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_view_pager_sample);
		title=getIntent().getStringExtra(TITLE_PARAMETER);
		ClubApplication app = (ClubApplication) this.getApplication();
		colorClub = app.getContext().getColorApp(app);


		// Must run after title and colorClub are assigned, since the action bar view is built from
		// both.
		setupActionBar(true);

		images = getIntent().getStringArrayExtra(IMAGES_PARAMETER);
		texts = getIntent().getStringArrayExtra(TEXTS_PARAMETER);

		// Defaults to the first page when the intent carries no index.
		position = getIntent().getIntExtra(INDEX_PARAMETER, 0);

		// With a null or empty image array, no pager adapter is set, so only the layout and action
		// bar appear.
		if (images != null && images.length > 0) {
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.thumbail_loading)
					.showImageForEmptyUri(R.drawable.thumbail_empty)
					.showImageOnFail(R.drawable.thumbail_empty).cacheInMemory(true)
					.cacheOnDisk(true).considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			ArrayList arrayList = new ArrayList();
			for (int i = 0; i < images.length; i++) {
				GalleryImage galleryImage = new GalleryImage(images[i]);
				// A text array shorter than the image array throws on the missing index; the catch
				// leaves that image without a caption, e.g. 3 images and 2 texts give the third
				// image no text.
				try {
					if (texts != null) {
						galleryImage.text = texts[i];
					}
				} catch (Exception e) {

				}

				arrayList.add(galleryImage);
			}
			ViewPager2 mPager = findViewById(R.id.viewPager);
			mPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

			GalleryViewAdapter galleryViewAdapter = new GalleryViewAdapter(options);
			galleryViewAdapter.setList(arrayList);

			mPager.setAdapter(galleryViewAdapter);
			try {
				mPager.setCurrentItem(position);
			} catch (Exception e) {

			}
		}

	}

	protected void setupActionBar(boolean showBack) {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setIcon(new ColorDrawable(getResources().getColor(
					android.R.color.transparent)));
			actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
			// The action bar shows only this inflated view, since the display options above keep
			// just the custom-view flag.
			ClubRelativeLayout v = (ClubRelativeLayout) LayoutInflater.from(this).inflate(R.layout.action_bar_title, null);
			v.setClubColor(colorClub);
			mTitle = (TextViewSFUIDisplayThin) v.findViewById(R.id.title_text);
			// Falls back to the activity's own title when no title extra, or an empty one, was
			// passed.
			if (TextUtils.isEmpty(title)) {
				mTitle.setText(getTitle());
			} else {
				mTitle.setText(title);
			}
			mTitle.setClubColor(colorClub);

			ClubImage backimage = (ClubImage) v.findViewById(R.id.backImage);
			LinearLayout back = (LinearLayout) v.findViewById(R.id.back);
			backimage.setClubColor(colorClub);

			backimage.setVisibility(showBack ? View.VISIBLE : View.GONE);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackPressed();
				}

			});

			actionBar.setCustomView(v);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the image array and index are stored here; texts and title are not.
		outState.putStringArray(IMAGES_PARAMETER, images);
		outState.putInt(INDEX_PARAMETER, position);
	}

	@Override
	protected void onRestoreInstanceState(Bundle outState) {
		super.onRestoreInstanceState(outState);
		images = outState.getStringArray(IMAGES_PARAMETER);
		position = outState.getInt(INDEX_PARAMETER);

	}
}
