/*
 * Shows the security forms for the car selected in the shared `SecurityMovilityModuleContext` and
 * sends the member's answers. `onCreate` reads the member, the config and the selected car, then
 * loads the forms through `getFormsUI` on a background thread. `getForms` fetches the forms for
 * that car. `setConfig` then applies the configured labels and `setFields` renders one form
 * through the inherited field helpers. Send validates the fields, asks for confirmation and posts
 * the answers and chosen files in `setInfoServer`. A success message then leads back to
 * `setFields`, and when it finds no form the reload button is shown instead.
 */
package clubs.zerotwo.com.miclubapp.activities.securityMovility;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.forms.ClubIDFormActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubPointField;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityCar;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityForm;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityFormsResponse;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.SecurityMovilityModuleContext;

import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.IOException;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EActivity(R.layout.activity_club_id_form)
public class ClubSecurityMovilityFormActivity extends ClubIDFormActivity {

    @ViewById(R.id.parentLayout)
    RelativeLayout parentLayout;

    @ViewById(R.id.mServiceProgressView)
    View mServiceProgressView;

    @ViewById(R.id.parentFieldsLayout)
    LinearLayout parentFieldsLayout;

    @ViewById(R.id.title)
    Button title;

    @ViewById(R.id.repaintForms)
    Button repaintForms;

    @ViewById(R.id.sendButton)
    Button sendButton;

    @Bean
    ClubServiceClient service;

    ClubMember member;
    SecurityMovilityModuleContext moduleContext;
    ClubSecurityMovilityConfig config;
    ClubSecurityCar carSelected;
    ClubSecurityMovilityFormsResponse formsResponse;

    ClubSecurityMovilityForm activeForm;
    String messageConfirm;

    /**
     * Sent as the "action" parameter of the post in `setInfoServer`.
     */
    String serverActionsetSecurityForm = "setseguridadvial";

    @AfterViews
    protected void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        // Points the inherited `parentFields` at this layout, so the inherited `repaintFields` and
        // `removeFields` draw into it.
        parentFields = parentFieldsLayout; // reassign parentFields


        setupClubInfo(true, null);
    }

    @Background
    public void getFormsUI() {
        getForms();
    }

    /**
     * Runs on the calling thread and does network work; the button click and onCreate both go
     * through getFormsUI to leave the main thread.
     */
    public void getForms() {
        // These early returns happen before the progress indicator is shown, so nothing needs
        // hiding.
        if (member == null) {
            return;
        }
        if (carSelected == null) {
            return;
        }

        showProgressDialog(true);

        try {
            // On failure, `formsResponse` keeps its previous value. An `IllegalStateException` is
            // only printed, with no dialog, and a server data error shows the server's own
            // message.
            formsResponse = service.getSecurityVialForms(carSelected.id);

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));

        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        // The progress indicator is hidden after any outcome. Then `setConfig` and `setFields` run
        // on the UI thread with whatever response is held.
        showProgressDialog(false);

        setConfig();
        setFields();

    }

    @UiThread
    public void setConfig() {

        if (config == null) {
            return;
        }
        // The reload label and `messageConfirm` come from `Utils.getStringText`, combining a
        // default string resource with the config label. `sendButton` later uses `messageConfirm`
        // in its dialog.
        repaintForms.setText(Utils.getStringText(getString(R.string.repaintForms), config.labelReloadButton));
        messageConfirm = Utils.getStringText(getString(R.string.confirm_send_aid), config.labelSendConfirm);
    }

    @UiThread
    public void setFields() {
        if (formsResponse == null) {
            return;
        }

        // Also runs after a successful send, through `showMessageAndclean`. What it returns at
        // that point decides whether another form is shown or the reload button appears.
        activeForm = formsResponse.getNextActiveForm();

        // With no form left, the fields are cleared and only the reload button stays. Pressing it
        // fetches the forms again through `getFormsUI`.
        if (activeForm == null) {// reload

            removeFields();

            title.setVisibility(View.GONE);
            repaintForms.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
            return;
        }

        title.setVisibility(View.VISIBLE);
        repaintForms.setVisibility(View.GONE);
        sendButton.setVisibility(View.VISIBLE);

        title.setText(activeForm.name);
        // The cast requires `fieldsForm` to be an `ArrayList`. Any other List type throws
        // `ClassCastException` here.
        fields = (ArrayList<ClubPointField>) activeForm.fieldsForm;
        repaintFields();
    }


 ///////////////// actions

    @Click(R.id.repaintForms)
    public void repaintForms() {
        getFormsUI();
    }

    @Click(R.id.sendButton)
    public void sendButton() {

        if (!checkFieldsForm(true)) { // only check
            return;
        }

        // Confirming starts `setInfoServer` on a background thread, and cancelling does nothing.
        showMessageTwoButton(messageConfirm, R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {
                setInfoServer();
            }

            @Override
            public void doButtonNegative() {

            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The member is read after the parent `onCreate`, and a null member later makes `getForms`
        // and `setInfoServer` return early.
        member = mContext.getMemberInfo(null);

        moduleContext = SecurityMovilityModuleContext.getInstance();
        config = moduleContext.getConfig();
        carSelected = moduleContext.getCarSelected();

        // Without a config or a selected car, no forms are requested and the screen stays empty.
        if (config == null || carSelected == null) {
            return;
        }
        getFormsUI();
    }

    @Background
    public void setInfoServer() {

        if (member == null) {
            return;
        }
        if (activeForm == null) {
            return;
        }
        if (carSelected == null) {
            return;
        }

        showProgressDialog(true);

        try {

            // The map is posted as form parameters, and file parts are added to the same map
            // below.
            MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();

            params.add("action", serverActionsetSecurityForm);
            // The key name for the member id comes from `mContext`, not from a fixed string.
            params.add(mContext.getKeyParamWSUserId(), member.idMember);

            params.add("IDFormulario", activeForm.id);
            params.add("IDCarro", carSelected.id);
            if (activeForm.fieldsForm != null) {
                params.add("Respuestas", activeForm.getValuesForm());

                for (ClubPointField field : activeForm.fieldsForm) { // get files values
                    // Only fields whose selected value is a `ChosenFile` and that name a post
                    // parameter are added as file parts, under that parameter name.
                    if (field.objValueSelected != null && !TextUtils.isEmpty(field.paramSendPost) && field.objValueSelected instanceof ChosenFile) {

                        ChosenFile chosenFile = (ChosenFile) field.objValueSelected;
                        Utils.createParamFile(params, chosenFile, field.paramSendPost);
                    }

                }
            }

            ClubServerResponse response = service.sendPostAction(ClubSecurityMovilityFormActivity.this, params);
            // The screen only moves on when a response comes back with status true. A false status
            // shows nothing, and the same form stays.
            if (response != null && response.status) {
                showMessageAndclean(response.message);

            }

        } catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));

        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Runs after both success and caught failures, so the progress indicator is hidden either
        // way.
        showProgressDialog(false);
    }


    private void showMessageAndclean(String message){

        showMessageOneButton(message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {

                // Redraws from the stored forms response once the user dismisses the message, so
                // the next form, or the reload button, appears.
                setFields();
            }

            @Override
            public void doButtonNegative() {

            }
        });
    }
}
