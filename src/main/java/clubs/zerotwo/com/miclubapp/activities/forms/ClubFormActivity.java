/*
 * Builds an on-screen form from a list of ClubField definitions and keeps each field's answer in
 * its valueSelected. repaintFields inflates one row per field through createView and records one
 * value-bearing view per field in mResultViews, tagged with the field id, which getFieldViewById
 * searches by that id. Text, choice, checkbox, rating and member rows are read back into their
 * fields by checkFields, which can also stop at the first required field left empty; date, time,
 * image, file and outside-list rows write valueSelected directly from their callbacks. Results
 * from the member search, the external option list and the image and file pickers come back
 * through onActivityResult, setCurrentFile and setCurrentPhotoTakePath, which match the field by
 * id and update both the field and its view. fields and parentFields must be set before
 * repaintFields is called.
 */
package clubs.zerotwo.com.miclubapp.activities.forms;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.TimeDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.employees.activities.ClubSimpleMemberFilterActivity_;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubFieldOption;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubFieldType;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses members inherited from ClubesActivity, such as paramPhotoRequested and paramFileRequested,
 * to tell which field a returning photo or file belongs to.
 */
public class ClubFormActivity extends ClubesActivity {

    /**
     * Raw list holding, in field order, one value-bearing view per rendered field; a new list is
     * created on each repaint, so lookups only see views from the current layout.
     */
    public List mResultViews;
    /**
     * Container that receives the rows; it must be assigned before repaintFields runs with a
     * non-empty field list.
     */
    public LinearLayout parentFields;
    /**
     * Form definition and its answers; each ClubField's valueSelected is what survives a repaint,
     * since the rows are rebuilt from it.
     */
    public ArrayList<ClubField> fields;

    /**
     * Request codes that let onActivityResult tell a result from the external option list apart
     * from one from the member search screen.
     */
    private static final int REQUEST_FIELD = 77771;
    private static final int SHOW_FILTER_MEMBER = 17771;
    /**
     * Field and option slot being filled while the member search screen is open; set by
     * selectMember and read when its result arrives, so a newer selection overwrites them.
     */
    private ClubField fieldCurrent;
    private ClubFieldOption fieldCurrentOptionMember;
    /**
     * Last image and file handed in by the pickers; each is also stored on the matched ClubField
     * as objValueSelected.
     */
    ChosenImage choosenImage;
    ChosenFile choosenFile;
    /**
     * Used both to split option lists and stored multi-answers and to join checked boxes back into
     * one string, so both directions must use the same separator; protected so subclasses can
     * change it.
     */
    protected String wildCardSeparator = ",";


    /**
     * When fields is null or empty it returns before removing anything, so rows from a previous
     * list stay on screen. Otherwise it clears parentFields, starts a fresh mResultViews
     * (createView appends to it, so it must exist first) and adds each non-null row in list order;
     * fields of an unknown type get no row.
     */
    public void repaintFields() {

        if(fields == null || fields.size() == 0){
           return;
        }

        parentFields.removeAllViews();
        if(fields != null) {
            mResultViews = new ArrayList();
            for (int i = 0; i < fields.size(); i++) {
                View view = createView(fields.get(i));
                if(view != null) {
                    parentFields.addView(view);
                }
            }
        }
    }


