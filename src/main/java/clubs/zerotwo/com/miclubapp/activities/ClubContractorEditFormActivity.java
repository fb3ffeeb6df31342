/*
 * Edits an existing contractor access authorization and sends the changes to the club server. init
 * maps this screen's layouts onto the base class, reads the contractor passed in the intent and
 * shows or hides the comment and social-security controls. It then loads the dynamic fields and
 * prefills the form. Date and hour pickers, list pickers and onActivityResult write the choices
 * into the s* strings and the button texts. sendGuestButton copies the form into mGuest, validates
 * it with checkFields and checkCustomFields, and calls setUpdateAccess, which posts the form and,
 * after the user confirms the server's message, returns RESULT_OK and finishes. showParentHours,
 * set while prefilling, controls both the hour checks and whether the hours are sent.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.TimeDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubDocumentType;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubContractorEditFormActivity extends ClubAccessActivity {
    /**
     * Intent extra key under which the parcelable ClubAccessContractor is read in init.
     */
    public static final String PARAM_GUEST = "PARAM_GUEST";

    ClubAccessContractor mGuest;
    EditViewSFUIDisplayThin name, lastName, numDocument, email, car,comment;
    /**
     * Hold picker results and validated text; checkFields reads sEntryDate, sExitDate, sEntryHour
     * and sExitHour, which sendGuestButton refreshes from the buttons before each check.
     */
    String sName, sLastName, sNumDocument, sEmail, sCar, sGuestType, sDocumentType, sEntryDate, sExitDate, sEntryHour, sExitHour, sComment;
    int iDocumentType;
    String sDateHourEntry, sDateHourExit;
    EditViewSFUIDisplayThin setDocumentType, setGuestType;
    android.widget.Button setEntryDate, setEntryHour, setExitDate, setExitHour;
    LinearLayout parentFields;
    RelativeLayout parentLayout;
    View mServiceProgressView;
    CheckBox checkSocialSecurity;

    /**
     * Value of the "action" form field sent by setUpdateAccess.
     */
    String serverActionUpdateContractorAccess = "setcontratistaupdateautorizacion";

    /**
     * Request codes that tell the document-type and guest-type list results apart in
     * onActivityResult.
     */
    private int REQUEST_DOCUMENT_TYPE = 2;
    private int REQUEST_GUEST_TYPE = 3;
    /**
     * Stays false unless the access parameters enable hour fields; when false, hours are neither
     * validated nor sent.
     */
    boolean showParentHours;

    @Override
    protected void init() {
        super.init();

        // These base-class fields are assigned before setupClubInfo so the base code works on this
        // screen's layout, progress view and field container.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        parentFieldsLayout = parentFields;
        super.setupClubInfo(true, null);

        // Without this extra mGuest is null: no prefill happens, and sendGuestButton does nothing.
        mGuest = getIntent().getParcelableExtra(ClubContractorEditFormActivity.PARAM_GUEST);
        if(mContext != null) {
            // Comment and social-security visibility use the same context flags that later decide
            // whether checkFields requires them and whether setUpdateAccess sends them.
            comment.setVisibility(mContext.isAllowCommentsContracts() ? View.VISIBLE : View.GONE);
            checkSocialSecurity.setVisibility(!mContext.isAllowSecuritySocialCheck() ? View.GONE : View.VISIBLE);
            checkSocialSecurity.setText(mContext.getLabelSecuritySocial());
        }
        getUIFields();
    }

    public void getUIFields() {
        getFields();
    }

    /**
     * Service errors are swallowed, so fields keeps its previous value, possibly null, and the
     * form is still prefilled; with null fields getValuesForm sends "[]".
     */
    public void getFields() {
        showProgressDialog(true);
        try {
            fields = service.getContractorDynamicFields(this);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
        } catch (ClubServiceClient.ServerDataException e) {
        }
        showProgressDialog(false);
        setUpInfoGuest();
    }

    public void setUpInfoGuest() {
        if (mGuest != null) {
            // Only non-empty values overwrite a control, so empty contractor data leaves the
            // layout's text in place.
            if (!TextUtils.isEmpty(mGuest.entryDate)) {
                setEntryDate.setText(mGuest.entryDate);
            }
            if (!TextUtils.isEmpty(mGuest.exitDate)) {
                setExitDate.setText(mGuest.exitDate);
            }
            if (!TextUtils.isEmpty(mGuest.entryHour)) {
                setEntryHour.setText(mGuest.entryHour);
            }
            if (!TextUtils.isEmpty(mGuest.exitHour)) {
                setExitHour.setText(mGuest.exitHour);
            }
            // Only the first document type is shown; a null or empty list leaves the field as it
            // is.
            if(mGuest.documentType != null&& !mGuest.documentType.isEmpty() && mGuest.documentType.get(0) != null) {
                setDocumentType.setText(mGuest.documentType.get(0).name);
            }
            if (!TextUtils.isEmpty(mGuest.guestAccess)) {
                setGuestType.setText(mGuest.guestAccess);
            }
            if (!TextUtils.isEmpty(mGuest.name)) {
                name.setText(mGuest.name);
            }
            if (!TextUtils.isEmpty(mGuest.lastName)) {
                lastName.setText(mGuest.lastName);
            }
            if (!TextUtils.isEmpty(mGuest.documentNum)) {
                numDocument.setText(mGuest.documentNum);
            }
            if (!TextUtils.isEmpty(mGuest.email)) {
                email.setText(mGuest.email);
            }
            if (!TextUtils.isEmpty(mGuest.car)) {
                car.setText(mGuest.car);
            }
            if (!TextUtils.isEmpty(mGuest.comments)) {
                comment.setText(mGuest.comments);
            }
            // An existing contractor starts with the social-security box ticked, so that check
            // passes unless the user clears it.
            checkSocialSecurity.setChecked(true);
            repaintFields(true);
        }

        // The hour buttons change visibility only when access parameters exist; otherwise their
        // layout visibility stays as it is, and showParentHours stays false.
        if (mAccessContext != null && mAccessContext.mAccessParameters != null) {
            showParentHours = Utils.checkShowServiceField(mAccessContext.mAccessParameters.showHoursFields);
            setEntryHour.setVisibility(showParentHours ? View.VISIBLE : View.GONE);
            setExitHour.setVisibility(showParentHours ? View.VISIBLE : View.GONE);
        }
    }

    public void setEntryDate() {
        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int month, int dayOfMonth) {
                // The formatted date goes into the button text too, and that text is what
                // sendGuestButton reads back on submit.
                sEntryDate = getStringDateFormat(year, month, dayOfMonth);
                setEntryDate.setText(sEntryDate);
            }
        });
    }

    public void setExitDate() {
        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int month, int dayOfMonth) {
                sExitDate = getStringDateFormat(year, month, dayOfMonth);
                setExitDate.setText(sExitDate);
            }
        });
    }

    /**
     * Same flow as the date pickers, but with hour and minute formatted by getStringHourFormat.
     */
    public void setEntryHour() {
        showHourPickerDialog(new TimeDialogFragmentListener() {
            @Override
            public void onHourSelected(int hourOfDay, int minute) {
                sEntryHour = getStringHourFormat(hourOfDay, minute);
                setEntryHour.setText(sEntryHour);
            }
        });
    }

    public void setExitHour() {
        showHourPickerDialog(new TimeDialogFragmentListener() {
            @Override
            public void onHourSelected(int hourOfDay, int minute) {
                sExitHour = getStringHourFormat(hourOfDay, minute);
                setExitHour.setText(sExitHour);
            }
        });
    }

    /**
     * Names are copied in list order, so the index the picker returns maps straight back to
     * documentTypes in onActivityResult; without access parameters no list opens.
     */
    public void setDocumentType() {
        String[] documentTypeList;
        if ((mAccessContext != null && mAccessContext.mAccessParameters != null && mAccessContext.mAccessParameters.documentTypes != null)) {
            documentTypeList = new String[mAccessContext.mAccessParameters.documentTypes.size()];
            for (int i = 0; i < mAccessContext.mAccessParameters.documentTypes.size(); i++) {
                documentTypeList[i] = mAccessContext.mAccessParameters.documentTypes.get(i).name;
            }
            showIntentList(this, documentTypeList, null, REQUEST_DOCUMENT_TYPE);
        }
    }

    public void setGuestType() {
        String[] guestTypeList;
        if ((mAccessContext != null && mAccessContext.mAccessParameters != null && mAccessContext.mAccessParameters.guestType != null)) {
            guestTypeList = new String[ mAccessContext.mAccessParameters.guestType.size() ];
            for (int i = 0; i < mAccessContext.mAccessParameters.guestType.size(); i++) {
                guestTypeList[i] = mAccessContext.mAccessParameters.guestType.get(i);
            }
            // Guest types are plain strings, and only the chosen text is kept, in sGuestType and
            // the button.
            showIntentList(this, guestTypeList, null, REQUEST_GUEST_TYPE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress view is hidden for every result, including cancelled ones.
        showProgressDialog(false);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_DOCUMENT_TYPE) {
                sDocumentType = data.getStringExtra("VALUES_PARAM");
                setDocumentType.setText(sDocumentType);
                if ((mAccessContext != null && mAccessContext.mAccessParameters != null && mAccessContext.mAccessParameters.documentTypes != null)) {
                    // PARAM_ID_FOR_RESULT carries the picked index as text, and it must parse to a
                    // valid index into documentTypes.
                    int position = Integer.parseInt(data.getStringExtra("PARAM_ID_FOR_RESULT"));
                    iDocumentType = mAccessContext.mAccessParameters.documentTypes.get(position).id;
                    // The contractor's document list is replaced by one entry. Picking index 1,
                    // whose id is 7, gives a list holding only (7, picked name), and
                    // setUpdateAccess sends TipoDocumento 7.
                    ClubDocumentType mDocType = new ClubDocumentType(iDocumentType, sDocumentType);
                    List<ClubDocumentType> mDocList = new ArrayList<>();
                    mDocList.add(mDocType);
                    mGuest.documentType = mDocList;
                }
            }
            if (requestCode == REQUEST_GUEST_TYPE) {
                sGuestType = data.getStringExtra("VALUES_PARAM");
                setGuestType.setText(sGuestType);
            }
        }
    }

    /**
     * Every control is copied into mGuest before validation, so a failed check still leaves mGuest
     * holding the edited values.
     */
    public void sendGuestButton() {
        if (mGuest != null) {
            //Form
            sEntryDate = setEntryDate.getText().toString();
            mGuest.entryDate = setEntryDate.getText().toString();

            sExitDate = setExitDate.getText().toString();
            mGuest.exitDate = setExitDate.getText().toString();

            sEntryHour = setEntryHour.getText().toString();
            mGuest.entryHour = setEntryHour.getText().toString();

            sExitHour = setExitHour.getText().toString();
            mGuest.exitHour = setExitHour.getText().toString();

            mGuest.guestAccess = setGuestType.getText().toString();
            mGuest.name = name.getText().toString();
            mGuest.lastName = lastName.getText().toString();
            mGuest.documentNum = numDocument.getText().toString();
            mGuest.email = email.getText().toString();
            mGuest.car = car.getText().toString();

            mGuest.comments = comment.getText().toString();

            if (!checkFields())
                return;
            if (!checkCustomFields(true)) {
                return;
            }
            // Reached only when both the fixed fields and the custom fields pass.
            setUpdateAccess();
        }
    }

    /**
     * Joins each field's getDataContractorPost text into a JSON-style array by concatenation. Two
     * fields giving A and B yield "[A,B]", and null fields yields "[]". A comma is added only once
     * something follows the opening bracket.
     */
    public String getValuesForm() {
        String valueJson = "[";
        if(fields == null){
            valueJson += "]";
            return valueJson;
        }
        for (ClubField mSImpleField : fields) {
            if (!valueJson.equals("[")) {
                valueJson += ",";
            }
            valueJson += mSImpleField.getDataContractorPost();
        }
        valueJson += "]";
        return valueJson;
    }

    /**
     * Posts the update with the progress view shown and hides it after a reply or a handled error.
     * Optional fields are sent only under the same flags that show them.
     */
    public void setUpdateAccess() {
        showProgressDialog(true);
        try {
            if (mGuest != null) {
                MultiValueMap<String, String> formData = new LinkedMultiValueMap<String, String>();
                // IDSocio is left out when no member info is available.
                if (mContext.getMemberInfo(null) != null) {
                    formData.add("IDSocio", mContext.getMemberInfo(null).idMember);
                }
                formData.add("action", serverActionUpdateContractorAccess);
                formData.add("IDInvitacion", mGuest.idInvitation);

                formData.add("FechaIngreso", mGuest.entryDate);
                formData.add("FechaSalida", mGuest.exitDate);
                formData.add("TipoAutorizacion", mGuest.guestAccess);
                // Only the first document type's id is sent, the same entry the form displays.
                if(mGuest.documentType != null && !mGuest.documentType.isEmpty() && mGuest.documentType.get(0) != null) {
                    formData.add("TipoDocumento", mGuest.documentType.get(0).id+"");
                }
                // The hours are sent only when hour fields are shown, which matches the checks in
                // checkFields.
                if (showParentHours) {
                    formData.add("HoraIngreso", mGuest.entryHour);
                    formData.add("HoraSalida", mGuest.exitHour);
                }
                formData.add("NumeroDocumento", mGuest.documentNum);
                formData.add("Nombre", mGuest.name);
                formData.add("Apellido", mGuest.lastName);
                formData.add("Email", mGuest.email);
                formData.add("Placa", mGuest.car);

                if (mContext.isAllowCommentsContracts()) {
                    formData.add("Observaciones", mGuest.comments);
                }
                if (mContext.isAllowSecuritySocialCheck()) {
                    // The box is sent as "S" when ticked and "N" otherwise.
                    formData.add("SeguridadSocial", checkSocialSecurity.isChecked() ? "S" : "N");
                }

                formData.add("ValoresFormulario", getValuesForm());
                ClubServerResponse infoServer = service.sendPostAction(this, formData);
                if (infoServer != null) {
                    String message = infoServer.message;
                    // The screen closes only after the user confirms a non-empty server message; a
                    // reply without a message leaves it open and sets no result.
                    if (!TextUtils.isEmpty(message)) {
                        showMessageOneButton(message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                            @Override
                            public void doButtonPositive() {
                                // The result is the intent that started this screen, returned
                                // unchanged with RESULT_OK.
                                Intent returnIntent = getIntent();
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            }

                            @Override
                            public void doButtonNegative() {
                            }
                        });
                    }
                }
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // Network and timeout failures show the generic connection-error text, while server
            // data errors show the server's own message.
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e2) {
            showDialogResponse(e2.getMessage());
        }
        showProgressDialog(false);
    }

    /**
     * Checks run in a fixed order: dates, hours when shown, name, last name, document number, the
     * comment when enabled, then the social-security box. The first failure marks or focuses that
     * control and returns false.
     */
    public boolean checkFields() {
        setEntryDate.setError(null);
        // sEntryDate comes from the button text copied in sendGuestButton, so a prefilled date
        // passes without the picker.
        if (TextUtils.isEmpty(sEntryDate)) {
            setEntryDate.setError(getString(R.string.invalid_field));
            setEntryDate.requestFocus();
            return false;
        }
        setExitDate.setError(null);
        if (TextUtils.isEmpty(sExitDate)) {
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
            } else {
                // Date and hour are joined with a space, for example the entry date plus " 08:00".
                // The form is rejected when hourDateIsAfter(exit, entry) returns true.
                sDateHourEntry = sEntryDate + " " + sEntryHour;
                sDateHourExit = sExitDate + " " + sExitHour;
                if (hourDateIsAfter(sDateHourExit, sDateHourEntry)) {
                    showToastMesagge(getString(R.string.date_hour_contracts_not_valid));
                    return false;
                }
            }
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
        // A comment is required only when comments are enabled for contracts.
        if (mContext.isAllowCommentsContracts() && TextUtils.isEmpty(sComment)) {
            comment.setError(getString(R.string.invalid_field));
            comment.requestFocus();
            return false;
        }

        if (mContext.isAllowSecuritySocialCheck() && !checkSocialSecurity.isChecked()) {
            // Shows a single-button dialog whose text ends with the club's social-security label;
            // no listener is given for the button.
            showMessageOneButton("Debe aceptar el campo " + mContext.getLabelSecuritySocial(), R.string.dialog_ok, null);
            checkSocialSecurity.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
