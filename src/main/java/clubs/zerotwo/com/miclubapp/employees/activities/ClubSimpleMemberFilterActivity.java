/*
 * Lets the user search the club's members by text and hands the tapped one back to the caller as
 * the activity result. init points the base class at this screen's layout and progress views and
 * sets the list's tap handler. filterButton trims the typed text and passes it to getMembers,
 * which runs the search and then rebuilds the list through setListAdapter even when the search
 * failed. The members field holds the rows behind the list, and the tap handler reads it by
 * position, so the two must stay in step.
 */
package clubs.zerotwo.com.miclubapp.employees.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

import java.io.IOException;
import java.util.List;

/**
 * Searches the club's members by the typed text (getsociosclub) and returns the one picked in
 * REQUEST_FIELD_EXTRA. TITLE_EXTRA is the screen's title, FILTER_EXTRA goes to the search as its
 * additional information and FILTER_TITULAR true asks it to ignore the holder.
 */
public class ClubSimpleMemberFilterActivity extends ClubesActivity {

    EditViewSFUIDisplayThin filterText;
    RelativeLayout parentLayout;
    View mServiceProgressView;
    TextView textView;
    ListView listView;

    ClubServiceClient service;

    List<ClubMember> members;

    void init() {
        // Points the base class's layout and progress fields at this screen's views before
        // setupClubInfo runs.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);

        String title = getIntent().getStringExtra("TITLE_EXTRA");
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The picked member goes whole into the result; position indexes members because
                // setListAdapter lists their names one to one in the same order.
                data.putExtra("REQUEST_FIELD_EXTRA", members.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    void filterButton() {
        getMembers(filterText.getText().toString().trim());
    }

    public void getMembers(String filter) {
        showProgressDialog(true);
        // Cleared first so a failed search leaves no stale rows: setListAdapter then shows an
        // empty list, and a tap cannot reach a member from an earlier search.
        members = null;
        try {
            members = service.getClubAllMembersFilter(this, filter, getIntent().getStringExtra("FILTER_EXTRA"),
                    getIntent().getBooleanExtra("FILTER_TITULAR", false));
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
        setListAdapter();
    }

    public void setListAdapter() {
        // Zero rows when the search failed or found nothing; otherwise each name sits at its
        // member's index, so the third row (position 2) maps back to members.get(2).
        String[] names = new String[members == null ? 0 : members.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = members.get(i).memberName;
        }
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_list_result, R.id.title1, names));
    }
}
