/*
 * Collects a guest access invitation and sends it. init picks the form's kind from the intent and
 * titles it from the access parameters held by the shared ClubAccessContext. The date buttons keep
 * the picked date as their tag, and the guest and document types come back from a list screen
 * through onActivityResult. An individual invitation reads its one guest from the form at send
 * time, while a group first gathers guests through addGuestButton. sendButton checks the dates,
 * the type and the guests, then passes them to the base class's sendAccessGuests with finish set.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessGuest;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessParameters;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * The guest access invitation of the kind ARG_ACCESS_TYPE_FORM gives (0 individual, 1 group): the
 * dates, the guest type and the guest (name, last name, document and its type); a group gathers its
 * guests one by one before sending (setautorizacioninvitado). The member's previous guests can be
 * invited again from their own screen.
 */
public class ClubAccessInitFormActivity extends ClubAccessActivity {

    /**
     * These request codes let onActivityResult tell apart the answers of the two list screens.
     */
    private static final int REQUEST_GUEST_TYPE = 1;
    private static final int REQUEST_DOCUMENT_TYPE = 2;

    RelativeLayout parentLayout;
    View mServiceProgressView;
    TextView formTitle, guestsList;
    Button setEntryDate, setExitDate, addGuestButton;
    EditText setGuestType, setDocumentType, name, lastName, numDocument;

    boolean isGroup;
    String sEntryDate, sExitDate, sGuestType;
    /**
     * Holds the id of the chosen document type, not its row in the list, and stays 0 until a type
     * is picked.
     */
    int iDocumentType;
    /**
     * A group fills this list through addGuestButton; an individual form replaces its contents
     * with the single form guest when sent.
     */
    List<ClubAccessGuest> guests = new ArrayList<>();

    @Override
    protected void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        // Any value other than 1, including a missing extra, gives the individual form.
        isGroup = getIntent().getIntExtra("ARG_ACCESS_TYPE_FORM", 0) == 1;
        ClubAccessParameters parameters = mAccessContext.mAccessParameters;
        if (parameters != null) {
            formTitle.setText(isGroup ? parameters.familyGroupName : parameters.individualName);
        }
        addGuestButton.setVisibility(isGroup ? View.VISIBLE : View.GONE);
    }

    public void setEntryDate() {
        pickDate(setEntryDate);
    }

    public void setExitDate() {
        pickDate(setExitDate);
    }

    public void setGuestType() {
        if (mAccessContext.mAccessParameters != null && mAccessContext.mAccessParameters.guestType != null) {
            showIntentList(this, mAccessContext.mAccessParameters.guestType.toArray(new String[0]), null, REQUEST_GUEST_TYPE);
        }
    }

    public void setDocumentType() {
        ClubAccessParameters parameters = mAccessContext.mAccessParameters;
        if (parameters != null && parameters.documentTypes != null) {
            String[] names = new String[parameters.documentTypes.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = parameters.documentTypes.get(i).name;
            }
            showIntentList(this, names, null, REQUEST_DOCUMENT_TYPE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_GUEST_TYPE) {
            // The guest type is kept as the picked text itself, and sendButton later checks that
            // text.
            sGuestType = data.getStringExtra("VALUES_PARAM");
            setGuestType.setText(sGuestType);
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_DOCUMENT_TYPE) {
            setDocumentType.setText(data.getStringExtra("VALUES_PARAM"));
            // The picked row comes back as text. setDocumentType built the names in the order of
            // documentTypes, so that row maps back to its type: row "2" gives
            // documentTypes.get(2).id.
            int position = Integer.parseInt(data.getStringExtra("PARAM_ID_FOR_RESULT"));
            iDocumentType = mAccessContext.mAccessParameters.documentTypes.get(position).id;
        }
    }

    /** The guest of the form, or null (the first empty box flagged) when one is missing. */
    private ClubAccessGuest readGuest() {
        // The boxes are checked in this order, and the first empty one ends the check, so only one
        // error shows at a time.
        for (EditText box : new EditText[]{setDocumentType, name, lastName, numDocument}) {
            box.setError(null);
            if (TextUtils.isEmpty(box.getText().toString())) {
                box.setError(getString(R.string.invalid_field));
                box.requestFocus();
                return null;
            }
        }
        ClubAccessGuest guest = new ClubAccessGuest();
        guest.name = name.getText().toString();
        guest.lastName = lastName.getText().toString();
        guest.documentNum = numDocument.getText().toString();
        guest.idDocumentType = iDocumentType;
        return guest;
    }

    public void addGuestButton() {
        ClubAccessGuest guest = readGuest();
        if (guest != null) {
            guests.add(guest);
            // Each added guest appends one line to the visible list. Name, last name and document
            // are then cleared for the next guest, while the document type stays selected.
            guestsList.setText(guestsList.getText() + guest.name + " " + guest.lastName + " · " + guest.documentNum + "\n");
            name.setText("");
            lastName.setText("");
            numDocument.setText("");
        }
    }

    public void sendButton() {
        // The dates are read from the tags that pickDate sets, which stay null until a date is
        // picked.
        sEntryDate = (String) setEntryDate.getTag();
        sExitDate = (String) setExitDate.getTag();
        if (TextUtils.isEmpty(sEntryDate) || TextUtils.isEmpty(sExitDate)) {
            showToastMesagge(getString(TextUtils.isEmpty(sEntryDate) ? R.string.date_entry_not_valid : R.string.date_exit_not_valid));
            return;
        }
        if (TextUtils.isEmpty(sGuestType)) {
            setGuestType.setError(getString(R.string.invalid_field));
            return;
        }
        if (!isGroup) {
            ClubAccessGuest guest = readGuest();
            if (guest == null) {
                return;
            }
            // The list is cleared first, so a repeated send of an individual form carries only the
            // current guest.
            guests.clear();
            guests.add(guest);
        } else if (guests.isEmpty()) {
            showToastMesagge(getString(R.string.access_group_empty));
            return;
        }
        setAccessGuest(true);
    }

    @Override
    public void setAccessGuest(boolean finish) {
        sendAccessGuests(guests, isGroup, sGuestType, sEntryDate, sExitDate, finish);
    }

    public void showPreviousGuests() {
        startActivity(new Intent(this, ClubAccessPreviousGuestActivity_.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any background work tagged setAccessGuest that is still pending when the screen
        // goes away.
        BackgroundExecutor.cancelAll("setAccessGuest", true);
    }
}
