/*
 * Fills in and submits a request form. init() hands the bound views to the base and loads the type
 * and area lists. setType and setArea open single-choice dialogs built from those lists and store
 * the pick. sendButton checks the three fields before sendPQR posts them, and showSent closes the
 * screen once the user confirms the server's message. Server calls block and are wrapped by the
 * progress view; onDestroy cancels tasks with the ids "getOptions" and "sendPQR".
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.ClubServicesConstants;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.SingleChoiceDialogFragment;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubArea;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSType;

import java.io.IOException;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Files a request (PQR): its type and area are chosen from the club's (gettipopqr, getareaclub),
 * its text written; all three are required. Once the server takes it, the caller gets RESULT_OK.
 */
public class ClubCreatePQRActivity extends ClubesActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    TextView setType;
    TextView setArea;
    EditText setComment;

    ClubServiceClient service;

    /**
     * Null until getOptions succeeds; each chooser does nothing while its list is null.
     */
    List<ClubPQRSType> types;
    List<ClubArea> areas;
    /**
     * The current picks, null until chosen; sendPQR reads their ids, so sendButton must have
     * checked them first.
     */
    ClubPQRSType type;
    ClubArea area;

    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        getOptions();
    }

    public void getOptions() {
        showProgressDialog(true);
        try {
            types = service.getPQRsTypes(this);
            // If the types call succeeds and this one fails, types is kept and areas stays null,
            // so only the type chooser opens.
            areas = service.getClubAreas(this);
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    void setType() {
        if (types == null) return;
        String[] names = new String[types.size()];
        // Names are built in list order, so the position the dialog reports indexes types
        // directly.
        for (int i = 0; i < names.length; i++) names[i] = types.get(i).name;
        // indexOf gives the current pick's position, or -1 when nothing equal is in the list, as
        // before the first pick.
        showListChoiceDialog(names, types.indexOf(type), getString(R.string.pqr_type), new SingleChoiceDialogFragment.SingleChoiceFragmentListener() {
            @Override
            public void onChoicesSelected(String text, int position) {
                type = types.get(position);
                setType.setText(type.name);
            }
        });
    }

    void setArea() {
        if (areas == null) return;
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) names[i] = areas.get(i).name;
        showListChoiceDialog(names, areas.indexOf(area), getString(R.string.pqr_area), new SingleChoiceDialogFragment.SingleChoiceFragmentListener() {
            @Override
            public void onChoicesSelected(String text, int position) {
                area = areas.get(position);
                setArea.setText(area.name);
            }
        });
    }

    void sendButton() {
        // Checks type, then area, then the trimmed comment, and names only the first gap; with a
        // type but no area, the toast reads the empty-field text followed by the area label.
        String missing = type == null ? getString(R.string.pqr_type) : area == null ? getString(R.string.pqr_area)
                : TextUtils.isEmpty(setComment.getText().toString().trim()) ? getString(R.string.pqr_comment) : null;
        if (missing != null) {
            showToastMesagge(getString(R.string.empty_field) + " " + missing);
            return;
        }
        // The comment is trimmed again here, so surrounding spaces are not sent.
        sendPQR(setComment.getText().toString().trim());
    }

    public void sendPQR(String comment) {
        showProgressDialog(true);
        try {
            MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
            params.add("action", ClubServicesConstants.SERVER_SAVE_PQR);
            // The user-id parameter name comes from mContext rather than a fixed key.
            params.add(mContext.getKeyParamWSUserId(), mContext.getMemberInfo(null).idMember);
            params.add("IDTipoPqr", type.id);
            params.add("IDArea", area.id);
            params.add("Comentario", comment);
            ClubServerResponse response = service.sendPostAction(this, params);
            if (response != null) {
                // Only a non-null response leads to the closing dialog; otherwise the screen stays
                // open and the form keeps its values.
                showSent(response.message);
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    public void showSent(String message) {
        showMessageOneButton(message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {
                // The launching intent is returned unchanged, and only after the positive button.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void doButtonNegative() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The true flag lets running tasks be interrupted as well as queued ones.
        BackgroundExecutor.cancelAll("getOptions", true);
        BackgroundExecutor.cancelAll("sendPQR", true);
    }
}
