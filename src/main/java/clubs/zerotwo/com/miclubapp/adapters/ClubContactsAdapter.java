/*
 * Shows one contact as a list whose position 0 is a header and whose later positions are the
 * contact's comments. The header carries the photo, the name, one row per contact field, and a
 * form for sending a star rating with a comment. The constructor puts email, phone and description
 * entries at the front of the contact's own field list, and the header turns that list into rows.
 * The typed comment and the chosen rating are kept in adapter fields, so they survive the header
 * row being rebound. The host Activity receives the send, call and email events through
 * ClubSendRatingListener.
 */
package clubs.zerotwo.com.miclubapp.adapters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContact;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactComment;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactField;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ClubContactsAdapter extends ClubAdapter {

	Activity mContext;
	//holders
	class ClubHeaderHolder{
		LinearLayout parentFieldsUser;
		ImageView photoImage;
		ProgressBar progressPhoto;
		TextView name;
		LinearLayout ratingUser;
		RatingBar ratingBar;
		TextView button;
		EditViewSFUIDisplayThin comment;
		TextView ratingText;
	}
	/**
	 * Holds a comment row's views and is stored as that row's tag.
	 */
	class ClubCellHolder{
		TextView date;
		TextView comment;
		RatingBar ratingBar;
		LinearLayout parentLayout;
	}
	
	//listeners
	public interface ClubSendRatingListener{
		public void onClickRatingCell(float rating,final String comment,ClubContact contact);
		public void onClickCall(String phoneNumber);
		public void onClickEmail(String email);
	}
	
	ClubContact contact;
	ClubSendRatingListener mRatingListener;
	
    String textRating;
    String textComment;
    /**
     * Keeps the comment being typed across rebinds of the header; the TextWatcher updates it on
     * every edit.
     */
    String currentAnswer;
    /**
     * When true, the send button shows an error and sends nothing while the comment is empty.
     */
    boolean mandatoryTextComment;
    /**
     * Rating shown in the header's RatingBar. It starts at 0 and is kept in step by the bar's
     * change listener.
     */
    float currentCalification;
    String iconPhone;
	
	public ClubContactsAdapter(Activity context,String color,ClubContact contact, String textRating,String hintCommentText,boolean isRatingMandatory) {
		super(context, color);
		this.contact = contact;
		mContext = context;
		this.textRating = textRating;
		// The Activity must implement ClubSendRatingListener; if it does not, this cast throws
		// ClassCastException.
		this.mRatingListener = (ClubSendRatingListener) mContext;
		this.textComment = hintCommentText;
		this.mandatoryTextComment = isRatingMandatory;
		
		ClubContactField field;
        // A null list is replaced with an empty one so the inserts below have a target.
        if(this.contact.fields == null)
        	this.contact.fields = new ArrayList<ClubContactField>();
        
        // The index is the next insert slot, so the generated entries keep the order email, phone,
        // description ahead of any existing fields. With email and phone present, email goes to 0,
        // phone to 1 and description to 2. These inserts change the contact's own list, so another
        // adapter built over the same contact inserts them again.
        int index = 0;
        if(!TextUtils.isEmpty(this.contact.email)){
        	// The type strings "email" and "telefono" are what getView matches to attach the icon
        	// and click handling.
        	field = new ClubContactField(Utils.getStringText(mContext.getString(R.string.email),this.contact.labelEmail), this.contact.email, "email");
        	this.contact.fields.add(0,field);
        	index++;
        }
        
        if(!TextUtils.isEmpty(this.contact.phone)){
        	field = new ClubContactField(Utils.getStringText(mContext.getString(R.string.phone),this.contact.labelPhone), this.contact.phone, "telefono");
        	this.contact.fields.add(index, field);
        	index++;
        }
		
		if(!TextUtils.isEmpty(this.contact.description)){
        	field = new ClubContactField(Utils.getStringText(mContext.getString(R.string.desc),this.contact.labelDescription), this.contact.description, "texto");
        	this.contact.fields.add(index, field); 
        }
	}
	@Override
	public int getCount() {
		// One header row plus one row per comment; with no comment list, only the header is shown.
		return (contact != null && contact.comments != null) ? (contact.comments.size()+1) : 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Type 0 is the header and type 1 a comment row. This keeps recycled views within the same
		// type, which the tag casts in getView depend on.
		if(position == 0)
			return 0;
		else
			return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
        final ClubHeaderHolder bottomHolder;
        final ClubCellHolder cellHolder;
		if(row == null){
			if(position == 0){
				row = inflater.inflate(R.layout.item_cell_contact_header, parent,false);
				setColor((LinearLayout)row.findViewById(R.id.parentLayout), colorClub);
				bottomHolder = new ClubHeaderHolder();
				bottomHolder.name = (TextView)row.findViewById(R.id.name);
				bottomHolder.parentFieldsUser = (LinearLayout) row.findViewById(R.id.parentFieldsUser);
				bottomHolder.photoImage = (ImageView)row.findViewById(R.id.photoImage);
				bottomHolder.progressPhoto = (ProgressBar)row.findViewById(R.id.progressPhoto);
				bottomHolder.comment = (EditViewSFUIDisplayThin) row.findViewById(R.id.comment);
				bottomHolder.ratingBar = (RatingBar)row.findViewById(R.id.ratingBar);
				bottomHolder.button = (TextView)row.findViewById(R.id.button);
				bottomHolder.ratingUser = (LinearLayout) row.findViewById(R.id.ratingUser);
				bottomHolder.ratingText = (TextView) row.findViewById(R.id.ratingText);
				row.setTag(bottomHolder);
				cellHolder = null;
			}else{
				row = inflater.inflate(R.layout.item_cell_contact_comment, parent,false);
				setColor((LinearLayout)row.findViewById(R.id.parentLayout), colorClub);
				cellHolder = new ClubCellHolder();
				cellHolder.date = (TextView)row.findViewById(R.id.date);
				cellHolder.ratingBar = (RatingBar)row.findViewById(R.id.ratingBar);
				cellHolder.comment = (TextView)row.findViewById(R.id.name);
				cellHolder.parentLayout = (LinearLayout)row.findViewById(R.id.parentLayout);
				row.setTag(cellHolder);
				bottomHolder = null;
			}
		}else{
			if(position == 0){
				bottomHolder = (ClubHeaderHolder)row.getTag();
				cellHolder = null;
			}
			else{
				cellHolder = (ClubCellHolder)row.getTag();
				bottomHolder = null;
			}
		}
		
		if(contact != null){
			if(position == 0){
				// Field rows are rebuilt on every bind, so the old ones are removed first;
				// otherwise a recycled header would pile up duplicates.
				bottomHolder.parentFieldsUser.removeAllViews();
				bottomHolder.name.setText(contact.name);
        		if(!TextUtils.isEmpty(textComment)){
        			bottomHolder.comment.setHint(textComment);
        		}
				if(!TextUtils.isEmpty(contact.photo)){
					ImageLoader.getInstance().displayImage(contact.photo, bottomHolder.photoImage, options,new ClubSimpleImageLoadingListener(bottomHolder.progressPhoto));
				}else{
					// With no photo URL the spinner is hidden and the image view keeps whatever it
					// already had.
					bottomHolder.progressPhoto.setVisibility(View.GONE);
				}
				// Each field gets its own item_contact_desc row. Only "telefono" and "email"
				// fields get an icon and a click handler, and only when the contact's matching
				// show flag is true. Any other type, such as "texto", shows only its name and
				// value.
				for (final ClubContactField field : contact.fields) {
					RelativeLayout parentDesc;
					TextView title1;
					TextView title2;
					ImageView imageView;
					ProgressBar progress;
					LinearLayout image;
					
					parentDesc = (RelativeLayout) inflater.inflate(R.layout.item_contact_desc, null);
					title1 = (TextView) parentDesc.findViewById(R.id.title1);
					title2 = (TextView) parentDesc.findViewById(R.id.title2);
					imageView = (ImageView) parentDesc.findViewById(R.id.imageView);
					progress = (ProgressBar)parentDesc.findViewById(R.id.progress);
					image = (LinearLayout) parentDesc.findViewById(R.id.image);
					
					if(!TextUtils.isEmpty(field.type))
					{
						if(field.type.equals("telefono") && contact.isShowContactPhone()){
							// A custom icon URL takes priority; otherwise the bundled call icon is
							// used and the spinner is hidden.
							if(!TextUtils.isEmpty(contact.iconPhone)){
									ImageLoader.getInstance().displayImage(contact.iconPhone, imageView, options,new ClubSimpleImageLoadingListener(progress));
							}else{
								imageView.setImageResource(R.drawable.call_icon);
								progress.setVisibility(View.GONE);
							}
							
							image.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									if(mRatingListener != null){
										mRatingListener.onClickCall(field.value);
									}
									
								}
							});
						}
						if(field.type.equals("email") && contact.isShowContactEmail()){
							// A custom icon URL takes priority; otherwise the bundled mail icon is
							// used and the spinner is hidden.
							if(!TextUtils.isEmpty(contact.iconEmail)){
									ImageLoader.getInstance().displayImage(contact.iconEmail, imageView, options,new ClubSimpleImageLoadingListener(progress));
							}else{
								imageView.setImageResource(R.drawable.mail_icon);
								progress.setVisibility(View.GONE);
							}
							image.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									if(mRatingListener != null){
										mRatingListener.onClickEmail(field.value);
									}
								}
							});
						}
					}
					title1.setText(field.name);
					title2.setText(field.value);
					bottomHolder.parentFieldsUser.addView(parentDesc);
				}

        		//(2).Display valoración del usuario
        		if(!TextUtils.isEmpty(contact.allowRating) && contact.allowRating.equalsIgnoreCase("S")){
        			bottomHolder.ratingUser.setVisibility(View.VISIBLE);
        		}else{
        			bottomHolder.ratingUser.setVisibility(View.GONE);
        		}
    			//(3).Set texto de valoración
    			if(!TextUtils.isEmpty(textRating)){
    				bottomHolder.ratingText.setText(textRating);
    			}
        		//(4).Set texto de comentario (respuesta)
        		final ClubHeaderHolder finalBottomHolder = bottomHolder;
        		// Restores the kept answer, using "" if it is null. Reading it back on the next
        		// line replaces a null currentAnswer with "".
        		bottomHolder.comment.setText(currentAnswer == null ? "" : currentAnswer);
        		currentAnswer = bottomHolder.comment.getText().toString();
        		//(5).Set valoración
        		bottomHolder.ratingBar.setRating(currentCalification);
        		currentCalification = bottomHolder.ratingBar.getRating();
        		bottomHolder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
						currentCalification = rating;
					}
				});
        		// A new watcher is attached on each bind; every watcher writes the same
        		// currentAnswer field.
        		bottomHolder.comment.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {}
					
					@Override
					public void afterTextChanged(Editable s) {
						currentAnswer = s.toString();
					}
				});
			   	//(6).set listener button
        		bottomHolder.button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Validation checks the live EditText and not currentAnswer. When the
						// comment is required and empty, an error is shown on the field and the
						// listener is not called.
						if(mandatoryTextComment && TextUtils.isEmpty(finalBottomHolder.comment.getText().toString())){
							finalBottomHolder.comment.setError("No puede estar vacío");
						}else{
							if(mRatingListener != null){
								// The rating is read again from the bar at click time so the
								// latest value is sent with the contact.
								currentCalification = finalBottomHolder.ratingBar.getRating();
								mRatingListener.onClickRatingCell(currentCalification, currentAnswer, contact);
							}
						}
					}
				});
            	
        	}else{
        		// Comment rows are hidden entirely when rating is not allowed, which follows the
        		// same "S" rule as the header form.
        		if(!TextUtils.isEmpty(contact.allowRating) && contact.allowRating.equalsIgnoreCase("S")){
        			cellHolder.parentLayout.setVisibility(View.VISIBLE);
        		}else{
        			cellHolder.parentLayout.setVisibility(View.GONE);
        		}
        		
            	//Display cell
            	if(contact.comments != null && contact.comments.size() > 0){
            		// The header takes position 0, so position 1 maps to comments index 0.
            		final ClubContactComment comment = contact.comments.get(position-1);
            		if(comment != null){
            			// A rating that is null or not numeric throws here, after the date and
            			// text of the row have been set.
            			try {
            				cellHolder.date.setText(comment.date);
            				cellHolder.comment.setText(comment.name+"\n"+comment.comment);
            				cellHolder.ratingBar.setRating(Float.parseFloat(comment.rating));
						} catch (Exception e) {
						}
            		}
            	}
        	}
		}
		return row;
	}
}
