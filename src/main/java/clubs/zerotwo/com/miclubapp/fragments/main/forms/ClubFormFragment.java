/*
 * Builds a form at runtime from a list of ClubField descriptors and reads the answers back into
 * those descriptors. repaintFields inflates one row per field according to its type string and
 * records the row's input view in mResultViews, tagged with the field id. getFieldViewById later
 * finds those views by tag. checkFieldsForm copies the current input into each field's
 * valueSelected and can stop at the first required field left empty. The base fragment's file and
 * image picker callbacks write the chosen item into whichever IMAGEFILE or IMAGE field has an id
 * matching paramFileRequested or paramPhotoRequested.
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
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubFieldType;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ClubFormFragment extends ClubBaseFragment{

    /**
     * Splits field.values into options and joins checkbox answers, e.g. values "A,B,C" gives three
     * options and checking A and C stores "A,C".
     */
    protected String wildCardSeparator = ",";

    /**
     * Each entry drives one row; valueSelected is overwritten by checkFieldsForm and by the picker
     * callbacks.
     */
    public ArrayList<ClubField> fields;
    /**
     * Raw list of input views (edit texts, buttons, radio groups, linear layouts, text views) in
     * field order; fields whose type creates no row add nothing.
     */
    public List mResultViews;
    /**
     * Must be set before repaintFields or removeFields is called.
     */
    public LinearLayout parentFields;

    ChosenFile choosenFile;
    ChosenImage choosenImage;

    public void removeFields() {
        parentFields.removeAllViews();
    }

    public void repaintFields() {
        // A null or empty list returns early and leaves the current rows and mResultViews as they
        // were.
        if(fields == null || fields.size() == 0) {
            return;
        }

        parentFields.removeAllViews();

        if (fields != null) {
            // Recreated so getFieldViewById cannot match views from an earlier paint.
            mResultViews = new ArrayList<>();
            for (int i = 0; i < fields.size(); i++) {
                View view = createView(fields.get(i));
                // Types without a branch in createView give null and add no row.
                if (view != null) {
                    parentFields.addView(view);
                }
            }
        }
    }

    private View createView(ClubField field) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        if (layoutInflater == null) {
            return null;
        }

        // Type strings are matched case-insensitively against the enum constants' toString; the
        // first matching branch builds and returns the row.
        if (field.type.equalsIgnoreCase(ClubFieldType.TITLE.toString())) {
            RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_title_cell, null);
            setColor(layout);
            Button button= (Button) layout.findViewById (R.id.text1);
            button.setText(field.name);
            // Title buttons get no tag, so getFieldViewById never returns them.
            mResultViews.add(button);
            return layout;
        }
        if (field.type.equalsIgnoreCase(ClubFieldType.TEXT.toString())) {
            RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_text_cell, null);
            setColor(layout);
            EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin) layout.findViewById(R.id.editText);
            // The tag is the field id String that getFieldViewById compares with equals; the same
            // tagging is used by every input row below.
            editText.setTag(field.id);
            ((TextViewSFUIDisplayThin) layout.findViewById(R.id.textView)).setText(field.name);
            // Prefills the answer already stored in the field, e.g. after a repaint.
            if (!TextUtils.isEmpty(field.valueSelected)) {
                editText.setText(field.valueSelected);
            }

            mResultViews.add(editText);
            return layout;
        }
        if (field.type.equalsIgnoreCase(ClubFieldType.TEXTAREA.toString())) {
            RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_textarea_cell, null);
            setColor(layout);
            EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin) layout.findViewById(R.id.editText);
            editText.setTag(field.id);
            ((TextViewSFUIDisplayThin) layout.findViewById(R.id.textView)).setText(field.name);
            if (!TextUtils.isEmpty(field.valueSelected)) {
                editText.setText(field.valueSelected);
            }

            mResultViews.add(editText);
            return layout;
        }
        if (field.type.equalsIgnoreCase(ClubFieldType.NUMBER.toString())) {
            RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_text_cell, null);
            setColor(layout);
            EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin) layout.findViewById(R.id.editText);
            editText.setTag(field.id);
            // NUMBER reuses the plain text row and only changes the keyboard to accept signed
            // decimals.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            ((TextViewSFUIDisplayThin) layout.findViewById(R.id.textView)).setText(field.name);
            if (!TextUtils.isEmpty(field.valueSelected)) {
                editText.setText(field.valueSelected);
            }

            mResultViews.add(editText);
            return layout;
        }
        if (field.type.equalsIgnoreCase(ClubFieldType.EMAIL.toString())) {
            RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_text_cell, null);
            setColor(layout);
            EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin) layout.findViewById(R.id.editText);
            editText.setTag(field.id);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            ((TextViewSFUIDisplayThin) layout.findViewById(R.id.textView)).setText(field.name);
            if (!TextUtils.isEmpty(field.valueSelected)) {
                editText.setText(field.valueSelected);
            }

            mResultViews.add(editText);
            return layout;
        }
        // DATE answers are written straight into field.valueSelected by the picker callback;
        // checkFieldsForm does not read this row back.
        if (field.type.equalsIgnoreCase(ClubFieldType.DATE.toString())) {
            RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_button, null);
            setColor(layout);
            ((TextView) layout.findViewById(R.id.name)).setText(field.name);
            Button button = (Button) layout.findViewById(R.id.sendButton);
            final TextView text = (TextView) layout.findViewById(R.id.textView);
            if (!TextUtils.isEmpty(field.valueSelected)) {
                text.setText(String.format(getString(R.string.value_selected), field.valueSelected));
            }
            button.setTag(field.id);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTimePickerDialog(new DateDialogFragmentListener() {
                        @Override
                        public void onDateSelected(int year, int month, int day) {
                            // The label is refreshed together with the field so that what is shown
                            // matches what gets submitted.
                            field.valueSelected = getStringDateFormat(year, month, day);
                            text.setText(String.format(getString(R.string.value_selected), field.valueSelected));
                        }
                    });
                }
            });

            mResultViews.add(button);
            return layout;
        }
        if (field.type.equalsIgnoreCase(ClubFieldType.TIME.toString())) {
            RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_button, null);
            setColor(layout);
            ((TextView) layout.findViewById(R.id.name)).setText(field.name);
            Button button = (Button) layout.findViewById(R.id.sendButton);
            final TextView text = (TextView) layout.findViewById(R.id.textView);
            if (!TextUtils.isEmpty(field.valueSelected)) {
                text.setText(String.format(getString(R.string.value_selected), field.valueSelected));
            }
            button.setTag(field.id);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHourPickerDialog(new TimeDialogFragmentListener() {
                        @Override
                        public void onHourSelected(int hour, int minute) {
                            // Same pattern as the date row, with the value formatted by
                            // getStringHourFormat.
                            field.valueSelected = getStringHourFormat(hour, minute);
                            text.setText(String.format(getString(R.string.value_selected), field.valueSelected));
                        }
                    });
                }
            });

            mResultViews.add(button);
            return layout;
        }
        if (field.type.equalsIgnoreCase(ClubFieldType.SELECT.toString()) || field.type.equalsIgnoreCase(ClubFieldType.RADIO.toString())) {
            RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_single_choice_cell, null);
            setColor(layout);
            RadioGroup myRadioGroup = (RadioGroup) layout.findViewById(R.id.myRadioGroup);
            // Each radio button's view id is its option index, which checkFieldsForm maps back to
            // the option text; for "Yes,No", Yes gets id 0 and No id 1. A null split adds no
            // buttons.
            String[] values = Utils.splitTokenizer(field.values, wildCardSeparator);
            if (values != null) {
                for (int j = 0; j < values.length; j++) {
                    RadioButton myRadioButton = new RadioButton(getActivity());
                    myRadioButton.setText(values[j]);
                    myRadioButton.setId(j);
                    myRadioGroup.addView(myRadioButton);
                }
            }

            ((TextView) layout.findViewById(R.id.name)).setText(field.name);
            myRadioGroup.setTag(field.id);

            mResultViews.add(myRadioGroup);
            return layout;
        }
        if (field.type.equalsIgnoreCase(ClubFieldType.CHECKBOX.toString())) {
            RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_multiple_choice_cell, null);
            setColor(layout);
            LinearLayout myCheckGroup = (LinearLayout) layout.findViewById(R.id.myCheckGroup);
            String[] values = Utils.splitTokenizer(field.values, wildCardSeparator);
            for (int j = 0; j < values.length; j++) {
                CheckBox myCheckButton = new CheckBox(getActivity());
                myCheckButton.setText(values[j]);
                myCheckButton.setId(j);
                if (!TextUtils.isEmpty(field.valueSelected)) {
                    // Wrapping both strings in separators matches whole options only: stored
                    // "A,BC" becomes ",A,BC,", which contains ",A," but not ",B,", so only A is
                    // checked.
                    myCheckButton.setChecked((wildCardSeparator + field.valueSelected + wildCardSeparator)
                            .contains(wildCardSeparator + values[j] + wildCardSeparator));
                }
                myCheckGroup.addView(myCheckButton);
            }

            ((TextView) layout.findViewById(R.id.name)).setText(field.name);
            myCheckGroup.setTag(field.id);

            mResultViews.add(myCheckGroup);
            return layout;
        }
        if (field.type.equalsIgnoreCase(ClubFieldType.IMAGEFILE.toString())) {
            RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.item_poll_imagefile_cell, null);
            setColor(layout);
            ((TextView) layout.findViewById(R.id.name)).setText(field.name);
            Button button= (Button) layout.findViewById (R.id.sendButton);
            final TextView textView = (TextView) layout.findViewById(R.id.fileName);
            if (!TextUtils.isEmpty(field.valueSelected)) {
                textView.setText(field.valueSelected);
            }
            // The file-name label carries the tag, so it is the view that getFieldViewById returns
            // and that setCurrentFile updates.
            textView.setTag(field.id);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Both request markers are zeroed before the chooser opens; if the id does
                        // not parse as an int, the exception is swallowed and no chooser is shown.
                        if (!TextUtils.isEmpty(field.id)) {
                            paramPhotoRequested = 0;
                            paramFileRequested = 0;
                            setDialogSelectFileOrImage(Integer.parseInt(field.id));
                        }
                    } catch (Exception e) {}
                }
            });

            mResultViews.add(textView);
            return layout;
        }

        // Any other type, including IMAGE, gets no row.
        return null;
    }

    /**
     * Returns true for a null or empty list; otherwise it requires that repaintFields has built
     * views for the current fields, since the lookups below are cast and used without a null
     * check.
     */
    public boolean checkFieldsForm(boolean checkValues) {
        if(fields == null || fields.size() == 0) {
            return true;
        }

        for (ClubField field : fields) {
            if (field.type.equalsIgnoreCase(ClubFieldType.TEXT.toString())
                    || field.type.equalsIgnoreCase(ClubFieldType.TEXTAREA.toString())
                    || field.type.equalsIgnoreCase(ClubFieldType.NUMBER.toString())
                    || field.type.equalsIgnoreCase(ClubFieldType.EMAIL.toString())) {
                EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin) getFieldViewById(field.id);
                editText.setError(null);
                field.valueSelected = editText.getText().toString();
            }

            if (field.type.equalsIgnoreCase(ClubFieldType.SELECT.toString()) || field.type.equalsIgnoreCase(ClubFieldType.RADIO.toString())) {
                RadioGroup radioGroup= (RadioGroup) getFieldViewById(field.id);
                // With nothing checked this is -1, which matches no index, so valueSelected keeps
                // its earlier value; checked id 1 with "Yes,No" stores "No".
                int checked = radioGroup.getCheckedRadioButtonId();
                String[] values = Utils.splitTokenizer(field.values, wildCardSeparator);
                for(int i=0;i<values.length;i++){
                    if(i == checked){
                        field.valueSelected = values[i];
                        break;
                    }
                }
            }

            if (field.type.equalsIgnoreCase(ClubFieldType.CHECKBOX.toString())) {
                LinearLayout myCheckGroup = (LinearLayout) getFieldViewById(field.id);
                // Starts empty each time, so unchecking every box clears the stored answer;
                // checking A and C produces "A,C".
                String valueSelected = "";
                CheckBox checkBox;
                for(int i=0;i<myCheckGroup.getChildCount();i++){
                    checkBox = (CheckBox) myCheckGroup.getChildAt(i);
                    if (checkBox.isChecked()) {
                        if (!TextUtils.isEmpty(valueSelected)) {
                            valueSelected = valueSelected + wildCardSeparator;
                        }
                        valueSelected = valueSelected + checkBox.getText().toString();
                    }
                }
                field.valueSelected = valueSelected;
            }

            // Title rows are never validated; date, time and file answers are judged by whatever
            // the pickers stored.
            if (!field.type.equalsIgnoreCase(ClubFieldType.TITLE.toString())) {
                // With checkValues false the loop only copies values and always ends by returning
                // true.
                if (checkValues && field.isRequired() && TextUtils.isEmpty(field.valueSelected)) {
                    showToastMesagge(getString(R.string.empty_field) + " " + field.name);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Linear scan that returns the first view whose tag equals id, or null if none matches or
     * mResultViews is null; each type branch applies the same tag test.
     */
    public Object getFieldViewById(String id) {
        if (mResultViews != null) {
            for(int i = 0; i< mResultViews.size(); i++) {
                Object object = mResultViews.get(i);

                if (object instanceof EditViewSFUIDisplayThin) {
                    EditViewSFUIDisplayThin object_aux = (EditViewSFUIDisplayThin) object;
                    if (object_aux.getTag() != null && object_aux.getTag().equals(id)) {
                        return object;
                    }
                }

                if (object instanceof RadioGroup) {
                    RadioGroup object_aux = (RadioGroup) object;
                    if (object_aux.getTag() != null && object_aux.getTag().equals(id)) {
                        return object;
                    }
                }

                if (object instanceof LinearLayout) {
                    LinearLayout object_aux = (LinearLayout) object;
                    if (object_aux.getTag() != null && object_aux.getTag().equals(id)) {
                        return object;
                    }
                }

                if (object instanceof ImageView) {
                    ImageView object_aux = (ImageView) object;
                    if (object_aux.getTag() != null && object_aux.getTag().equals(id)) {
                        return object;
                    }
                }

                if (object instanceof TextView) {
                    TextView object_aux = (TextView) object;
                    if (object_aux.getTag() != null && object_aux.getTag().equals(id)) {
                        return object;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void setCurrentFile(ChosenFile file) {
        if (file == null) {
            return;
        }

        // A zero marker means no file request is pending, so the file is ignored.
        if (paramFileRequested == 0) {
            return;
        }

        choosenFile = file;

        for (ClubField field : fields) {
            // The numeric marker is compared as text, e.g. id "12" matches paramFileRequested 12.
            if (field.type.equalsIgnoreCase(ClubFieldType.IMAGEFILE.toString()) && field.id.equals("" + paramFileRequested)) {
                field.valueSelected = file.getDisplayName();
                field.objValueSelected = choosenFile;

                TextView textView = (TextView) getFieldViewById(field.id);
                if (textView != null) {
                    // The label shows the file string resource followed by the display name.
                    textView.setText(getString(R.string.file) + file.getDisplayName());
                }
            }
        }
    }


    @Override
    protected void setCurrentPhotoTakePath(ChosenImage image) {
        if (image == null) {
            return;
        }

        // Ignored unless a photo or file request is pending.
        if (paramPhotoRequested == 0 && paramFileRequested == 0) {
            return;
        }

        choosenImage = image;

        for (ClubField field : fields) {
            // IMAGE fields react only to photo requests; createView builds no IMAGE row, so the
            // lookup can return null, which the check below handles.
            if (field.type.equalsIgnoreCase(ClubFieldType.IMAGE.toString())) {
                if (field.id.equals("" + paramPhotoRequested)) {
                    field.valueSelected = "file:///" + image.getThumbnailPath();
                    field.objValueSelected = choosenImage;

                    ImageView imageView = (ImageView) getFieldViewById(field.id);
                    if (imageView != null) {
                        Picasso.with(getActivity()).load(field.valueSelected).into(imageView);
                    }
                }
            } else if (field.type.equalsIgnoreCase(ClubFieldType.IMAGEFILE.toString())) {
                // IMAGEFILE fields accept an image from either kind of request, so a picture
                // picked through the file chooser also lands here.
                if (field.id.equals("" + paramPhotoRequested) || field.id.equals("" + paramFileRequested)) {
                    field.valueSelected = "file:///" + image.getThumbnailPath();
                    field.objValueSelected = choosenImage;

                    TextView textView = (TextView) getFieldViewById(field.id);
                    if (textView != null) {
                        textView.setText(getString(R.string.file) + image.getThumbnailPath());
                    }
                }
            }
        }
    }
}
