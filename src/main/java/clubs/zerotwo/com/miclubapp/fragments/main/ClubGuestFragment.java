/*
 * Screen for registering a guest of the logged-in member. Once a member with an id is known, the
 * guest configuration is loaded in the background; this supplies custom form fields and ads, and
 * the fields are then repainted. The add button validates name, document and date plus any custom
 * fields, then either asks for a location check or posts the guest at once. A second button does
 * the same for choosing a previous guest. onActivityResult resumes these flows by request code
 * after the location check or guest picker returns.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubGeoCheckActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubPreviousGuestActivity_;
import clubs.zerotwo.com.miclubapp.activities.guest.ClubGuestMyRegistersActivity_;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.managers.LabelManager;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.ads.AdsManager;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoInfo;
import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoServer;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ConfigGuestV1;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@SuppressWarnings("ALL")
@EFragment(R.layout.fragment_guest)
@OptionsMenu(R.menu.menu_uploadaccess)

public class ClubGuestFragment extends ClubAccessBaseFragment {

    public static int REQUEST_FIELD = 901;
    /*
     * Mains objects
     * */
    @ViewById(R.id.parentLayout)
    RelativeLayout parentLayout;
    @ViewById(R.id.parentFields)
    LinearLayout parentFields;
    @ViewById(R.id.mServiceProgressView)
    View mServiceProgressView;

    /*
     * Layout objects
     * */
    @ViewById(R.id.title1)
    TextView title1;
    @ViewById(R.id.title2)
    TextView title2;
    @ViewById(R.id.title3)
    TextView title3;
    @ViewById(R.id.title4)
    TextView title4;
    @ViewById(R.id.editText1)
    EditText editText1;
    @ViewById(R.id.editText2)
    EditText editText2;
    @ViewById(R.id.editText3)
    EditText editText3;
    @ViewById(R.id.button2)
    Button button2;
    ClubMember mMember;
    @Bean
    ClubServiceClient service;
    LabelManager labelManager;
    /*
     * Mais logic objects
     * */
    ConfigGuestV1 configGuestV1;
    /**
     * Sent as the "action" parameter, selecting which server operation addGuest performs.
     */
    String actionSetGuest = "setinvitado";
    /**
     * Filled by checkFields and read by addGuest; addGuest does nothing unless all three are
     * non-empty.
     */
    String sName, sDate, sDoc;
    /**
     * Request codes that let onActivityResult tell a location check for a new guest (1), one for a
     * previous guest (2) and a return from the guest picker (3) apart.
     */
    private int REQUEST_ADD_GUEST = 3, REQUEST_GPS_CHECK_ADD_GUEST = 1,
            REQUEST_GPS_CHECK_OLD_GUEST = 2;
    @ViewById(R.id.textViewGuest)
    TextView textViewGuest;
    @ViewById(R.id.adImage)
    ImageView adImage;
    @ViewById(R.id.progressAdImage)
    ProgressBar progressAdImage;
    @ViewById(R.id.adHeaderImage)
    ImageView adHeaderImage;
    @ViewById(R.id.progressAdHeaderImage)
    ProgressBar progressAdHeaderImage;

    @ViewById(R.id.adImageParent)
    ViewGroup adImageParent;
    @ViewById(R.id.adHeaderImageParent)
    ViewGroup adHeaderImageParent;

    /**
     * Passes this screen's views to the base class fields so shared progress and field-drawing
     * code works on them. It then applies server-configured labels, and each label replaces the
     * layout text or hint only when it is non-empty.
     */
    protected void init() {
        super.init();
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        parentFieldsLayout = parentFields;

        setupClubInfo();
        LabelManager labelManager = LabelManager.getInstance();

        String sTitle1All = labelManager.getStringKey(getActivity(), "Invitados", "TextoMisInvitado");
        String stTextButton = labelManager.getStringKey(getActivity(), "Invitados", "TextoBotonAgregar");
        String sTitle2 = labelManager.getStringKey(getActivity(), "Invitados", "HintNombreInvitado");
        String sTitle3 = labelManager.getStringKey(getActivity(), "Invitados", "HintDocumentoInvitado");
        String sTitle4 = labelManager.getStringKey(getActivity(), "Invitados", "HintFechaInvitado");

        if (!TextUtils.isEmpty(stTextButton))
            button2.setText(stTextButton);
        if (!TextUtils.isEmpty(sTitle1All))
            textViewGuest.setText(sTitle1All);
        if (!TextUtils.isEmpty(sTitle2)) {
            title2.setText(sTitle2);
            editText1.setHint(sTitle2);
        }
        if (!TextUtils.isEmpty(sTitle3)) {
            title3.setText(sTitle3);
            editText2.setHint(sTitle3);
        }
        if (!TextUtils.isEmpty(sTitle4)) {
            title4.setText(sTitle4);
            editText3.setHint(sTitle4);
        }

        if (!TextUtils.isEmpty(mContext.getLabelGuest())) {
            title1.setText(mContext.getLabelGuest());
        }
    }

    @Click(R.id.editText3)
    public void editText3() {
        // Fills the date field only through the picker, formatting the chosen year, month and day
        // with getStringDateFormat.
        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                String sDate = getStringDateFormat(year, month, day);
                editText3.setText(sDate);
            }
        });
    }

    /**
     * Runs once views are bound and is also called from onCreate and after the guest picker
     * returns; each call reloads the configuration.
     */
    @AfterViews
    public void getUIGuests() {
        getConfigGuestV1();
    }

    @Background
    public void getConfigGuestV1() {
        // The fragment may be detached by the time this background task runs, and getActivity
        // would then be null, so nothing is done.
        if (isAdded()) {
            showProgressDialog(true);
            try {
                // A null configuration leaves the previous custom fields in place. Network and
                // server-data errors are ignored, so progress is still hidden and fields and ads
                // are still redrawn from whatever state exists.
                configGuestV1 = service.getConfigGuestV1();

                if (configGuestV1 != null)
                    fields = configGuestV1.fields;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException | ClubServiceClient.TimeOutException | ClubServiceClient.ServerDataException e) {

            }
            showProgressDialog(false);
            repaintFields(true);
            setupAds();
        }
    }

    @UiThread
    public void setupAds() {
        // With no configuration or no ads section there is nothing to show.
        if (configGuestV1 == null || configGuestV1.ads == null)
            return;
        // Header and body ad slots each get their own manager with separate lists, timings and
        // container views; both are started with 0.
        AdsManager adsManager = new AdsManager(getActivity(), adHeaderImage,
                progressAdHeaderImage, options, configGuestV1.ads.adsListHeader, configGuestV1.ads.timeHeader, adHeaderImageParent);
        adsManager.setupAds(0);
        adsManager = new AdsManager(getActivity(), adImage,
                progressAdImage, options, configGuestV1.ads.adsList, configGuestV1.ads.time, adImageParent);
        adsManager.setupAds(0);
    }

    /**
     * Checks name, document and date in that order and stops at the first empty one. For example,
     * with a name but no document, the document field shows the error and takes focus, false is
     * returned, and sDate keeps its previous value. The values read are kept for addGuest.
     */
    private boolean checkFields() {
        sName = editText1.getText().toString();
        if (TextUtils.isEmpty(sName)) {
            editText1.setError(getString(R.string.invalid_field));
            editText1.requestFocus();
            return false;
        }
        sDoc = editText2.getText().toString();
        if (TextUtils.isEmpty(sDoc)) {
            editText2.setError(getString(R.string.invalid_field));
            editText2.requestFocus();
            return false;
        }
        sDate = editText3.getText().toString();
        if (TextUtils.isEmpty(sDate)) {
            editText3.setError(getString(R.string.invalid_field));
            editText3.requestFocus();
            return false;
        }

        return true;
    }

    public void cleanFields() {
        editText1.setText("");
        editText2.setText("");
        editText3.setText("");
    }

    @OptionsItem(R.id.menu_service_info)
    public void showMyGuest() {
        startActivity(new Intent(getActivity(), ClubGuestMyRegistersActivity_.class));
    }

    public static ClubGuestFragment_ newInstance() {
        ClubGuestFragment_ club = new ClubGuestFragment_();
        Bundle args = new Bundle();
        return club;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        mMember = mContext.getMemberInfo(null);
        // The configuration is only requested when there is a member with a non-empty id.
        if (mMember != null && !TextUtils.isEmpty(mMember.idMember))
            getUIGuests();
    }

    @Background
    public void addGuest() {
        // Rechecks the stored inputs because this runs later on a background thread; the member is
        // also re-read and must have an id.
        if (!TextUtils.isEmpty(sName) && !TextUtils.isEmpty(sDoc) && !TextUtils.isEmpty(sDate)) {
            mMember = mContext.getMemberInfo(null);
            if (mMember != null && !TextUtils.isEmpty(mMember.idMember)) {
                showProgressDialog(true);
                try {
                    MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
                    params.add("action", actionSetGuest);
                    params.add("IDSocio", mContext.getMemberInfo(null).idMember);
                    params.add("Nombre", sName);
                    params.add("NumeroDocumento", sDoc);
                    params.add("FechaIngreso", sDate);
                    // Custom form answers travel as one JSON array string built by getValuesForm.
                    params.add("ValoresFormulario", getValuesForm());
                    ClubServerResponse serverResponse = service.sendPostAction(getActivity(), params);
                    if (serverResponse != null) {
                        // The server's message is shown; a null response shows nothing.
                        showDialogResponse(serverResponse.message);
                    }
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    // Connection failures and timeouts show a generic connection error, while
                    // server data errors show their own message.
                    showDialogResponse(getString(R.string.conection_error));
                } catch (ClubServiceClient.ServerDataException e) {
                    showDialogResponse(e.getMessage());
                }
                showProgressDialog(false);
                // Runs after success or failure alike, so the typed name, document and date are
                // cleared in every case.
                cleanFields();
                repaintFields(true);
            }
        }
    }

    public String getValuesForm() {

        // Both a null and an empty field list produce "[]".
        if (fields == null)
            return "[]";

        String jsonString = "[";
        // Joins each field's post data with commas; two fields giving A and B produce "[A,B]".
        for (ClubField field : fields) {
            if (!jsonString.equals("[")) {
                jsonString += ",";
            }
            jsonString += field.getDataGuestPost();
        }
        jsonString += "]";
        return jsonString;
    }

    private void addOldGuest() {
        startActivityForResult(new Intent(getActivity(), ClubPreviousGuestActivity_.class), REQUEST_ADD_GUEST);
    }

    @Click(R.id.button1)
    public void button1() {

        // Nothing happens when the context or its location settings are missing; otherwise a
        // georeferenced club requires the location check before the guest picker opens.
        if (mContext != null) {
            ClubGeoServer clubGeoServer = mContext.getGeoGeneral();
            if (clubGeoServer != null) {
                if (clubGeoServer.isGeoReferenced()) {
                    ClubGeoInfo geoInfo = new ClubGeoInfo(clubGeoServer.latitude,
                            clubGeoServer.longitude, clubGeoServer.range, clubGeoServer.message, clubGeoServer.isGeoReferenced());
                    Intent intentGeo = new Intent(getActivity(), ClubGeoCheckActivity_.class);
                    intentGeo.putExtra("PARAM_GEO_OBJ", geoInfo);
                    startActivityForResult(intentGeo, REQUEST_GPS_CHECK_OLD_GUEST);
                } else {
                    addOldGuest();
                }
            }
        }
    }

    @Click(R.id.button2)
    public void button2() {
        // Standard fields are validated first, then custom ones; the location gate then works as
        // in button1 but leads to addGuest.
        if (checkFields() && checkCustomFields(true)) {
            ClubGeoServer clubGeoServer = mContext.getGeoGeneral();
            if (clubGeoServer != null) {
                if (clubGeoServer.isGeoReferenced()) {
                    ClubGeoInfo geoInfo = new ClubGeoInfo(clubGeoServer.latitude,
                            clubGeoServer.longitude, clubGeoServer.range, clubGeoServer.message, clubGeoServer.isGeoReferenced());
                    Intent intentGeo = new Intent(getActivity(), ClubGeoCheckActivity_.class);
                    intentGeo.putExtra("PARAM_GEO_OBJ", geoInfo);
                    startActivityForResult(intentGeo, REQUEST_GPS_CHECK_ADD_GUEST);
                } else {
                    addGuest();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and a location check must also report PARAM_RESULT
        // true before the flow continues.
        if (resultCode == getActivity().RESULT_OK) {
            //check geo
            if (requestCode == REQUEST_GPS_CHECK_OLD_GUEST && data.getBooleanExtra("PARAM_RESULT", false)) {
                addOldGuest();
            }
            if (requestCode == REQUEST_GPS_CHECK_ADD_GUEST && data.getBooleanExtra("PARAM_RESULT", false)) {
                addGuest();
            }
            if (requestCode == REQUEST_ADD_GUEST) {
                // Returning from the guest picker reloads the configuration and redraws the form.
                getUIGuests();
            }
        }
    }
}
