package clubs.zerotwo.com.miclubapp.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubFieldType;

import java.util.List;

/**
 * The dynamic fields of the access screens (guests and contractors), shared by the access fragment
 * and activity bases: a field with options ("Valores", comma separated) of type SELECT or RADIO is
 * a choice, any other a text box; each input is tagged with its field id.
 */
public final class ClubAccessFields {

    private ClubAccessFields() {
    }

    /** Rebuilds the rows of parent from fields; clean empties the values first. */
    public static void paint(Activity activity, ViewGroup parent, List<ClubField> fields, boolean clean) {
        if (activity == null || parent == null) {
            return;
        }
        parent.removeAllViews();
        // The old rows are already removed, so a null list leaves parent empty.
        if (fields == null) {
            return;
        }
        for (ClubField field : fields) {
            if (clean) {
                // The values are cleared before the inputs are filled, so the cleared values are
                // what the screen shows.
                field.cleanData();
            }
            // Empty Valores gives null options, so a SELECT or RADIO field with no values becomes
            // a text box.
            String[] options = Utils.splitTokenizer(field.values, ",");
            boolean choice = options != null && (ClubFieldType.SELECT.equalsIgnoreCase(field.type)
                    || ClubFieldType.RADIO.equalsIgnoreCase(field.type));
            // Inflated against parent for its layout params but not attached; it is added at the
            // end of the loop.
            View row = activity.getLayoutInflater().inflate(choice ? R.layout.item_poll_single_choice_cell
                    : R.layout.item_poll_text_cell, parent, false);
            ((TextView) row.findViewById(choice ? R.id.name : R.id.textView)).setText(field.name);
            if (choice) {
                RadioGroup group = (RadioGroup) row.findViewById(R.id.myRadioGroup);
                for (String option : options) {
                    RadioButton button = new RadioButton(activity);
                    button.setText(option);
                    group.addView(button);
                    // Only an exact, case-sensitive match with the stored value is checked, so
                    // repainting keeps the member's choice.
                    button.setChecked(option.equals(field.valueSelected));
                }
                // read() finds each input by this tag, so field ids must differ within one parent.
                group.setTag(field.id);
            } else {
                EditText editText = (EditText) row.findViewById(R.id.editText);
                editText.setText(field.valueSelected);
                editText.setTag(field.id);
            }
            parent.addView(row);
        }
    }

    /**
     * Copies each input's value into its field; with checkValues, answers the first required field
     * left empty (null when none).
     */
    public static ClubField read(ViewGroup parent, List<ClubField> fields, boolean checkValues) {
        if (parent == null || fields == null) {
            return null;
        }
        for (ClubField field : fields) {
            // A field with no painted input keeps its old valueSelected and is still checked
            // below.
            View view = parent.findViewWithTag(field.id);
            if (view instanceof RadioGroup) {
                RadioGroup group = (RadioGroup) view;
                // With nothing checked the id is -1 (View.NO_ID), findViewById returns null, and
                // the value becomes "".
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                field.valueSelected = checked == null ? "" : ((RadioButton) checked).getText().toString();
            } else if (view instanceof EditText) {
                field.valueSelected = ((EditText) view).getText().toString();
            }
            // The loop stops at the first required field left empty, so fields after it are not
            // read on this call.
            if (checkValues && field.isRequired() && TextUtils.isEmpty(field.valueSelected)) {
                return field;
            }
        }
        return null;
    }
}
