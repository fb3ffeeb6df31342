/*
 * Shows whether a vaccination beneficiary is vaccinated and lets the member post a new answer.
 * init reads the shared VaccineModuleContext configuration and beneficiary data, renders the
 * configured HTML text and labels, and preselects one of three radio buttons from the stored
 * answer. sendButton may first ask the member to accept terms, then calls setVaccineUser, which
 * runs off the main thread, maps the checked button to a condition string and posts it.
 * Acknowledging a server message closes the screen with RESULT_OK.
 */
package clubs.zerotwo.com.miclubapp.activities.vaccine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.VaccineModuleContext;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EActivity(R.layout.activity_club_is_vaccine_user)
public class ClubIsVaccineUserActivity extends ClubesActivity {

    /**
     * These strings are compared with the stored isuserVaccine answer in init and are also sent as
     * the posted Vacunado value, so one set of values serves for reading and for writing the
     * answer.
     */
    public static final String YES_CONDITION = "si";
    public static final String NO_CONDITION = "no";
    public static final String NOWANT_CONDITION = "noquiero";

    @ViewById
    WebView body;

    @ViewById
    TextView memberName;

    @ViewById
    TextView textisvaccine;

    @ViewById(R.id.parentLayout)
    RelativeLayout parentLayout;

    @ViewById(R.id.mServiceProgressView)
    View mServiceProgressView;

    @ViewById
    RadioButton rYes;

    @ViewById
    RadioButton rNo;

    @ViewById
    RadioButton rNoWant;

    @ViewById
    Button sendButton;

    @Bean
    ClubServiceClient service;

    ClubVaccineUserInformation mInformation;
    ClubVaccineConfiguration configuration;
    ClubMember mMember;

    String saveVaccineUserAction = "setvacunadov2";

    @AfterViews
    void init() {
        // The inherited layout and progress fields are pointed at this screen's views before
        // setupClubInfo runs.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);

        configuration = VaccineModuleContext.getInstance().getVaccineConfig();
        mInformation = VaccineModuleContext.getInstance().getUserInformation();
        mMember = mContext.getMemberInfo(null);

        // If either is missing, the screen keeps its layout defaults: no answer is preselected and
        // no labels are set. setVaccineUser still returns early in that case.
        if (configuration == null || mInformation == null)
            return;

        if (!TextUtils.isEmpty(configuration.legacyText)) {
            body.getSettings().setJavaScriptEnabled(true);
            // JavaScript is switched on just before loading, so scripts in the configured text can
            // run. The base URL is empty.
            body.loadDataWithBaseURL("", configuration.legacyText, "text/html", "UTF-8", "");
        }

        if (!TextUtils.isEmpty(configuration.labelIsVaccine))
            textisvaccine.setText(configuration.labelIsVaccine);

        // An answer of "si" locks all three buttons and hides the send button, so a recorded yes
        // cannot be changed here. "no" and "noquiero" leave the buttons editable and show the send
        // button. Any other value matches no case, so nothing is checked and the send button keeps
        // its layout visibility.
        switch (mInformation.isuserVaccine) {
            case YES_CONDITION:
                rYes.setChecked(true);
                rYes.setEnabled(false);
                rNo.setEnabled(false);
                rNoWant.setEnabled(false);
                sendButton.setVisibility(View.GONE);
                break;
            case NO_CONDITION:
                rNo.setChecked(true);
                sendButton.setVisibility(View.VISIBLE);
                break;
            case NOWANT_CONDITION:
                rNoWant.setChecked(true);
                sendButton.setVisibility(View.VISIBLE);
                break;

        }

        String optYes = Utils.getStringText(getString(R.string.yes), configuration.yesLabel);
        String optNo = Utils.getStringText(getString(R.string.no), configuration.noLabel);
        String optnoW = Utils.getStringText(getString(R.string.no_want), configuration.noWantLabel);

        rYes.setText(optYes);
        rNo.setText(optNo);
        rNoWant.setText(optnoW);

        // When the button is hidden, a stored "noquiero" answer still leaves it checked.
        if (Utils.checkShowServiceField(configuration.allowNoWantVaccine))
            rNoWant.setVisibility(View.VISIBLE);
        else
            rNoWant.setVisibility(View.GONE);

        if (mInformation.data != null) {
            memberName.setVisibility(View.VISIBLE);
            memberName.setText(mInformation.data.name);
        }
    }

    @Click
    public void sendButton() {

        // setVaccineUser repeats these guards and also checks mInformation and the radio buttons.
        if (mMember == null)
            return;

        if (configuration == null)
            return;

        // When the terms flag passes, the post happens only from the dialog's OK button.
        // Cancelling drops the request.
        if (Utils.checkShowServiceField(configuration.allowAskTerms))
            showMessageTwoButton(getString(R.string.accept_vaccine_terms), R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                @Override
                public void doButtonPositive() {
                    setVaccineUser();
                }

                @Override
                public void doButtonNegative() {
                }
            });
        else
            setVaccineUser();

    }

    @Background
    public void setVaccineUser() {

        if (mMember == null)
            return;

        if (configuration == null)
            return;

        if (mInformation == null)
            return;

        // The guards return before showProgressDialog(true), so an early exit never leaves the
        // progress view showing.
        if (!rYes.isChecked() && !rNo.isChecked() && !rNoWant.isChecked())
            return;

        showProgressDialog(true);

        try {

            MultiValueMap<String, String> vars = new LinkedMultiValueMap<>();
            vars.add("action", saveVaccineUserAction);
            vars.add(mContext.getKeyParamWSUserId(), mContext.getMemberInfo(null).idMember);

            // One button is always checked here, because an unselected form is not posted.
            String condidtionVaccine = YES_CONDITION;

            // Example: with only rNoWant checked, the chain reaches its last branch and Vacunado
            // is posted as "noquiero".
            if (rYes.isChecked())
                condidtionVaccine = YES_CONDITION;
            else if (rNo.isChecked())
                condidtionVaccine = NO_CONDITION;
            else if (rNoWant.isChecked())
                condidtionVaccine = NOWANT_CONDITION;

            vars.add("IDSocioBeneficiario", mInformation.idMemberVaccine);
            vars.add("Vacunado", condidtionVaccine);

            ClubServerResponse postRsp = service.sendPostAction(this, vars);

            // A null response or an empty message shows nothing and leaves the screen open. Only
            // OK on the message dialog returns RESULT_OK, with the launching intent.
            if (postRsp != null && !TextUtils.isEmpty(postRsp.message))
                showMessageOneButton(postRsp.message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        Intent data = getIntent();
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void doButtonNegative() {

                    }
                });

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // Network failures and timeouts share one generic connection message. Server data
            // errors show the server's own text.
            showDialogResponse(this.getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        // This runs after success and after either caught exception, so the progress view is
        // hidden in all three cases.
        showProgressDialog(false);
    }

}
