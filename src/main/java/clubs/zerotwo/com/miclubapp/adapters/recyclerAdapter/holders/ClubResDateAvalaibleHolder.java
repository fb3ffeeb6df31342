/*
 * Holder for the bookable-date cell of ReservationsRecyclerDatesAdapter. setData copies the two
 * texts of a ClubResDate into the row and tints it with the club color.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.ReservationsRecyclerDatesAdapter;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDate;

public class ClubResDateAvalaibleHolder extends ClubBaseHolder {

    ViewGroup parentText;
    TextView title1;
    TextView title2;

    public ClubResDateAvalaibleHolder(@NonNull View itemView) {
        super(itemView);
        parentText = itemView.findViewById(R.id.parentLayout);
        title1 = itemView.findViewById(R.id.title1);
        title2 = itemView.findViewById(R.id.title2);
    }

    public void setData(String color, final ClubResDate item, final ReservationsRecyclerDatesAdapter.OnItemListener listener) {

        // A null view or an empty text leaves whatever the view already shows, so a recycled row
        // can keep text from an earlier date.
        if (title1 != null && !TextUtils.isEmpty(item.getText1())) {
            title1.setText(item.getText1());
        }

        // Same rule as for the first text.
        if (title2 != null && !TextUtils.isEmpty(item.getText2())) {
            title2.setText(item.getText2());
        }

        Utils.setColor(parentText, color);
    }

}
