/*
 * Loads the member's first mobility survey from the service and hands its fields to the inherited
 * form engine through parentFields and fields. init wires the views and reads the member, then
 * calls getMovilityField, which fetches the survey and calls getUIMovilityField to show it or an
 * empty message. sendButton checks the form and calls setAnswerMovility, which posts the joined
 * answers and, when the server replies, reloads through getMovilityField.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fragments.main.forms.ClubIDPointFormFragment;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubPointField;
import clubs.zerotwo.com.miclubapp.wrappers.movility.ClubMovility;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Mobility survey (module 104): the club's questions (getmovilidad) painted by the form engine;
 * the required ones must be answered before the answers are sent (setrespuestamovilidad).
 */
public class ClubMovilityFragment extends ClubIDPointFormFragment {

    /**
     * Layout the form engine paints the fields into, passed on as parentFields in init.
     */
    LinearLayout parentFieldsLayout;
    View sendButton;
    TextView title;
    RelativeLayout parentLayout;
    View mServiceProgressView;

    ClubServiceClient service;

    /**
     * Read once per init; its id goes into both requests.
     */
    ClubMember member;
    /**
     * Survey on screen; null when none was loaded or the request failed.
     */
    ClubMovility movility;

    @Override
    protected void init() {
        super.init();
        parentClubLayout = parentLayout;
        // Copies this screen's views into the inherited slots before setupClubInfo runs.
        mProgressView = mServiceProgressView;
        parentFields = parentFieldsLayout;
        setupClubInfo();
        member = mContext.getMemberInfo(null);
        getMovilityField();
    }

    public void getMovilityField() {
        if (getActivity() == null) return;
        showProgressDialog(true);
        ClubMovility found = null;
        try {
            List<ClubMovility> items = service.getMovility(member.idMember);
            // Only the first survey is used; a null or empty list leaves found null.
            if (items != null && items.size() > 0) {
                found = items.get(0);
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // After a caught failure the dialog is shown and found stays null, so the screen shows the
        // empty state.
        showProgressDialog(false);
        movility = found;
        getUIMovilityField();
    }

    public void getUIMovilityField() {
        if (getActivity() == null) return;
        // A null survey, null fields or zero fields all give the empty message, a hidden send
        // button and no painted fields.
        if (movility == null || movility.fields == null || movility.fields.size() == 0) {
            title.setText(R.string.movility_empty);
            sendButton.setVisibility(View.GONE);
            removeFields();
            return;
        }
        title.setText(movility.name);
        sendButton.setVisibility(View.VISIBLE);
        paintFields();
    }

    public void paintFields() {
        // The form works on its own list; the field objects are the same ones movility.fields
        // holds.
        fields = new ArrayList<>(movility.fields);
        repaintFields();
    }

    public void sendButton() {
        // When checkFieldsForm(true) fails, nothing is sent.
        if (!checkFieldsForm(true)) return;
        setAnswerMovility();
    }

    /**
     * Sends the answers; on success shows the server's word and loads the questions afresh.
     */
    public void setAnswerMovility() {
        if (getActivity() == null) return;
        showProgressDialog(true);
        try {
            String values = "";
            for (ClubPointField field : fields) {
                // Answers are joined with commas: two fields giving A and B make "A,B", sent as
                // "[A,B]"; with no fields "[]" is sent.
                values += (values.isEmpty() ? "" : ",") + field.getSecurityVialForm();
            }
            MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
            params.add("action", "setrespuestamovilidad");
            // The user-id parameter's name comes from mContext.getKeyParamWSUserId().
            params.add(mContext.getKeyParamWSUserId(), member.idMember);
            params.add("IDMovilidad", movility.id);
            params.add("Respuestas", "[" + values + "]");
            ClubServerResponse response = service.sendPostAction(getActivity(), params);
            // A null response shows nothing and does not reload.
            if (response != null) {
                showDialogResponse(response.message);
                // Reloading repaints the form from the server, so the typed answers are replaced.
                getMovilityField();
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Reached after success or a caught failure; on success it follows the reload, which shows
        // and hides progress itself.
        showProgressDialog(false);
    }
}
