/*
 * Lists the member's previous guests and acts on them through blocking service calls, each wrapped
 * between showing and hiding the progress view. init() hands the bound views to the base and loads
 * the unfiltered list, and bSearch reloads it with the search text. Cell taps toggle a guest's
 * check mark, confirm and remove its invitation, or fetch its history. bSend checks both dates and
 * collects the checked guests into chosen, which setAccessGuest then passes to the base's
 * sendAccessGuests. onDestroy cancels background tasks named after four of these methods.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.ClubServicesConstants;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.guests.ClubHistoryGuestActivity_;
import clubs.zerotwo.com.miclubapp.adapters.ClubListAdapter;
import clubs.zerotwo.com.miclubapp.adapters.ClubListSectionListener;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessGuest;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubHistoryGuest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The member's previous guests of the guest access (searched by name or document): the guests
 * chosen in the list are invited again for the dates given (a group when more than one); a guest can
 * be removed from the list, and its entries and exits shown.
 */
public class ClubAccessPreviousGuestActivity extends ClubAccessActivity implements ClubListSectionListener {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    ListView listView;
    Button setEntryDate, setExitDate;
    EditViewSFUIDisplayThin setSearch;

    /**
     * Null until the first load succeeds and replaced on each load; list positions from the
     * adapter index into it.
     */
    List<ClubAccessGuest> guests;
    /**
     * Rebuilt by bSend before each send and read by setAccessGuest, so it must be filled first.
     */
    List<ClubAccessGuest> chosen = new ArrayList<>();
    String sEntryDate, sExitDate;

    @Override
    protected void init() {
        // The base's progress view and club styling use these fields, so they are assigned before
        // setupClubInfo.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        getPreviousGuestFilter("");
    }

    public void setEntryDate() {
        // bSend later reads the entry date from this button's tag.
        pickDate(setEntryDate);
    }

    public void setExitDate() {
        pickDate(setExitDate);
    }

    public void bSearch() {
        getPreviousGuestFilter(setSearch.getText().toString());
    }

    public void getPreviousGuestFilter(String filter) {
        showProgressDialog(true);
        try {
            // A failed call leaves guests as it was and skips setListAdapter, so the list keeps
            // showing the previous result.
            guests = service.getGuestAccessForMember(this, mContext.getMemberInfo(null).idMember,
                    ClubServicesConstants.SERVER_ACCESS_PREVIOUS_GUEST_MEMBER, filter);
            setListAdapter();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Also reached after either caught error; only an uncaught runtime exception would leave
        // the progress view showing.
        showProgressDialog(false);
    }

    public void setListAdapter() {
        ClubListAdapter adapter = new ClubListAdapter(this, guests, colorClub, R.layout.item_access_previous_access_cell);
        adapter.setListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClickCellParent(int position) {
        ClubAccessGuest guest = guests.get(position);
        // The check mark is kept on the guest object itself, which bSend later reads;
        // notifyDataSetChanged redraws the cells.
        guest.isChecked = !guest.isChecked;
        ((ClubListAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onClickCell(int position) {
        final ClubAccessGuest guest = guests.get(position);
        showMessageTwoButton(String.format(getString(R.string.confirm_history_guest), guest.getText1()), R.string.dialog_ok,
                R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {
                // Removal is by the guest's invitation id, and only after the positive button.
                removeGuest(guest.idInvitation);
            }

            @Override
            public void doButtonNegative() {
            }
        });
    }

    @Override
    public void onClickCellButton2(int position) {
        getHistoryGuest(guests.get(position));
    }

    @Override
    public void onClickCellImageParent(int position) {
    }

    public void bSend() {
        // An unset tag is null, which TextUtils.isEmpty treats as empty. The entry date is checked
        // first, so with both missing only the entry message shows.
        sEntryDate = (String) setEntryDate.getTag();
        sExitDate = (String) setExitDate.getTag();
        if (TextUtils.isEmpty(sEntryDate) || TextUtils.isEmpty(sExitDate)) {
            showToastMesagge(getString(TextUtils.isEmpty(sEntryDate) ? R.string.date_entry_not_valid : R.string.date_exit_not_valid));
            return;
        }
        chosen.clear();
        // A null list is walked as empty, which leaves chosen empty and gives the choose-guest
        // toast.
        for (ClubAccessGuest guest : guests == null ? new ArrayList<ClubAccessGuest>() : guests) {
            if (guest.isChecked) {
                chosen.add(guest);
            }
        }
        if (chosen.isEmpty()) {
            showToastMesagge(getString(R.string.access_choose_guest));
            return;
        }
        setAccessGuest(true);
    }

    @Override
    public void setAccessGuest(boolean finish) {
        // Needs at least one chosen guest. With three checked, the group flag is true and all use
        // the first guest's type; with one checked, it is a single invitation.
        sendAccessGuests(chosen, chosen.size() > 1, chosen.get(0).guestType, sEntryDate, sExitDate, finish);
    }

    public void removeGuest(String idGuestInvitation) {
        showProgressDialog(true);
        try {
            MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
            params.add("action", ClubServicesConstants.SERVER_ACCESS_REMOVE_PREVIOUS_GUEST_MEMBER);
            params.add("IDSocio", mContext.getMemberInfo(null).idMember);
            params.add("IDAutorizacion", idGuestInvitation);
            ClubServerResponse response = service.sendPostAction(this, params);
            if (response != null) {
                // The server's message is shown only when a response came back.
                showDialogResponse(response.message);
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
        // Reloads with an empty filter whatever the outcome, so the search text is not reapplied.
        getPreviousGuestFilter("");
    }

    /** The entries and exits of the member's guests (module 25) that are this guest's. */
    public void getHistoryGuest(ClubAccessGuest guestMember) {
        showProgressDialog(true);
        try {
            ArrayList<ClubHistoryGuest> history = new ArrayList<>();
            // Fetches the full history list once and filters it here by exact document match; for
            // example, two entries carrying this guest's document yield a two-item list.
            List<ClubHistoryGuest> all = service.getHistoryGuestV1(this, mContext.getMemberInfo(null).idMember, "25");
            // A null result is replaced by the still-empty history list, which leads to the
            // no-results dialog.
            for (ClubHistoryGuest entry : all == null ? history : all) {
                if (guestMember.documentNum.equals(entry.document)) {
                    history.add(entry);
                }
            }
            if (history.isEmpty()) {
                showDialogResponse(getString(R.string.not_results));
            } else {
                Intent intent = new Intent(this, ClubHistoryGuestActivity_.class);
                intent.putParcelableArrayListExtra("PARAM_HISTORY_GUESTS", (ArrayList<? extends Parcelable>) history);
                startActivity(intent);
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The true flag also interrupts tasks already running, not just queued ones.
        BackgroundExecutor.cancelAll("getPreviousGuestFilter", true);
        BackgroundExecutor.cancelAll("setAccessGuest", true);
        BackgroundExecutor.cancelAll("removeGuest", true);
        BackgroundExecutor.cancelAll("getHistoryGuest", true);
    }
}
