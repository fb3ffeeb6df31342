/*
 * Lets the user pick add-on service options, and optionally a caddie, for one guest of a
 * reservation, then writes the choices onto that guest and returns RESULT_OK. The service comes
 * from one of two places: the detail reservation when editing, or the current reservation's
 * strategy otherwise. For each of the guest's characteristics the activity builds a radio group or
 * a checkbox list in parentFieldsLayout and records the group in mResultViews, tagged with the
 * characteristic id. Selection capture and validation later find those groups again by tag, so
 * repaintFields must have run before checkFields or checkEmptyField can see anything. The caddie
 * choice comes back from a separate screen through onActivityResult and is stored on the guest
 * only when sendButton passes validation.
 */
package clubs.zerotwo.com.miclubapp.activities.reservations.services;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubTurnRerservationActivity;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubFieldType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservationMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCharacteristicValue;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCharacteristics;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(resName="activity_club_reservation_services_selection")
public class ClubReservationGuestServicesSelectionActivity extends ClubTurnRerservationActivity {

    /**
     * Key used both as an intent extra and as a saved-state entry; it is also forwarded to the
     * caddie screen so both screens read the same reservation source.
     */
    public static String PARAM_FROM_EDITION = "PARAM_FROM_EDITION";
    ClubReservation mService;
    @ViewById
    View mServiceProgressView;
    @ViewById
    TextView guestName;

    @ViewById
    Button selectCaddie;
    @ViewById
    TextView selectCaddieText;
    @ViewById
    ViewGroup selectCaddieParent;

    @ViewById
    ViewGroup parentFieldsLayout;
    @ViewById
    RelativeLayout parentLayout;
    @ViewById
    ViewGroup parentLayoutres;
    @ViewById
    TextView timerTextView;
    @ViewById
    TextView textView;

    /**
     * Guest whose serviceCharacteristics are shown; their valueSelected lists are rewritten in
     * place as boxes are toggled or the form is sent.
     */
    ClubReservationMember mCurrentGuestToEdit;
    /**
     * Caddie picked during this visit; it is copied onto the guest only in sendButton, so leaving
     * the screen keeps the guest's previous caddie.
     */
    ServiceCaddie caddieSelected = null;
    /**
     * Groups created by createView in field order, each tagged with its characteristic id for
     * getFieldViewById.
     */
    List<View> mResultViews;
    private static final int SELECT_CADDIES = 777772;
    private boolean bFromEdition = false;

    @AfterViews
    void init() {
        // Hands this layout's container and progress view to the inherited fields before
        // setupClubInfo runs.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);

        bFromEdition = getIntent().getBooleanExtra(PARAM_FROM_EDITION,false);
        // When editing, the detail reservation supplies the service and the turn panel is hidden;
        // otherwise the current reservation's strategy supplies it, and a null strategy leaves
        // mService null and the form unpainted.
        if(bFromEdition){
            mService = mContext.getCurrentDetailReservation();
            parentLayoutres.setVisibility(View.GONE);
            mTurnTimerTextView = null;
        }
        else{
            mStrategy = mContext.getCurrentReservation();
            if(mStrategy!=null){
                mService = mStrategy.getService();
            }
            parentLayoutres.setVisibility(View.VISIBLE);
            mTurnTimerTextView = timerTextView;
        }
        if(mService!=null){
            textView.setText(Utils.getStringText(getString(R.string.select_services_reservation_text), mService.aditionalsSelectLabel));
            mCurrentGuestToEdit = mService.getCurrentGuestToEditServices();
            if(mCurrentGuestToEdit!=null){
                selectCaddieui();
                // The local caddie starts as the guest's existing one, so sending without
                // reopening the caddie screen keeps it.
                caddieSelected = mCurrentGuestToEdit.caddieSelected;
                paintCaddieInfo(mCurrentGuestToEdit.caddieSelected);
                repaintFields();
            }
        }
        mTurnTimerTextView = timerTextView;
    }

