package clubs.zerotwo.com.miclubapp.activities;

import android.view.ViewGroup;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.ClubServicesConstants;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.ClubAccessFields;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContext;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessGuest;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;

import java.io.IOException;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Base of the access screens (contractors' authorisations and guest invitations): the access
 * parameters the access menu loaded (mAccessContext), and the dynamic fields painted into
 * parentFieldsLayout and read back from it, as ClubAccessBaseFragment does for the menus.
 */
public class ClubAccessActivity extends ClubesActivity {

    public List<ClubField> fields;
    public ViewGroup parentFieldsLayout;
    ClubServiceClient service;
    /**
     * The shared access context; mAccessParameters is what the access menu loaded and may be null.
     */
    ClubAccessContext mAccessContext = ClubAccessContext.getInstance();

    String serverActionCancelContractorAccess = ClubServicesConstants.SERVER_CANCEL_CONTRACTOR_ACCESS;

    protected void init() {
    }

    public void repaintFields(boolean clean) {
        ClubAccessFields.paint(this, parentFieldsLayout, fields, clean);
    }

    public boolean checkCustomFields(boolean checkValues) {
        // read returns the first missing field, or null when all are filled; the toast names that
        // field.
        ClubField missing = ClubAccessFields.read(parentFieldsLayout, fields, checkValues);
        if (missing != null) {
            showToastMesagge(getString(R.string.empty_field) + " " + missing.name);
        }
        return missing == null;
    }

    /** Asks a date and shows it on the button, which keeps it as its tag. */
    protected void pickDate(final TextView button) {
        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                String date = getStringDateFormat(year, month, day);
                button.setText(date);
                // The tag holds the same text as the button. sendButton reads the tag, so a button
                // never picked keeps a null tag.
                button.setTag(date);
            }
        });
    }

    /** Sends the screen's contractor authorisation; the contractor screens override it. */
    public void setContractorGuest() {
    }

    /** Sends the screen's guest invitation; the guest screens override it. */
    public void setAccessGuest(boolean finish) {
    }

    /**
     * Sends a guest access invitation (setautorizacioninvitado) of the given guests; the answer is
     * shown and, when finish, closes the screen once read.
     */
    protected void sendAccessGuests(List<ClubAccessGuest> guests, boolean group, String guestType, String entryDate,
                                    String exitDate, final boolean finish) {
        // The request runs on the calling thread. The progress dialog stays up until the answer or
        // a caught error arrives.
        showProgressDialog(true);
        try {
            // The guests' post data is joined with commas inside brackets, e.g. two guests give
            // "[a,b]".
            String list = "";
            for (ClubAccessGuest guest : guests) {
                list += (list.isEmpty() ? "" : ",") + guest.getDataPost();
            }
            MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
            params.add("action", ClubServicesConstants.SERVER_SET_GUEST_ACCESS);
            // A stored member is required here; getMemberInfo returns null when there is none.
            params.add("IDSocio", mContext.getMemberInfo(null).idMember);
            params.add("TipoInvitacion", group ? "Grupo" : "Individual");
            params.add("TipoInvitado", guestType);
            params.add("FechaIngreso", entryDate);
            params.add("FechaSalida", exitDate);
            params.add("Invitados", "[" + list + "]");
            ClubServerResponse response = service.sendPostAction(this, params);
            // A null response shows no message, and the screen stays open.
            if (response != null) {
                showMessageOneButton(response.message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        if (finish) {
                            finish();
                        }
                    }

                    @Override
                    public void doButtonNegative() {
                    }
                });
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // Network failures and timeouts show the generic connection text; server data errors
            // show the server's own message.
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    /** Sends a change of the invitation with the given id; the screens that edit one override it. */
    public void setUpdateAccess(String idInvitation) {
    }
}
