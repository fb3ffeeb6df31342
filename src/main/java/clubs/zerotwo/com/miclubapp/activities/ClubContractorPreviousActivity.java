/*
 * Loads the member's previous contractor authorizations from the server, shows them in a list, and
 * lets the user send the one checked row again as a new authorization with fresh entry and exit
 * dates, plus hours and a comment when enabled. init starts a background load. That load ends in
 * setListAdapter on the UI thread, which also decides from the access parameters whether the hour
 * buttons are shown. Sending runs bSend, then checkFields, then a confirmation dialog, then
 * setFields, then setContractorGuest. The adapter's row callbacks either delete a record and
 * reload the list, or fetch that record's history and open the history screen. The list load
 * carries a background id, so onStop and onDestroy can cancel it.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.guests.ClubHistoryGuestActivity_;
import clubs.zerotwo.com.miclubapp.adapters.ClubAccessPreviousContractorAdapter;
import clubs.zerotwo.com.miclubapp.dialogs.AlertInputDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.TimeDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubHistoryGuest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Implements the adapter's listener so the list rows can report check, remove and history taps
 * back through onCheckGuest, onRemoveGuest and onHistoyrGuest.
 */
public class ClubContractorPreviousActivity extends ClubAccessActivity
        implements ClubAccessPreviousContractorAdapter.ClubContractorPreviousGuestAdapterListener{

    /**
     * Action names for the server: this one goes to getContractorAccessForMember, and the next two
     * are sent as the "action" POST parameter.
     */
    String serverActionMemberPreviousContractorsAccess = "getmisautorizacionescontratistaanterior";
    String actionRemoveHistoryContractor = "eliminamisautorizacionescontratistaanterior";
    String serverActionSetContractorAccess = "setautorizacioncontratista";

    @ViewById(R.id.previousGuestParent)
    RelativeLayout parentLayout;

    @ViewById(R.id.previousGuestProgressBar)
    View mServiceProgressView;

    @ViewById(R.id.setEntryDateContractor)
    Button setEntryDate;

    @ViewById(R.id.setExitDateContractor)
    Button setExitDate;

    @ViewById(R.id.setEntryHourContractor)
    Button setEntryHour;

    @ViewById(R.id.setExitHourContractor)
    Button setExitHour;

    @ViewById(R.id.previousSearchContractor)
    EditViewSFUIDisplayThin setSearch;

    @ViewById(R.id.prevousListViewContractor)
    ListView listView;

    ClubAccessPreviousContractorAdapter mAdapter;
    List<ClubAccessContractor> mGuestPrevious;
    /**
     * The single contractor chosen by setFields and read later by setContractorGuest on a
     * background thread; the parameters and loop variables named mGuest in the callbacks below
     * hide this field.
     */
    ClubAccessContractor mGuest;
    /**
     * Filled only by the picker callbacks, the search box and the comment dialog; they stay null
     * until the user supplies them, which is what checkFields tests.
     */
    String sEntryDate, sExitDate, sEntryHour, sExitHour, sComment, sTag;

    /**
     * Set only in setListAdapter, so it is false until the first load finishes or when there are
     * no access parameters; while false, hours are neither shown, validated nor sent.
     */
    boolean showParentHours;

    ClubMember mMember;

    /**
     * Date and hour joined by a space in checkFields, only so that hourDateIsAfter can compare
     * exit against entry.
     */
    String sDateHourEntry,sDateHourExit;

    @Override
    protected void init() {
        super.init();
        // Hands the injected views to the base class fields, so its progress and layout helpers
        // work on this screen's views.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;

        setupClubInfo(true, null);
        mMember = mContext.getMemberInfo(null);
        listView.setItemsCanFocus(true);
        // Empty search text requests the unfiltered list of previous authorizations.
        getPreviousGuestFilter("");
    }

    @Click(R.id.setEntryDateContractor)
    public void setEntryDate(){
        // The base class picker returns year, month and day; the formatted text is kept in
        // sEntryDate for validation and sending, and shown on the button.
        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int mounth, int day) {
                sEntryDate = getStringDateFormat(year,mounth,day);
                setEntryDate.setText(sEntryDate);
            }
        });
    }

    @Click(R.id.setExitDateContractor)
    public void setExitDate(){
        // Same flow as the entry date, but fills sExitDate, which checkFields also requires.
        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int mounth, int day) {
                sExitDate = getStringDateFormat(year,mounth,day);
                setExitDate.setText(sExitDate);
            }
        });
    }

    @Click(R.id.setEntryHourContractor)
    public void setEntryHour(){
        // The hour picker result is formatted and stored in sEntryHour; it only counts when
        // showParentHours is true.
        showHourPickerDialog(new TimeDialogFragmentListener() {
            @Override
            public void onHourSelected(int hourOfDay, int minute) {
                sEntryHour = getStringHourFormat(hourOfDay,minute);
                setEntryHour.setText(sEntryHour);
            }
        });
    }

    @Click(R.id.setExitHourContractor)
    public void setExitHour(){
        showHourPickerDialog(new TimeDialogFragmentListener() {
            @Override
            public void onHourSelected(int hourOfDay, int minute) {
                sExitHour = getStringHourFormat(hourOfDay,minute);
                setExitHour.setText(sExitHour);
            }
        });
    }

    @Click(R.id.buttonSearchPrevious)
    public void bSearch(){
        // An empty box does nothing, so it never reloads the full list; only init and removeGuest
        // do that.
        sTag = setSearch.getText().toString();
        if(!TextUtils.isEmpty(sTag)){
            getPreviousGuestFilter(sTag);
        }
    }

    @Click(R.id.buttonSendPrevios)
    public void bSend(){
        // Validation runs before the confirmation dialog, and the dialog text is the accept string
        // followed by the context's social security label.
        if(checkFields()){
            showMessageTwoButton(getString(R.string.accept_field) + mContext.getLabelSecuritySocial(),
                    R.string.dialog_ok_continue, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                        @Override
                        public void doButtonPositive() {
                            setFields();
                        }
                        @Override
                        public void doButtonNegative() {

                        }
                    });
        }
    }

    /**
     * Does nothing if no list has loaded yet. It gathers the checked rows and needs exactly one:
     * with none or with two or more it only shows a message. With comments enabled, a non-empty
     * comment must be entered before setContractorGuest runs.
     */
    private void setFields(){
        if(mGuestPrevious!=null){
            List<ClubAccessContractor> mGuestTem = new ArrayList<>();
            for(ClubAccessContractor mGuest : mGuestPrevious){
                if(mGuest.isChecked){
                    mGuestTem.add(mGuest);
                }
            }
            if(mGuestTem.isEmpty()){
                showMessageOneButton(getString(R.string.contractor_not_guest_added), R.string.dialog_ok, null);
            }else{
                if(mGuestTem.size()==1){
                    mGuest = mGuestTem.get(0);
                    if(mContext.isAllowCommentsContracts()) {
                        showInputDialog(getString(R.string.register_comment),
                                "",R.string.dialog_ok, new AlertInputDialogFragmentListener() {
                                    @Override
                                    public void doButtonPositive(String info) {
                                        sComment = info;
                                        // An empty comment only shows a message, and the user must
                                        // press send again to retry.
                                        if (TextUtils.isEmpty(sComment)) {
                                            showMessageOneButton(getString(R.string.comment_required), R.string.dialog_ok, null);
                                        } else {
                                            setContractorGuest();
                                        }
                                    }
                                    @Override
                                    public void doButtonIntern(){

                                    }
                                }
                        ,null);
                    }else{
                        setContractorGuest();
                    }
                }else{
                    showMessageOneButton(getString(R.string.contractor_more_guest_added), R.string.dialog_ok, null);
                }
            }
        }
    }

    @Override
    @Background
    public void setContractorGuest() {

        showProgressDialog(true);

        try {
            if(mGuest!=null) {

                MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();

                // The member id is added only when member info is present, so a missing member
                // sends the form without IDSocio.
                if(mContext.getMemberInfo(null)!=null) {
                    params.add("IDSocio", mContext.getMemberInfo(null).idMember);
                }
                params.add("action", serverActionSetContractorAccess);
                params.add("FechaIngreso", sEntryDate);
                params.add("FechaSalida", sExitDate);
                params.add("TipoAutorizacion",mGuest.guestAccess);

                // Only the first document type is sent, and only when the list and its first entry
                // are non-null. An empty list sends no document type.
                if((mGuest.documentType!=null)&&(!mGuest.documentType.isEmpty())&&(mGuest.documentType.get(0)!=null)) {
                    params.add("TipoDocumento", mGuest.documentType.get(0).id + "");
                }
                params.add("NumeroDocumento", mGuest.documentNum);
                params.add("Nombre", mGuest.name);
                params.add("Apellido", mGuest.lastName);
                params.add("Email", mGuest.email);
                params.add("Placa", mGuest.car);

                if(mContext.isAllowCommentsContracts()) {
                    params.add("Observaciones", sComment);
                }

                // Hours go out only when the hour fields are visible, matching what checkFields
                // validated.
                if(showParentHours){
                    params.add("HoraIngreso", sEntryHour);
                    params.add("HoraSalida", sExitHour);
                }

                if(mContext.isAllowSecuritySocialCheck()){
                    // When the social security check is enabled, "S" is sent on its own; the
                    // user's agreement comes from the confirmation dialog in bSend.
                    params.add("SeguridadSocial","S");
                }

                // If the reply carries a non-empty message, it is shown and the activity closes on
                // OK. A null reply or an empty message only hides the progress.
                ClubServerResponse response = service.sendPostAction(this, params);
                if (response != null) {
                    String sResponse = response.message;
                    if (!TextUtils.isEmpty(sResponse)) {
                        showMessageOneButton(sResponse, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                            @Override
                            public void doButtonPositive() {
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
            // Network failures and timeouts show a generic connection error, while server data
            // errors show the server's own text.
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e){
            showDialogResponse(e.getMessage());
        }
        // Sits after the try/catch, so the progress view is hidden on success and after each
        // caught error.
        showProgressDialog(false);
    }

    /**
     * The id lets BackgroundExecutor.cancelAll in onStop and onDestroy stop this load.
     */
    @Background(id = "getPreviousGuestFilter")
    public void getPreviousGuestFilter(String searh) {

        showProgressDialog(true);

        try {
            // Replaces the list with the server result. If an exception is thrown, the assignment
            // is skipped and the old list, or null, stays in place.
            mGuestPrevious = service
                    .getContractorAccessForMember(this, mContext.getMemberInfo(null).idMember,
                            serverActionMemberPreviousContractorsAccess, searh);

            if(mGuestPrevious==null){
                showDialogResponse(getString(R.string.server_not_found));
            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e){
            showDialogResponse(e.getMessage());
        }
        // Called on every path, including errors, so the progress view is always hidden and the
        // hour fields get set up.
        setListAdapter();
    }

    @UiThread
    public void setListAdapter() {
        showProgressDialog(false);
        if((mAccessContext!=null)&&(mAccessContext.mAccessParameters!=null)) {

            showParentHours = Utils.checkShowServiceField(mAccessContext.mAccessParameters.showHoursFields);
            setEntryHour.setVisibility(showParentHours?View.VISIBLE:View.GONE);
            setExitHour.setVisibility(showParentHours?View.VISIBLE:View.GONE);
        }
        // The views may be gone by the time the background result arrives, so the list is only
        // bound when listView still exists.
        if(listView == null){
            return;
        }
        if(mGuestPrevious!=null){
            // A new adapter is made on each load with this activity as its listener, so row
            // callbacks always see the current list.
            mAdapter = new ClubAccessPreviousContractorAdapter(this,
                    colorClub,mGuestPrevious,R.layout.item_access_previous_guest_cell);
            listView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, which shows a toast, marks the
     * button in error and moves focus to it. Dates are always required. Hours, and the
     * exit-after-entry comparison, are checked only when showParentHours is true.
     */
    public boolean checkFields(){

        setEntryDate.setError(null);
        if(TextUtils.isEmpty(sEntryDate)){
            showToastMesagge(getString(R.string.date_entry_not_valid));
            setEntryDate.setError(getString(R.string.invalid_field));
            setEntryDate.requestFocus();
            return false;
        }

        setExitDate.setError(null);
        if(TextUtils.isEmpty(sExitDate)){
            showToastMesagge(getString(R.string.date_exit_not_valid));
            setExitDate.setError(getString(R.string.invalid_field));
            setExitDate.requestFocus();
            return false;
        }

        if(showParentHours){
            setEntryHour.setError(null);
            if(TextUtils.isEmpty(sEntryHour)){
                showToastMesagge(getString(R.string.hour_entry_not_valid));
                setEntryHour.setError(getString(R.string.invalid_field));
                setEntryHour.requestFocus();
                return false;
            }
            setExitHour.setError(null);
            if(TextUtils.isEmpty(sExitHour)){
                showToastMesagge(getString(R.string.hour_exit_not_valid));
                setExitHour.setError(getString(R.string.invalid_field));
                setExitHour.requestFocus();
                return false;
            }
            sDateHourEntry = sEntryDate + " " + sEntryHour;
            sDateHourExit = sExitDate + " " + sExitHour;

            // The send is refused when hourDateIsAfter reports true for the combined exit string
            // against the combined entry string.
            if(hourDateIsAfter(sDateHourExit,sDateHourEntry)){
                showToastMesagge(getString(R.string.date_hour_contracts_not_valid));
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Cancels the list load with interruption, so it cannot finish against a destroyed
        // activity.
        BackgroundExecutor.cancelAll("getPreviousGuestFilter",true);
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Also cancels the load when the activity stops; the list is not reloaded on return unless
        // init runs again.
        BackgroundExecutor.cancelAll("getPreviousGuestFilter",true);
    }

    @Override
    public void onCheckGuest(ClubAccessContractor mGuest, String idOld, String idNew) {
        if(mGuestPrevious!=null){
            for(ClubAccessContractor mGuests : mGuestPrevious){
                // An identity comparison, so the row passed in keeps the checked state the adapter
                // gave it.
                if((mGuests!=null)&&(mGuests!=mGuest)){
                    mGuests.isChecked = false;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRemoveGuest(ClubAccessContractor mGuest) {
        // Asks for confirmation with the contractor's name and deletes by its idInvitation only on
        // OK.
        showMessageTwoButton(String.format(getString(R.string.confirm_history_member),mGuest.name),
                R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        removeGuest(mGuest.idInvitation);
                    }

                    @Override
                    public void doButtonNegative() {

                    }
                });
    }

    @Override
    public void onHistoyrGuest(ClubAccessContractor mGuest) {
        getHistoryGuest(mGuest);
    }

    @Background
    public void getHistoryGuest(ClubAccessContractor mGuest) {

        showProgressDialog(true);

        try {

            List<ClubHistoryGuest> mGestHistory = service
                    .getHistoryContractor(this, mMember.idMember, mGuest.idInvitation);

            // An empty or null history shows a "no results" message and returns early.
            if((mGestHistory==null)||(mGestHistory.size()==0)){
                showDialogResponse(getString(R.string.not_results));
                return;
            }
            Intent intentGuestAccess = new Intent(this, ClubHistoryGuestActivity_.class);
            // The service result is cast to ArrayList so it can travel as a parcelable list extra
            // under the key PARAM_HISTORY_GUESTS.
            intentGuestAccess.putParcelableArrayListExtra("PARAM_HISTORY_GUESTS",
                    (ArrayList<? extends Parcelable>) mGestHistory);
            startActivity(intentGuestAccess);

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e){
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    @Background
    public void removeGuest(String idContracts) {

        showProgressDialog(true);

        try {

            MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();

            params.add("action",actionRemoveHistoryContractor);
            params.add("IDSocio",mContext.getMemberInfo(null).idMember);
            params.add("IDAutorizacion",idContracts);

            ClubServerResponse response = service.sendPostAction(this,params);

            if(response!=null){
                String sMessage = response.message;
                showDialogResponse(sMessage);
            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e){
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
        // Reloads the unfiltered list after every delete attempt, whether it worked or failed, so
        // the screen matches the server.
        getPreviousGuestFilter("");
    }
}
