/*
 * Joins the four code boxes, checks that the result is four characters long, and sends it on a
 * background thread with the card id from the intent and the object id held by PayManager. Errors
 * show a dialog and keep the screen open so the code can be typed again.
 */
package clubs.zerotwo.com.miclubapp.paGo.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.paGo.net.IAPaGoServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayManager;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The four-digit code the gateway e-mailed (to EXTRA_EMAIL) authorises paying the current object
 * with the card EXTRA_CARD; an approved charge returns RESULT_OK, anything else shows the
 * gateway's answer and stays.
 */
@EActivity(R.layout.activity_pago_autht)
public class PGAuthActivity extends ClubesActivity {

    public static final String EXTRA_CARD = "IDTarjeta";
    public static final String EXTRA_EMAIL = "Correo";

    @ViewById
    View mServiceProgressView;

    @ViewById
    RelativeLayout parentLayout;

    @ViewById
    EditText c1;

    @ViewById
    EditText c2;

    @ViewById
    EditText c3;

    @ViewById
    EditText c4;

    @ViewById
    ImageView logoClub;

    @ViewById
    TextView textEmail;

    @Bean
    IAPaGoServiceClient IAservice;

    @AfterViews
    void init() {
        // These base-class fields are assigned before setupClubInfo is called.
        parentClubLayout = parentLayout;
        parentClubLogo = logoClub;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        // The e-mail extra is the format argument of pago_auth_text.
        textEmail.setText(String.format(getString(R.string.pago_auth_text), getIntent().getStringExtra(EXTRA_EMAIL)));
    }

    @Click
    void sendButton() {
        // Counts the characters of all boxes together, so boxes holding "12", "3", "" and "4" also
        // pass; any empty box with the others single-digit gives fewer than 4 and a toast.
        if (code().length() != 4) {
            showToastMesagge(getString(R.string.pago_auth_incomplete));
            return;
        }
        authOthp();
    }

    private String code() {
        // Only c1 needs toString; the string concatenation converts the other Editable values.
        return c1.getText().toString() + c2.getText() + c3.getText() + c4.getText();
    }

    @Background
    public void authOthp() {
        // Runs on the background thread that @Background gives authOthp, so the progress overlay
        // is switched from there.
        showProgressDialog(true);
        try {
            // Approval is taken from the call returning without an exception; the returned
            // response is not inspected.
            IAservice.authOthp(getIntent().getStringExtra(EXTRA_CARD), PayManager.getInstance().getPaGoResponse().IDObject, code());
            setResult(RESULT_OK);
            finish();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // Network failures and timeouts share one generic message.
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            // A refused charge or wrong code shows the server's own message.
            showDialogResponse(e.getMessage());
        }
        // Reached after both success and errors, so the overlay is hidden in every case that ends
        // normally.
        showProgressDialog(false);
    }
}
