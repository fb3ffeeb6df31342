/*
 * Holder for one vaccine dose. It shows the dose name and rebuilds a column of field cells on
 * every bind. setData adds a cell for the vaccination field, then one for the dose field, then one
 * for each of the dose's own fields, in that order, all through createFieldCustom. A tap on any
 * cell sends that field definition to the listener.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserDataField;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserDose;

public class ClubVaccineUserDoseHolder extends ClubBaseHolder {


    ViewGroup parentFields;
    TextView title1;


    public ClubVaccineUserDoseHolder(@NonNull View itemView) {
        super(itemView);
        parentFields = itemView.findViewById(R.id.parentFields);
        title1 = itemView.findViewById(R.id.title1);
    }

    /**
     * Nothing is redrawn for a null module, so the row keeps the content of its previous bind.
     */
    public void setData(final Activity activity, final String colorClub, final ClubVaccineUserDataField vaccinationField, final ClubVaccineUserDataField doseField, ClubVaccineUserDose module, final OnItemListener listener) {
        if (module != null) {
            if (!TextUtils.isEmpty(module.name)) {
                title1.setText(module.name);
            }


            // Removes the cells of a previous bind so a recycled row never shows fields twice.
            parentFields.removeAllViews();

            final LayoutInflater inflater = activity.getLayoutInflater();

            // Without an inflater, the row stays empty after the clear above.
            if (inflater == null) return;

            if (vaccinationField != null) {
                createFieldCustom(inflater, vaccinationField, colorClub, listener);
            }

            if (doseField != null) {
                createFieldCustom(inflater, doseField, colorClub, listener);
            }

            if (module.fieldsDataInfo != null) {
                for (ClubVaccineUserDataField definition : module.fieldsDataInfo) {
                    createFieldCustom(inflater, definition, colorClub, listener);
                }
            }
        }
    }

    private void createFieldCustom(LayoutInflater inflater, final ClubVaccineUserDataField definition, String colorClub, final OnItemListener listener) {

        // Inflated without a parent; addView at the end attaches it to parentFields.
        final ViewGroup yourView = (ViewGroup) inflater.inflate(R.layout.item_vaccine_dose_field, null);
        Utils.setColor(yourView, colorClub);

        ImageView arrowImage = yourView.findViewById(R.id.imageArrow);

        TextView nameText = yourView.findViewById(R.id.title1);
        nameText.setText(definition.name);

        TextView valueText = yourView.findViewById(R.id.title2);
        // Only type "text" shows its value inline; any other type hides the value and shows the
        // arrow. A null type throws a NullPointerException here.
        if (definition.type.equals("text")) {
            valueText.setText(definition.values);
            valueText.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.GONE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            valueText.setVisibility(View.GONE);
        }

        // The click target is the inner parentLayout view of the cell, not the inflated root.
        ViewGroup parentLayout = yourView.findViewById(R.id.parentLayout);
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFieldDoseItemSelected(definition);
                }
            }
        });


        parentFields.addView(yourView);
    }


    public interface OnItemListener {
        void onFieldDoseItemSelected(ClubVaccineUserDataField module);
    }


}
