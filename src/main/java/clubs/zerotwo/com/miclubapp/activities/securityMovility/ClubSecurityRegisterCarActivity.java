/*
 * Shows a form for registering a vehicle plate in the security-mobility module and submits it with
 * the member's id and any extra configured fields. init() reads the module's shared config, labels
 * the plate input and, when the config lists fields, paints them through the inherited form code.
 * sendButton() validates the plate and the fields, asks for confirmation, then calls
 * setCarRegister(), which builds a multipart request, posts it through the service client and
 * reports the server's message or an error. Background tasks named setCarRegister are cancelled
 * when the screen stops or is destroyed.
 */
package clubs.zerotwo.com.miclubapp.activities.securityMovility;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.forms.ClubFormActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.SecurityMovilityModuleContext;

import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.IOException;
import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubSecurityRegisterCarActivity extends ClubFormActivity{

    RelativeLayout parentLayout;
    Button sendButton;
    EditText plate;
    TextView titlePlate;
    View mServiceProgressView;
    LinearLayout parentFieldsLayout;
    ClubSecurityMovilityConfig config;
    ClubServiceClient service;
    SecurityMovilityModuleContext moduleContext;
    ClubMember mMember;
    /**
     * Value of the action parameter for the save request, fixed in the constructor.
     */
    String saveCarAction;

    /**
     * sPlate is captured on the main thread when the user taps send, so the later request uses
     * that snapshot; messageConfirm stays null if config was missing in init().
     */
    String sPlate, messageConfirm;

    public ClubSecurityRegisterCarActivity(){
        saveCarAction = "setcarroseguridadvial";
    }

    void init(){
        // Point the inherited form fields at this screen's views before setupClubInfo and any
        // repaint below run.
        wildCardSeparator = "|";
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        parentFields = parentFieldsLayout;
        setupClubInfo(true, null);
        mMember = mContext.getMemberInfo(null);

        moduleContext = SecurityMovilityModuleContext.getInstance();
        config = moduleContext.getConfig();
        // Without config the method stops here: labels keep their layout text, messageConfirm
        // stays null and no extra fields are painted, though sendButton still runs its plate
        // check.
        if(config == null) {
            return;
        }

        messageConfirm = Utils.getStringText(getString(R.string.confirm_send_aid), config.labelSendConfirmCar);
        plate.setHint(Utils.getStringText(getString(R.string.plate), config.labelPlateCar));
        titlePlate.setText(Utils.getStringText(getString(R.string.plate), config.labelPlateCar));

        setFormDataInfo();
    }

    private void setFormDataInfo(){
        if(config.fields != null && config.fields.size() > 0){
            // The cast throws ClassCastException if the config list is not an ArrayList; the
            // assignment shares the list object with config.fields rather than copying it.
            fields = (ArrayList<ClubField>)config.fields;
            config.cleanFields();
            repaintFields();
        }
    }

    public void sendButton(){
        // Clear a previous error first so a corrected plate does not keep the old marker.
        plate.setError(null);
        sPlate = plate.getText().toString();

        // Only an empty string is rejected; a plate made of spaces passes this check.
        if(TextUtils.isEmpty(sPlate)){
            plate.setError(getString(R.string.empty_field));
            plate.requestFocus();
            return;
        }

        // checkFields(true) validates the configured fields; the confirmation dialog appears only
        // when it passes, and only its positive button submits.
        if(checkFields(true)){
            showMessageTwoButton(messageConfirm,R.string.dialog_ok,R.string.dialog_cancel,new AlertMessageDialogFragmentListener() {

                @Override
                public void doButtonPositive() {
                    setCarRegister();
                }

                @Override
                public void doButtonNegative() {
                }
            });
        }
    }

    public void setCarRegister(){
        // Both guards return before the progress indicator is shown, so nothing is displayed when
        // member or config is missing.
        if(mMember == null){
            return;
        }

        if(config == null){
            return;
        }

        showProgressDialog(true);
        try {
            MultiValueMap<String, Object> urlParams = new LinkedMultiValueMap<String, Object>();
            urlParams.add("action", saveCarAction);
            urlParams.add("Placa",sPlate);
            // The user-id parameter name comes from the context, and its value is read again from
            // getMemberInfo rather than from mMember.
            urlParams.add(mContext.getKeyParamWSUserId(), mContext.getMemberInfo(null).idMember);

            if(config.fields != null && config.fields.size() > 0){
                // Respuestas carries the result of getValuesForm for the configured fields; file
                // answers are additionally attached below.
                urlParams.add("Respuestas", config.getValuesForm());

                for(ClubField field : config.fields){
                    // Only fields with a chosen value and a non-empty parameter name are
                    // considered, and of those only ChosenFile values are attached, each under its
                    // field's own parameter name.
                    if(field.objValueSelected != null && !TextUtils.isEmpty(field.paramSendPost)){
                        // check if is a file!!!
                        if (field.objValueSelected instanceof ChosenFile){
                            Utils.createParamFile(urlParams, (ChosenFile)field.objValueSelected, field.paramSendPost);
                        }
                    }
                }
            }

            // Blocking network call; the subclass runs this method as a background task named
            // setCarRegister.
            ClubServerResponse claimResponse = service.sendPostAction(this, urlParams);
            // With a null response or an empty message nothing is shown and the screen stays open;
            // otherwise confirming the dialog returns RESULT_OK with the launching intent and
            // closes the screen.
            if (claimResponse != null && !TextUtils.isEmpty(claimResponse.message)) {
                showMessageOneButton(claimResponse.message, R.string.dialog_ok,
                        new AlertMessageDialogFragmentListener() {

                            @Override
                            public void doButtonPositive() {
                                Intent returnIntent = getIntent();
                                setResult(Activity.RESULT_OK,returnIntent);
                                finish();
                            }

                            @Override
                            public void doButtonNegative() {
                            }
                        });
            }
        } catch (IOException | ClubServiceClient.TimeOutException io) {
            // Network and timeout failures get a generic connection message, while server-data
            // errors show the exception's own message.
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException ex){
            showDialogResponse(ex.getMessage());
        }

        // Reached after success or any of the caught errors, so the progress indicator is hidden
        // on those paths; an uncaught runtime exception skips this line.
        showProgressDialog(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels tasks queued under the setCarRegister name, interrupting one that is already
        // running.
        BackgroundExecutor.cancelAll("setCarRegister", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Doing the same in onStop means a submission in progress is abandoned once the screen is
        // no longer visible.
        BackgroundExecutor.cancelAll("setCarRegister", true);
    }
}
