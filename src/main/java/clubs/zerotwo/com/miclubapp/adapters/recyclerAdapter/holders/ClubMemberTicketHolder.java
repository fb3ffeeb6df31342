package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketMember;

/**
 * Row of who a ticket book is for: the name with a check that shows the row's selection; a tap
 * reports the row with the state it asks for.
 */
public class ClubMemberTicketHolder extends ClubBaseHolder {

    ViewGroup parentText;
    CheckBox check;

    public ClubMemberTicketHolder(@NonNull View itemView) {
        super(itemView);
        parentText = itemView.findViewById(R.id.parentLayout);
        check = itemView.findViewById(R.id.check);
    }

    public void setData(String color, final ClubTicketMember member, final OnItemListener listener) {
        colorClub = color;
        Utils.setColor(parentText, color);

        check.setText(member.name);
        // The checked state comes from the model on each bind, so a recycled row shows its own
        // member's selection.
        check.setChecked(member.isselected);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The CheckBox has already toggled itself when onClick runs, so isChecked() is
                    // the new state the user asked for. member.isselected is not changed here.
                    listener.onCheckMember(member, check.isChecked());
                }
            }
        });
    }

    public interface OnItemListener {
        void onCheckMember(ClubTicketMember member, boolean isSelected);
    }
}
