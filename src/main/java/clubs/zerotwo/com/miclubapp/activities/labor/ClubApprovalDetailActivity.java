/*
 * Shows one vacation request awaiting the user's decision and sends the approve or reject answer
 * to the club server. init reads the member and the selected request, fills the views through
 * setInfoPermission, and sets the title and question label from the labor configuration. send
 * checks that a choice and a comment exist and asks for confirmation, then calls setSaveApproval
 * off the UI thread, which builds the form parameters from the shared fields. A server message
 * confirmed with OK returns RESULT_OK and closes the screen, and tapping the photo opens it in a
 * gallery.
 */
package clubs.zerotwo.com.miclubapp.activities.labor;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.LaborModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationAppovalRequest;

import com.fenritor.activities.GalleryPagerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EActivity(R.layout.activity_club_approval_vacations_detail)
public class ClubApprovalDetailActivity extends ClubesActivity {

    @ViewById(R.id.parentLayout)
    ViewGroup parentLayout;
    @ViewById(R.id.mServiceProgressView)
    View mServiceProgressView;
    @ViewById(R.id.data)
    TextView data;
    @ViewById(R.id.name)
    TextView name;
    @ViewById(R.id.charge)
    TextView charge;
    @ViewById(R.id.body)
    WebView body;
    @ViewById(R.id.labelToApproved)
    TextView labelToApproved;
    @ViewById(R.id.photoImage)
    ImageView photoImage;
    @ViewById(R.id.progressPhoto)
    ProgressBar progressPhoto;
    @ViewById(R.id.eComments)
    EditText eComments;
    @ViewById(R.id.rYes)
    RadioButton rYes;
    @ViewById(R.id.rNo)
    RadioButton rNo;

    /**
     * Set by ClubApprovalDetailActivity_ in init_ before views are bound, so it already exists
     * when setSaveApproval sends through it.
     */
    ClubServiceClient service;
    ClubMember mMember;
    /**
     * Filled by send just before the confirmation dialog and read later by setSaveApproval, so the
     * text sent is the one send checked as non-empty.
     */
    String sComments;
    /**
     * Question label built in init and reused in the missing-choice toast; it stays null when
     * there is no labor configuration.
     */
    String sLabelApproval;
    /**
     * Action name sent as the action parameter in setSaveApproval.
     */
    String saveApproval = "setsolicitudlaboralvacaciones";
    /**
     * Request being decided; while it is null, setInfoPermission, setSaveApproval and photoParent
     * all return early.
     */
    VacationAppovalRequest permission;

    ClubLaborConfiguration mConfiguration;

    @AfterViews
    void init() {
        // Stores the layout root and progress view in the base class fields before setupClubInfo
        // runs.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        mMember = mContext.getMemberInfo(null);
        // The list screen stores the chosen request through setCurrentVacationRequest; this reads
        // it back through getToApprovalCurrentPermisson. If nothing was stored, the screen shows
        // empty views and sending does nothing.
        permission = LaborModuleContext.getInstance().getToApprovalCurrentPermisson();
        setInfoPermission();
        mConfiguration = LaborModuleContext.getInstance().getLaborConfiguration();
        // Without a configuration, the title and question label keep their layout defaults.
        if (mConfiguration != null) {
            setTitle(mConfiguration.labelApprobalVacations);
            // Combines the intro string resource with the configured detail label to form the
            // question shown above the yes and no buttons.
            sLabelApproval = Utils.getStringText(getString(R.string.activity_approval_vacations_intro),
                    mConfiguration.labelApprobalVacationsRequestDetail);
            labelToApproved.setText(sLabelApproval);
        }
    }

