/*
 * Loads one request of the member held by mContext and fills four text views with it. init passes
 * the bound layout and progress view into the base fields, runs setupClubInfo, then calls getPQR.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.ClubServicesConstants;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQR;

import java.io.IOException;

import org.androidannotations.api.BackgroundExecutor;

/**
 * A request (PQR) of the member: the one whose id comes in PQR_DETAIL_PARAM is asked to the server
 * (getpqrsocio with its id) and shown with its state, area, text and answer.
 */
public class ClubPQRDetailActivity extends ClubesActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    TextView title;
    TextView state;
    TextView detail;
    TextView answer;

    ClubServiceClient service;

    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        getPQR();
    }

    public void getPQR() {
        showProgressDialog(true);
        try {
            // The request id is read from the launching intent; if the extra is missing, null is
            // passed on to the client.
            ClubPQR pqr = service.getPQRById(this, mContext.getMemberInfo(null).idMember,
                    getIntent().getStringExtra("PQR_DETAIL_PARAM"), ClubServicesConstants.SERVER_MEMBER_PQRS);
            // A null result counts as not found; only a non-null request reaches showPQR.
            if (pqr == null) {
                showDialogResponse(getString(R.string.server_not_found));
            } else {
                showPQR(pqr);
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Runs after each caught outcome, so the progress view is hidden after success, not-found
        // and both error branches.
        showProgressDialog(false);
    }

    public void showPQR(ClubPQR pqr) {
        title.setText(pqr.type + " · " + pqr.date);
        state.setText(pqr.state);
        detail.setText(pqr.area + "\n" + pqr.comment);
        // TextUtils.isEmpty is true for both null and an empty string, so a request with no reply
        // shows the pqr_no_answer text.
        answer.setText(TextUtils.isEmpty(pqr.answer) ? getString(R.string.pqr_no_answer) : pqr.answer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the task with id getPQR and interrupts it if it is still running.
        BackgroundExecutor.cancelAll("getPQR", true);
    }
}
