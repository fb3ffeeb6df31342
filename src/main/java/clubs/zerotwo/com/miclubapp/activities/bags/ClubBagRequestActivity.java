/*
 * Lets a member ask for a bag to be handled at a chosen place and time. On start the bag comes
 * from the shared StoreModuleContext singleton, and the place list comes from the service. The
 * member picks a place from a single-choice list, then a date followed by a time, and confirms
 * before a form is posted to the server. The selections live in shared fields (mPlaces,
 * mPlaceSelected, year/monthOfYear/dayOfMonth, sDate), so the request can only be sent once
 * verifyData has found both sDate and mPlaceSelected set.
 */
package clubs.zerotwo.com.miclubapp.activities.bags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.SingleChoiceDialogFragment;
import clubs.zerotwo.com.miclubapp.dialogs.TimeDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagPlace;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagUser;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreAction;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreConfig;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreModuleContext;

import java.io.IOException;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubBagRequestActivity extends ClubesActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    Button date;
    TextView descBag;
    TextView text1;
    TextView text2;
    Button place;
    Button setBag;
    ClubServiceClient service;

    //Data
    ClubMember mMember;
    StoreConfig config;
    StoreAction actions;
    StoreModuleContext moduleContext;
    /**
     * Set once in init, which finishes the activity when it is null, so setupInfo and
     * setBagRequest read its fields without checking.
     */
    BagUser bagRequested;
    List<BagPlace> mPlaces;
    BagPlace mPlaceSelected;

    //Data
    int year;
    int monthOfYear;
    int dayOfMonth;
    /**
     * Null until both the date and the time are picked, so verifyData reads an empty value as
     * "date not chosen".
     */
    String sDate;
    String labelDate;
    String labelPlace;
    String labelConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Blocks on the service call and stores the result in mPlaces. If the call fails, mPlaces
     * keeps its earlier value (null the first time), and setInfoListShow then returns without
     * showing anything. An IllegalStateException is only printed, while connection, timeout and
     * server-data errors each show a message dialog.
     */
    public void getPlaces () {
        if (mMember == null)
            return;

        if (actions == null)
            return;

        showProgressDialog (true);

        try {
            //Obtener la lista de lugares donde se puede ir a buscar o llevar la talega
            mPlaces = service.getPlacesBag (actions.actionGetPlaces);
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        }
        catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse (getString (R.string.conection_error));
        }
        catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse (e.getMessage ());
        }
        // Reached after a normal return or any of the handled exceptions, so the progress view
        // shown above is hidden again.
        showProgressDialog (false);
    }

    /**
     * Must run after the view fields are bound, because it hands parentLayout and
     * mServiceProgressView to the base-class fields that the base progress and message helpers
     * use.
     */
    void init () {

        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;

        moduleContext = StoreModuleContext.getInstance();
        setTitle(moduleContext.getTitle ());

        setupClubInfo (true, null);
        mMember = mContext.getMemberInfo (null);
        config = moduleContext.getConfig();
        actions = moduleContext.getStoreAction();
        bagRequested = moduleContext.getBagSelected();

        // Stops before getPlaces and setupInfo, since both of them, and the later request, read
        // bagRequested.
        if (bagRequested == null) {
            finish();
            return;
        }

        getPlaces ();
        setupInfo ();
    }

    public void setupInfo () {

        if (moduleContext == null)
            return;

        if (config == null)
            return;

        // The name and the status are bold labels, each followed by its value, with <br> tags
        // giving the line breaks.
        Spanned info = Html.fromHtml ("<br><b>" + getString (R.string.name) + "</b></br><br>"
                + bagRequested.name + "</br><br><b>" +
                getString (R.string.status) + "</b></br><br>" +
                bagRequested.state + "</br>");
        descBag.setText (info);

        // The label is stored as well as shown, because verifyData uses the same text in its
        // empty-field toast.
        labelDate = Utils.getStringText (getString (R.string.date_bag), config.labelDateRequestBag);
        date.setText (labelDate);
        text1.setText (labelDate);

        labelPlace = Utils.getStringText (getString (R.string.place_bag), config.labelPlaceRequestBag);
        place.setText (labelPlace);
        text2.setText (labelPlace);

        labelConfirm = getString (R.string.create_bag_request);
        setBag.setText (Utils.getStringText (labelConfirm, config.labelButtonCreateRequestBag));
    }

    public void place () {
        setInfoListShow ();
    }

    /**
     * Builds the name array in the same order as mPlaces, so the index the dialog returns maps
     * straight back to a place. The preselected row defaults to 0. For example, with place ids 5,
     * 7 and 9 and a selected id of 7, selected becomes 1.
     */
    public void setInfoListShow () {

        if (mPlaces == null)
            return;

        //Preparar los lugares para mostrarlos
        int i = 0;
        int selected = 0;

        String msg [] = new String[mPlaces.size ()];
        boolean[] exc = new boolean[mPlaces.size ()];
        while (i < mPlaces.size ()) {
            msg[i] = mPlaces.get (i).name;

            //Colocar el lugar como seleccionado
            if (mPlaceSelected != null && mPlaceSelected.id.equals (mPlaces.get (i).id))
                selected = i;
            i++;
        }

        showListChoiceDialog (msg, selected, getString (R.string.select_route),
                new SingleChoiceDialogFragment.SingleChoiceFragmentListener () {
                    @Override
                    public void onChoicesSelected (String t, int c) {
                        // Indexes mPlaces directly, which is only valid because msg was filled in
                        // the same order.
                        mPlaceSelected = mPlaces.get (c);
                        place.setText (mPlaceSelected.name);
                    }
                });
    }

    /**
     * The listener receives a year, a month and a day, stores them, and then opens the time dialog
     * straight away, so a date is always followed by a time pick.
     */
    public void date () {
        showTimePickerDialog (new DateDialogFragmentListener () {
            @Override
            public void onDateSelected (int y, int m, int d) {
                year = y;
                monthOfYear = m;
                dayOfMonth = d;

                setHour ();
            }
        });
    }

    public void setHour () {
        showHourPickerDialog (new TimeDialogFragmentListener () {
            @Override
            public void onHourSelected (int h, int m) {
                // A zero year or day is treated as "no date chosen yet", so the time alone is
                // never accepted. The month is zero-based (January is 0), so it is not checked.
                if (year == 0 || dayOfMonth == 0)
                    return;

                // The formatted date-and-time string is both the value sent as "Fecha" and the
                // text shown on the date button.
                sDate = getStringDateHourFormat (year, monthOfYear, dayOfMonth, h, m);
                date.setText (sDate);
            }
        });
    }

    public void setBag () {
        verifyData ();
    }

    /**
     * The checks run in order (date, then place), so only the first missing field is reported.
     * Only the positive button of the confirmation dialog starts the request.
     */
    private void verifyData () {
        if (TextUtils.isEmpty (sDate)) {
            showToastMesagge (getString (R.string.empty_field) + " " + labelDate);
            return;
        }

        if (mPlaceSelected == null) {
            showToastMesagge (getString (R.string.empty_field) + " " + labelPlace);
            return;
        }

        showMessageTwoButton (String.format(getString(R.string.confirm_request_bag), labelConfirm),
                R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        setBagRequest();
                    }

                    @Override
                    public void doButtonNegative() {

                    }
                });
    }

    //Talega
    public void setBagRequest () {

        if (mMember == null)
            return;

        if (actions == null)
            return;

        // mPlaceSelected and sDate are read unchecked below, which relies on verifyData having
        // passed first.
        showProgressDialog (true);
        try {
            //Enviar la solicitud de la talega
            MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
            // "action" names the server operation, and the user-id key is whatever name mContext
            // supplies.
            params.add("action", actions.actionSetStore);
            params.add(mContext.getKeyParamWSUserId (), mMember.idMember);
            params.add("IDTalega", bagRequested.id);
            params.add("IDLugarTalega", mPlaceSelected.id);
            params.add("Fecha", sDate);
            ClubServerResponse response = service.sendPostAction (this, params);

            // Only a non-null response with a true status produces feedback, which sets RESULT_OK
            // on the launching intent and closes the screen. A false status or a null response
            // just hides the progress view.
            if (response != null && response.status) {
                showMessageOneButton (response.message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        Intent intent = getIntent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void doButtonNegative() {

                    }
                });
            }
        }
        catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse (getString (R.string.conection_error));
        }
        catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse (e.getMessage ());
        }
        showProgressDialog (false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
