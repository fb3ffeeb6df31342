/*
 * Lets the user review, for each person in a reservation, the additional services and caddie
 * chosen, either while creating a reservation or while editing an existing one
 * (PARAM_FROM_EDITION). On start, init picks the reservation object mService from the context and
 * getCharacteristics fetches the service characteristics on a worker thread. Then setupAdapter
 * builds the list adapter, and setAdapter fills guestList with the owner and the guests. Tapping a
 * row's add-service action stores that member on mService and opens the selection screen, whose OK
 * result only refreshes the rows, so the choices live on the shared member objects. The send
 * button runs the caddie and mandatory-service checks, then either posts the edits to the server
 * or advances the reservation flow with nextStep.
 */
package clubs.zerotwo.com.miclubapp.activities.reservations.services;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubTurnRerservationActivity;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubReservationGuestServiceHolder;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservationMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.GuestParam;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.core.ClubReservationState;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCharacteristics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Extends the turn-reservation screen and reuses its inherited context, service client, strategy,
 * progress and message helpers.
 */
@EActivity(R.layout.activity_club_reservation_services)
public class ClubReservationGuestServicesActivity extends ClubTurnRerservationActivity {

    /**
     * Rows shown by mAdapter: index 0 is always the owner, followed by external and then member
     * guests, except in group edit mode where only the owner is listed.
     */
    ArrayList<ClubReservationMember> guestList;
    RecyclerFilterAdapter<ClubReservationMember, ClubReservationGuestServiceHolder> mAdapter;
    @ViewById(R.id.mServiceProgressView)  View mServiceProgressView;
    @ViewById(R.id.parentLayoutres)       ViewGroup parentLayoutres;
    @ViewById(R.id.parentLayout)          RelativeLayout parentLayout;
    @ViewById(R.id.timerTextView)         TextView timerTextView;
    @ViewById(R.id.recyclerGuestList)     RecyclerView recyclerGuestList;
    @ViewById(R.id.textView)              TextView textView;
    @ViewById(R.id.textView2)             TextView textView2;
    /**
     * Request code that links the selection-screen launch in onItemAddService to the check in
     * onActivityResult.
     */
    private static final int SELECT_SERVICES = 777771;
    /**
     * True when editing an existing reservation; read from the launching intent in init and kept
     * across recreation by the save and restore handlers.
     */
    private boolean bFromEdition                    = false;
    public static String           PARAM_FROM_EDITION                            = "PARAM_FROM_EDITION";
    ClubReservation mService;
    /**
     * Characteristics returned for the chosen service, element, date and member; null until
     * getCharacteristics succeeds, and left unchanged if it fails.
     */
    List<ServiceCharacteristics> serviceCharacteristics;
    /** return params for edit invitado*/
    String idGeneralReservationMemberGuest;
    /**
     * Value of the action field posted by setEditServicesGuest.
     */
    String serverActionEditServices = "seteditarserviciosreserva";

    @AfterViews
    void init(){
        // Hands this screen's root and progress views to the superclass fields, so its shared
        // progress and message helpers draw on this layout.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true,null);
        guestList = new ArrayList<>();
        // Must be read before the branch below, which decides where mService comes from.
        bFromEdition = getIntent().getBooleanExtra(PARAM_FROM_EDITION, false);

        // In edit mode the reservation comes from the detail context, the reservation header is
        // hidden, and no turn timer view is given to the superclass.
        if(bFromEdition){
            mService = mContext.getCurrentDetailReservation();
            if(mService != null) getCharacteristics();
            parentLayoutres.setVisibility(View.GONE);
            mTurnTimerTextView = null;
        }else{
            mStrategy = mContext.getCurrentReservation();
            if(mStrategy != null) {
                mService = mStrategy.getService();
                if (mService != null) {
                    // Clears the member marked for editing before the list is built, so no row
                    // starts as selected.
                    mService.setCurrentGuestToEditServices(null);
                    getCharacteristics();
                }
            }
            parentLayoutres.setVisibility(View.VISIBLE);
            mTurnTimerTextView = timerTextView;
        }
        // mService can be null when the context holds no reservation; then the headings keep their
        // layout text and no characteristics or rows are loaded.
        if(mService != null){
            textView.setText(Utils.getStringText(getString(R.string.select_services_reservations), mService.aditionalsLabel));
            textView2.setText(Utils.getStringText(getString(R.string.select_services_reservations_subtext), mService.headerAditionals));
        }
    }

