/*
 * Form screen that records one vaccine dose (entity, brand, place, date, certificate photo and
 * extra configured fields) and posts it to the club server. init hands the layout views to
 * ClubFormActivity's fields and reads the configuration, user information and dose from the
 * VaccineModuleContext singleton. It then sets each field's visibility and labels from the dose
 * flags and calls getVaccinesInfo, which loads the vaccine brands and then renders the extra
 * fields. Pickers and onActivityResult store the chosen entity, date, brand and image in fields.
 * sendButton checks them against the dose's mandatory flags and calls setVaccineDosis, which
 * builds a multipart parameter map and sends it; after a message reply the user confirms and the
 * screen closes with RESULT_OK.
 */
package clubs.zerotwo.com.miclubapp.activities.vaccine;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.forms.ClubFormActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.SingleChoiceDialogFragment;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineBrand;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineDose;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineEntity;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.VaccineModuleContext;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubRegisterVaccineActivity extends ClubFormActivity
{

    /**
     * Bound from the layout before init runs; init and the validation steps dereference most of
     * these without null checks.
     */
    ViewGroup registerFirstVaccine;
    Button setVaccine;
    EditText setEntity;
    EditText setPlace;
    Button setDate;
    Button sendButton;
    ImageView imageViewPrev;
    TextView textView;
    TextView textCertified1;
    TextView title1;
    TextView title2;
    TextView title3;
    TextView title4;
    Button setFile;
    ViewGroup imageViewParent;
    ViewGroup parentVaccine;
    RelativeLayout parentLayout;
    View mServiceProgressView;
    LinearLayout parentFieldsLayout;

    /**
     * Taken from VaccineModuleContext in init; validation returns early when configuration or dose
     * is null.
     */
    ClubVaccineConfiguration configuration;
    ClubVaccineUserInformation mInformation;
    ClubVaccineDose dose;

    /**
     * sEntity and sPlace are read from the text fields during validation, while sDate is set only
     * by the date picker and stays null until a date is chosen.
     */
    String sEntity,sPlace,sDate;

    TextView memberName;

    /**
     * Set only when the photo was requested with code -1; null means no certificate has been
     * attached.
     */
    ChosenImage choosenImage;

    /**
     * Sent as the "action" parameter of the save request.
     */
    String saveVaccineAction = "setvacunacionv2";

    /**
     * Request code for the brand list; onActivityResult only handles results carrying this code.
     */
    private int REQUEST_VACCINES = 2;

    ClubServiceClient service;

    ClubMember mMember;
    ClubVaccineBrand mVaccineSelected;
    List<ClubVaccineBrand> mVaccines;

    /**
     * Index of the last chosen entity, preselected when the dialog opens again. optionsEntity is
     * filled in the same order as configuration.entities, so an index picks the matching entity.
     */
    int possel = 0;
    String[] optionsEntity;
    ClubVaccineEntity entitySelected;


    void init(){

        // Hands this layout's views to the superclass fields so its progress and field-rendering
        // helpers work on this screen.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        parentFields = parentFieldsLayout;

        setupClubInfo(true,null);
        mMember=mContext.getMemberInfo(null);

        configuration= VaccineModuleContext.getInstance().getVaccineConfig();
        mInformation= VaccineModuleContext.getInstance().getUserInformation();
        dose= VaccineModuleContext.getInstance().getDoseToFill();
        // The whole dose setup is skipped if either object is missing, which leaves parentVaccine
        // at its layout default visibility.
        if(configuration!=null && dose!=null){
            parentVaccine.setVisibility(View.VISIBLE);
            // Each input and its title are hidden together when the dose's hide flag passes
            // checkShowServiceField; for example, a passing hideEntity sets both setEntity and
            // title1 to GONE.
            setEntity.setVisibility(Utils.checkShowServiceField(dose.hideEntity)?View.GONE:View.VISIBLE);
            title1.setVisibility(Utils.checkShowServiceField(dose.hideEntity)?View.GONE:View.VISIBLE);
            setVaccine.setVisibility(Utils.checkShowServiceField(dose.hideBrand)?View.GONE:View.VISIBLE);
            title2.setVisibility(Utils.checkShowServiceField(dose.hideBrand)?View.GONE:View.VISIBLE);
            setPlace.setVisibility(Utils.checkShowServiceField(dose.hidePlace)?View.GONE:View.VISIBLE);
            title3.setVisibility(Utils.checkShowServiceField(dose.hidePlace)?View.GONE:View.VISIBLE);
            setDate.setVisibility(Utils.checkShowServiceField(dose.hideDate)?View.GONE:View.VISIBLE);
            title4.setVisibility(Utils.checkShowServiceField(dose.hideDate)?View.GONE:View.VISIBLE);
            setFile.setVisibility(Utils.checkShowServiceField(dose.hideCertified)?View.GONE:View.VISIBLE);
            textCertified1.setVisibility(Utils.checkShowServiceField(dose.hideCertified)?View.GONE:View.VISIBLE);

            // Labels and hints are built from a default string resource combined with the label
            // configured for the module.
            setEntity.setHint(Utils.getStringText(getString(R.string.activity_vaccine_register_entity),configuration.entityLabel));
            title1.setText(Utils.getStringText(getString(R.string.activity_vaccine_register_entity),configuration.entityLabel));
            setVaccine.setText(Utils.getStringText(getString(R.string.activity_vaccine_register_brand),configuration.brandLabel));
            title2.setText(Utils.getStringText(getString(R.string.activity_vaccine_register_brand),configuration.brandLabel));
            String placeL=Utils.getStringText(getString(R.string.activity_vaccine_register_place),configuration.placeLabel);
            setPlace.setHint(placeL);
            title3.setText(placeL);
            textView.setText(dose.name);
            textView.setVisibility(View.VISIBLE);
            setDate.setText(Utils.getStringText(getString(R.string.activity_vaccine_register_date),dose.datefirstLabel));
            title4.setText(Utils.getStringText(getString(R.string.activity_vaccine_register_date),dose.datefirstLabel));
            textCertified1.setText(Utils.getStringText(getString(R.string.activity_vaccine_certified_loaded),dose.certifiedfirstLabel));

            // In selection mode the entity names are copied in list order. TYPE_NULL stops the
            // keyboard so a tap opens the choice dialog instead; with an empty list optionsEntity
            // stays null.
            if(configuration.isSelectEntityType() && configuration.entities.size()>0){
                optionsEntity=new String[configuration.entities.size()];
                for (int i = 0; i < configuration.entities.size(); i++) {
                    optionsEntity[i]=configuration.entities.get(i).name;
                }
                setEntity.setInputType(InputType.TYPE_NULL);
            }


        }

        if(mInformation!=null && mInformation.data!=null){
            memberName.setVisibility(View.VISIBLE);
            memberName.setText(mInformation.data.name);
        }
        // Brands are fetched only for a member with an id. Otherwise mVaccines stays null, the
        // brand button does nothing and setFormDataInfo never runs.
        if(mMember!=null && !TextUtils.isEmpty(mMember.idMember)){
            getVaccinesInfo();
        }

    }

    private void setFormDataInfo(){
        if(configuration==null)return;
        if(configuration.fields!=null && configuration.fields.size()>0){
            // The cast requires configuration.fields to really be an ArrayList; any other List
            // type throws ClassCastException here.
            fields= (ArrayList<ClubField>) configuration.fields;
            configuration.cleanFields();
            repaintFields();
        }
    }

    public void setEntity(){

        showListChoiceDialog(optionsEntity, possel,
                getString(R.string.labor_select_compensatories), new SingleChoiceDialogFragment.SingleChoiceFragmentListener() {
                    @Override
                    public void onChoicesSelected(String labelSelected, int possel) {
                        ClubRegisterVaccineActivity.this.possel = possel;
                        // The dialog index maps straight into configuration.entities; for example,
                        // choosing the third option selects entities.get(2).
                        entitySelected=configuration.entities.get(ClubRegisterVaccineActivity.this.possel);
                        setEntity.setText(entitySelected.name);
                    }
                }
        );
    }


    public void setDate(){

        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                // The formatted date is both shown on the button and later sent as "Fecha".
                sDate=getStringDateFormat(year,month,day);
                setDate.setText(sDate);
            }
        });
    }

    public void sendButton(){
        validateFirstDosis();
    }

    /**
     * Checks run in order: entity, brand, date, place, certificate, then extra fields, and the
     * first failure stops the send. A check fails only when its value is missing, its mandatory
     * flag passes and its hide flag does not. For example, an empty place with
     * placeFirstDosisMandatory passing marks setPlace but shows no toast, unlike the other checks.
     */
    private void validateFirstDosis(){

        if(configuration==null)return;
        if(dose==null) return;

        // Clearing old errors first means only the field that fails this time is marked.
        setVaccine.setError(null);
        setDate.setError(null);
        setPlace.setError(null);
        setEntity.setError(null);

        sEntity=setEntity.getText().toString();
        if(TextUtils.isEmpty(sEntity)){
            if(Utils.checkShowServiceField(dose.entityDosisMandatory) && !Utils.checkShowServiceField(dose.hideEntity)) {
                setEntity.setError(getString(R.string.empty_field));
                showToastMesagge(getString(R.string.empty_field));
                return;
            }
        }
        if(mVaccineSelected==null){
            if(Utils.checkShowServiceField(dose.brandMandatory) && !Utils.checkShowServiceField(dose.hideBrand)) {
                setVaccine.setError(getString(R.string.empty_field));
                showToastMesagge(getString(R.string.empty_field));
                return;
            }
        }
        if(TextUtils.isEmpty(sDate)){
            if(Utils.checkShowServiceField(dose.dateFirstDosisMandatory) && !Utils.checkShowServiceField(dose.hideDate)) {
                setDate.setError(getString(R.string.empty_field));
                showToastMesagge(getString(R.string.empty_field));
                return;
            }
        }
        sPlace=setPlace.getText().toString();
        if(TextUtils.isEmpty(sPlace)){
            if(Utils.checkShowServiceField(dose.placeFirstDosisMandatory) && !Utils.checkShowServiceField(dose.hidePlace)) {
                setPlace.setError(getString(R.string.empty_field));
                return;
            }
        }
        if(choosenImage==null){
            if(Utils.checkShowServiceField(dose.certifiedFirstDosisMandatory) && !Utils.checkShowServiceField(dose.hideCertified)) {
                showDialogResponse(getString(R.string.empty_image));
                return;
            }
        }
        // Extra configured fields are validated through the superclass checkFields only when some
        // exist.
        if(configuration.fields!=null && configuration.fields.size()>0) {
            if(!checkFields(true)) return;
        }

        // sEntity is not an argument; setVaccineDosis reads it from the field set above.
        setVaccineDosis(dose.id,sDate,sPlace);


    }

    public void setVaccineDosis(String iddosis,String fecha,String sPlace){

        // These guards return before the progress indicator is shown, so nothing needs hiding when
        // they trigger.
        if(mMember==null) return;
        if(mInformation==null)return;
        showProgressDialog(true);
        try {
            MultiValueMap<String, Object> params =
                    new LinkedMultiValueMap<String, Object>();
            params.add("action", saveVaccineAction);
            params.add(mContext.getKeyParamWSUserId(), mContext.getMemberInfo(null).idMember);
            // IDVacuna is sent only when a brand was picked, while Lugar and Fecha are always
            // added even when empty or null.
            if(mVaccineSelected!=null) params.add("IDVacuna", mVaccineSelected.id);
            params.add("Lugar", sPlace);
            params.add("Fecha", fecha);
            // IDEntidad is added only in selection mode with a choice made; the typed or chosen
            // name is always sent as Entidad.
            if(configuration.isSelectEntityType()) {
                if (entitySelected != null) params.add("IDEntidad", entitySelected.id);
            }
            params.add("Entidad", sEntity);
            params.add("IDDosis", iddosis);
            params.add("IDSocioBeneficiario", mInformation.idMemberVaccine);

            if (choosenImage != null) {
                createParamFile(params, choosenImage, "Foto");
            }
            if(configuration.fields!=null && configuration.fields.size()>0)
            {
                // CamposDosis carries the form values, and each field whose selected value is a
                // ChosenFile with a non-empty parameter name also adds that file under its own
                // name.
                params.add("CamposDosis", configuration.getValuesForm());
                for (ClubField clubField : configuration.fields) {
                    if(clubField.objValueSelected!=null && !TextUtils.isEmpty(clubField.paramSendPost) &&
                            clubField.objValueSelected instanceof ChosenFile){
                        Utils.createParamFile(params,(ChosenFile) clubField.objValueSelected,clubField.paramSendPost);
                    }
                }
            }
            // A null response or an empty message ends the send silently and leaves the screen
            // open.
            ClubServerResponse response = service.sendPostAction(this, params);
            if (response != null) {
                if (!TextUtils.isEmpty(response.message)) {
                    showMessageOneButton(response.message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                        @Override
                        public void doButtonPositive() {
                            // Confirming returns the launching intent with RESULT_OK so the caller
                            // can refresh, then closes the screen.
                            Intent intent = getIntent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void doButtonNegative() {

                        }
                    });
                }

            }

        }catch (IOException ioException){

            showDialogResponse(getString(R.string.conection_error));

        }catch (ClubServiceClient.TimeOutException timeOutException){
                                                          showDialogResponse(getString(R.string.conection_error));
        }catch (ClubServiceClient.ServerDataException serverDataException){
                                                            showDialogResponse(serverDataException.getMessage());
        }


        // Reached after success or after any of the three caught errors; any other exception skips
        // hiding the progress indicator.
        showProgressDialog(false);
    }



    public void setVaccine(){
        // Does nothing until the brand list has been loaded.
        if(mVaccines!=null) showVaccines();
    }

    public void setFile(){

        // Code -1 marks the certificate request, which setCurrentPhotoTakePath tells apart from
        // form-field photo requests.
        takePictureNew(-1);
    }

    @Override
    protected void setCurrentPhotoTakePath(ChosenImage chosenImage) {

        if(chosenImage==null)return;
        // Only the certificate request is handled here; any other code belongs to a form field and
        // goes to the superclass.
        if(paramPhotoRequested==-1){
            this.choosenImage=chosenImage;
            // Shows the thumbnail of the chosen image as a preview through a file URI.
            Picasso.with(this).
                    load("file:///" + choosenImage.getThumbnailPath()).
                    into(imageViewPrev);
        }else{
            super.setCurrentPhotoTakePath(chosenImage);
        }
    }



    public void getVaccinesInfo()
    {

        if(mMember==null) return;
        showProgressDialog(true);
        try {

            // On failure mVaccines keeps its previous value, and the error is shown in a dialog.
            mVaccines=service.getVaccineBrands();

        }catch (IOException ioException){

            showDialogResponse(getString(R.string.conection_error));

        }catch (ClubServiceClient.TimeOutException timeOutException){
            showDialogResponse(getString(R.string.conection_error));
        }catch (ClubServiceClient.ServerDataException serverDataException){
            showDialogResponse(serverDataException.getMessage());
        }

        showProgressDialog(false);
        // Runs whether or not the brand load succeeded, so the extra fields are drawn even after a
        // connection error.
        setFormDataInfo();

    }


    public void showVaccines(){

        if(mVaccines!=null && mVaccines.size()>0){
            String[] vaccines=new String[mVaccines.size()];
            for (int i = 0; i < mVaccines.size(); i++) {
                vaccines[i]=mVaccines.get(i).name;
            }
            // The brand names are passed in list order, and the chosen position comes back through
            // onActivityResult under REQUEST_VACCINES.
            showIntentList(this,vaccines,null,REQUEST_VACCINES);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress indicator is hidden for every returning result, whatever its request code.
        showProgressDialog(false);
        if (resultCode == RESULT_OK)
        {
            if(requestCode==REQUEST_VACCINES){
                if(mVaccines!=null){
                    // The extra carries the list position as a string; for example, "1" selects
                    // the second brand. A non-numeric value makes parseInt throw.
                    int id=Integer.parseInt(data.getStringExtra("PARAM_ID_FOR_RESULT"));
                    mVaccineSelected=mVaccines.get(id);
                    setVaccine.setText(mVaccineSelected.name);

                }
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels, and interrupts if running, background tasks queued under these ids. The same
        // cancellation is also done in onStop.
        BackgroundExecutor.cancelAll("getVaccinesInfo", true);
        BackgroundExecutor.cancelAll("setVaccine", true);

    }

    @Override
    protected void onStop() {
        super.onStop();
        BackgroundExecutor.cancelAll("getVaccinesInfo", true);
        BackgroundExecutor.cancelAll("setVaccine", true);
    }

}
