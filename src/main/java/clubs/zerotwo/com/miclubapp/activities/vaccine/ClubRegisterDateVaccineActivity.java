/*
 * Records the appointment date and the vaccinating entity for one vaccine dose of a beneficiary.
 * init pulls the configuration, the dose, the beneficiary and any existing dose record from
 * VaccineModuleContext and sets the labels. When the configuration asks for a chosen entity, init
 * turns the entity field into a picker backed by optionsEntity. setDate and setEntity store the
 * member's choices in sDate and entitySelected, sendButton checks the dose's mandatory flags, and
 * setVaccineDateDosis posts the values on a background thread. Background tasks are cancelled
 * whenever the screen stops or is destroyed.
 */
package clubs.zerotwo.com.miclubapp.activities.vaccine;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.SingleChoiceDialogFragment;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineBrand;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineDose;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineEntity;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserDose;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.VaccineModuleContext;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EActivity(R.layout.activity_club_register_date_vaccine)
public class ClubRegisterDateVaccineActivity extends ClubesActivity {

    @ViewById
    TextView memberName;

    @ViewById
    Button setDate;

    @ViewById
    TextView titlesetDate;

    @ViewById
    EditText setEntity;

    @ViewById
    TextView title1;

    @ViewById
    ViewGroup parentVaccine;

    @ViewById(R.id.parentLayout)
    RelativeLayout parentLayout;

    @ViewById(R.id.mServiceProgressView)
    View mServiceProgressView;

    @ViewById
    Button sendButton;

    @Bean
    ClubServiceClient service;

    /**
     * sDate stays null until a date is picked or prefilled. That null is what the mandatory-date
     * check in sendButton tests.
     */
    String sDate;
    String sEntity;

    /**
     * Holds names parallel to configuration.entities, so one picked position indexes both. It is
     * built only in picker mode and is otherwise left null.
     */
    String[] optionsEntity;
    /**
     * The last picked position, passed back to the dialog so it reopens on the previous choice. It
     * starts at the first entry.
     */
    int possel = 0;

    String saveVaccineDateAction = "setcitavacunacionv2";

    ClubVaccineUserDose doseUserInfo;
    ClubVaccineConfiguration configuration;

    ClubVaccineDose dose;
    ClubMember mMember;

    /**
     * Set only by the picker or by setupUIInfo. It stays null when the entity is typed, and then
     * no IDEntidad is posted.
     */
    ClubVaccineEntity entitySelected;

    List<ClubVaccineBrand> mVaccines;

    ClubVaccineUserInformation mInformation;

    @AfterViews
    void init() {

        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);

        configuration = VaccineModuleContext.getInstance().getVaccineConfig();
        doseUserInfo = VaccineModuleContext.getInstance().getDoseInfoUserFill();
        mInformation = VaccineModuleContext.getInstance().getUserInformation();
        dose = VaccineModuleContext.getInstance().getDoseToFill();

        // Without a dose, the appointment section keeps its layout visibility and sendButton
        // refuses to post.
        if (dose != null) {
            parentVaccine.setVisibility(View.VISIBLE);

            titlesetDate.setText(Utils.getStringText(getString(R.string.activity_vaccine_register_date_schedule), dose.dateLabel));
            setDate.setText(Utils.getStringText(getString(R.string.activity_vaccine_register_date_schedule), dose.dateLabel));
        }

        if (configuration != null) {
            setEntity.setHint(Utils.getStringText(getString(R.string.activity_vaccine_register_entity), configuration.entityLabel));
            title1.setText(Utils.getStringText(getString(R.string.activity_vaccine_register_entity), configuration.entityLabel));

            // Example: two configured entities "A" and "B" give optionsEntity {"A", "B"}. Choosing
            // position 1 later sets entitySelected to configuration.entities.get(1). An empty list
            // keeps free-text entry.
            if (configuration.isSelectEntityType() && configuration.entities.size() > 0) {

                optionsEntity = new String[configuration.entities.size()];

                for (int index = 0; index < configuration.entities.size(); index++)
                    optionsEntity[index] = configuration.entities.get(index).name;

                // TYPE_NULL keeps the keyboard from typing into the field, so its text comes only
                // from the picker.
                setEntity.setInputType(InputType.TYPE_NULL);
            }
        }

        if (mInformation != null) {
            if (mInformation.data != null) {
                memberName.setVisibility(View.VISIBLE);
                memberName.setText(mInformation.data.name);
            }
        }

