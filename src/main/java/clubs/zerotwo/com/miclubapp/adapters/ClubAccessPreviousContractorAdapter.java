/*
 * Lists the member's previous contractors, one row each with two text lines, a check box and two
 * buttons, and sends each action to the hosting context. That context must implement
 * ClubContractorPreviousGuestAdapterListener. getView rebinds the row and replaces its three
 * listeners on every call, so a recycled row always reports the contractor now shown at its
 * position.
 */
package clubs.zerotwo.com.miclubapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor;

import java.util.List;

/**
 * The previous contractors of the member: a row per contractor (name, document) with a box to
 * choose the one to authorise again, and buttons to remove it or see its history; the context is
 * the listener.
 */
public class ClubAccessPreviousContractorAdapter extends ClubAdapter {

    public interface ClubContractorPreviousGuestAdapterListener {
        void onCheckGuest(ClubAccessContractor mGuest, String idOld, String idNew);

        void onRemoveGuest(ClubAccessContractor mGuest);

        void onHistoyrGuest(ClubAccessContractor mGuest);
    }

    List<ClubAccessContractor> mGuests;
    int mResource;
    ClubContractorPreviousGuestAdapterListener mListener;

    public ClubAccessPreviousContractorAdapter(Context context, String colorClub, List<ClubAccessContractor> guests, int resource) {
        super(context, colorClub);
        mGuests = guests;
        mResource = resource;
        // The cast throws ClassCastException when the context does not implement the listener
        // interface.
        mListener = (ClubContractorPreviousGuestAdapterListener) context;
    }

    @Override
    public int getCount() {
        return mGuests.size();
    }

    @Override
    public Object getItem(int position) {
        return mGuests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows keep no holder, so every bind looks its views up again with findViewById.
        View row = convertView != null ? convertView : inflater.inflate(mResource, parent, false);
        setColor((ViewGroup) row, colorClub);
        final ClubAccessContractor guest = mGuests.get(position);
        ((TextView) row.findViewById(R.id.title1)).setText(guest.getText1());
        ((TextView) row.findViewById(R.id.title2)).setText(guest.getText2());
        final CheckBox check = (CheckBox) row.findViewById(R.id.checkBox);
        check.setChecked(guest.isChecked);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is stored on the contractor before the listener runs, so the
                // listener sees the box as the user left it. idOld is always null here, and idNew
                // is the contractor's invitation id.
                guest.isChecked = check.isChecked();
                mListener.onCheckGuest(guest, null, guest.idInvitation);
            }
        });
        row.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRemoveGuest(guest);
            }
        });
        row.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onHistoyrGuest(guest);
            }
        });
        return row;
    }
}