    @UiThread
    public void setInfoPermission() {
        if (permission == null) return;
        name.setText(permission.name);
        charge.setText(permission.positionCompany);
        if (!TextUtils.isEmpty(permission.detail)) {
            // Script is turned off before the server-supplied HTML loads; an empty detail leaves
            // the WebView blank.
            body.getSettings().setJavaScriptEnabled(false);
            body.loadDataWithBaseURL("", permission.detail, "text/html", "UTF-8", "");
        }

        // Builds four label and value pairs (start date, end date, days, comments), each bold
        // label followed by its value on the next line.
        Spanned datas = Html.fromHtml("<br><b>"+getString(R.string.date_init)+"</b></br><br>"
                +permission.initDate+"</br><br><b>"+getString(R.string.date_end)+"</b></br><br>"
                +permission.endDate+"</br><br><b>"+getString(R.string.days_vacations)+"</b></br><br>"
                +permission.days+"</br><br><b>"+getString(R.string.coments)+"</b></br><br>"
                +permission.comments+"</br>");
        data.setText(datas);
        // With an image URL, the loader fills photoImage and the listener drives progressPhoto;
        // without one, a placeholder is shown and the spinner is hidden.
        if (!TextUtils.isEmpty(permission.image)) {
            ImageLoader.getInstance().displayImage(permission.image, photoImage, options,
                    new ClubSimpleImageLoadingListener(progressPhoto));
        } else {
            photoImage.setImageResource(R.drawable.thumbail_photo_empty);
            progressPhoto.setVisibility(View.GONE);
        }
    }

    @Click(R.id.send)
    public void send() {

        // Neither radio button checked means no decision, so a toast names the missing question
        // and nothing is sent.
        if(!rYes.isChecked() && !rNo.isChecked()){
            showToastMesagge(getString(R.string.empty_field) + " : " + sLabelApproval);
            return;
        }

        // Clears any earlier error so a previous failed attempt does not leave the hint showing
        // once comments are entered.
        eComments.setError(null);
        sComments = eComments.getText().toString();
        // Comments are required; whitespace-only text passes because isEmpty checks only the
        // length.
        if (TextUtils.isEmpty(sComments)) {
            eComments.setError(getString(R.string.empty_field));
            return;
        }
        // Only the positive button goes on to send; cancel leaves the form as it is.
        showMessageTwoButton(getString(R.string.sure_request), R.string.dialog_ok,
                R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        setSaveApproval();
                    }

                    @Override
                    public void doButtonNegative() {

                    }
                });

    }

    @Background
    public void setSaveApproval() {
        // Nothing is sent without the member id and the request.
        if (mMember == null || permission == null) return;

        showProgressDialog(true);

        try {
            MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();

            params.add("action", saveApproval);
            params.add(mContext.getKeyParamWSUserId(), mMember.idMember);
            params.add("IDSolicitud", permission.id);
            // send guarantees that one button is checked, so yes maps to S and the other case,
            // rNo, maps to N.
            params.add("Aprueba", rYes.isChecked() ? "S": "N");
            params.add("Comentarios", sComments);
            params.add("Modulo", permission.module);

            // A null result, or one without a message, shows nothing and keeps the screen open.
            ClubServerResponse result = service.sendPostAction(this, params);
            if (result != null && !TextUtils.isEmpty(result.message)) {
                showMessageOneButton(result.message, R.string.dialog_ok,
                        new AlertMessageDialogFragmentListener() {
                            @Override
                            public void doButtonPositive() {
                                // Returns RESULT_OK so that ClubApprovalVacationsActivity reloads
                                // its list in onActivityResult.
                                Intent i = getIntent();
                                setResult(Activity.RESULT_OK, i);
                                finish();
                            }

                            @Override
                            public void doButtonNegative() {

                            }
                        });
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Reached after success and after either handled error, hiding the progress indicator
        // started above.
        showProgressDialog(false);
    }

    @Click(R.id.photoParent)
    public void photoParent() {
        if (permission == null) return;
        // The gallery gets a single image with an empty caption and opens at index 0.
        String[] listImages = new String[]{permission.image};
        String[] listTexts = new String[]{""};

        Intent galleryIntent = new Intent(this, GalleryPagerActivity.class);
        galleryIntent.putExtra("IMAGES_PARAMETER", listImages);
        galleryIntent.putExtra("TEXTS_PARAMETER", listTexts);
        galleryIntent.putExtra("INDEX_PARAMETER", 0);
        galleryIntent.putExtra("TITLE_PARAMETER", getString(R.string.title_activity_club_news_detail));
        startActivity(galleryIntent);
    }

}
