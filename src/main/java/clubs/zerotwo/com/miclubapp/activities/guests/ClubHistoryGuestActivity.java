/*
 * Shows a list of access-history entries taken from the launching intent, styled with the club
 * color; init() is its only logic and needs the views bound first.
 */
package clubs.zerotwo.com.miclubapp.activities.guests;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.adapters.ClubListAdapter;

/**
 * The access history (entries and exits) of a guest or contractor, given in PARAM_HISTORY_GUESTS.
 */
public class ClubHistoryGuestActivity extends ClubesActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    ListView listView;

    /**
     * The base layout and progress fields are set before setupClubInfo runs; the list reads the
     * PARAM_HISTORY_GUESTS parcelable extra.
     */
    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        listView.setAdapter(new ClubListAdapter(this, getIntent().getParcelableArrayListExtra("PARAM_HISTORY_GUESTS"),
                colorClub, R.layout.item_diagnosic_history_cell));
    }
}
