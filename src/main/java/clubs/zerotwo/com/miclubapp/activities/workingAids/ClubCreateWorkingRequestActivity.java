/*
 * Shows the form of the working aid selected in WorkingAidModuleContext and sends the member's
 * answers to the server. init() points the base form's container fields at this layout and reads
 * the shared module context, the member and the config; setupForm then takes the selected aid's
 * fields and draws them. The send button validates the form and asks for confirmation. It then
 * runs setAidRequest in the background, which posts the answers and any chosen files and, on
 * success, returns RESULT_OK to the caller.
 */
package clubs.zerotwo.com.miclubapp.activities.workingAids;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkAidAction;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAid;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidModuleContext;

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

@EActivity(R.layout.activity_club_working_aid_form)
public class ClubCreateWorkingRequestActivity extends ClubFormActivity {

    @ViewById(resName = "parentFieldsLayout")
    LinearLayout parentFieldsLayout;

    @ViewById(resName = "title")
    Button title;

    @ViewById(resName = "description")
    TextView description;


    @ViewById(resName = "mServiceProgressView")
    View mServiceProgressView;

    @ViewById(resName = "parentLayout")
    RelativeLayout parentLayout;


    @Bean
    ClubServiceClient service;


    //model data passed from Working Aid Modules
    WorkingAidModuleContext moduleContext;
    /**
     * Optional per-module labels; when it is null, the default confirmation text is used.
     */
    WorkingAidConfig mConfig;

    //member info
    ClubMember mMember;


    //webservice actions
    WorkAidAction actions;

    //current working aid
    WorkingAid mAid;

    @AfterViews
    void init() {
        //grab container variables again
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        parentFields = parentFieldsLayout;

        //singleton devoted for passing communication data between multiple activities
        moduleContext = WorkingAidModuleContext.getInstance();
        // Holds the action name sent as the action parameter; when it is null, setAidRequest
        // returns without sending.
        actions = moduleContext.getWorkingAidAction();

        mConfig = WorkingAidModuleContext.getInstance().getConfig();

        if (moduleContext != null) {
            setTitle(moduleContext.getTitle());
        }

        setupClubInfo(true, null);

        wildCardSeparator = "|";

        // A null member makes setupForm finish the activity and makes setAidRequest return without
        // sending.
        mMember =  mContext.getMemberInfo(null);

        setupForm();

    }


    private void setupForm() {


        mAid = WorkingAidModuleContext.getInstance().getAidSelected();

        // With no aid selected there is nothing to show, so the screen closes before any field is
        // read.
        if (mAid == null) {
            finish();
            return;
        }


        if(mMember == null){
            finish();
        }


        // The aid's field list must be an ArrayList or this cast throws; setAidRequest later scans
        // the same list for files to upload.
        fields = (ArrayList<ClubField>) mAid.fields;

        // When the subclass is running, this call is queued on the main thread rather than drawn
        // inline.
        repaintFields();

    }

    @UiThread
    @Override
    public void repaintFields() {
        // With no aid, nothing is drawn and the title and description stay as the layout set them.
        if (mAid == null) {
            return;
        }
        super.repaintFields();

        title.setText(mAid.name);
        description.setText(mAid.description);

    }


    @Click(R.id.sendButton)
    public void sendButton() {
        // Only a form that passes the base checks reaches the confirmation dialog.
        boolean isCorrectForm = checkFields(true);

        if (isCorrectForm) {

            String message = getString(R.string.confirm_send_aid);
            // A module config, when present, replaces the default confirmation text with its own
            // label.
            if (mConfig != null) {
                message = mConfig.labelConfirmRequestAid;
            }
            showMessageTwoButton(message, R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                @Override
                public void doButtonPositive() {
                    // Confirming starts the background send; cancelling leaves the form as it is.
                    setAidRequest();
                }


                @Override
                public void doButtonNegative() {

                }
            });

        }
    }

    @Background
    public void setAidRequest() {

        //validate if are available the response fields
        if (mMember == null) {
            // These checks come before the progress indicator is shown, so a missing member, aid
            // or action ends with nothing shown.
            return;
        }

        if (mAid == null) {
            return;
        }

        if (actions == null) {
            return;
        }

        showProgressDialog(true);

        try {

            // Ordered multi-value map: each add appends a value, so the parameters keep this
            // order.
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();

            map.add("action", actions.actionSetWorkAid);
            map.add("IDModulo", moduleContext.getIdModuleSelected());
            map.add("IDAuxilio", mAid.id);
            map.add(mContext.getKeyParamWSUserId(), mMember.idMember);

            //get list form required and filled properly
            map.add("Respuestas", mAid.getValuesForm());


            //get camera and photo response and upload the file if there's one
            for (ClubField field : fields) {
                // Only a field that holds a ChosenFile and names a post parameter adds a file
                // part; other selected values add nothing in this loop.
                if (field.objValueSelected != null) {
                    if (!TextUtils.isEmpty(field.paramSendPost)) {
                        if (field.objValueSelected instanceof ChosenFile) { //upload file
                            Utils.createParamFile(map, (ChosenFile) field.objValueSelected, field.paramSendPost);
                        }
                    }
                }
            }

            ClubServerResponse response = service.sendPostAction(this, map);
            // Only a successful status is shown. Pressing OK hands the launching intent back with
            // RESULT_OK and closes the form.
            if (response.status) {

                showMessageOneButton(response.message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {

                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                        finish();

                    }


                    @Override
                    public void doButtonNegative() {

                    }
                });


            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // Network and timeout errors show a generic connection message, while server data
            // errors show the exception's own message.
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        // Hides the progress indicator after a response or a handled error.
        showProgressDialog(false);

    }
}
