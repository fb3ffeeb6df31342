/*
 * Builds a form inside parentFields from a list of ClubPointField descriptions, then reads the
 * user's input back into those same field objects. repaintFields clears the container and, through
 * createView, inflates one row per field according to its type. It records the input view of each
 * row in mResultViews, tagged with the field id. checkFieldsForm later walks fields again, finds
 * each input by that tag through getFieldViewById, copies text, radio and checkbox choices into
 * valueSelected and valueSelectedString, and can stop at the first empty required field. Date,
 * time, image and file fields skip that read-back: their pickers and the overridden callbacks
 * setCurrentFile and setCurrentPhotoTakePath write the chosen value straight into the field.
 */
package clubs.zerotwo.com.miclubapp.fragments.main.forms;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.TimeDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubBaseFragment;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubPointField;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubPointValue;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubFieldType;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ClubIDPointFormFragment extends ClubBaseFragment  {

	/**
	 * Container that receives one inflated row per field; it is dereferenced without a check, so
	 * it must be set before repaintFields or removeFields is called.
	 */
	public LinearLayout parentFields;

	/**
	 * Field descriptions to render; the same objects are later written with the user's answers, so
	 * they are both the input and the output of the form.
	 */
	public ArrayList<ClubPointField> fields;

	/**
	 * Input views of the current rows, in field order, each tagged with its field id; rebuilt on
	 * every repaint and searched by getFieldViewById.
	 */
	public List mResultViews;


	/*
	* Form field manipulations
	* */
	public void removeFields() {

		// Clears only the rows; fields and mResultViews keep their contents, so getFieldViewById
		// can still return the detached views.
		parentFields.removeAllViews();
	}

	public void repaintFields() {

		// With no fields this returns before clearing, so rows from an earlier paint stay on
		// screen and mResultViews keeps pointing at them.
		if (fields == null || fields.size() == 0) {
			return;
		}
		parentFields.removeAllViews();

		if (fields != null) {

			// A fresh list is needed before createView runs, because each branch there appends to
			// it; lookups afterwards therefore see only this paint's views.
			mResultViews = new ArrayList<>();
			for (int i = 0; i < fields.size(); i++) {

				View view = createView(fields.get(i));
				// createView returns null for a type it does not recognise, so such fields get no
				// row and no entry in mResultViews.
				if (view != null)
					parentFields.addView(view);

			}
		}
	}

	/**
	 * Picks a layout by comparing field.type, ignoring case, with each ClubFieldType name, fills
	 * it from the field, and registers the row's input view in mResultViews; returns null when
	 * there is no inflater or no branch matches.
	 */
	private View createView(final ClubPointField field) {

		View mView = null;
		final LayoutInflater inflater = getActivity().getLayoutInflater();
		if (inflater != null) {

			if (field.type.equalsIgnoreCase(ClubFieldType.TITLE.toString())) {

				// Inflated with no parent because repaintFields attaches it; the title button is
				// stored but never tagged, so getFieldViewById cannot match it.
				RelativeLayout itemLayout = (RelativeLayout)
						inflater.inflate(R.layout.item_poll_title_cell, null);

				setColor(itemLayout);

				Button text = (Button) itemLayout.findViewById(R.id.text1);
				text.setText(field.name);

				mResultViews.add(text);

				mView = itemLayout;
			} else if (field.type.equalsIgnoreCase(ClubFieldType.TEXT.toString())) {

				RelativeLayout itemLayout = (RelativeLayout)
						inflater.inflate(R.layout.item_poll_text_cell, null);

				setColor(itemLayout);

				EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin)
						itemLayout.findViewById(R.id.editText);
				// The field id as tag is how checkFieldsForm finds this input again.
				editText.setTag(field.id);
				TextViewSFUIDisplayThin textName = (TextViewSFUIDisplayThin)
						itemLayout.findViewById(R.id.textView);
				textName.setText(field.name);

				// A previous answer is shown again, so a repaint keeps what was already collected.
				if (!TextUtils.isEmpty(field.valueSelectedString))
					editText.setText(field.valueSelectedString);

				mResultViews.add(editText);

				mView = itemLayout;
			} else if (field.type.equalsIgnoreCase(ClubFieldType.TEXTAREA.toString())) {

				RelativeLayout itemLayout = (RelativeLayout)
						inflater.inflate(R.layout.item_poll_textarea_cell, null);

				setColor(itemLayout);

				EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin)
						itemLayout.findViewById(R.id.editText);
				editText.setTag(field.id);
				TextViewSFUIDisplayThin textName = (TextViewSFUIDisplayThin)
						itemLayout.findViewById(R.id.textView);
				textName.setText(field.name);

				if (!TextUtils.isEmpty(field.valueSelectedString))
					editText.setText(field.valueSelectedString);

				mResultViews.add(editText);

				mView = itemLayout;
			} else if (field.type.equalsIgnoreCase(ClubFieldType.NUMBER.toString())) {

				RelativeLayout itemLayout = (RelativeLayout)
						inflater.inflate(R.layout.item_poll_text_cell, null);

				setColor(itemLayout);

				EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin)
						itemLayout.findViewById(R.id.editText);
				editText.setTag(field.id);
				// Signed decimal keyboard, so a value such as -3.5 can be typed; it is still read
				// back as a plain string.
				editText.setInputType(InputType.TYPE_CLASS_NUMBER |
						InputType.TYPE_NUMBER_FLAG_SIGNED |
						InputType.TYPE_NUMBER_FLAG_DECIMAL);

				TextViewSFUIDisplayThin textName = (TextViewSFUIDisplayThin)
						itemLayout.findViewById(R.id.textView);
				textName.setText(field.name);

				if (!TextUtils.isEmpty(field.valueSelectedString))
					editText.setText(field.valueSelectedString);

				mResultViews.add(editText);

				mView = itemLayout;
			} else if (field.type.equalsIgnoreCase(ClubFieldType.EMAIL.toString())) {

				RelativeLayout itemLayout = (RelativeLayout)
						inflater.inflate(R.layout.item_poll_text_cell, null);

				setColor(itemLayout);

				EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin)
						itemLayout.findViewById(R.id.editText);
				editText.setTag(field.id);
				// Only the keyboard changes; nothing here checks the address format.
				editText.setInputType(InputType.TYPE_CLASS_TEXT |
						InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

				TextViewSFUIDisplayThin textName = (TextViewSFUIDisplayThin)
						itemLayout.findViewById(R.id.textView);
				textName.setText(field.name);

				if (!TextUtils.isEmpty(field.valueSelectedString))
					editText.setText(field.valueSelectedString);

				mResultViews.add(editText);

				mView = itemLayout;
			} else if (field.type.equalsIgnoreCase(ClubFieldType.DATE.toString())) {

				RelativeLayout itemLayout = (RelativeLayout)
						inflater.inflate(R.layout.item_poll_button, null);

				setColor(itemLayout);

				TextView text;

				text = (TextView) itemLayout.findViewById(R.id.name);
				text.setText(field.name);

				Button button = (Button) itemLayout.findViewById(R.id.sendButton);

				final TextView text2 = (TextView) itemLayout.findViewById(R.id.textView);

				// An earlier choice is shown through the value_selected string resource.
				if (!TextUtils.isEmpty(field.valueSelectedString))
					text2.setText(String.format(getString(R.string.value_selected),
							field.valueSelectedString));

				// Date and time buttons carry the field id, and getFieldViewById can match them
				// only in its TextView branch, because Button is a TextView; checkFieldsForm never
				// reads them.
				button.setTag(field.id);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						showTimePickerDialog(new DateDialogFragmentListener() {

							@Override
							public void onDateSelected(int year, int monthOfYear, int dayOfMonth) {

								// The answer goes into the field as soon as a date is picked, not
								// at validation time; its format comes from the inherited
								// getStringDateFormat.
								field.valueSelectedString = getStringDateFormat(year, monthOfYear,
										dayOfMonth);

								text2.setText(String.format(getString(R.string.value_selected),
										field.valueSelectedString));
							}
						});
					}
				});

				mResultViews.add(button);

				mView = itemLayout;
			} else if (field.type.equalsIgnoreCase(ClubFieldType.TIME.toString())) {

				RelativeLayout itemLayout = (RelativeLayout)
						inflater.inflate(R.layout.item_poll_button, null);

				setColor(itemLayout);

				TextView text;

				text = (TextView) itemLayout.findViewById(R.id.name);
				text.setText(field.name);

				Button button = (Button) itemLayout.findViewById(R.id.sendButton);

				final TextView text2 = (TextView) itemLayout.findViewById(R.id.textView);

				if (!TextUtils.isEmpty(field.valueSelectedString))
					text2.setText(String.format(getString(R.string.value_selected),
							field.valueSelectedString));
				button.setTag(field.id);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						showHourPickerDialog(new TimeDialogFragmentListener() {
							@Override
							public void onHourSelected(int hours, int minutes) {

								// As with dates, the picked time is stored immediately in the
								// inherited getStringHourFormat format.
								field.valueSelectedString = getStringHourFormat(hours, minutes);

								text2.setText(String.format(getString(R.string.value_selected),
										field.valueSelectedString));
							}
						});
					}
				});
				mResultViews.add(button);

				mView = itemLayout;
			} else if (field.type.equalsIgnoreCase(ClubFieldType.SELECT.toString()) ||
					field.type.equalsIgnoreCase(ClubFieldType.RADIO.toString())) {

				RelativeLayout itemLayout = (RelativeLayout)
						inflater.inflate(R.layout.item_poll_single_choice_cell, null);

				setColor(itemLayout);

				final RadioGroup myRadioGroup = (RadioGroup)
						itemLayout.findViewById(R.id.myRadioGroup);

				if (field.values != null) {
					for (int i = 0; i < field.values.size(); i++) {

						ClubPointValue value = field.values.get(i);
						RadioButton rb = new RadioButton(getActivity());
						rb.setText(value.name);
						// Each button's id is its index in field.values, which checkFieldsForm
						// uses to map the checked id back to a value; for example, the third
						// option gets id 2.
						rb.setId(i);
						myRadioGroup.addView(rb);
					}
				}

				TextView text;

				text = (TextView) itemLayout.findViewById(R.id.name);
				text.setText(field.name);

				myRadioGroup.setTag(field.id);

				mResultViews.add(myRadioGroup);

				mView = itemLayout;

			} else if (field.type.equalsIgnoreCase(ClubFieldType.CHECKBOX.toString())) {

				RelativeLayout itemLayout = (RelativeLayout)
						inflater.inflate(R.layout.item_poll_multiple_choice_cell, null);

				setColor(itemLayout);

				LinearLayout myCheckGroup = (LinearLayout)
						itemLayout.findViewById(R.id.myCheckGroup);
				if (field.values != null) {
					for (int i = 0; i < field.values.size(); i++) {
						ClubPointValue value = field.values.get(i);
						CheckBox chk = new CheckBox(getActivity());
						chk.setText(value.name);
						// Same index-as-id scheme; checkFieldsForm maps by child position, so the
						// boxes must stay in values order.
						chk.setId(i);
						myCheckGroup.addView(chk);
					}
				}

				TextView text;

				text = (TextView) itemLayout.findViewById(R.id.name);
				text.setText(field.name);

				myCheckGroup.setTag(field.id);

				mResultViews.add(myCheckGroup);

				mView = itemLayout;

			} else if (field.type.equalsIgnoreCase(ClubFieldType.IMAGE.toString())) {

				RelativeLayout itemLayout = (RelativeLayout)
						inflater.inflate(R.layout.item_poll_image_cell, null);

				setColor(itemLayout);

				TextView text;
				text = (TextView) itemLayout.findViewById(R.id.name);
				text.setText(field.name);

				Button button = (Button) itemLayout.findViewById(R.id.sendButton);

				final ImageView imageView = (ImageView) itemLayout.findViewById(R.id.imageview);

				if (!TextUtils.isEmpty(field.valueSelectedString))
					Picasso.with(getActivity()).load(field.valueSelectedString).into(imageView);

				// The image view carries the field id, so setCurrentPhotoTakePath can find it and
				// show the chosen photo.
				imageView.setTag(field.id);

				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							if (!TextUtils.isEmpty(field.id)) {
								// As for a file field: the field id, parsed as an int, identifies
								// the requesting field when the photo comes back.
								paramFileRequested = 0;
								// Integer.parseInt throws for a non-numeric id, and the catch then
								// makes the button do nothing.
								takePictureNew(Integer.parseInt(field.id));
							}
						} catch (Exception ignore) {

						}
					}
				});

				itemLayout.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clears the image and the stored answer, so a required check fails until
						// a new photo arrives; while paramFileRequested is also 0,
						// setCurrentPhotoTakePath ignores results.
						paramPhotoRequested = 0;
						imageView.setImageResource(R.drawable.thumbail_empty);
						field.objValueSelected = null;
						field.valueSelectedString = "";
					}
				});

				mResultViews.add(imageView);

				mView = itemLayout;

			} else if (field.type.equalsIgnoreCase(ClubFieldType.IMAGEFILE.toString())) {

				RelativeLayout itemLayout = (RelativeLayout)
						inflater.inflate(R.layout.item_poll_imagefile_cell, null);

				setColor(itemLayout);

				TextView text;
				text = (TextView) itemLayout.findViewById(R.id.name);
				text.setText(field.name);

				Button button = (Button) itemLayout.findViewById(R.id.sendButton);

				final TextView text2 = (TextView) itemLayout.findViewById(R.id.fileName);

				if (!TextUtils.isEmpty(field.valueSelectedString))
					text2.setText(field.valueSelectedString);

				// The file-name label, not the button, is this row's registered view, so both
				// callbacks update it by field id.
				text2.setTag(field.id);

				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							if (!TextUtils.isEmpty(field.id)) {
								// Both request markers are cleared before the chooser opens, so an
								// earlier request cannot be matched; a non-numeric id is ignored
								// as above.
								paramPhotoRequested = 0;
								paramFileRequested = 0;

								setDialogSelectFileOrImage(Integer.parseInt(field.id));
							}
						} catch (Exception ignore) {

						}
					}
				});

				mResultViews.add(text2);

				mView = itemLayout;
			}
		}
		return mView;
	}

	/*
	* Fields validations
	* */
	public boolean checkFieldsForm(boolean hasAction) {

		// Copies answers from the views into fields and, when hasAction is true, checks the
		// required ones; with no fields the form passes.
		if (fields == null || fields.size() == 0) {
			return true;
		}

		for (ClubPointField field : fields) {

			if (field.type.equalsIgnoreCase(ClubFieldType.TEXT.toString()) ||
					field.type.equalsIgnoreCase(ClubFieldType.TEXTAREA.toString()) ||
					field.type.equalsIgnoreCase(ClubFieldType.NUMBER.toString()) ||
					field.type.equalsIgnoreCase(ClubFieldType.EMAIL.toString())) {

				EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin)
						getFieldViewById(field.id);
				// Clears any error left on the input before its text is copied into the field.
				editText.setError(null);
				field.valueSelectedString = editText.getText().toString();

			}
			if (field.type.equalsIgnoreCase(ClubFieldType.SELECT.toString()) ||
					field.type.equalsIgnoreCase(ClubFieldType.RADIO.toString())) {

				final RadioGroup myRadioGroup = (RadioGroup)
						getFieldViewById(field.id);
				if (myRadioGroup != null) {
					// getCheckedRadioButtonId gives -1 when nothing is picked, which matches no
					// index, so valueSelected stays empty and valueSelectedString keeps its
					// earlier value. With values [A, B, C] and B picked, the id is 1, giving
					// valueSelected [B] and "B".
					int value = myRadioGroup.getCheckedRadioButtonId();
					field.valueSelected = new ArrayList<>();

					for (int i = 0; i < field.values.size(); i++) {

						if (i == value) {
							ClubPointValue valueObj = field.values.get(i);
							field.valueSelected.add(valueObj);
							field.valueSelectedString = valueObj.name;
							break;
						}
					}
				}
			}

			if (field.type.equalsIgnoreCase(ClubFieldType.CHECKBOX.toString())) {

				LinearLayout myCheckGroup = (LinearLayout) getFieldViewById(field.id);
				field.valueSelected = new ArrayList<>();
				String names = "";

				// Child i is the checkbox built from values[i], so position maps back to the
				// value; with [Red, Green, Blue] and the first and last checked,
				// valueSelectedString becomes "Red,Blue".
				for (int i = 0; i < myCheckGroup.getChildCount(); i++) {

					CheckBox chk = (CheckBox) myCheckGroup.getChildAt(i);

					if (chk.isChecked()) {
						ClubPointValue value = field.values.get(i);
						field.valueSelected.add(value);
						if (!TextUtils.isEmpty(names)) names += ",";
						names += chk.getText().toString();
					}
				}
				field.valueSelectedString = names;
			}

			// Titles never hold an answer, so they skip the required check.
			if (field.type.equalsIgnoreCase(ClubFieldType.TITLE.toString()))
				continue;

			/*
			* Check if is required to send action
			* */
			if (hasAction)
				if (field.isRequired() && TextUtils.isEmpty(field.valueSelectedString)) {

					// Validation stops at the first required field whose string is empty, so
					// fields after it are not read back on this call; date, time, image and file
					// fields are judged by the values their pickers stored earlier.
					showToastMesagge(getString(R.string.empty_field) + " " + field.name);
					return false;
				}
		}
		return true;
	}

	/**
	 * Linear search of mResultViews for the first view whose tag equals id; returns null if
	 * nothing matches or no paint has happened. Every branch tests the same tag, so their order
	 * changes only which branch returns, not the result.
	 */
	public Object getFieldViewById(String id) {

		if (mResultViews != null) {
			for (int i = 0; i < mResultViews.size(); i++) {

				Object obj = mResultViews.get(i);

				if (obj instanceof EditViewSFUIDisplayThin) {

					EditViewSFUIDisplayThin viewObj = ((EditViewSFUIDisplayThin) obj);
					if (viewObj.getTag() != null && viewObj.getTag().equals(id)) {
						return obj;
					}
				}

				if (obj instanceof RadioGroup) {

					RadioGroup viewObj = ((RadioGroup) obj);
					if (viewObj.getTag() != null && viewObj.getTag().equals(id)) {
						return obj;
					}
				}

				if (obj instanceof LinearLayout) {

					LinearLayout viewObj = ((LinearLayout) obj);
					if (viewObj.getTag() != null && viewObj.getTag().equals(id)) {
						return obj;
					}
				}

				if (obj instanceof ImageView) {

					ImageView viewObj = ((ImageView) obj);
					if (viewObj.getTag() != null && viewObj.getTag().equals(id)) {
						return obj;
					}
				}


				if (obj instanceof TextView) {

					TextView viewObj = ((TextView) obj);
					if (viewObj.getTag() != null && viewObj.getTag().equals(id)) {
						return obj;
					}
				}
			}
		}
		return null;
	}

	/*
	* Files and Images
	* */
	ChosenFile choosenFile;
	/**
	 * Most recent file and image passed to the callbacks below; each new result replaces the
	 * previous one.
	 */
	ChosenImage choosenImage;

	@Override
	protected void setCurrentFile(ChosenFile currentFile) {

		// Ignored unless a file was requested; the id held in paramFileRequested is compared as
		// text, so a request for 12 matches the field with id "12".
		if (currentFile==null) return;
		if (paramFileRequested == 0) return;

		choosenFile = currentFile;

		for (ClubPointField field : fields) {

			if (field.type.equalsIgnoreCase(ClubFieldType.IMAGEFILE.toString())) {

				if (field.id.equals(""+paramFileRequested)) {

					field.valueSelectedString = choosenFile.getDisplayName();
					field.objValueSelected = choosenFile;
					// This finds the fileName label registered in createView, which then shows the
					// file string resource followed by the display name.
					TextView textView = ((TextView) getFieldViewById(field.id));
					if (textView!=null)
						textView.setText(getString(R.string.file)+choosenFile.getDisplayName());
				}
			}
		}

	}

	@Override
	protected void setCurrentPhotoTakePath(ChosenImage currentPhotoTakePath) {

		if (currentPhotoTakePath==null) return;
		// Runs if either request marker is set: IMAGE fields match only paramPhotoRequested, while
		// IMAGEFILE fields match either marker.
		if (paramPhotoRequested == 0 && paramFileRequested == 0)
			return;

		choosenImage = currentPhotoTakePath;

		for (ClubPointField field : fields) {

			if (field.type.equalsIgnoreCase(ClubFieldType.IMAGE.toString())) {

				if (field.id.equals(""+paramPhotoRequested)) {

					// The thumbnail path becomes a file URI string that Picasso loads here and
					// again whenever createView repaints the row.
					field.valueSelectedString = "file:///"+choosenImage.getThumbnailPath();
					field.objValueSelected = choosenImage;
					ImageView imageView = (ImageView) getFieldViewById(field.id);
					if (imageView != null) {

						Picasso.with(getActivity())
								.load(field.valueSelectedString)
								.into(imageView);
					}
				}

			}
			else
			if (field.type.equalsIgnoreCase(ClubFieldType.IMAGEFILE.toString())) {
				if (field.id.equals(""+paramPhotoRequested) ||
						field.id.equals(""+paramFileRequested)) {
					field.valueSelectedString = "file:///"+choosenImage.getThumbnailPath();
					field.objValueSelected = choosenImage;
					TextView textView = ((TextView) getFieldViewById(field.id));
					if (textView!=null)
						textView.setText(getString(R.string.file)+choosenImage.getThumbnailPath());
				}
			}
		}
	}
}