    /**
     * Picks a layout by comparing field.type case-insensitively with each ClubFieldType name,
     * fills the label and any stored value, and adds exactly one view to mResultViews, tagged with
     * field.id in every branch except TITLE.
     */
    private View createView(final ClubField field) {
        LayoutInflater layoutInflater = getLayoutInflater();
        if(layoutInflater != null){
            if(field.type.equalsIgnoreCase(ClubFieldType.RATING.toString())){
                RelativeLayout layout = (RelativeLayout)layoutInflater.inflate(R.layout.item_poll_rating_cell, null);
                setColor(layout);
                TextView nameTV = ((TextView)layout.findViewById(R.id.textView));
                nameTV.setText(field.name);
                RatingBar ratingBar = ((RatingBar)layout.findViewById(R.id.ratingBar));
                // A stored rating such as "3.5" restores 3.5 stars; a value that does not parse is
                // ignored and the bar keeps its default.
                if (!TextUtils.isEmpty(field.valueSelected)) {
                    try{
                        ratingBar.setRating(Float.parseFloat(field.valueSelected));
                    }catch (Exception ex){

                    }
                }
                // The tag ties the bar to its field so checkFields can find it through
                // getFieldViewById.
                ratingBar.setTag(field.id);
                mResultViews.add(ratingBar);
                return layout;
            }
            if(field.type.equalsIgnoreCase(ClubFieldType.TITLE.toString())){
                RelativeLayout layout = (RelativeLayout)layoutInflater.inflate(R.layout.item_poll_title_cell, null);
                setColor(layout);
                Button button = ((Button)layout.findViewById(R.id.text1));
                button.setText(field.name);
                // TITLE rows carry no answer; the button is recorded without a tag, so
                // getFieldViewById never returns it, and checkFields skips the required check for
                // this type.
                mResultViews.add(button);
                return layout;
            }
            // The text-like rows share one shape: the editor is tagged with field.id and prefilled
            // from valueSelected, and checkFields later copies its text back.
            if(field.type.equalsIgnoreCase(ClubFieldType.TEXT.toString())){
                RelativeLayout layout = (RelativeLayout)layoutInflater.inflate(R.layout.item_poll_text_cell, null);
                setColor(layout);
                EditViewSFUIDisplayThin editViewSFUIDisplayThin = ((EditViewSFUIDisplayThin)layout.findViewById(R.id.editText));
                editViewSFUIDisplayThin.setTag(field.id);
                ((TextViewSFUIDisplayThin)layout.findViewById(R.id.textView)).setText(field.name);
                if (!TextUtils.isEmpty(field.valueSelected)) {
                    editViewSFUIDisplayThin.setText(field.valueSelected);
                }
                mResultViews.add(editViewSFUIDisplayThin);
                return layout;
            }
            if(field.type.equalsIgnoreCase(ClubFieldType.TEXTAREA.toString())){
                RelativeLayout layout = (RelativeLayout)layoutInflater.inflate(R.layout.item_poll_textarea_cell, null);
                setColor(layout);
                EditViewSFUIDisplayThin editViewSFUIDisplayThin = ((EditViewSFUIDisplayThin)layout.findViewById(R.id.editText));
                editViewSFUIDisplayThin.setTag(field.id);
                ((TextViewSFUIDisplayThin) layout.findViewById(R.id.textView)).setText(field.name);
                if (!TextUtils.isEmpty(field.valueSelected)) {
                    editViewSFUIDisplayThin.setText(field.valueSelected);
                }
                mResultViews.add(editViewSFUIDisplayThin);
                return layout;
            }
            if(field.type.equalsIgnoreCase(ClubFieldType.NUMBER.toString())){
                RelativeLayout layout = (RelativeLayout)layoutInflater.inflate(R.layout.item_poll_text_cell, null);
                setColor(layout);
                EditViewSFUIDisplayThin editViewSFUIDisplayThin = ((EditViewSFUIDisplayThin)layout.findViewById(R.id.editText));
                editViewSFUIDisplayThin.setTag(field.id);
                // Allows digits with a decimal point and a leading sign, e.g. -12.5; the answer is
                // still kept as text.
                editViewSFUIDisplayThin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                ((TextViewSFUIDisplayThin) layout.findViewById(R.id.textView)).setText(field.name);
                if (!TextUtils.isEmpty(field.valueSelected)) {
                    editViewSFUIDisplayThin.setText(field.valueSelected);
                }
                mResultViews.add(editViewSFUIDisplayThin);
                return layout;
            }
            if(field.type.equalsIgnoreCase(ClubFieldType.EMAIL.toString())){
                RelativeLayout layout = (RelativeLayout)layoutInflater.inflate(R.layout.item_poll_text_cell, null);
                setColor(layout);
                EditViewSFUIDisplayThin editViewSFUIDisplayThin = ((EditViewSFUIDisplayThin)layout.findViewById(R.id.editText));
                editViewSFUIDisplayThin.setTag(field.id);
                // Only the keyboard type changes; checkFields does not validate the address
                // format.
                editViewSFUIDisplayThin.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                ((TextViewSFUIDisplayThin) layout.findViewById(R.id.textView)).setText(field.name);
                if (!TextUtils.isEmpty(field.valueSelected)) {
                    editViewSFUIDisplayThin.setText(field.valueSelected);
                }
                mResultViews.add(editViewSFUIDisplayThin);
                return layout;
            }
            // The chosen date is written straight into field.valueSelected by the dialog callback
            // and shown through the value_selected format string; checkFields does not read this
            // row back, so the field itself holds the answer.
            if(field.type.equalsIgnoreCase(ClubFieldType.DATE.toString())){
                RelativeLayout layout = (RelativeLayout)layoutInflater.inflate(R.layout.item_poll_button, null);
                setColor(layout);
                TextView name = ((TextView)layout.findViewById(R.id.name));
                name.setText(field.name);
                Button button = (Button)layout.findViewById(R.id.sendButton);
                final TextView text = ((TextView)layout.findViewById(R.id.textView));
                if(!TextUtils.isEmpty(field.valueSelected)){
                    text.setText(String.format(getString(R.string.value_selected), field.valueSelected));
                }
                button.setTag(field.id);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimePickerDialog(new DateDialogFragmentListener() {
                            @Override
                            public void onDateSelected(int year, int month, int day) {
                                field.valueSelected = getStringDateFormat(year, month, day);
                                text.setText(String.format(getString(R.string.value_selected), field.valueSelected));
                            }
                        });
                    }
                });
                mResultViews.add(button);
                return layout;
            }
            // Same pattern as the date row, with hour and minute formatted by getStringHourFormat
            // and stored on the field by the callback.
            if(field.type.equalsIgnoreCase(ClubFieldType.TIME.toString())){
                RelativeLayout layout = (RelativeLayout)layoutInflater.inflate(R.layout.item_poll_button, null);
                setColor(layout);
                TextView name = ((TextView)layout.findViewById(R.id.name));
                name.setText(field.name);
                Button button = (Button)layout.findViewById(R.id.sendButton);
                final TextView text = ((TextView)layout.findViewById(R.id.textView));
                if(!TextUtils.isEmpty(field.valueSelected)){
                    text.setText(String.format(getString(R.string.value_selected), field.valueSelected));
                }
                button.setTag(field.id);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showHourPickerDialog(new TimeDialogFragmentListener() {
                            @Override
                            public void onHourSelected(int hour, int minute) {
                                field.valueSelected = getStringHourFormat(hour, minute);
                                text.setText(String.format(getString(R.string.value_selected), field.valueSelected));
                            }
                        });
                    }
                });
                mResultViews.add(button);
                return layout;
            }
            // SELECT and RADIO both render as a radio group. Each button's id is its index in the
            // split option list, which is how checkFields maps getCheckedRadioButtonId back to an
            // option string; a stored value equal to an option is pre-checked.
            if(field.type.equalsIgnoreCase(ClubFieldType.SELECT.toString()) || field.type.equalsIgnoreCase(ClubFieldType.RADIO.toString())){
                RelativeLayout layout = (RelativeLayout)layoutInflater.inflate(R.layout.item_poll_single_choice_cell, null);
                setColor(layout);
                RadioGroup myRadioGroup = ((RadioGroup)layout.findViewById(R.id.myRadioGroup));
                String[] optionsRadio = Utils.splitTokenizer(field.values, wildCardSeparator);
                if(optionsRadio != null){
                    for(int i = 0 ; i < optionsRadio.length ; i++){
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setText(optionsRadio[i]);
                        radioButton.setId(i);
                        if(!TextUtils.isEmpty(field.valueSelected) && field.valueSelected.equals(optionsRadio[i])){
                            radioButton.setChecked(true);
                        }
                        myRadioGroup.addView(radioButton);
                    }
                }

                TextView name = ((TextView)layout.findViewById(R.id.name));
                name.setText(field.name);
                myRadioGroup.setTag(field.id);
                mResultViews.add(myRadioGroup);
                return layout;
            }
            // Each stored answer is compared with each option text; e.g. if the options split into
            // Red, Blue, Green and the stored answer into Blue, Green, boxes 1 and 2 start
            // checked. An empty stored value leaves every box clear.
            if(field.type.equalsIgnoreCase(ClubFieldType.CHECKBOX.toString())){
                RelativeLayout layout = (RelativeLayout)layoutInflater.inflate(R.layout.item_poll_multiple_choice_cell, null);
                setColor(layout);
                LinearLayout myCheckGroup = ((LinearLayout)layout.findViewById(R.id.myCheckGroup));
                String[] checkOptions = Utils.splitTokenizer(field.values, wildCardSeparator);
                String[] checkOptionsValue = null;
                if(!TextUtils.isEmpty(field.valueSelected)) {
                    checkOptionsValue = Utils.splitTokenizer(field.valueSelected, wildCardSeparator);
                }
                if(checkOptions != null){
                    for(int i = 0 ; i < checkOptions.length ; i++){
                        CheckBox checkBox = new CheckBox(this);
                        checkBox.setText(checkOptions[i]);
                        checkBox.setId(i);
                        if(checkOptionsValue != null){
                            for (String valueOption: checkOptionsValue){
                                if(checkOptions[i].equals(valueOption)){
                                    checkBox.setChecked(true);
                                    break;
                                }
                            }
                        }
                        myCheckGroup.addView(checkBox);
                    }
                }

                TextView name = ((TextView)layout.findViewById(R.id.name));
                name.setText(field.name);
                myCheckGroup.setTag(field.id);
                mResultViews.add(myCheckGroup);
                return layout;
            }
            // A stored value is treated as an image URI and loaded with Picasso; the ImageView,
            // tagged with field.id, is what setCurrentPhotoTakePath later looks up.
            if(field.type.equalsIgnoreCase(ClubFieldType.IMAGE.toString())){
                RelativeLayout layout = (RelativeLayout)layoutInflater.inflate(R.layout.item_poll_image_cell, null);
                setColor(layout);
                TextView name = ((TextView)layout.findViewById(R.id.name));
                name.setText(field.name);
                Button buttonPicture = (Button)layout.findViewById(R.id.sendButton);
                final ImageView imageViewFile = ((ImageView)layout.findViewById(R.id.imageview));
                if(!TextUtils.isEmpty(field.valueSelected)){
                    Picasso.with(this).load(field.valueSelected).into(imageViewFile);
                }
                ViewGroup pictureDeleteLayout = (ViewGroup)layout.findViewById(R.id.delete);
                imageViewFile.setTag(field.id);
                buttonPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The field id doubles as the numeric request id passed to
                            // takePictureNew; an empty id does nothing, and a non-numeric one
                            // throws NumberFormatException, which is swallowed so the tap has no
                            // effect.
                            if (!TextUtils.isEmpty(field.id)) {
                                takePictureNew(Integer.parseInt(field.id));
                            }
                        } catch (Exception e){
                        }
                    }
                });

                pictureDeleteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resets the pending photo id, shows the empty placeholder and clears both
                        // the stored object and valueSelected, so a required check will report
                        // this field as empty.
                        paramPhotoRequested = 0;
                        imageViewFile.setImageResource(R.drawable.thumbail_empty);
                        field.objValueSelected = null;
                        field.valueSelected = "";
                    }
                });
                mResultViews.add(imageViewFile);
                return layout;
            }
            // One row per option in valuesList, each tagged with that option's id so
            // onActivityResult can find the row to update; tapping a row opens the member search
            // for that option, and the group itself carries field.id.
            if(field.type.equalsIgnoreCase(ClubFieldType.MEMBERUNIQUESELECTION.toString())){
                RelativeLayout layout = (RelativeLayout)layoutInflater.inflate(R.layout.item_poll_unique_member_question_cell, null);
                setColor(layout);
                LinearLayout myOptionsGroup = ((LinearLayout)layout.findViewById(R.id.myOptionsGroup));

                if(field.valuesList != null){
                    for(int i = 0; i < field.valuesList.size(); i++){
                        final ViewGroup viewlayout = (ViewGroup)layoutInflater.inflate(R.layout.item_poll_unique_member_option_cell, null);
                        setColor(viewlayout);
                        TextView option = ((TextView) viewlayout.findViewById(R.id.option));
                        option.setText(field.valuesList.get(i).name);
                        myOptionsGroup.addView(viewlayout);
                        // The loop index is copied because the anonymous listener can only capture
                        // effectively final locals.
                        final int finalI = i;
                        viewlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectMember(field, field.valuesList.get(finalI));
                            }
                        });
                        viewlayout.setTag(field.valuesList.get(i).id);
                    }
                }

                TextView name = ((TextView)layout.findViewById(R.id.name));
                name.setText(field.name);
                myOptionsGroup.setTag(field.id);
                mResultViews.add(myOptionsGroup);
                return layout;
            }
            // The file-name TextView, tagged with field.id, is the view that setCurrentFile and
            // setCurrentPhotoTakePath update after a pick.
            if(field.type.equalsIgnoreCase(ClubFieldType.IMAGEFILE.toString())){
                RelativeLayout layout = (RelativeLayout)layoutInflater.inflate(R.layout.item_poll_imagefile_cell, null);
                setColor(layout);
                TextView name = ((TextView)layout.findViewById(R.id.name));
                name.setText(field.name);
                Button buttonPictureOrFile = (Button)layout.findViewById(R.id.sendButton);
                final TextView fileNameTV = ((TextView)layout.findViewById(R.id.fileName));
                if(!TextUtils.isEmpty(field.valueSelected)){
                    fileNameTV.setText(field.valueSelected);
                }
                fileNameTV.setTag(field.id);
                buttonPictureOrFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (!TextUtils.isEmpty(field.id)) {
                                // Both pending ids are cleared before the chooser opens;
                                // setCurrentFile and setCurrentPhotoTakePath match fields by these
                                // ids.
                                paramPhotoRequested = 0;
                                paramFileRequested = 0;
                                setDialogSelectFileOrImage(Integer.parseInt(field.id));
                            }
                        } catch (Exception e){
                        }
                    }
                });
                mResultViews.add(fileNameTV);
                return layout;
            }
            // Options are chosen on another screen started with REQUEST_FIELD; the answer returns
            // through onActivityResult, which rewrites valueSelected and repaints.
            if(field.type.equalsIgnoreCase(ClubFieldType.OUTERSELECT.toString())){
                RelativeLayout layout = (RelativeLayout)layoutInflater.inflate(R.layout.item_poll_button, null);
                setColor(layout);
                TextView name = ((TextView)layout.findViewById(R.id.name));
                name.setText(field.name);
                Button button = (Button)layout.findViewById(R.id.sendButton);
                button.setTag(field.id);
                final TextView text = ((TextView)layout.findViewById(R.id.textView));
                if(!TextUtils.isEmpty(field.valueSelected)){
                    text.setText(String.format(getString(R.string.value_selected), field.valueSelected));
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies typed answers into the fields without validation before leaving,
                        // because the REQUEST_FIELD result triggers repaintFields, which rebuilds
                        // every row from valueSelected and would otherwise drop unsaved input.
                        checkFields(false);
                        showIntentList(ClubFormActivity.this, Utils.splitTokenizer(field.values, wildCardSeparator), field.id, REQUEST_FIELD, field.name);
                    }
                });
                mResultViews.add(button);
                return layout;
            }
        }
        // Reached when no inflater is available or field.type matches none of the known types;
        // repaintFields skips a null row.
        return null;
    }

    /**
     * Remembers which field and option slot the member is for, then opens the member search screen
     * with an empty filter and FILTER_TITULAR set; the chosen member comes back to
     * onActivityResult under SHOW_FILTER_MEMBER.
     */
    private void selectMember(ClubField clubField, final ClubFieldOption clubMember){

        fieldCurrent = clubField;
        fieldCurrentOptionMember = clubMember;

        // Show the list of club members
        Intent intent = new Intent(this, ClubSimpleMemberFilterActivity_.class);
        intent.putExtra("TITLE_EXTRA", getString(R.string.title_activity_search_member));
        intent.putExtra("FILTER_EXTRA", "");
        intent.putExtra("FILTER_TITULAR", true);
        startActivityForResult(intent, SHOW_FILTER_MEMBER);
    }

    /**
     * The progress dialog is hidden for every result, but only RESULT_OK is handled; both request
     * codes are checked inside that one case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showProgressDialog(false);
        switch (resultCode) {
            case Activity.RESULT_OK: {
                if(requestCode == SHOW_FILTER_MEMBER){
                    if(fieldCurrent == null){
                        return;
                    }
                    if(fieldCurrentOptionMember == null){
                        return;
                    }
                    // The picked member arrives as a ClubMember parcelable under
                    // REQUEST_FIELD_EXTRA; a null member or one without idMember changes nothing.
                    ClubMember clubMember = (ClubMember)data.getParcelableExtra("REQUEST_FIELD_EXTRA");
                    if(clubMember != null){
                        if(!TextUtils.isEmpty(clubMember.idMember)){

                            // A member already held by any option of the same field is rejected
                            // with a dialog; this includes the option being edited, so choosing
                            // the same member again for the same slot also shows the message.
                            boolean currentSelectedExists = false;
                            for(ClubFieldOption option: fieldCurrent.valuesList){
                                if(option != null && !TextUtils.isEmpty(option.idSelection) && option.idSelection.equals(clubMember.idMember)){
                                    currentSelectedExists = true;
                                }
                            }

                            if(currentSelectedExists){
                                showDialogResponse(String.format(getString(R.string.you_can_not_select_member), clubMember.memberName));
                                return;
                            }

                            fieldCurrentOptionMember.idSelection = clubMember.idMember;
                            fieldCurrentOptionMember.nameSelection = clubMember.memberName;
                            // The field's option group is found by field.id, and the child row
                            // whose tag equals the option id gets the member name in its selected
                            // TextView.
                            LinearLayout layout = (LinearLayout)getFieldViewById(fieldCurrent.id);
                            if(layout != null){
                                for(int i = 0 ; i < layout.getChildCount() ; i++){
                                    ViewGroup child = (ViewGroup)layout.getChildAt(i);
                                    if(child.getTag().equals(fieldCurrentOptionMember.id)){
                                        TextView selected = (TextView)child.findViewById(R.id.selected);
                                        selected.setText(clubMember.memberName);
                                    }
                                }
                            }
                        }
                    }
                }
                // The option screen returns the field id in PARAM_ID_FOR_RESULT and the chosen
                // value in VALUES_PARAM; every field with that id gets the value and the whole
                // form is rebuilt so the row shows it. A missing id ends handling with no change.
                if(requestCode == REQUEST_FIELD){
                    String idForResult = data.getStringExtra("PARAM_ID_FOR_RESULT");
                    String valueSeected = data.getStringExtra("VALUES_PARAM");
                    if(TextUtils.isEmpty(idForResult)){
                        return;
                    }
                    for(int i = 0 ; i < fields.size() ; i++){
                        if(fields.get(i).id.equals(idForResult)){
                            fields.get(i).valueSelected = valueSeected;
                        }
                    }
                    repaintFields();
                }
            }
            break;
        }
    }



    /**
     * Runs only for a non-null file while paramFileRequested is non-zero. The id is matched as
     * text, e.g. paramFileRequested 12 matches the IMAGEFILE field with id "12"; that field stores
     * the display name as valueSelected and the ChosenFile as objValueSelected, and its label
     * shows the file string followed by the name.
     */
    @Override
    protected void setCurrentFile(ChosenFile chosenFile) {
        if(chosenFile == null){
            return;
        }
        if(paramFileRequested == 0){
            return;
        }
        choosenFile = chosenFile;
        for(ClubField field: fields){
            if(field.type.equalsIgnoreCase(ClubFieldType.IMAGEFILE.toString())){
                if(field.id.equals("" + paramFileRequested)){
                    field.valueSelected = choosenFile.getDisplayName();
                    field.objValueSelected = choosenFile;
                    TextView nameFileTV = (TextView)getFieldViewById(field.id);
                    if(nameFileTV != null){
                        nameFileTV.setText(getString(R.string.file) + choosenFile.getDisplayName());
                    }
                }
            }
        }
    }

    /**
     * Continues when either pending id is non-zero. IMAGE fields match only paramPhotoRequested
     * and show the thumbnail through Picasso; IMAGEFILE fields match either id and show the
     * thumbnail path as text. Fields of other types are left alone even if their ids match.
     */
    @Override
    protected void setCurrentPhotoTakePath(ChosenImage chosenImage){

        if(chosenImage == null){
            return;
        }
        if(paramPhotoRequested == 0 && paramFileRequested == 0){
            return;
        }
        choosenImage = chosenImage;
        for(ClubField field: fields){
            if(field.type.equalsIgnoreCase(ClubFieldType.IMAGE.toString())){
                if(field.id.equals("" + paramPhotoRequested)){
                    field.valueSelected = "file:///" + chosenImage.getThumbnailPath();
                    field.objValueSelected = choosenImage;
                    ImageView imageViewFile = (ImageView)getFieldViewById(field.id);
                    if(imageViewFile != null){
                        Picasso.with(this).load(field.valueSelected).into(imageViewFile);
                    }
                }
            } else {
                if(field.type.equalsIgnoreCase(ClubFieldType.IMAGEFILE.toString())){
                    if(field.id.equals("" + paramPhotoRequested) || field.id.equals("" + paramFileRequested)){
                        field.valueSelected = "file:///" + chosenImage.getThumbnailPath();
                        field.objValueSelected = choosenImage;
                        TextView nameFileTV = (TextView)getFieldViewById(field.id);
                        if(nameFileTV != null){
                            nameFileTV.setText(getString(R.string.file) + chosenImage.getThumbnailPath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the current state of readable rows into each field's valueSelected in list order and,
     * with verifyEmpty true, stops at the first required non-TITLE field left empty, showing a
     * toast and returning false; fields after it are not copied in that call. A null or empty list
     * returns true. Date, time, image, file and outside-list rows are not read here, since their
     * callbacks already wrote valueSelected.
     */
    public boolean checkFields(boolean verifyEmpty){
        if(fields == null || fields.size() == 0){
           return true;
        }

        for(ClubField field : fields){
            if(field.type.equalsIgnoreCase(ClubFieldType.TEXT.toString()) ||
               field.type.equalsIgnoreCase(ClubFieldType.TEXTAREA.toString()) ||
               field.type.equalsIgnoreCase(ClubFieldType.NUMBER.toString()) ||
               field.type.equalsIgnoreCase(ClubFieldType.EMAIL.toString())){
                EditViewSFUIDisplayThin editViewSFUIDisplayThin = ((EditViewSFUIDisplayThin)getFieldViewById(field.id));
                // Clears any error shown on the editor before its text is read back.
                editViewSFUIDisplayThin.setError(null);
                field.valueSelected = editViewSFUIDisplayThin.getText().toString();
            }

            if(field.type.equalsIgnoreCase(ClubFieldType.SELECT.toString()) || field.type.equalsIgnoreCase(ClubFieldType.RADIO.toString())){
                RadioGroup myRadioGroup = ((RadioGroup)getFieldViewById(field.id));
                // Radio ids were set to option indexes in createView; with nothing checked the
                // group returns -1, no index matches, and valueSelected keeps its earlier value.
                int selectedIndexValue = myRadioGroup.getCheckedRadioButtonId();
                String[] optionsRadio = Utils.splitTokenizer(field.values, wildCardSeparator);
                if(optionsRadio != null){
                    for(int i = 0 ; i < optionsRadio.length ; i++){
                        if(i == selectedIndexValue){
                            field.valueSelected = optionsRadio[i];
                            break;
                        }
                    }
                }
            }
            if(field.type.equalsIgnoreCase(ClubFieldType.CHECKBOX.toString())){
                LinearLayout myCheckGroup = (LinearLayout)getFieldViewById(field.id);
                // Joins checked box labels in display order with the separator, e.g. Blue and
                // Green checked gives "Blue,Green" with the default comma; none checked gives "".
                String optRes = "";
                for(int i = 0 ; i < myCheckGroup.getChildCount() ; i++){
                    CheckBox checkBox = (CheckBox)myCheckGroup.getChildAt(i);
                    if(checkBox.isChecked()){
                        if(!TextUtils.isEmpty(optRes)){
                            optRes += wildCardSeparator;
                        }
                        optRes += checkBox.getText().toString();
                    }
                }
                field.valueSelected = optRes;
            }
            if(field.type.equalsIgnoreCase(ClubFieldType.RATING.toString())){
                RatingBar ratingBar = (RatingBar)getFieldViewById(field.id);
                // A rating of 4 stars is stored as "4.0"; if the bar is not found the value
                // becomes "".
                String value = "";
                if (ratingBar != null) {
                    value = "" + ratingBar.getRating();
                }
                field.valueSelected = value;
            }
            if(field.type.equalsIgnoreCase(ClubFieldType.MEMBERUNIQUESELECTION.toString())){
                // This field's answers are held on its option objects, filled in onActivityResult,
                // and getValuesFromOptions is called on the field before the required check below.
                field.getValuesFromOptions();
            }
            if(!field.type.equalsIgnoreCase(ClubFieldType.TITLE.toString())){
                if(verifyEmpty && field.isRequired() && TextUtils.isEmpty(field.valueSelected)){
                    showToastMesagge(getString(R.string.empty_field) + " " + field.name);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Linear search of mResultViews for the first view whose tag equals idField, returning null
     * when none matches or before the first repaint. RadioGroup is also a LinearLayout and Button
     * is a TextView, so DATE, TIME and OUTERSELECT buttons are found by the TextView check;
     * callers cast the result to the view type their field produces.
     */
    public Object getFieldViewById(String idField){
        Object resObj = null;
        if(mResultViews != null){
            for(int i = 0 ; i < mResultViews.size() ; i++){
                Object obj = mResultViews.get(i);
                if(obj instanceof EditViewSFUIDisplayThin){
                    EditViewSFUIDisplayThin editViewSFUIDisplayThin = (EditViewSFUIDisplayThin)obj;
                    if(editViewSFUIDisplayThin.getTag() != null && editViewSFUIDisplayThin.getTag().equals(idField)){
                        resObj = obj;
                        break;
                    }
                }
                if(obj instanceof RadioGroup){
                    RadioGroup radioGroup = (RadioGroup)obj;
                    if(radioGroup.getTag() != null && radioGroup.getTag().equals(idField)){
                        resObj = obj;
                        break;
                    }
                }
                if(obj instanceof LinearLayout){
                    LinearLayout linearLayout = (LinearLayout)obj;
                    if(linearLayout.getTag() != null && linearLayout.getTag().equals(idField)){
                        resObj = obj;
                        break;
                    }
                }
                if(obj instanceof RatingBar){
                    RatingBar ratingBar = (RatingBar)obj;
                    if(ratingBar.getTag() != null && ratingBar.getTag().equals(idField)){
                        resObj = obj;
                        break;
                    }
                }
                if(obj instanceof ImageView){
                    ImageView imageView = (ImageView)obj;
                    if(imageView.getTag() != null && imageView.getTag().equals(idField)){
                        resObj = obj;
                        break;
                    }
                }
                if(obj instanceof TextView){
                    TextView textView = (TextView)obj;
                    if(textView.getTag() != null && textView.getTag().equals(idField)){
                        resObj = obj;
                        break;
                    }
                }
            }
        }
        return resObj;
    }
}
