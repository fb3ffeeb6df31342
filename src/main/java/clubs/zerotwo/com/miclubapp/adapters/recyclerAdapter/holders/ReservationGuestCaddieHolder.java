/*
 * Holder for one caddie option in a guest reservation. setData shows the caddie's formatted text
 * and makes the row clickable only when Utils.checkShowServiceField accepts the caddie's avalaible
 * value. Available rows keep the club color and report taps through onItemAddService; unavailable
 * rows turn grey and take no taps.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie;

public class ReservationGuestCaddieHolder extends ClubBaseHolder {

    TextView title1;
    ViewGroup parentText;


    public ReservationGuestCaddieHolder(@NonNull View itemView) {
        super(itemView);
        parentText = itemView.findViewById(R.id.parentLayout);
        title1 = itemView.findViewById(R.id.title1);
    }

    public void setData(Context context, String color, final ServiceCaddie module, boolean bShowDecimal, final OnItemListener listener) {

        // Kept in the inherited colorClub field, and applied first so that every bind starts from
        // the club color.
        colorClub = color;
        Utils.setColor(parentText, colorClub);

        if (module != null) {
            // The text and its decimals come from ServiceCaddie.getCaddieFormatText, driven by
            // bShowDecimal.
            CharSequence text = module.getCaddieFormatText(context, bShowDecimal);
            title1.setText(text);
        }


        // module is dereferenced here only after the same null check used above.
        if (module != null && Utils.checkShowServiceField(module.avalaible)) {
            // Available row: a tap passes this caddie to the listener, if one is set.
            parentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemAddService(module);
                    }
                }
            });
        } else {
            // Unavailable caddies are greyed out. The click listener from a previous bind is
            // removed, so a recycled row does not react to taps.
            parentText.setOnClickListener(null);
            // Paints over the club color applied at the top of setData; a later bind as available
            // restores that color first.
            parentText.setBackgroundColor(Color.parseColor("#929297"));
        }
    }

    public interface OnItemListener {
        void onItemAddService(ServiceCaddie module);
    }

}
