/*
 * Shows one working-aid request and sends the approver's decision on it. onCreate takes the member
 * and the selected request from WorkingAidModuleContext and starts getTypeRejectsWorkingAid, which
 * loads rejection reasons in the background. It then fills the screen through setInfoPermission on
 * the UI thread: header texts, photo, the answers list and one radio button per reason. init sets
 * the configurable labels and the listeners that show reasons only for a rejection and track
 * idSelectedRejected. send checks the choice and the comment and asks for confirmation, after
 * which setSaveApproval posts the decision. When the server replies with a message, dismissing it
 * closes the screen with RESULT_OK, so the list screen reloads.
 */
package clubs.zerotwo.com.miclubapp.activities.workingAids;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.WorkingAidValueResponseHolder;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkAidAction;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidValueResponse;

import com.fenritor.activities.GalleryPagerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EActivity(R.layout.activity_approval_working_request)
public class ClubApprovalWorkingRequestDetailActivity extends ClubesActivity {


    @ViewById(R.id.parentLayout)
    ViewGroup parentLayout;

    @ViewById(R.id.mServiceProgressView)
    View mServiceProgressView;

    @ViewById(R.id.name)
    TextView name;
    @ViewById(R.id.charge)
    TextView charge;
    @ViewById(R.id.data)
    TextView data;
    @ViewById(R.id.responseRadio)
    RadioGroup responseRadio;
    @ViewById(R.id.eComments)
    EditText eComments;
    @ViewById(R.id.photoImage)
    ImageView photoImage;
    @ViewById(R.id.progressPhoto)
    ProgressBar progressPhoto;

    @ViewById(R.id.listAnswers)
    RecyclerView listAnswers;
    @ViewById(R.id.rYesApprovalWorkingAid)
    RadioButton rYesApprovalWorkingAid;
    @ViewById(R.id.rNoApprovalWorkingAid)
    RadioButton rNoApprovalWorkingAid;
    @ViewById(R.id.labelToApproved)
    TextView labelToApproved;


    @Bean
    ClubServiceClient service;

    RecyclerFilterAdapter<WorkingAidValueResponse, WorkingAidValueResponseHolder> mAdapter;

    WorkAidAction actions;
    WorkingAidModuleContext moduleContext;

    WorkingAidAppovalRequest workingAidRequest;
    ClubMember mMember;
    /**
     * Holds the reason buttons added by setRejectTypes; the responseRadio listener shows it,
     * together with labelrejected, only while No is checked.
     */
    @ViewById(R.id.responseOptions)
    RadioGroup responseOptions;
    @ViewById(R.id.labelrejected)
    TextView labelrejected;
    /**
     * Stays null when the reject-type request fails, and then setRejectTypes adds no buttons.
     */
    List<WorkingAidRejectType> rejects;
    /**
     * Tag of the checked reason button, or null after choosing Yes; send requires it for a
     * rejection, and setSaveApproval posts it as it stands.
     */
    String idSelectedRejected;

