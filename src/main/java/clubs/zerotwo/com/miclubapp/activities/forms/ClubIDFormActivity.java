/*
 * Turns a list of ClubPointField descriptions into a dynamic form, reads the user's input back
 * into those fields, and records picked images or files against the right field. repaintFields
 * rebuilds parentFields from fields through createView. Each created input view is tagged with its
 * field id and added to mResultViews, which getFieldViewById searches by that tag. checkFieldsForm
 * copies widget state back into each field and can stop at the first empty required field. Pick
 * callbacks match the pending paramPhotoRequested or paramFileRequested number against field ids.
 */
package clubs.zerotwo.com.miclubapp.activities.forms;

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
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.TimeDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubPointField;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubPointValue;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubFieldType;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ClubIDFormActivity extends ClubesActivity {



    /**
     * Last image delivered to setCurrentPhotoTakePath; it is kept even if no field matched the
     * pending request.
     */
    ChosenImage choosenImage;
    ChosenFile choosenFile;
    /**
     * Form definition; it must be set before repaintFields or checkFieldsForm, and its order is
     * the order rows appear.
     */
    public ArrayList<ClubPointField> fields;
    /**
     * Value-holding views from the latest repaint, each tagged with its field id; TITLE buttons
     * are added untagged and so are never found by id.
     */
    public List mResultViews;
    /**
     * Container that receives one row per field; it must be assigned before removeFields or
     * repaintFields is called.
     */
    public LinearLayout parentFields;


    public void removeFields() {
        parentFields.removeAllViews();
    }

    public void repaintFields() {
        // With no fields the old rows are left in place, because the return comes before
        // removeAllViews.
        if (fields == null || fields.size() == 0)
            return;
        parentFields.removeAllViews();

        if (fields != null) {
            // A fresh list is needed so lookups never return views from an earlier repaint.
            mResultViews = new ArrayList<>();
            for (int i = 0; i < fields.size(); i++) {
                View row = createView(this.fields.get(i));
                // Null rows, from an unknown type or a missing inflater, are skipped, so the form
                // can have fewer rows than fields.
                if(row!=null)
                    parentFields.addView(row);
            }
        }
    }

    /**
     * Picks the row layout by comparing field.type, ignoring case, with each ClubFieldType name.
     * Every branch fills in the label, pre-fills any saved valueSelectedString and registers the
     * input view. A type that matches none of the branches gets null.
     */
    private View createView(final ClubPointField field){
        final LayoutInflater layoutInflater = getLayoutInflater();
        if(layoutInflater ==null){
            return null;
        }
        // TITLE rows show only the name on a button and carry no value.
        if(field.type.equalsIgnoreCase(ClubFieldType.TITLE.toString())){

            final RelativeLayout poll = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_title_cell, null);
            setColor(poll);
            final Button button = (Button) poll.findViewById(R.id.text1);
            button.setText(field.name);
            mResultViews.add(button);
            return poll;

        }

        if(field.type.equalsIgnoreCase(ClubFieldType.TEXT.toString())){

            final RelativeLayout polltext = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_text_cell, null);
            setColor(polltext);
            final EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin) polltext.findViewById(R.id.editText);
            // The tag is what checkFieldsForm later uses to find this edit text again.
            editText.setTag(field.id);
            TextViewSFUIDisplayThin textView = (TextViewSFUIDisplayThin) polltext.findViewById(R.id.textView);
            textView.setText(field.name);
            if(!TextUtils.isEmpty(field.valueSelectedString)) {
                editText.setText(field.valueSelectedString);
            }
            mResultViews.add(editText);
            return polltext;
        }

        if(field.type.equalsIgnoreCase(ClubFieldType.TEXTAREA.toString())){

            final RelativeLayout polltext = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_textarea_cell, null);
            setColor(polltext);
            final EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin) polltext.findViewById(R.id.editText);
            editText.setTag(field.id);
            TextViewSFUIDisplayThin textView = (TextViewSFUIDisplayThin) polltext.findViewById(R.id.textView);
            textView.setText(field.name);
            if(!TextUtils.isEmpty(field.valueSelectedString)) {
                editText.setText(field.valueSelectedString);
            }
            mResultViews.add(editText);
            return polltext;
        }

        if(field.type.equalsIgnoreCase(ClubFieldType.NUMBER.toString())){

            final RelativeLayout polltext = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_text_cell, null);
            setColor(polltext);
            final EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin) polltext.findViewById(R.id.editText);
            editText.setTag(field.id);
            // Number keyboard that also allows a sign and a decimal point.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_SIGNED| InputType.TYPE_NUMBER_FLAG_DECIMAL);
            TextViewSFUIDisplayThin textView = (TextViewSFUIDisplayThin) polltext.findViewById(R.id.textView);
            textView.setText(field.name);
            if(!TextUtils.isEmpty(field.valueSelectedString)) {
                editText.setText(field.valueSelectedString);
            }
            mResultViews.add(editText);
            return polltext;
        }

        if(field.type.equalsIgnoreCase(ClubFieldType.EMAIL.toString())){

            final RelativeLayout polltext = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_text_cell, null);
            setColor(polltext);
            final EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin) polltext.findViewById(R.id.editText);
            editText.setTag(field.id);
            // The text class is combined with the email address variation.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            TextViewSFUIDisplayThin textView = (TextViewSFUIDisplayThin) polltext.findViewById(R.id.textView);
            textView.setText(field.name);

            if(!TextUtils.isEmpty(field.valueSelectedString)) {
                editText.setText(field.valueSelectedString);
            }
            mResultViews.add(editText);
            return polltext;
        }

        // DATE and TIME rows keep their value in field.valueSelectedString as soon as the picker
        // returns, so checkFieldsForm reads nothing from these views.
        if(field.type.equalsIgnoreCase(ClubFieldType.DATE.toString())){
            final RelativeLayout pollDate = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_button, null);
            setColor(pollDate);
            final TextView name = (TextView)pollDate.findViewById(R.id.name);
            name.setText(field.name);
            final Button button = (Button)pollDate.findViewById(R.id.sendButton);
            final TextView text = (TextView)pollDate.findViewById(R.id.textView);
            if(!TextUtils.isEmpty(field.valueSelectedString)) {
                text.setText(String.format(getString(R.string.value_selected),field.valueSelectedString));
            }
            button.setTag(field.id);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTimePickerDialog(new DateDialogFragmentListener() {
                        @Override
                        public void onDateSelected(int year, int month, int day) {
                            // The formatted date goes straight into the field, and the label shows
                            // it through the value_selected format string.
                            field.valueSelectedString = getStringDateFormat(year,month,day);
                            text.setText(String.format(getString(R.string.value_selected),field.valueSelectedString));
                        }
                    });
                }
            });

            mResultViews.add(button);

            return pollDate;
        }

        if(field.type.equalsIgnoreCase(ClubFieldType.TIME.toString())){
            final RelativeLayout pollDate = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_button, null);
            setColor(pollDate);
            final TextView name = (TextView)pollDate.findViewById(R.id.name);
            name.setText(field.name);
            final Button button = (Button)pollDate.findViewById(R.id.sendButton);
            final TextView text = (TextView)pollDate.findViewById(R.id.textView);
            if(!TextUtils.isEmpty(field.valueSelectedString)) {
                text.setText(String.format(getString(R.string.value_selected),field.valueSelectedString));
            }
            button.setTag(field.id);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showHourPickerDialog(new TimeDialogFragmentListener() {
                        @Override
                        public void onHourSelected(int hourOfDay, int minute) {
                            field.valueSelectedString = getStringHourFormat(hourOfDay,minute);
                            text.setText(String.format(getString(R.string.value_selected),field.valueSelectedString));
                        }
                    });
                }
            });

            mResultViews.add(button);

            return pollDate;
        }


        // SELECT and RADIO render the same way, as one radio group with one button per value.
        if(field.type.equalsIgnoreCase(ClubFieldType.SELECT.toString())
                || field.type.equalsIgnoreCase(ClubFieldType.RADIO.toString()) ){
            final RelativeLayout single_choice = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_single_choice_cell, null);
            setColor(single_choice);
            final RadioGroup rg = (RadioGroup) single_choice.findViewById(R.id.myRadioGroup);
            if(field.values!=null){
                for(int i=0; i<field.values.size(); i++){
                    ClubPointValue value = field.values.get(i);
                    RadioButton radiobutton = new RadioButton(this);
                    radiobutton.setText(value.name);
                    // Using the list index as the view id lets checkFieldsForm map the checked id
                    // straight back to field.values; for example, checking the third button gives
                    // id 2, which is values.get(2).
                    radiobutton.setId(i);
                    rg.addView(radiobutton);
                }
            }

            final TextView name = (TextView)single_choice.findViewById(R.id.name);
            name.setText(field.name);
            // The group carries the tag, because it is the group and not the buttons that is
            // registered in mResultViews.
            rg.setTag(field.id);
            mResultViews.add(rg);
            return single_choice;
        }


        if(field.type.equalsIgnoreCase(ClubFieldType.CHECKBOX.toString())){
            final RelativeLayout single_choice = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_multiple_choice_cell, null);
            setColor(single_choice);
            final LinearLayout cb = (LinearLayout) single_choice.findViewById(R.id.myCheckGroup);
            if(field.values!=null){
                for(int i=0; i<field.values.size(); i++){
                    ClubPointValue value = field.values.get(i);

                    CheckBox chk = new CheckBox(this);
                    chk.setText(value.name);
                    // As with radio buttons, the child id and position equal the index into
                    // field.values, which checkFieldsForm relies on.
                    chk.setId(i);
                    cb.addView(chk);
                }
            }

            final TextView name = (TextView)single_choice.findViewById(R.id.name);
            name.setText(field.name);
            cb.setTag(field.id);
            mResultViews.add(cb);
            return single_choice;
        }

        if(field.type.equalsIgnoreCase(ClubFieldType.IMAGE.toString())){
            final RelativeLayout image = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_image_cell, null);
            setColor(image);
            final TextView name = (TextView)image.findViewById(R.id.name);
            name.setText(field.name);
            final Button button = (Button)image.findViewById(R.id.sendButton);
            final ImageView imageView = (ImageView)image.findViewById(R.id.imageview);

            if(!TextUtils.isEmpty(field.valueSelectedString)) {
                Picasso.with(this).load(field.valueSelectedString).into(imageView);
            }
            // The image view holds the tag; setCurrentPhotoTakePath finds it by field id.
            imageView.setTag(field.id);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A non-numeric id throws from parseInt and is swallowed, so the button
                    // silently does nothing.
                    try {
                        if (!TextUtils.isEmpty(field.id)) {
                            // As for a file field, the id parsed as an int marks the request.
                            paramFileRequested = 0;
                            takePictureNew(Integer.parseInt(field.id));
                        }
                    }catch (Exception e){

                    }
                }
            });
            image.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the pending photo number keeps a later image result from landing in
                    // this field again; the value and stored object are cleared as well.
                    paramPhotoRequested = 0;
                    imageView.setImageResource(R.drawable.thumbail_empty);
                    field.objValueSelected = null;
                    field.valueSelectedString = "";
                }
            });

            mResultViews.add(imageView);
            return image;
        }

        // IMAGEFILE lets the user pick either a file or an image, and it shows the chosen name in
        // a text view.
        if(field.type.equalsIgnoreCase(ClubFieldType.IMAGEFILE.toString())){
            final RelativeLayout image = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_imagefile_cell, null);
            setColor(image);
            final TextView name = (TextView)image.findViewById(R.id.name);
            name.setText(field.name);
            final Button button = (Button)image.findViewById(R.id.sendButton);
            final TextView mTextView = (TextView)image.findViewById(R.id.fileName);

            if(!TextUtils.isEmpty(field.valueSelectedString)) {
                mTextView.setText(field.valueSelectedString);
            }
            mTextView.setTag(field.id);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!TextUtils.isEmpty(field.id)) {
                            // Both pending numbers are reset before the chooser opens, so a stale
                            // request from another field cannot match.
                            paramPhotoRequested = 0;
                            paramFileRequested = 0;
                            setDialogSelectFileOrImage(Integer.parseInt(field.id));
                        }
                    }catch (Exception e){

                    }
                }
            });

            mResultViews.add(mTextView);
            return image;
        }

        return null;
    }

    /**
     * Copies widget state into each field and, when check is true, stops at the first non-TITLE
     * required field whose value is still empty, showing a toast with its name and returning
     * false. Fields after that one are not read. A null or empty list returns true.
     */
    public boolean checkFieldsForm(boolean check){
        if(fields != null && fields.size() != 0){

            for(ClubPointField field : fields){

                if(field.type.equalsIgnoreCase(ClubFieldType.TEXT.toString())
                        || field.type.equalsIgnoreCase(ClubFieldType.TEXTAREA.toString())
                        || field.type.equalsIgnoreCase(ClubFieldType.NUMBER.toString())
                        || field.type.equalsIgnoreCase(ClubFieldType.EMAIL.toString()) ){
                    // The cast assumes repaintFields already created a row for this field.
                    final EditViewSFUIDisplayThin myEditText = (EditViewSFUIDisplayThin)getFieldViewById(field.id);
                    // Clears any error shown on an earlier check before the value is read again.
                    myEditText.setError(null);
                    field.valueSelectedString = myEditText.getText().toString();
                }

                if(field.type.equalsIgnoreCase(ClubFieldType.SELECT.toString())
                        || field.type.equalsIgnoreCase(ClubFieldType.RADIO.toString()) ){
                    final RadioGroup field_radioGroup = (RadioGroup)getFieldViewById(field.id);
                    if(field_radioGroup!=null){
                        // Returns -1 when nothing is checked; the loop then matches nothing,
                        // valueSelected stays empty and valueSelectedString keeps its earlier
                        // value.
                        int selectedId = field_radioGroup.getCheckedRadioButtonId();
                        field.valueSelected = new ArrayList<>();
                        for(int i=0; field.values!=null && i<field.values.size(); i++){
                            if(i == selectedId){
                                ClubPointValue value = field.values.get(i);
                                field.valueSelected.add(value);
                                field.valueSelectedString = value.name;
                                break;
                            }
                        }
                    }
                }

                // With values A, B and C and the first and third boxes checked, valueSelected
                // becomes [A, C] and valueSelectedString becomes "A,C".
                if(field.type.equalsIgnoreCase(ClubFieldType.CHECKBOX.toString())){
                    String namesSelecteds = "";
                    final LinearLayout field_checkGroup = (LinearLayout)getFieldViewById(field.id);
                    field.valueSelected = new ArrayList<>();
                    // Assumes that every child is a CheckBox and that the children are in the same
                    // order as field.values.
                    for(int i=0; i<field_checkGroup.getChildCount(); i++){
                        CheckBox chk = (CheckBox)field_checkGroup.getChildAt(i);
                        if(chk.isChecked()){
                            ClubPointValue value = field.values.get(i);
                            field.valueSelected.add(value);
                            if(!TextUtils.isEmpty(namesSelecteds)){
                                namesSelecteds+=",";
                            }
                            namesSelecteds+=chk.getText().toString();
                        }
                    }
                    field.valueSelectedString = namesSelecteds;
                }

                // TITLE fields are never required, since they hold no value.
                if(!field.type.equalsIgnoreCase(ClubFieldType.TITLE.toString())){
                    if(check && field.isRequired() && TextUtils.isEmpty(field.valueSelectedString)) {
                        showToastMesagge(getString(R.string.empty_field) + " " + field.name);
                        return false;
                    }
                }
            }
        }else{
            return true;
        }
        return true;
    }
    /**
     * Returns the first registered view whose tag equals the given id, or null if none matches or
     * no repaint has happened. Button, EditText and RadioGroup are subclasses of the checked
     * types, so the later checks also cover date, time and file-name views.
     */
    public Object getFieldViewById(String tag){
        if(mResultViews!=null){
            Object object = null;
            for(int i=0; i<mResultViews.size(); i++){
                object = mResultViews.get(i);
                if(object instanceof EditViewSFUIDisplayThin){
                    EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin)object;
                    if(editText.getTag()!=null && editText.getTag().equals(tag)){
                        return object;
                    }
                }
                if(object instanceof RadioGroup){
                    RadioGroup radioGroup = (RadioGroup)object;
                    if(radioGroup.getTag()!=null && radioGroup.getTag().equals(tag)){
                        return object;
                    }
                }
                if(object instanceof LinearLayout){
                    LinearLayout linearLayout = (LinearLayout)object;
                    if(linearLayout.getTag()!=null && linearLayout.getTag().equals(tag)){
                        return object;
                    }
                }
                if(object instanceof ImageView){
                    ImageView imageView = (ImageView)object;
                    if(imageView.getTag()!=null && imageView.getTag().equals(tag)){
                        return object;
                    }
                }
                if(object instanceof TextView){
                    TextView textView = (TextView)object;
                    if(textView.getTag()!=null && textView.getTag().equals(tag)){
                        return object;
                    }
                }
            }
        }
        return null;
    }
    /**
     * Result callback from the superclass file picker; it applies the file only to the IMAGEFILE
     * field whose id is the decimal string of paramFileRequested.
     */
    @Override
    protected void setCurrentFile(ChosenFile chosenFile) {
        if (chosenFile == null) {
            return;
        }
        // Zero means no file request is pending, so a field whose id is "0" can never receive a
        // file here.
        if (paramFileRequested == 0) {
            return;
        }
        choosenFile = chosenFile;

        for (ClubPointField field : fields) {
            if (field.type.equalsIgnoreCase(ClubFieldType.IMAGEFILE.toString())) {
                // For example, paramFileRequested 7 matches only a field with id "7".
                if(field.id.equals("" + paramFileRequested)) {
                    field.valueSelectedString = chosenFile.getDisplayName();
                    field.objValueSelected = choosenFile;
                    final TextView mTextView = (TextView) getFieldViewById(field.id);

                    if (mTextView != null) {
                        mTextView.setText(getString(R.string.file) + chosenFile.getDisplayName());
                    }
                }
            }
        }
    }
    /**
     * Result callback for a taken or chosen image. IMAGE fields match only the pending photo
     * number, while IMAGEFILE fields match either pending number, since their chooser can return
     * an image.
     */
    @Override
    protected void setCurrentPhotoTakePath(ChosenImage chosenImage) {
        if (chosenImage == null) {
            return;
        }
        // Skips the result only when neither number is pending.
        if (paramPhotoRequested == 0 && paramFileRequested == 0) {
            return;
        }
        choosenImage = chosenImage;

        for (ClubPointField field : fields) {
            if (field.type.equalsIgnoreCase(ClubFieldType.IMAGE.toString())) {
                if(field.id.equals("" + paramPhotoRequested)) {
                    field.valueSelectedString = "file:///" + chosenImage.getThumbnailPath();
                    field.objValueSelected = choosenImage;

                    final ImageView image = (ImageView) getFieldViewById(field.id);
                    if (image != null) {
                        Picasso.with(this).load(field.valueSelectedString).into(image);
                    }
                }
            }else if(field.type.equalsIgnoreCase(ClubFieldType.IMAGEFILE.toString())){
                if(field.id.equals("" + paramPhotoRequested) || field.id.equals("" + paramFileRequested)) {
                    field.valueSelectedString = "file:///" + chosenImage.getThumbnailPath();

                    field.objValueSelected = choosenImage;
                    final TextView mTextView = (TextView) getFieldViewById(field.id);
                    if (mTextView != null) {
                        mTextView.setText(getString(R.string.file) + chosenImage.getThumbnailPath());
                    }
                }
            }

        }
    }
}