        // setVaccineDateDosis returns early if this lookup gives null.
        mMember = mContext.getMemberInfo(null);
    }

    @Click
    public void setDate() {
        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                // The picked date is formatted by getStringDateFormat and shown on the button
                // itself, replacing its label.
                sDate = getStringDateFormat(year, month, day);
                setDate.setText(sDate);
            }
        });
    }

    @Click
    public void setEntity() {

        showListChoiceDialog(optionsEntity, possel, getString(R.string.labor_select_compensatories), new SingleChoiceDialogFragment.SingleChoiceFragmentListener() {
            @Override
            public void onChoicesSelected(String result, int position) {
                // The chosen position is mapped back to the configuration entity, and that
                // entity's name fills the field.
                possel = position;
                entitySelected = configuration.entities.get(possel);
                setEntity.setText(entitySelected.name);
            }
        });
    }

    @Click
    public void sendButton() {

        if (dose == null)
            return;

        // The entity text is read from the field in both modes: the picked name in picker mode, or
        // the typed text otherwise.
        sEntity = setEntity.getText().toString();

        // Each mandatory check applies only when the dose's flag passes
        // Utils.checkShowServiceField. An empty optional field is posted as it is.
        if (TextUtils.isEmpty(sEntity) &&
                Utils.checkShowServiceField(dose.entityDateMandatory)) {
            setEntity.setError(getString(R.string.empty_field));
            showToastMesagge(getString(R.string.empty_field));
            return;
        }

        // The previous date error is cleared before the recheck. The entity field's error is not
        // cleared here.
        setDate.setError(null);

        if (TextUtils.isEmpty(sDate) &&
                Utils.checkShowServiceField(dose.dateFirstMandatory)) {
            setDate.setError(getString(R.string.empty_field));
            showToastMesagge(getString(R.string.empty_field));
            return;
        }

        // sDate can still be null here when the date is optional.
        setVaccineDateDosis(dose.id, sDate);
    }

    @Background
    public void setVaccineDateDosis(String idDosis, String date) {

        if (mMember == null)
            return;

        if (mInformation == null)
            return;

        // Progress is shown only after the null guards, so an early return never leaves it
        // visible.
        showProgressDialog(true);

        try {

            MultiValueMap<String, String> vars = new LinkedMultiValueMap<>();
            vars.add("action", saveVaccineDateAction);
            vars.add(mContext.getKeyParamWSUserId(), mContext.getMemberInfo(null).idMember);
            vars.add("Fecha", date);
            vars.add("IDDosis", idDosis);
            // configuration may be null here. The entity id is posted
            // only when a list item was actually chosen.
            if (configuration != null && configuration.isSelectEntityType()) {
                if (entitySelected != null)
                    vars.add("IDEntidad", entitySelected.id);
            }
            // Entidad is always posted, even alongside IDEntidad in picker mode.
            vars.add("Entidad", sEntity);
            vars.add("IDSocioBeneficiario", mInformation.idMemberVaccine);

            ClubServerResponse postRsp = service.sendPostAction(this, vars);

            // A null response or a blank message shows nothing and keeps the screen open. OK on
            // the message returns RESULT_OK with the launching intent.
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
            // Connection failures and timeouts share one generic message. Server data errors show
            // the server's text.
            showDialogResponse(this.getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        // This runs after success and after either caught exception, hiding the progress view.
        showProgressDialog(false);
    }

    /**
     * Prefills the form from an existing dose record, and needs both dose and doseUserInfo to be
     * present. In picker mode it rebuilds entitySelected from the stored id and name, so IDEntidad
     * is posted again, and it locks the entity field. It copies the stored date into both the
     * button and sDate, so the mandatory-date check passes.
     */
    public void setupUIInfo() {

        if (dose == null)
            return;

        if (doseUserInfo == null)
            return;

        findVaccineById(doseUserInfo.idVaccine);

        if (!TextUtils.isEmpty(doseUserInfo.entity)) {

            if (configuration.isSelectEntityType())
                entitySelected = new ClubVaccineEntity(doseUserInfo.idEntity, doseUserInfo.entity);

            setEntity.setText(doseUserInfo.entity);
            setEntity.setEnabled(false);
        }

        if (!TextUtils.isEmpty(doseUserInfo.dateFirstScheduleVaccineDosis)) {
            setDate.setText(doseUserInfo.dateFirstScheduleVaccineDosis);
            sDate = doseUserInfo.dateFirstScheduleVaccineDosis;
        }
    }

    /**
     * Searches the list in order by id. It returns null for an empty id, when mVaccines is null,
     * or when nothing matches.
     */
    private ClubVaccineBrand findVaccineById(String vaccineId) {

        if (TextUtils.isEmpty(vaccineId))
            return null;

        if (mVaccines == null)
            return null;

        for (ClubVaccineBrand vaccine : mVaccines) {
            if (vaccine.id.equals(vaccineId)) {
                return vaccine;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any BackgroundExecutor tasks registered under these two ids, interrupting them
        // if they are running.
        BackgroundExecutor.cancelAll("getVaccinesInfo", true);
        BackgroundExecutor.cancelAll("setVaccineDateDosis", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Repeating the cancellation here stops tasks with these ids as soon as the screen is
        // stopped, not only when it is destroyed.
        BackgroundExecutor.cancelAll("getVaccinesInfo", true);
        BackgroundExecutor.cancelAll("setVaccineDateDosis", true);
    }
}