    /**
     * Runs on a worker thread; the subclass routes showProgressDialog and setupAdapter to the UI
     * thread. A failure shows a dialog, but setupAdapter still runs, so the list is built with
     * serviceCharacteristics as it was before (null on first load).
     */
    @Background
    public void getCharacteristics(){
        showProgressDialog(true);
        try {
            serviceCharacteristics = service.getCharacteristicsServiceReservation(mService.id, mService.elementSelected.id, mService.dateSelected, mService.memberReservation.idMember);
        }catch (IOException | ClubServiceClient.TimeOutException e){
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
        setupAdapter();
    }

    @UiThread
    public void setAdapter(){
        // Does nothing until setupAdapter has created mAdapter.
        if(mAdapter != null){
            if(guestList != null){
                guestList.clear();
            }
            // Edit mode lists the members as stored on the reservation, without re-initialising
            // their characteristics.
            if(bFromEdition) {
                guestList.add(mService.serviceMemberReservation);
                if(!mService.isInGroup) {
                    if(mService.guestExternList != null) guestList.addAll(mService.guestExternList);
                    if (mService.guestMemberList != null) guestList.addAll(mService.guestMemberList);
                }else if(mService.guestMemberList != null){
                    for (ClubReservationMember invitado : mService.guestMemberList) {
                        idGeneralReservationMemberGuest  = invitado.idReservationGeneral;
                    }
                }

            }else {
                // Creation mode seeds the owner and each guest with the fetched characteristics
                // before listing them, so every row starts from the same service options.
                guestList.add(mService.initServicesForOwnerReservation(serviceCharacteristics));
                if(mService.guestExternList != null) {
                    for (ClubReservationMember invitado : mService.guestExternList) {
                        invitado.initCharacteristicsToGuest(serviceCharacteristics);
                        guestList.add(invitado);
                    }
                }
                if(mService.guestMemberList != null) {
                    for (ClubReservationMember invitado : mService.guestMemberList) {
                        invitado.initCharacteristicsToGuest(serviceCharacteristics);
                        guestList.add(invitado);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @UiThread
    public void setupAdapter(){
        // Each row's holder gets the club colour and the decimal and caddie display flags from
        // mService, plus callbacks into this activity.
        mAdapter = new RecyclerFilterAdapter<ClubReservationMember, ClubReservationGuestServiceHolder>(guestList, R.layout.item_services_guest_reservation_cell, ClubReservationGuestServiceHolder.class) {
            @Override
            protected void populateViewHolder(ClubReservationGuestServiceHolder itemHolder, ClubReservationMember item, int position) {

                itemHolder.setData(ClubReservationGuestServicesActivity.this, colorClub, mService.bAllowShowDecimal,mService.bAllowSelectCaddie, item, new ClubReservationGuestServiceHolder.OnItemListener() {

                    @Override
                    public void onItemAddService(ClubReservationMember serviceSelected) {
                        // The selection screen gets the chosen member and the full row list
                        // through mService rather than through intent extras, so both must be set
                        // before the launch.
                        mService.setCurrentGuestToEditServices(serviceSelected);
                        mService.setCurrentListGuestToEditionCaddies(guestList);
                        Intent intent = new Intent(ClubReservationGuestServicesActivity.this, ClubReservationGuestServicesSelectionActivity_.class);
                        intent.putExtra(ClubReservationGuestServicesSelectionActivity.PARAM_FROM_EDITION, bFromEdition);
                        startActivityForResult(intent, SELECT_SERVICES);
                    }
                    @Override
                    public void onDeleteCaddie(ClubReservationMember member) {
                        deleteCaddie(member);
                    }
                });
            }
        };
        recyclerGuestList.setAdapter(mAdapter);
        // Fills the rows only after the adapter exists, since setAdapter skips the work while
        // mAdapter is null.
        setAdapter();
    }

    private void deleteCaddie(ClubReservationMember member) {
        // A cleared caddie makes verifyCaddiesInAllUsers block sending when caddies are mandatory.
        member.caddieSelected = null;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection screen changes the shared member objects, so a refresh is enough; a
        // cancelled result leaves the rows as they are.
        if (resultCode == RESULT_OK && requestCode == SELECT_SERVICES) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Click(R.id.sendButton) public void sendButton(){
        // Each check returns at its first failure, so a tap shows at most one toast.
        if(!verifyCaddiesInAllUsers()) return;
        if(!verifyIsMandatoryFillServices()) return;

        if(bFromEdition){
            setEditServicesGuest();
        }else {
            nextStep(ClubReservationState.SERVICES_GUESTS_FILLING.toString());
        }
    }

    /**
     * Passes when caddies are optional; otherwise every row, owner included, needs caddieSelected.
     * A null list fails without a toast.
     */
    private boolean verifyCaddiesInAllUsers() {
        if(!mService.mandatorySelectCaddie) return true;
        if(guestList != null){
            for (ClubReservationMember member : guestList) {
                if(member.caddieSelected == null) {
                    showToastMesagge(Utils.getStringText(getString(R.string.must_select_caddie_all_members), mService.caddieMandatoryMessage));
                    return false;
                }
            }
        }else {
            return false;
        }
        return true;
    }

    /**
     * True when at least one fetched characteristic is required, and false for a null or empty
     * list. Example: for [optional, required] it returns true at the second item.
     */
    private boolean verifyCharacteristicsMandatories() {
        if(serviceCharacteristics != null){
            for (ServiceCharacteristics servicesInfo : serviceCharacteristics) {
                if(servicesInfo.isRequired()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Services are enforced only when the reservation demands it and a required characteristic
     * exists. The checks read mService's owner and guest lists, not guestList, so in group edit
     * mode the guests are still checked. An owner failure uses the reservation's custom message,
     * and guest failures use the plain string.
     */
    private boolean verifyIsMandatoryFillServices() {
        if(!mService.mandatoryFillServicesGuest) return true;
        if(!verifyCharacteristicsMandatories()){
            return true;
        }
        if(mService.serviceMemberReservation != null && !mService.serviceMemberReservation.hasSelectAditionals()){
            showToastMesagge(Utils.getStringText(getString(R.string.must_fill_all_guests_aditionals),  mService.aditionalsMandatoryMessage));
            return false;
        }
        if(mService.guestExternList != null) {
            for (ClubReservationMember guest : mService.guestExternList) {
                if (!guest.hasSelectAditionals()) {
                    showToastMesagge(getString(R.string.must_fill_all_guests_aditionals));
                    return false;
                }
            }
        }
        if(mService.guestMemberList != null) {
            for (ClubReservationMember guest : mService.guestMemberList) {
                if (!guest.hasSelectAditionals()) {
                    showToastMesagge(getString(R.string.must_fill_all_guests_aditionals));
                    return false;
                }
            }
        }
        return true;
    }

    /*====================== SET EDIT SUBPARTNER SERVICES =======================================*/
    @Background
    public void setEditServicesGuest(){
        showProgressDialog(true);
        try {
            MultiValueMap<String, String> formData = new LinkedMultiValueMap<>();
            formData.add("action",serverActionEditServices);
            if(!TextUtils.isEmpty(mService.idReservation)) formData.add("IDReserva",mService.idReservation);

            List <GuestParam> invitadosList = new ArrayList<>();

            if(!mService.isInGroup){

                formData.add("IDReservaGeneralInvitado", "");

                if(mService.serviceMemberReservation != null ){
                    if(mService.serviceMemberReservation.serviceCharacteristics != null) formData.add("AdicionalesSocio", mService.serviceMemberReservation.getJsonFormatCharacterists());
                    if(mService.serviceMemberReservation.caddieSelected != null) formData.add("IDCaddieSocio", mService.serviceMemberReservation.caddieSelected.id);
                }

                if(mService.guestExternList != null ){
                    for (int j = 0; j < mService.guestExternList.size(); j++) {
                        ClubReservationMember guest = mService.guestExternList.get(j);
                        invitadosList.add(new GuestParam(guest.idReservationGeneral, guest.idMember, guest.memberName,  guest.cc, guest.email,guest.getCharacteristicsToPaint(),guest.caddieSelected));
                    }
                }
                if(mService.guestMemberList != null ){
                    for (int j = 0; j < mService.guestMemberList.size(); j++) {
                        ClubReservationMember guest = mService.guestMemberList.get(j);
                        invitadosList.add(new GuestParam(guest.idReservationGeneral, guest.idMember, guest.memberName,  "", "",guest.getCharacteristicsToPaint(),guest.caddieSelected));
                    }
                }
            }else{
                // In group mode the owner is sent as the only guest entry, tied to
                // idGeneralReservationMemberGuest from setAdapter.
                if(mService.serviceMemberReservation != null ){
                    formData.add("IDReservaGeneralInvitado", idGeneralReservationMemberGuest);
                    invitadosList.add(new GuestParam(idGeneralReservationMemberGuest, mService.serviceMemberReservation.idMember, mService.serviceMemberReservation.memberName, "", "", mService.serviceMemberReservation.getCharacteristicsToPaint(),mService.serviceMemberReservation.caddieSelected));
                }
            }
            // An empty list is sent as the literal [] so the Invitados field is always present.
            if(invitadosList.size() > 0){
                formData.add("Invitados", invitadosList.toString());
            }else {
                formData.add("Invitados", "[]");
            }

            ClubServerResponse serverResponse = service.sendPostAction(this, formData);
            if(serverResponse != null) {
                String mMessage = serverResponse.message;
                // A true status replaces the server text with the local success message. The
                // screen returns RESULT_OK and closes only when the resulting message is
                // non-empty; otherwise it stays open and shows nothing.
                mMessage = serverResponse.status ? getString(R.string.success_edit_reservation) : mMessage;

                if (!TextUtils.isEmpty(mMessage)) {
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        }catch (IOException | ClubServiceClient.TimeOutException e){
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Reached after normal completion or a caught failure, so the spinner is dismissed in both
        // cases.
        showProgressDialog(false);
    }


    /**
     * ============================= MANAGER ON SAVE INSTANCE STATE BUNDLE ============================================
     */
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Saves the mode so that a recreated screen keeps editing or creating as before.
        outState.putBoolean(PARAM_FROM_EDITION,bFromEdition);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so init has already read the same flag from the intent.
        bFromEdition    = savedInstanceState.getBoolean(PARAM_FROM_EDITION);
    }

}