    @UiThread
    public void selectCaddieui() {
        // The caddie row appears only when the service allows caddie selection.
        selectCaddieParent.setVisibility(mService.bAllowSelectCaddie ?View.VISIBLE: View.GONE);
        selectCaddie.setText(Utils.getStringText(getString(R.string.select_caddie), mService.labelSelectCaddie));
        selectCaddie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelectCaddie();
            }
        });

    }

    private void openSelectCaddie() {
        // The result comes back in onActivityResult under SELECT_CADDIES.
        Intent intent = new Intent(this, ClubReservationGuestCaddiesSelectionActivity_.class);
        intent.putExtra(ClubReservationGuestCaddiesSelectionActivity.PARAM_FROM_EDITION, bFromEdition);
        startActivityForResult(intent,SELECT_CADDIES);
    }

    @UiThread
    public void repaintFields() {
        // With no characteristics, the guest name is not set and mResultViews is left as it was;
        // checkFields then treats the form as valid.
        if(mCurrentGuestToEdit.serviceCharacteristics==null)
            return;

        guestName.setText(mCurrentGuestToEdit.memberName);
        // Clearing both the layout and the lookup list keeps tag lookups in step with the views on
        // screen after a repaint.
        parentFieldsLayout.removeAllViews();
        mResultViews = new ArrayList<>();
        for(int i =0; i <mCurrentGuestToEdit.serviceCharacteristics.size() ; i++){
            View field = createView(mCurrentGuestToEdit.serviceCharacteristics.get(i));
            // Unsupported field types yield null and are simply not shown.
            if(field!=null)
                parentFieldsLayout.addView(field);
        }
    }

    /**
     * SELECT and RADIO fields become a radio group, and CHECKBOX fields become a vertical list of
     * checkboxes; any other type returns null. Each option view's id is its index in field.values,
     * and checkEmptyField relies on this to map checked views back to values.
     */
    private View createView(final ServiceCharacteristics field) {
        LayoutInflater inflater = getLayoutInflater();
        if(inflater!=null) {
            if(field.type.equalsIgnoreCase(ClubFieldType.SELECT.toString()) || field.type.equalsIgnoreCase(ClubFieldType.RADIO.toString())) {// Radio button
                RelativeLayout cell = (RelativeLayout) inflater.inflate(R.layout.item_characteristic_single_choice_cell, null);
                setColor(cell);
                RadioGroup rdioGroup =(RadioGroup) cell.findViewById(R.id.myRadioGroup);
                if(field.values!=null){
                    for(int i=0; i<field.values.size(); i++){
                        final ServiceCharacteristicValue value = field.values.get(i);
                        RadioButton rdbtnTitle=new RadioButton(this);
                        rdbtnTitle.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                        rdbtnTitle.setTextColor(Color.parseColor("#565656"));
                        // For example, the third value gets id 2, so getCheckedRadioButtonId()
                        // returns 2 and values.get(2) becomes the selection.
                        rdbtnTitle.setId(i);
                        // The label is the value name followed by its price in parentheses after a
                        // dollar sign; bAllowShowDecimal decides whether decimals appear.
                        String title = value.name+"($"+Utils.getPriceValue(value.valuecost, mService.bAllowShowDecimal)+")";
                        // Out-of-stock options get a prefix and are disabled, but they are still
                        // added so that indices stay aligned with values.
                        if(value.isOutStock()){
                            title = getString(R.string.out_stock)+title;
                            rdbtnTitle.setEnabled(false);
                        }
                        rdbtnTitle.setText(title);
                        // Only the first stored selection can pre-check a radio button.
                        if(field.valueSelected!=null && field.valueSelected.size()>0 && field.valueSelected.get(0).id.equals(value.id) )
                            rdbtnTitle.setChecked(true);
                        rdioGroup.addView(rdbtnTitle);
                    }
                }
                TextView fieldTitle =((TextView)cell.findViewById(R.id.name));
                fieldTitle.setText(field.name);
                // The tag lets getFieldViewById find this group again by characteristic id.
                rdioGroup.setTag(field.id);
                mResultViews.add(rdioGroup);
                return cell;
            } else  if(field.type.equalsIgnoreCase(ClubFieldType.CHECKBOX.toString())){// Check box
                RelativeLayout cell = (RelativeLayout) inflater.inflate(R.layout.item_characteristic_multiple_choice_cell, null);
                setColor(cell);
                LinearLayout checkGroup =(LinearLayout) cell.findViewById(R.id.myCheckGroup);
                if(field.values!=null){
                    for(int i=0; i<field.values.size(); i++){
                        final ServiceCharacteristicValue value = field.values.get(i);
                        final CheckBox checkBox =new CheckBox(this);
                        checkBox.setId(i);
                        checkBox.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                        checkBox.setTextColor(Color.parseColor("#565656"));
                        String title = value.name+"($"+Utils.getPriceValue(value.valuecost, mService.bAllowShowDecimal)+")";
                        if(value.isOutStock()){
                            title = getString(R.string.out_stock)+title;
                            checkBox.setEnabled(false);
                        }
                        checkBox.setText(title);

                        checkGroup.addView(checkBox);
                        // Every box whose value id appears among the stored selections starts
                        // checked.
                        if(field.valueSelected!=null && field.valueSelected.size()>0) {
                            for (ServiceCharacteristicValue fieldSelected :field.valueSelected ) {
                                if(fieldSelected.id.equals(value.id)){
                                    checkBox.setChecked(true);
                                }
                            }
                        }
                        // checkEmptyField runs first, without a warning, so valueSelected is
                        // refreshed from the whole group; if maximunAllowedFields() then returns
                        // false, the box just checked is cleared on screen.
                        checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkEmptyField(field,false);
                                if(!field.maximunAllowedFields() && checkBox.isChecked()){
                                    checkBox.setChecked(false);
                                }


                            }
                        });
                    }
                }

                ((TextView) cell.findViewById(R.id.name)).setText(field.getHeaderName(getString(R.string.max_delivery_products)));
                checkGroup.setTag(field.id);
                mResultViews.add(checkGroup);
                return cell;
            }

        }
        return null;
    }

    /**
     * Stops at the first invalid field, so at most one warning toast is shown per send.
     */
    private boolean checkFields(boolean bShowWarning) {
        if(mCurrentGuestToEdit.serviceCharacteristics==null)
            return true;
        for(int i =0; i <mCurrentGuestToEdit.serviceCharacteristics.size() ; i++)
            if(!checkEmptyField(mCurrentGuestToEdit.serviceCharacteristics.get(i),bShowWarning))
                return false;
        return true;
    }


    /**
     * Reads the on-screen state of one field into field.valueSelected and valueSelectedString,
     * then returns false, with a toast when bShowWarning is set, if the field is required and
     * valueSelectedString is empty. For a radio group with nothing checked, the checked id is -1,
     * no index matches, and valueSelected ends up empty.
     */
    private boolean checkEmptyField(ServiceCharacteristics field, boolean bShowWarning){
        int requiredId = 0;
        if(field.type.equalsIgnoreCase(ClubFieldType.SELECT.toString())|| field.type.equalsIgnoreCase(ClubFieldType.RADIO.toString())){
            RadioGroup rdGroup = (RadioGroup)getFieldViewById(field.id);
            if(rdGroup!=null){
                requiredId = rdGroup.getCheckedRadioButtonId();
                ServiceCharacteristicValue value = null;
                field.valueSelected = new ArrayList<>();
                for(int i= 0; i < field.values.size(); i++){
                    if(i==requiredId){
                        value = field.values.get(requiredId);
                        field.valueSelected.add(value);
                        field.valueSelectedString = value.name;
                        break;
                    }
                }
            }
        }
        if(field.type.equalsIgnoreCase(ClubFieldType.CHECKBOX.toString())){
            LinearLayout lnearCheckGroup = (LinearLayout)getFieldViewById(field.id);
            // A checkbox field whose group was never registered counts as invalid.
            if(lnearCheckGroup==null)
                return false;
            field.valueSelected = new ArrayList<>();
            String names ="";
            // Child i maps to values.get(i) because the boxes were added in value order.
            for(int i= 0 ; i<lnearCheckGroup.getChildCount(); i++){
                CheckBox checkBox =(CheckBox) lnearCheckGroup.getChildAt(i);
                if(checkBox.isChecked()){
                    ServiceCharacteristicValue value = field.values.get(i);
                    field.valueSelected.add(value);
                    if(!TextUtils.isEmpty(names))
                        names+=",";
                    // Displayed labels, price included, are joined with commas; for example,
                    // checked boxes labelled L1 and L2 give "L1,L2".
                    names+=checkBox.getText().toString();
                }
            }
            field.valueSelectedString=names;
        }
        if(bShowWarning && field.isRequired() && TextUtils.isEmpty(field.valueSelectedString)){
            showToastMesagge(getString(R.string.empty_field)+" "+field.name);
            return false;
        }

        return true;
    }

    /**
     * Linear search of mResultViews comparing each view's tag with equals; returns null before any
     * fields are built or when no tag matches.
     */
    public Object getFieldViewById(String fieldId) {
        if(mResultViews!=null){
            for(int i=0; i<mResultViews.size(); i++){
                Object item = mResultViews.get(i);
                if(item instanceof EditViewSFUIDisplayThin && ((EditViewSFUIDisplayThin)item).getTag().equals(fieldId))
                    return item;
                if(item instanceof RadioGroup && ((RadioGroup)item).getTag().equals(fieldId))
                    return item;
                if(item instanceof LinearLayout && ((LinearLayout)item).getTag().equals(fieldId))
                    return item;
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the previously chosen caddie in place.
        if ( resultCode == RESULT_OK ) {
            if (requestCode == SELECT_CADDIES) {
                caddieSelected = data.getParcelableExtra("CADDIE_SELECTED");
                paintCaddieInfo(caddieSelected);
            }
        }
    }

    @UiThread
    public void paintCaddieInfo(ServiceCaddie caddieSelected) {
        // A null caddie leaves the existing caddie text unchanged.
        if(caddieSelected!=null)
            selectCaddieText.setText(caddieSelected.getCaddieFormatText(this, mService.bAllowShowDecimal));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the edition flag is persisted; everything else is rebuilt from the context by init.
        outState.putBoolean(PARAM_FROM_EDITION,bFromEdition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        bFromEdition = savedInstanceState.getBoolean(PARAM_FROM_EDITION,false);
    }

    @Click
    public void sendButton() {
        // The mandatory-caddie check runs before field validation, so a missing caddie is reported
        // first.
        if(mService.mandatorySelectCaddie && caddieSelected==null){
            showDialogResponse(getString(R.string.must_select_caddie));
            return;
        }
        if(checkFields(true)){
            // The characteristic choices already sit on the guest's fields; the caddie is attached
            // only now, after validation, and the launching intent is returned unchanged.
            mCurrentGuestToEdit.caddieSelected = caddieSelected;
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

}
