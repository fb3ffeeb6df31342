/*
 * Row holder for a bag entry. setData fills four text views from a BagUser, tints the row with the
 * club color and wires two buttons to the listener. b1 creates a bag request and is shown only
 * when the entry allows it; b2 asks for the detail. Each bind replaces both click listeners, so a
 * recycled row reports the module last bound to it.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagUser;

public class ClubBagsHolder extends ClubBaseHolder {

    TextView title1;
    TextView title2;
    TextView title3;
    TextView title4;
    ViewGroup parentText;
    Button b1;
    Button b2;

    public ClubBagsHolder(@NonNull View itemView) {
        super(itemView);
        parentText = itemView.findViewById(R.id.parentLayout);
        title1 = itemView.findViewById(R.id.title1);
        title2 = itemView.findViewById(R.id.title2);
        title3 = itemView.findViewById(R.id.title3);
        title4 = itemView.findViewById(R.id.title4);
        b1 = itemView.findViewById(R.id.b1);
        b2 = itemView.findViewById(R.id.b2);
    }

    public void setData(String colorClub, BagUser module, Context context, String colorAccentClub, OnItemListener listener) {

        Utils.setColor(parentText, colorClub);

        // Text views do not follow field order: title1 shows the date, title2 the state, title3
        // the name and title4 the place.
        title2.setText(module.state);
        title3.setText(module.name);
        title1.setText(module.date);
        title4.setText(module.namePlace);

        // Visibility comes from the entry's own allowShowCreateRequestBag value, as judged by
        // Utils.checkShowServiceField.
        b1.setVisibility(Utils.checkShowServiceField(module.allowShowCreateRequestBag) ? View.VISIBLE : View.GONE);
        // The button label is built by Utils.getStringText with the accent color.
        b1.setText(Utils.getStringText(context.getString(R.string.create_bag_request), colorAccentClub));

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the taps do nothing.
                if (listener != null) {
                    listener.onRequestSelected(module);
                }
            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetailSelected(module);
                }
            }
        });
    }

    public interface OnItemListener {
        void onRequestSelected(BagUser module);
        void onDetailSelected(BagUser module);
    }

}