    /**
     * Built from the module configuration in init and reused in the validation toasts and the
     * confirm dialog; they stay null when there is no configuration.
     */
    String sLabelApproval;
    String sLabelRejeced;
    String sLabelConfirmAnswer;
    /**
     * Captured by send before the confirmation dialog and read later by setSaveApproval on the
     * worker thread.
     */
    String sComments;
    WorkingAidConfig mConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before getTypeRejectsWorkingAid. Without a member or a request it returns
        // before setInfoPermission, so the screen is never filled.
        mMember = mContext.getMemberInfo(null);
        workingAidRequest = WorkingAidModuleContext.getInstance().getRequestWorkAidSelected();
        moduleContext = WorkingAidModuleContext.getInstance();
        actions = moduleContext.getWorkingAidAction();
        getTypeRejectsWorkingAid();
    }

    @AfterViews
    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;

        mConfiguration = WorkingAidModuleContext.getInstance().getConfig();

        if (moduleContext != null) {
            setTitle(moduleContext.getTitle());
        }

        setupClubInfo(true, null);

        if(mConfiguration!=null){
            sLabelApproval = Utils.getStringText(getString(R.string.activity_approval_vacations_intro),mConfiguration.labelApprovalconfirmText);
            labelToApproved.setText(sLabelApproval);

            sLabelRejeced = Utils.getStringText(getString(R.string.activity_rejected_intro),mConfiguration.labelRejectionReason);
            sLabelConfirmAnswer = Utils.getStringText(getString(R.string.confirm_send_aid), mConfiguration.labelConfirmResponseAid);

            labelrejected.setText(sLabelRejeced);

        }

        // Choosing Yes clears any picked reason and hides the reasons. Choosing No picks up a
        // reason checked earlier, so switching back to No restores the earlier pick.
        responseRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                RadioButton chosen = (RadioButton) group.findViewById(checkedId);
                if(chosen.getId()==R.id.rYesApprovalWorkingAid){
                    idSelectedRejected = null;
                    responseOptions.setVisibility(View.GONE);
                    labelrejected.setVisibility(View.GONE);
                }
                if(chosen.getId()==R.id.rNoApprovalWorkingAid){
                    // With no reason checked, the id is -1 and findViewById returns null, so
                    // idSelectedRejected keeps its value, which is null after a Yes.
                    RadioButton checkedReason = (RadioButton) responseOptions.findViewById(responseOptions.getCheckedRadioButtonId());
                    if (checkedReason != null) {
                        idSelectedRejected = (String) checkedReason.getTag();
                    }
                    responseOptions.setVisibility(View.VISIBLE);
                    labelrejected.setVisibility(View.VISIBLE);
                }
            }
        });


        responseOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                RadioButton chosen = (RadioButton) group.findViewById(checkedId);
                // Each reason button carries its reject type id as its tag, set in setRejectTypes;
                // picking one stores that id.
                idSelectedRejected = (String) chosen.getTag();

            }
        });
    }






    /**
     * Fetches the reasons for the request's aid id on a worker thread. A caught failure shows a
     * dialog but still reaches setInfoPermission, so the request details appear even without
     * reasons.
     */
    @Background
    public void getTypeRejectsWorkingAid() {

        if (mMember == null) {
            return;
        }

        if (workingAidRequest == null) {
            return;
        }

        showProgressDialog(true);

        try {
            List<WorkingAidRejectType> types = service.getWorkingAidRejectTypes(actions.actionGetWorkAidRejectTypes,moduleContext.getIdModuleSelected(),workingAidRequest.idAidWork);
            rejects = types;

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        showProgressDialog(false);

        // Called after rejects is stored, so setRejectTypes sees the fetched list.
        setInfoPermission();
    }


    /**
     * Posted to the UI thread from the worker; it returns without touching views when no request
     * was selected.
     */
    @UiThread
    public void setInfoPermission() {

        if(workingAidRequest==null){
            return;
        }

        name.setText(workingAidRequest.name);
        charge.setText(workingAidRequest.positionCompany);

        // Puts bold headings over their values on separate lines: the aid name, the date label
        // over the start date, then the status label over the state.
        Spanned spanned = Html.fromHtml(
                "<br><b>" + workingAidRequest.nameAidWork + "</b></br>"+
                "<br><br><b>" + getString(R.string.date) + "</b></br>"+
                "<br>"+workingAidRequest.initDate + "</br>"+
                "<br><b>" + getString(R.string.status) + "</b></br>"+
                "<br>"+workingAidRequest.state + "</br>");

        data.setText(spanned);

        // An empty or null image URL shows the placeholder and hides the spinner. Otherwise the
        // image loads with the inherited options, and the spinner is handed to the loading
        // listener.
        if (!TextUtils.isEmpty(workingAidRequest.image)) {
            ImageLoader.getInstance().displayImage(workingAidRequest.image, photoImage, options, new ClubSimpleImageLoadingListener(progressPhoto));
        }else{
            photoImage.setImageResource(R.drawable.thumbail_photo_empty);
            progressPhoto.setVisibility(View.GONE);
        }

        setAdapterAnswers();

        setRejectTypes();
    }

    /**
     * Adds one radio button per reason, tagged with its id and showing its name. RadioGroup gives
     * each added button an id, which its check listener then receives. A reason whose button
     * cannot be built is skipped.
     */
    private void setRejectTypes() {


        if(rejects==null){
            return;
        }

        for (WorkingAidRejectType item : rejects) {
            try {
                RadioButton rbutton = new RadioButton(this);
                rbutton.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                rbutton.setTextColor(Color.parseColor("#565656"));
                rbutton.setTag(item.id);
                rbutton.setText(item.name);

                responseOptions.addView(rbutton);

            } catch (Exception e) {

            }

        }


    }

    /**
     * Lists the request's answers. Tapping one with an empty answer shows the no-file message;
     * otherwise the answer is opened as a URI with ACTION_VIEW, and the same message appears when
     * no app can handle it.
     */
    private void setAdapterAnswers() {

        mAdapter = new RecyclerFilterAdapter<WorkingAidValueResponse, WorkingAidValueResponseHolder>(workingAidRequest.answers, R.layout.item_approval_answers_cell, WorkingAidValueResponseHolder.class) {
            @Override
            protected void populateViewHolder(WorkingAidValueResponseHolder viewHolder, WorkingAidValueResponse model, int position) {
                viewHolder.setData(colorClub,model, new WorkingAidValueResponseHolder.OnItemListener() {
                    @Override
                    public void onRequestSelected(WorkingAidValueResponse requestSelected) {

                        if(TextUtils.isEmpty(requestSelected.answer)) {

                            showDialogResponse(getString(R.string.not_file));
                        }else{
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestSelected.answer));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                showDialogResponse(getString(R.string.not_file));
                            }
                        }
                    }
                });
            }
        };
        listAnswers.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Checks in order: an answer must be chosen, a rejection needs a reason, and a comment is
     * required either way. For example, No with no reason shows a toast naming sLabelRejeced. Only
     * the confirm dialog's positive button sends.
     */
    @Click(R.id.btnSend)
    public void send() {

        if (!rYesApprovalWorkingAid.isChecked() && !rNoApprovalWorkingAid.isChecked()){
            showToastMesagge(getString(R.string.empty_field)+" : " + sLabelApproval);

        }else if(rNoApprovalWorkingAid.isChecked() && TextUtils.isEmpty(idSelectedRejected)){
            showToastMesagge(getString(R.string.empty_field)+" : " + sLabelRejeced);

        }else {

            // Clears an earlier error first, so a corrected comment no longer shows it.
            eComments.setError(null);
            sComments = eComments.getText().toString();
            if (TextUtils.isEmpty(sComments)) {
                eComments.setError(getString(R.string.empty_field));
            } else {

                showMessageTwoButton(sLabelConfirmAnswer, R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        setSaveApproval();
                    }

                    @Override
                    public void doButtonNegative() {

                    }
                });
            }
        }
    }

    /**
     * Posts the decision as form fields on a worker thread; it returns early without a member, and
     * sends the comment captured by send.
     */
    @Background
    public void setSaveApproval() {

        if (mMember == null) {
            return;
        }

        showProgressDialog(true);

        try {

            MultiValueMap<String, String> postParameters = new LinkedMultiValueMap<String, String>();

            postParameters.add("action", actions.actionSetWorkAidsRequest);
            postParameters.add("IDModulo", moduleContext.getIdModuleSelected());

            // The parameter name for the user id comes from the app context rather than being
            // fixed here.
            postParameters.add(mContext.getKeyParamWSUserId(), mMember.idMember);
            postParameters.add("IDSolicitud",workingAidRequest.id);
            // Yes sends Aprueba S with IDTipoRechazo null, since choosing Yes cleared
            // idSelectedRejected; No sends N with the tag of the chosen reason.
            postParameters.add("Aprueba",rYesApprovalWorkingAid.isChecked()? "S" : "N");
            postParameters.add("IDTipoRechazo",idSelectedRejected);
            postParameters.add("Comentarios",sComments);

            ClubServerResponse response = service.sendPostAction(this, postParameters);
            // Only a non-null response with a non-empty message opens a dialog, and only its OK
            // button sets RESULT_OK and finishes. Otherwise the screen stays open and no result is
            // set.
            if(response!=null){
                if(!TextUtils.isEmpty(response.message)){
                    showMessageOneButton(response.message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                        @Override
                        public void doButtonPositive() {
                            Intent intent = getIntent();
                            setResult(RESULT_OK,intent);
                            finish();
                        }

                        @Override
                        public void doButtonNegative() {

                        }
                    });
                }
            }


        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        // Hidden after success and after either caught failure; the reply dialog stays until the
        // user dismisses it.
        showProgressDialog(false);

    }

    /**
     * Opens the request's single photo in the gallery pager at index 0. The image and an empty
     * caption go as parallel arrays of length one.
     */
    @Click(R.id.photoImage)
    public void photoParent() {

        if (workingAidRequest == null) {
            return;
        }
        String[] images = {workingAidRequest.image};
        String[] texts = {""};

        Intent intent = new Intent(this, GalleryPagerActivity.class);
        intent.putExtra("IMAGES_PARAMETER", images);
        intent.putExtra("TEXTS_PARAMETER", texts);
        intent.putExtra("INDEX_PARAMETER", 0);
        intent.putExtra("TITLE_PARAMETER", getString(R.string.title_activity_club_news_detail));
        startActivity(intent);
    }
}
