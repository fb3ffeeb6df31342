/*
 * Binds a list of ClubListable items into rows built from one layout resource chosen by the
 * caller. Every view except the root parent layout is optional: a layout can leave out any of the
 * ids, and the code skips the views it lacks. Texts that are empty are hidden. Clicks on the
 * buttons, image buttons, text area and image area go to a ClubListSectionListener with the row
 * position, and nothing happens while no listener is set.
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
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClubListAdapter extends ClubAdapter {

	/**
	 * Raw list; getView casts each element to ClubListable, so any other element type throws
	 * ClassCastException.
	 */
	public List mListables;
	/**
	 * Layout inflated for every row; it must contain R.id.parentLayout as a RelativeLayout because
	 * getView casts it.
	 */
	public int mResource;
	protected ClubListSectionListener mListener;
	
	public ClubListAdapter(Context context, List listable,String colorClub, int resourceId) {
		super(context, colorClub);
		this.mListables = listable;
		this.mResource = resourceId;
	}

	@Override
	public int getCount() {
		// A null list gives an empty adapter.
		return mListables != null ? mListables.size() : 0 ;
	}

	@Override
	public Object getItem(int position) {
		// There is no bounds check here, so an out-of-range position throws from List.get.
		return mListables != null ? mListables.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ClubListHolder listHolder;
		final View row;
		// findViewById returns null for ids the chosen layout lacks, which is why each view is
		// null-checked below.
		if(convertView == null){
			row = inflater.inflate(mResource, parent,false);
			listHolder = new ClubListHolder();
			setColor((RelativeLayout)row.findViewById(R.id.parentLayout), colorClub);
			listHolder.parentText = (ViewGroup) row.findViewById(R.id.parentTextLayout);
			listHolder.imageView = (ImageView)row.findViewById(R.id.image);
			listHolder.progressBar = (ProgressBar)row.findViewById(R.id.progress);
			listHolder.title1 = (TextView)row.findViewById(R.id.title1);
			listHolder.title2 = (TextView)row.findViewById(R.id.title2);
			listHolder.title3 = (TextView)row.findViewById(R.id.title3);
			listHolder.title4 = (TextView)row.findViewById(R.id.title4);
			listHolder.button1 = (Button)row.findViewById(R.id.button1);
			listHolder.button2 = (Button)row.findViewById(R.id.button2);
			listHolder.imageButton = (ImageButton)row.findViewById(R.id.imagebutton1);
			listHolder.imageButton2 = (ImageButton)row.findViewById(R.id.imagebutton2);
			listHolder.tag = (TextView)row.findViewById(R.id.tag);
			listHolder.parentImage = (ViewGroup)row.findViewById(R.id.elementImage); 
			row.setTag(listHolder);
		}else{
			row = convertView;
			listHolder = (ClubListHolder)row.getTag();
		}
		
		if(mListables != null){
			ClubListable clubListable = (ClubListable)mListables.get(position);
			if(clubListable != null){
				// The image is bound only when both the image view and its spinner exist; without
				// a URL, a placeholder thumbnail is shown and the spinner is hidden.
				if(listHolder.imageView != null && listHolder.progressBar != null){
					String imageUrl = clubListable.getImage();
					if(!TextUtils.isEmpty(imageUrl)){
						ImageLoader.getInstance().displayImage(imageUrl, listHolder.imageView, options,new ClubSimpleImageLoadingListener(listHolder.progressBar));
					}else{
						listHolder.imageView.setImageResource(R.drawable.thumbail_empty);
						listHolder.progressBar.setVisibility(View.GONE);
					}
				}
				if(listHolder.title1 != null){
					// Empty or null text hides the view, so missing fields take up no space.
					int visibility = TextUtils.isEmpty(clubListable.getText1()) ? View.GONE : View.VISIBLE;
					listHolder.title1.setVisibility(visibility);
					listHolder.title1.setText(clubListable.getText1());
				}
				if(listHolder.title2 != null){
					int visibility = TextUtils.isEmpty(clubListable.getText2()) ? View.GONE : View.VISIBLE;
					listHolder.title2.setVisibility(visibility);
					listHolder.title2.setText(clubListable.getText2());
				}
				if(listHolder.title3 != null){
					int visibility = TextUtils.isEmpty(clubListable.getText3()) ? View.GONE : View.VISIBLE;
					listHolder.title3.setVisibility(visibility);
					listHolder.title3.setText(clubListable.getText3());
				}
				if(listHolder.title4 != null){
					int visibility = TextUtils.isEmpty(clubListable.getText4()) ? View.GONE : View.VISIBLE;
					listHolder.title4.setVisibility(visibility);
					listHolder.title4.setText(clubListable.getText4());
				}
				if(listHolder.tag != null){
					int visibility = TextUtils.isEmpty(clubListable.getTag()) ? View.GONE : View.VISIBLE;
					listHolder.tag.setVisibility(visibility);
					listHolder.tag.setText(clubListable.getTag());
				}
				if(listHolder.imageButton != null){
					// Listeners are set again on every bind because each one captures this row's
					// position; a recycled row would otherwise report its old position. The image
					// button and button1 both go to onClickCell, while imageButton2 and button2
					// both go to onClickCellButton2.
					listHolder.imageButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(mListener != null){
								mListener.onClickCell(position);
							}
						}
					});
				}
				if(listHolder.imageButton2 != null){
					listHolder.imageButton2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(mListener != null){
								mListener.onClickCellButton2(position);
							}
						}
					});
				}
				if(listHolder.button1 != null){
					listHolder.button1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(mListener != null){
								mListener.onClickCell(position);
							}
						}
					});
				}
				if(listHolder.button2 != null){
					listHolder.button2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(mListener != null){
								mListener.onClickCellButton2(position);
							}
						}
					});
				}
				if(listHolder.parentText != null){
					listHolder.parentText.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(mListener != null){
								mListener.onClickCellParent(position);
							}
						}
					});
				}
				if(listHolder.parentImage != null){
					// The image area is hidden when the item has no image URL, so it can only be
					// clicked when it has an image.
					int visibility = TextUtils.isEmpty(clubListable.getImage()) ? View.GONE : View.VISIBLE;
					listHolder.parentImage.setVisibility(visibility);
					listHolder.parentImage.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(mListener != null){
								mListener.onClickCellImageParent(position);
							}
						}
					});
				}
			}
		}
		return row;
	}

	/**
	 * Handlers read mListener when clicked, so a listener set after rows exist still applies to
	 * them, and setting null turns clicks off.
	 */
	public void setListener(ClubListSectionListener listener){
		this.mListener = listener; 
	}
}
