/*
 * Lets a member register a contractor's access authorization with the club. It collects entry and
 * exit dates, optional hours, document and authorization type, personal data, dynamic custom
 * fields and acceptance checkboxes, validates them and posts them to the server. init hands this
 * fragment's views to the base class, applies club settings, then loads access parameters and the
 * dynamic contractor fields, after which terms visibility, hour buttons and ads are configured
 * from those parameters. Pickers and list screens write their choices into string fields that
 * checkFields completes and setContractorGuest sends, and a send that reaches the server clears
 * the form.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubContractorPreviousActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubContractorsMyRegistersActivity_;
import clubs.zerotwo.com.miclubapp.activities.web.ClubTextDetailActivity_;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.TimeDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.ads.AdsManager;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;

import java.io.IOException;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubContractorFragment extends ClubAccessBaseFragment {
    /**
     * Date and hour strings are written by the picker callbacks; the other values are copied from
     * the inputs by checkFields just before sending, so setContractorGuest posts whatever the last
     * validation stored.
     */
    String 			sDateHourEntry, sDateHourExit, sEntryHour, sExitHour,	sEntryDate, sExitDate;
	String 			sDocumentType, sGuestType, sName, sLastName, sNumDocument, sEmail, sCar, sComment;
	
	@ViewById RelativeLayout parentLayout;

	@ViewById EditViewSFUIDisplayThin setDocumentType, setGuestType, name, lastName, numDocument, email, car, comment;

    @ViewById View mServiceProgressView;

	@ViewById LinearLayout parentFields;
	@ViewById ViewGroup parentTerms;
	
    @ViewById ImageView adHeaderImage, adImage;
    @ViewById ProgressBar progressAdHeaderImage, progressAdImage;
    @ViewById ViewGroup adHeaderImageParent, adImageParent;

	@ViewById TextView showTermsConditions;
	@ViewById Button setEntryDate, setExitDate, setEntryHour, setExitHour;
	@ViewById CheckBox checkSocialSecurity, checkTerms;

	/**
	 * Server id of the chosen document type, resolved in onActivityResult from the list position;
	 * it is 0 until a type is picked.
	 */
	int  			iDocumentType;
	/**
	 * Set from the access parameters; decides whether the hour buttons are shown, whether
	 * checkFields requires hours, and whether hours are posted.
	 */
	boolean 		showParentHours;
	String      	labelAcceptContractor;

    /**
     * Request codes passed to showIntentList and matched in onActivityResult to tell which list or
     * check is answering.
     */
    private int REQUEST_DOCUMENT_TYPE           = 2;
    private int REQUEST_GUEST_TYPE              = 3;
    private int REQUEST_GPS_CHECK_PREVIOUS_GUEST = 4;
    private int REQUEST_GPS_CHECK_SEND_GUEST    = 5;

	/**
	 * Sent as the "action" parameter to select the server operation.
	 */
	String 		serverActionSetContractorAccess="setautorizacioncontratista";
	
	public static ClubContractorFragment_ newInstance() {
		ClubContractorFragment_ f = new ClubContractorFragment_();
	    Bundle b = new Bundle();

	    f.setArguments(b);
	    return f;
	  }

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
  	 }

    @Override
    protected void init() {
        super.init();

        // Hands this fragment's root layout, progress view and field container to the inherited
        // fields used by the base class.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        parentFieldsLayout = parentFields;

        setupClubInfo();

        // Club settings decide whether the comment input and social security check are shown;
        // without a context both keep their layout defaults.
        if (mContext != null) {
            comment.setVisibility(mContext.isAllowCommentsContracts() ? View.VISIBLE : View.GONE);
            checkSocialSecurity.setVisibility(mContext.isAllowSecuritySocialCheck() ? View.VISIBLE : View.GONE);
            checkSocialSecurity.setText(mContext.getLabelSecuritySocial());
        }

        // getFields ends by reading mAccessParameters, so the parameters are requested first; if
        // they are still null then, setupParamsAccessConfig and setupAds change nothing.
        getUIAccessParameters();
        getUIFields();
    }

    public void getUIFields(){
        getFields();
    }

    /**
     * Runs on the UI thread. An IllegalStateException is only logged and I/O, timeout and
     * server-data errors are ignored, but in every case the progress is hidden and the fields,
     * terms, hours and ads are set up, so a failed load leaves the previous fields value in place.
     */
    @UiThread
    public void getFields() {
        showProgressDialog(true);
        try {
            fields = service.getContractorDynamicFields(getActivity());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException | ClubServiceClient.ServerDataException e) {
        }
        showProgressDialog(false);
        repaintFields(true);
        setupParamsAccessConfig();
        setupAds();
    }

    /**
     * Two independent rotators, one for the header slot and one for the body slot, each with its
     * own ad list and display time and both starting at index 0; nothing is shown when the
     * contractor ads are absent.
     */
    public void setupAds() {
        if (mAccessParameters != null && mAccessParameters.adsContractor != null) {
            AdsManager adsHeaderManager = new AdsManager(getActivity(), adHeaderImage, progressAdHeaderImage, options, mAccessParameters.adsContractor.adsListHeader, mAccessParameters.adsContractor.timeHeader, adHeaderImageParent);
            adsHeaderManager.setupAds(0);

            AdsManager adsManager = new AdsManager(getActivity(), adImage, progressAdImage, options, mAccessParameters.adsContractor.adsList, mAccessParameters.adsContractor.time, adImageParent);
            adsManager.setupAds(0);
        }
    }

    public void setupParamsAccessConfig() {
        if (mAccessParameters == null)
            return;

        // The same flag test is used in checkFields and setContractorGuest, so when the terms
        // block is hidden, acceptance is neither required nor sent.
        parentTerms.setVisibility(Utils.checkShowServiceField(mAccessParameters.showContractorTerms) ? View.VISIBLE : View.GONE);

        // This label is also appended to the must-accept message in checkFields.
        labelAcceptContractor = Utils.getStringText(getString(R.string.accept_terms_ingress_contractors), mAccessParameters.labelContractorTerms);

        // The label is wrapped in underline and bold tags so the terms text reads like a link.
        Spanned contractorTerms = Html.fromHtml("<u><b>"+labelAcceptContractor+"</b></u>");
        showTermsConditions.setText(contractorTerms);

        showParentHours = Utils.checkShowServiceField(mAccessParameters.showHoursFields);

        setEntryHour.setVisibility(showParentHours ? View.VISIBLE : View.GONE);
        setExitHour.setVisibility(showParentHours ? View.VISIBLE : View.GONE);
    }
 
    /**
     * Opens the text detail screen with the contractor terms and a title; it does nothing until
     * access parameters exist.
     */
    @Click  
    public void showTermsConditions(){
    	if (mAccessParameters == null)
            return;

       	Intent intent = new Intent(getActivity(), ClubTextDetailActivity_.class);
       	intent.putExtra("TEXT_PARAM",  mAccessParameters.contractorTerms);
       	intent.putExtra("TITLE_PARAM", getString(R.string.detail_terms));
       	startActivity(intent);
    }
    
    /**
     * The callback stores the formatted date and shows it on the button; checkFields only tests
     * that this string is non-empty.
     */
    @Click 
    public void setEntryDate(){
    	showTimePickerDialog(new DateDialogFragmentListener(){

			@Override
			public void onDateSelected(int y, int m, int d) {
				sEntryDate = getStringDateFormat(y,m,d);
                setEntryDate.setText(sEntryDate);
			}
    	});
    }

    /**
     * Same as the entry date, but for the exit date.
     */
    @Click 
    public void setExitDate(){
    	showTimePickerDialog(new DateDialogFragmentListener(){

			@Override
			public void onDateSelected(int y, int m, int d) {
				sExitDate  = getStringDateFormat(y,m,d);
                setExitDate.setText(sExitDate);
			}
    	});
    }
    /**
     * Hour pickers work like the date pickers; their values matter only while showParentHours is
     * true.
     */
    @Click 
    public void setEntryHour(){
    	showHourPickerDialog(new TimeDialogFragmentListener(){

			@Override
			public void onHourSelected(int h, int m) {
				sEntryHour = getStringHourFormat(h,m);
                setEntryHour.setText(sEntryHour);
			}
    	});
    }
    @Click 
    public void setExitHour(){
    	showHourPickerDialog(new TimeDialogFragmentListener(){

			@Override
			public void onHourSelected(int h, int m) {
				sExitHour = getStringHourFormat(h,m);
                setExitHour.setText(sExitHour);
			}
    	});
    }
    
    /**
     * Opens the list of this member's contractor registrations.
     */
    @Click 
    public void showMyGuest(){
    	Intent contractorList = new Intent(getActivity(), ClubContractorsMyRegistersActivity_.class);
    	startActivity(contractorList);
    }

    /**
     * The names array keeps the order of documentTypes, so the position returned to
     * onActivityResult indexes back into that list to find the id.
     */
    @SuppressWarnings("deprecation")
    @Click 
    public void setDocumentType(){
        if (mAccessParameters == null || mAccessParameters.documentTypes == null)
            return;

        String[] docs = new String[mAccessParameters.documentTypes.size()];

        for (int i=0; i < mAccessParameters.documentTypes.size(); i++)
            docs[i] = mAccessParameters.documentTypes.get(i).name;

        showIntentList(getActivity(), docs ,null , REQUEST_DOCUMENT_TYPE);
    }

    /**
     * Guest types are plain strings; the chosen text itself is sent as TipoAutorizacion.
     */
    @SuppressWarnings("deprecation")
    @Click 
    public void setGuestType(){
        if (mAccessParameters == null || mAccessParameters.guestAccess == null)
            return;

        String[] guests = new String[mAccessParameters.guestAccess.size()];

        for (int i=0; i < mAccessParameters.guestAccess.size(); i++)
            guests[i] = mAccessParameters.guestAccess.get(i);

        showIntentList(getActivity(), guests, null , REQUEST_GUEST_TYPE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress view is hidden on every return, whatever the result.
        showProgressDialog(false);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_DOCUMENT_TYPE) {
                sDocumentType = data.getStringExtra("VALUES_PARAM");
                setDocumentType.setText(sDocumentType);

                if (mAccessParameters != null && mAccessParameters.documentTypes != null) {
                    // The position arrives as a string; for example "1" selects
                    // documentTypes.get(1).id.
                    int position = Integer.parseInt(data.getStringExtra("PARAM_ID_FOR_RESULT"));
                    iDocumentType = mAccessParameters.documentTypes.get(position).id;
                }
            }

            if (requestCode == REQUEST_GUEST_TYPE) {
                sGuestType = data.getStringExtra("VALUES_PARAM");
                setGuestType.setText(sGuestType);
            }

            // PARAM_RESULT true means the location check found the user at the club; false or
            // missing leaves the screen as it is.
            if (requestCode == REQUEST_GPS_CHECK_PREVIOUS_GUEST) {
                Boolean isAtClub = data.getBooleanExtra("PARAM_RESULT", false);
                if (isAtClub)
                    showPreviousGuestActivity();
            }

            if (requestCode == REQUEST_GPS_CHECK_SEND_GUEST) {
                Boolean isAtClub = data.getBooleanExtra("PARAM_RESULT", false);
                if (isAtClub)
                    sendGuest();
            }
        }
    }

    @Click
    public void showMyPreviousGuest() {
        showPreviousGuestActivity();
    }

    /**
     * Also reached after a location check with REQUEST_GPS_CHECK_PREVIOUS_GUEST succeeds.
     */
    private void showPreviousGuestActivity() {
        Intent intent = new Intent(getActivity(), ClubContractorPreviousActivity_.class);
        startActivity(intent);
    }

    @Click
    public void sendGuestButton() {
        sendGuest();
    }

    /**
     * The fixed fields are validated first; because of the short-circuit, the inherited
     * custom-field check runs only after they pass.
     */
    private void sendGuest() {
        if (checkFields() && checkCustomFields(true))
            setContractorGuest();
    }

    /**
     * Builds a bracketed list by joining each field's getDataContractorPost output with commas:
     * two fields giving A and B yield "[A,B]". A null or empty field list gives "[]". The
     * comparison with "[" detects the first element.
     */
    public String getValuesForm() {
        if (fields == null)
            return "[]";

        String str = "[";
        for (ClubField field :fields) {
            if (!str.equals("["))
                str += ",";
            str += field.getDataContractorPost();
        }
        str += "]";

        return str;
    }
    
    /**
     * Runs on a background thread and reads the strings stored by checkFields, so it must follow a
     * successful validation.
     */
    @Background
    public void setContractorGuest() {
        showProgressDialog(true);
        try {
            MultiValueMap<String, String> vars = new LinkedMultiValueMap<String, String>();

            // The member id is added only when member info is available.
            if (mContext.getMemberInfo(null) != null)
                vars.add("IDSocio", mContext.getMemberInfo(null).idMember);

            vars.add("action", serverActionSetContractorAccess);
            vars.add("FechaIngreso", sEntryDate);
            vars.add("FechaSalida", sExitDate);
            // Hours are added only when the hour buttons are shown, matching the checks in
            // checkFields.
            if (showParentHours) {
                vars.add("HoraIngreso", sEntryHour);
                vars.add("HoraSalida", sExitHour);
            }
            vars.add("TipoAutorizacion", sGuestType);
            vars.add("TipoDocumento", "" + iDocumentType);
            vars.add("NumeroDocumento", sNumDocument);
            vars.add("Nombre", sName);
            vars.add("Apellido", sLastName);
            vars.add("Email", sEmail);
            vars.add("Placa", sCar);
            vars.add("ValoresFormulario", getValuesForm());

            // The comment, social security and terms parameters follow the same conditions that
            // checkFields uses to require them, sent as "S" or "N" for the boxes.
            if (mContext.isAllowCommentsContracts())
                vars.add("Observaciones", sComment);

            if (mContext.isAllowSecuritySocialCheck())
                vars.add("SeguridadSocial", (checkSocialSecurity.isChecked()? "S" : "N"));

            if (Utils.checkShowServiceField(mAccessParameters.showContractorTerms))
                vars.add("AceptaTerminos", (checkTerms.isChecked()? "S" : "N"));

            ClubServerResponse response = service.sendPostAction(getActivity(), vars);

            // A non-empty server message is shown in a one-button dialog whose handlers do
            // nothing.
            if (response != null) {
                String message = response.message;

                if (!TextUtils.isEmpty(message))
                    showMessageOneButton(message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                        @Override
                        public void doButtonPositive() {
                        }

                        @Override
                        public void doButtonNegative() {
                        }
                    });
            }

            // The form is cleared and the dynamic fields repainted even when the response is null;
            // on a caught exception the form stays filled and an error dialog appears instead.
            cleanFields();
            repaintFields(true);

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // I/O and timeout failures show a generic connection error, while a server-data error
            // shows the exception's own message.
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Reached after success and after either caught failure.
        showProgressDialog(false);
    }
    
    /**
     * Resets the picker strings and the inputs. sDocumentType is read again from its view in
     * checkFields, so clearing the view is enough for that check.
     */
    public void cleanFields(){
    	sDateHourEntry = "";
        sDateHourExit = "";
        sEntryHour = "";
        sExitHour = "";
        sEntryDate = "";
        sExitDate = "";
        sGuestType = "";
        // The hour buttons are blanked and then immediately given their placeholder labels below,
        // so the placeholders are what remains.
        setEntryHour.setText("");
        setExitHour.setText("");
        setEntryDate.setText(getString(R.string.access_entry_date));
        setExitDate.setText(getString(R.string.access_exit_date));
        setEntryHour.setText(getString(R.string.access_entry_hour));
        setExitHour.setText(getString(R.string.access_exit_hour));
        setDocumentType.setText("");
        setGuestType.setText("");
        name.setText("");
        lastName.setText("");
        numDocument.setText("");
        email.setText("");
        car.setText("");
        comment.setText("");
        checkSocialSecurity.setChecked(false);
        checkTerms.setChecked(false);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, flagging and focusing the failing
     * view. Dates come first, then hours and their order when shown, then document type, guest
     * type, name, last name and document number. Email and plate are copied but not required, and
     * the comment and checkboxes are required only when enabled.
     */
    public boolean checkFields() {
        setEntryDate.setError(null);
        if (TextUtils.isEmpty(sEntryDate)) {
            showToastMesagge(getString(R.string.date_entry_not_valid));
            setEntryDate.setError(getString(R.string.invalid_field));
            setEntryDate.requestFocus();
            return false;
        }

        setExitDate.setError(null);
        if (TextUtils.isEmpty(sExitDate)) {
            showToastMesagge(getString(R.string.date_exit_not_valid));
            setExitDate.setError(getString(R.string.invalid_field));
            setExitDate.requestFocus();
            return false;
        }

        if (showParentHours) {
            setEntryHour.setError(null);
            if (TextUtils.isEmpty(sEntryHour)) {
                showToastMesagge(getString(R.string.hour_entry_not_valid));
                setEntryHour.setError(getString(R.string.invalid_field));
                setEntryHour.requestFocus();
                return false;
            }

            setExitHour.setError(null);
            if (TextUtils.isEmpty(sExitHour)) {
                showToastMesagge(getString(R.string.hour_exit_not_valid));
                setExitHour.setError(getString(R.string.invalid_field));
                setExitHour.requestFocus();
                return false;
            }

            // Joins date and hour with a space, so entry date D and hour H become "D H". A true
            // result from hourDateIsAfter for (exit, entry) rejects the form with a toast only,
            // without marking a field.
            sDateHourEntry = sEntryDate+" "+sEntryHour;
            sDateHourExit = sExitDate+" "+sExitHour;
            if (hourDateIsAfter(sDateHourExit, sDateHourEntry)) {
                showToastMesagge(getString(R.string.date_hour_contracts_not_valid));
                return false;
            }
        }


        setDocumentType.setError(null);
        // Taken from the view text, not the list result, so a cleared view fails here.
        sDocumentType = setDocumentType.getText().toString();
        if (TextUtils.isEmpty(sDocumentType)) {
            setDocumentType.setError(getString(R.string.invalid_field));
            setDocumentType.requestFocus();
            return false;
        }

        setGuestType.setError(null);
        // Checked against the value stored by the list result rather than the view.
        if (TextUtils.isEmpty(sGuestType)) {
            setGuestType.setError(getString(R.string.invalid_field));
            setGuestType.requestFocus();
            return false;
        }

        sName = name.getText().toString();
        if (TextUtils.isEmpty(sName)) {
            name.setError(getString(R.string.invalid_field));
            name.requestFocus();
            return false;
        }

        sLastName = lastName.getText().toString();
        if (TextUtils.isEmpty(sLastName)) {
            lastName.setError(getString(R.string.invalid_field));
            lastName.requestFocus();
            return false;
        }

        sNumDocument = numDocument.getText().toString();
        if (TextUtils.isEmpty(sNumDocument)) {
            numDocument.setError(getString(R.string.invalid_field));
            numDocument.requestFocus();
            return false;
        }

        sEmail = email.getText().toString();
        sCar = car.getText().toString();
        sComment = comment.getText().toString();
        if (mContext.isAllowCommentsContracts()) {
            if (TextUtils.isEmpty(sComment)) {
                comment.setError(getString(R.string.invalid_field));
                comment.requestFocus();
                return false;
            }
        }

        if (mContext.isAllowSecuritySocialCheck()) {
            if (!checkSocialSecurity.isChecked()) {
                // The must-accept text and the club label are concatenated with no separator
                // added.
                showMessageOneButton(getString(R.string.must_accept) + mContext.getLabelSecuritySocial(), R.string.dialog_ok, null);
                checkSocialSecurity.requestFocus();
                return false;
            }
        }

        // Unlike the social security box, the terms checkbox is not focused on failure.
        if (Utils.checkShowServiceField(mAccessParameters.showContractorTerms)) {
            if (!checkTerms.isChecked()) {
                showMessageOneButton(getString(R.string.must_accept) + labelAcceptContractor, R.string.dialog_ok, null);
                return false;
            }
        }

        return true;
    }
    
    /**
     * onDestroy and onDetach only delegate to the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
