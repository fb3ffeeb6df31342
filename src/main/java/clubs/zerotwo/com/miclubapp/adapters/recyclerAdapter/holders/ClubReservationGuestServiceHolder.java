/*
 * Holder for one reservation member row, showing the member name, an optional caddie choice and a
 * list of chosen services built at runtime. setData stores the color and the decimal flag in
 * fields, then calls createServicesViews, which reads them when it inflates one cell per
 * characteristic. A service cell's delete button clears that characteristic and rebuilds the list
 * in place without going through the listener. Adding a service and removing the caddie are sent
 * to the OnItemListener.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservationMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCharacteristics;

public class ClubReservationGuestServiceHolder extends ClubBaseHolder {


    ViewGroup parentText;
    ViewGroup parentServices;
    TextView title1;

    ViewGroup selectCaddieParent;

    TextView selectCaddieText;
    ImageButton deleteCaddie;

    /**
     * Written by setData and read by createServicesViews for price formatting, including when a
     * delete button redraws the cells later.
     */
    boolean bAllowShowDecimal;

    ImageButton addButton;


    public ClubReservationGuestServiceHolder(@NonNull View itemView) {
        super(itemView);
        parentText = itemView.findViewById(R.id.parentLayout);
        parentServices = itemView.findViewById(R.id.parentServices);
        title1 = itemView.findViewById(R.id.title1);

        selectCaddieParent = itemView.findViewById(R.id.selectCaddieParent);

        selectCaddieText = itemView.findViewById(R.id.selectCaddieText);

        addButton = itemView.findViewById(R.id.addButton);
        deleteCaddie = itemView.findViewById(R.id.deleteCaddie);
    }

    public void setData(final Activity activity, String color,
                        boolean bAllowShowDecimal, boolean showCaddieSelect,
                        final ClubReservationMember module, OnItemListener listener) {
        // Kept in the inherited colorClub field, because createServicesViews reads it there, also
        // when called from a delete button.
        colorClub = color;
        this.bAllowShowDecimal = bAllowShowDecimal;
        Utils.setColor(parentText, color);
        // The null check on module guards the name; the caddieSelected access below checks it
        // too.
        if (module != null && !TextUtils.isEmpty(module.memberName)) {
            title1.setText(module.memberName);
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAddService(module);
                }
            }
        });

        // Hides the whole caddie area when caddie selection is off; the delete button and text
        // below are still set either way.
        selectCaddieParent.setVisibility(showCaddieSelect ? View.VISIBLE : View.GONE);

        // With a caddie chosen, its formatted text is shown next to a delete button. Otherwise the
        // text is cleared, so a recycled row shows no earlier caddie.
        if (module != null && module.caddieSelected != null) {
            deleteCaddie.setVisibility(View.VISIBLE);
            selectCaddieText.setText(module.caddieSelected.getCaddieFormatText(activity, bAllowShowDecimal));
        } else {
            deleteCaddie.setVisibility(View.GONE);
            selectCaddieText.setText("");
        }

        deleteCaddie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteCaddie(module);
                }
            }
        });
        // Runs last, after colorClub and bAllowShowDecimal are set, since it reads both fields.
        createServicesViews(activity, module);
    }

    public void createServicesViews(final Activity context, final ClubReservationMember item) {
        // Cleared first so repeated calls, including the redraw after a delete, never stack
        // duplicate cells.
        parentServices.removeAllViews();
        if (item == null) return;
        // A null or empty characteristics list leaves the area empty.
        if (item.getCharacteristicsToPaint() == null || item.getCharacteristicsToPaint().size() == 0)
            return;
        for (int i = 0; i < item.getCharacteristicsToPaint().size(); i++) {
            final LayoutInflater inflater = context.getLayoutInflater();
            if (inflater == null) continue;
            // Elements of getCharacteristicsToPaint are cast to ServiceCharacteristics.
            final ServiceCharacteristics characteristic = (ServiceCharacteristics) item.getCharacteristicsToPaint().get(i);
            // Inflated without a parent; addView at the end of the loop attaches it.
            final LinearLayout yourView = (LinearLayout) inflater.inflate(R.layout.item_services_guest_service_cell, null);
            Utils.setColor(yourView, colorClub);

            TextView nameText = yourView.findViewById(R.id.name);

            // Example: a characteristic named "Carro" described as "2 unidades" gives "Carro: 2
            // unidades", then "($" plus the total from Utils.getPriceValue and ")" on a second
            // line.
            nameText.setText(characteristic.name + ": " + characteristic.getCharacteristicsDesc() +
                    "\n" + "($" + Utils.getPriceValue(characteristic.getTotalCharacteristicsSelected(), bAllowShowDecimal) + ")");

            ImageButton deleteButton = yourView.findViewById(R.id.delete);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets this characteristic's values, then redraws every cell for the same
                    // member from getCharacteristicsToPaint.
                    characteristic.cleanValues();
                    createServicesViews(context, item);
                }
            });
            parentServices.addView(yourView);
        }
    }


    public interface OnItemListener {
        void onItemAddService(ClubReservationMember module);

        void onDeleteCaddie(ClubReservationMember module);
    }
}
