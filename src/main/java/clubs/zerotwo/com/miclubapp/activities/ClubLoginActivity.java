/*
 * Checks the two fields on the UI, then login sends the encoded credentials through
 * ClubServiceClient and, when a member comes back, replaces this screen with the main navigation;
 * every failure stays here with a dialog.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

import java.io.IOException;

/**
 * Login screen: member number and password, sent encoded to the server; on success the client has
 * stored the session and the main navigation opens.
 */
public class ClubLoginActivity extends ClubesActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    ImageView logoClub;
    EditText userNumber;
    EditText userPassword;

    ClubServiceClient service;

    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        parentClubLogo = logoClub;
        // Called with false, unlike the other screens, which pass true.
        setupClubInfo(false, null);
    }

    void loginButton() {
        // Empty fields are refused here, before any request is made.
        String user = userNumber.getText().toString().trim();
        if (TextUtils.isEmpty(user)) {
            userNumber.setError(getString(R.string.invalid_field));
            userNumber.requestFocus();
            return;
        }
        String password = userPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            userPassword.setError(getString(R.string.invalid_field));
            userPassword.requestFocus();
            return;
        }
        login(user, password);
    }

    public void login(String user, String password) {
        // In the generated subclass this method runs on a background thread.
        showProgressDialog(true);
        ClubMember member = null;
        try {
            // The service gets only what createDatAndEnc returns, not the two strings themselves.
            member = service.login(this, SCManager.getInstance().createDatAndEnc(user, password));
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
            return;
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
            return;
        }
        // A null member with no exception gets the generic server error.
        if (member == null) {
            showDialogResponse(getString(R.string.server_error_response));
            return;
        }
        showProgressDialog(false);
        gotoMainActivity();
    }

    void gotoMainActivity() {
        Intent i = new Intent(this, ClubMainNavigationActivity.class);
        // CLEAR_TOP removes any activities above an existing main navigation in the task, and
        // finish() below takes login off the back stack, so Back does not return here.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
