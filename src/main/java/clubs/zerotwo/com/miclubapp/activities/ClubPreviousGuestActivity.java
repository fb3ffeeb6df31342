/*
 * Lists the member's past guests and re-invites one. init wires item clicks and calls getGuests,
 * which fills guests through the overridable loadGuests and then calls setAdapter. A click opens a
 * date picker, and the chosen day goes to sendGuest, which posts the setinvitado action and shows
 * the server's message. guests is shared between the loader and the click handler, which indexes
 * it by list position.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.adapters.ClubListAdapter;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGuestMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;

import java.io.IOException;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The member's previous guests (getmisinvitados); choosing one asks the entry date and invites the
 * guest again with the name, document and form values of before. A sent invitation makes the
 * result RESULT_OK.
 */
public class ClubPreviousGuestActivity extends ClubesActivity {

    protected RelativeLayout parentLayout;
    protected View mServiceProgressView;
    protected ListView listView;

    protected ClubServiceClient service;

    /**
     * Set by getGuests; it stays null until a load succeeds, and list positions map straight onto
     * it.
     */
    List<ClubGuestMember> guests;

    protected void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as the index into guests, matching the
                // order the adapter was given.
                onGuestChosen(guests.get(position));
            }
        });
        getGuests();
    }

    public void getGuests() {
        showProgressDialog(true);
        try {
            guests = loadGuests(mContext.getMemberInfo(null).idMember);
            // setAdapter is reached only after a successful load; on an error the list is left as
            // it was.
            setAdapter();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    /**
     * Kept separate so a subclass can load guests another way. It receives the member id and may
     * throw the same three errors that getGuests handles.
     */
    protected List<ClubGuestMember> loadGuests(String idMember) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        return service.getPreviousGuestMember(this, idMember);
    }

    public void setAdapter() {
        listView.setAdapter(new ClubListAdapter(this, guests, colorClub, R.layout.item_diagnosic_history_cell));
    }

    protected void onGuestChosen(final ClubGuestMember guest) {
        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                // getStringDateFormat turns the picked year, month and day into the date text that
                // sendGuest sends as FechaIngreso.
                sendGuest(guest, getStringDateFormat(year, month, day));
            }
        });
    }

    public void sendGuest(ClubGuestMember guest, String date) {
        showProgressDialog(true);
        try {
            MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
            params.add("action", "setinvitado");
            params.add("IDSocio", mContext.getMemberInfo(null).idMember);
            params.add("Nombre", guest.name);
            params.add("NumeroDocumento", guest.document);
            params.add("FechaIngreso", date);
            // A guest whose form values are null or empty sends the literal [] instead.
            params.add("ValoresFormulario", TextUtils.isEmpty(guest.formValues) ? "[]" : guest.formValues);
            ClubServerResponse response = service.sendPostAction(this, params);
            // A null response sets no result and shows nothing. Otherwise setResult is called
            // before the message is shown.
            if (response != null) {
                setResult(RESULT_OK);
                showDialogResponse(response.message);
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
        // Both ids match those used by the background overrides, and each is cancelled with
        // interruption.
        BackgroundExecutor.cancelAll("getGuests", true);
        BackgroundExecutor.cancelAll("sendGuest", true);
    }
}
