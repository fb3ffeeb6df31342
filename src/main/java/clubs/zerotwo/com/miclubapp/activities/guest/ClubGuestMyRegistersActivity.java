/*
 * Lists the member's own invitations on the previous-guests screen of ClubPreviousGuestActivity
 * and lets the member cancel them. The base asks loadGuests for the rows and calls onGuestChosen
 * when one is picked. The pick opens a two-button confirmation, and its positive button calls
 * cancelGuest. cancelGuest makes a blocking call, so ClubGuestMyRegistersActivity_ runs it as a
 * background task with id "cancelGuest", the same id that onDestroy cancels.
 */
package clubs.zerotwo.com.miclubapp.activities.guest;

import clubs.zerotwo.com.miclubapp.ClubServicesConstants;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubPreviousGuestActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGuestMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;

import java.io.IOException;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * The member's invitations (getinvitado), in the previous guests' list; choosing one asks to cancel
 * it (cancelarinvitacion) and reloads the list.
 */
public class ClubGuestMyRegistersActivity extends ClubPreviousGuestActivity {

    /**
     * Called by the base to fill the list; the three service exceptions pass unchanged to the
     * caller.
     */
    @Override
    protected List<ClubGuestMember> loadGuests(String idMember) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        return service.getMemberGuests(this, idMember);
    }

    @Override
    protected void onGuestChosen(final ClubGuestMember guest) {
        // The guest's name is formatted into the confirmation text; the negative button does
        // nothing, so the invitation stays in place.
        showMessageTwoButton(String.format(getString(R.string.guest_cancel_confirm), guest.name), R.string.dialog_ok,
                R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {
                cancelGuest(guest);
            }

            @Override
            public void doButtonNegative() {
            }
        });
    }

    public void cancelGuest(ClubGuestMember guest) {
        showProgressDialog(true);
        try {
            // Sends the guest's location id and guest id with the cancel-invitation service
            // constant; a null response shows no message.
            ClubServerResponse response = service.cancelGuestInvitation(this, guest.idLocation, guest.id,
                    ClubServicesConstants.SERVER_CANCEL_GUEST_INVITATION);
            if (response != null) {
                showDialogResponse(response.message);
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Reached on success and after any of the three caught exceptions, so the progress view
        // closes and getGuests reloads the list in each of those cases.
        showProgressDialog(false);
        getGuests();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued or running "cancelGuest" tasks and may interrupt them, so no cancellation
        // outlives the activity; "getGuests" tasks are not matched by this id.
        BackgroundExecutor.cancelAll("cancelGuest", true);
    }
}
