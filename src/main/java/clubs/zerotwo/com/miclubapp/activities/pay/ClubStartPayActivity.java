/*
 * Runs the payment step for a pending operation, which may be a reservation, event registration,
 * hotel reservation, delivery order or ticket purchase, as chosen by paramGoTo. The activity reads
 * that payment from the shared PayManager singleton, shows the amount, and lets the member pick a
 * pay type. The chosen type is posted to the server in a background method, and on success the
 * flow goes to the PaGo card list, a web payment screen, or straight to the next screen. Those
 * payment screens report back through onActivityResult: a success result ends the flow, and result
 * code 0 makes the server validate the operation. Cancelling instead asks the server to delete the
 * pending operation, and most exits go through goMyHome, which relaunches the main navigation
 * activity with paramGoTo and finishes this one.
 */
package clubs.zerotwo.com.miclubapp.activities.pay;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertInputDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.localnotifications.LocalNotificationManager;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.paGo.ui.PGCardsListActivity;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.calendar.DeviceCalendarManager;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DeliveryAction;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DeliveryModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.events.EventAction;
import clubs.zerotwo.com.miclubapp.wrappers.events.EventsModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayManager;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EActivity(R.layout.club_pay_start_layout)
public class ClubStartPayActivity extends ClubesActivity {

    /**
     * Request code for the web payment screen opened by showPayWebActivity; its result is handled
     * in onActivityResult.
     */
    public static final int LAUNCH_PAY_ACTIVITY = 177;
    /**
     * Request code for the PaGo card list started from setPayProcess; a success result or result
     * code 0 on it is handled in onActivityResult.
     */
    public static final int REQUEST_PAGO_PAY_TYPE = 77777;
    /**
     * Request code for the pay-type list; payButton passes the literal 100, so the two must stay
     * equal or the selection result is ignored.
     */
    public static final int REQUEST_PAY_TYPE = 100;


    /**
     * Selects which kind of operation the payment belongs to, and so which IDs are read from the
     * post params, which delete or validate call runs, and which screen goMyHome asks the main
     * activity to open; init overwrites this default from PayManager.
     */
    private int paramGoTo = ClubMainNavigationActivity.MY_RESERVATIONS_LAUNCH_ACTIVITY;

    /**
     * The bound views are handed to base-class fields in init before setupClubInfo runs;
     * parentLayout is also hidden whenever a server validation succeeds.
     */
    @ViewById(R.id.club_pay_start_parent_layout)
    RelativeLayout parentLayout;

    @ViewById(R.id.club_my_service_client_progress_view)
    View mServiceProgressView;

    @ViewById(R.id.pay_start_club_logo)
    ImageView logoClub;

    @ViewById(R.id.pay_start_club_text_layout)
    TextViewSFUIDisplayThin textView;

    /**
     * Injected client used for every server call in this activity, both the generic POST actions
     * and the typed delete/validate calls.
     */
    @Bean
    ClubServiceClient service;

    String serverKey = "CEr0CLUB";
    /**
     * Values sent as the "action" form field when a cancelled reservation, hotel reservation or
     * ticket purchase is deleted; event and delivery deletions take their action names from their
     * module contexts instead.
     */
    String serverRemoveReservaton = "eliminareservageneral";
    String serverRemoveHotelReservation = "eliminareservahotel";
    String serverRemoveTicketBuy = "eliminatalonera";

    /**
     * Shared payment state: amount, message, pay types, post params, additional params, selected
     * type and PaGo response; assigned in init and read by nearly every method below.
     */
    PayManager mPayManager;

    /**
     * Runs once the views are bound; the base-class fields must be set before setupClubInfo, and
     * PayManager must be read before setupPayInfo, which may start paying at once.
     */
    @AfterViews
    void init () {
        parentClubLayout = parentLayout;
        parentClubLogo = logoClub;
        mProgressView = mServiceProgressView;

        setupClubInfo(true, null);

        mPayManager = PayManager.getInstance();
        // paramGoTo is taken from PayManager here and again on a cancel-code result, so the value
        // set by the caller drives the whole flow.
        paramGoTo = mPayManager.getParamGoTo();
        setupPayInfo();
    }

    /**
     * Fills the message text and, when exactly one pay type exists and no confirm screen is
     * required, starts paying without waiting for the button; with two types, or with
     * showConfirmScreen true, nothing happens until the member taps pay.
     */
    private void setupPayInfo () {
        String value = mPayManager.getValue();
        // The description value replaces the raw value whenever it is non-empty, so the member
        // sees the description in place of the plain amount.
        if (!TextUtils.isEmpty(mPayManager.getDescriptionValue())) value = mPayManager.getDescriptionValue();

        // The PayManager message is prefixed to the pay_text resource formatted with the chosen
        // value.
        String msgText = mPayManager.getMessage() + String.format(getString(R.string.pay_text), value);
        textView.setText(msgText);

        //Verificar si solo existe una opcion de pago
        if (mPayManager.getPayTypes() != null && mPayManager.getPayTypes().size() > 0) {
            // Only the first element is checked for null; the auto-start below applies only when
            // it is the single element.
            PayType type = mPayManager.getPayTypes().get(0);
            if (type != null ) {
                if (!mPayManager.isShowConfirmScreen()
                        && mPayManager.getPayTypes().size() == 1) {

                    // Action and selected type are stored before paying because setPayProcess, the
                    // web screen path and onBackPressedPay all read them from PayManager.
                    mPayManager.setAction(type.action);
                    mPayManager.setPayTypeSelected(type);

                    //Iniciar Proceso de Pago
                    makePayProcess(type);
                }
            }
        }
    }

    /**
     * With exactly one pay type this asks for confirmation and then pays; otherwise it opens the
     * pay-type list, after first dropping ticket-type options when no ticket book id is available.
     */
    @Click(R.id.pay_start_button)
    public void payButton () {

        // With no pay-type list the button does nothing; an empty list falls to the else branch
        // and opens the list screen with no entries.
        if (mPayManager.getPayTypes() == null)
            return;

        if (mPayManager.getPayTypes().size() == 1) {
            PayType type = mPayManager.getPayTypes().get(0);
            mPayManager.setAction(type.action);
            mPayManager.setPayTypeSelected(type);
            startPayProcess(type);
        } else {
            if (mPayManager.getPostPayParams() != null) {
                // When the post params carry IDTaloneraDisponible with an empty first value, every
                // type for which isTicketTypePay is true is removed from the shared list itself,
                // so later position lookups see the filtered list.
                if (mPayManager.getPostPayParams().containsKey("IDTaloneraDisponible")
                        && TextUtils.isEmpty((String) mPayManager.getPostPayParams().getFirst("IDTaloneraDisponible"))) {

                    //Excluir opcion de Pago - Talonera
                    if (mPayManager.getPayTypes() != null) {
                        // Matches are collected first and removed in a second loop, so the list is
                        // not modified while the first loop iterates it.
                        List<PayType> excludeList = new ArrayList<>();
                        for (PayType type : mPayManager.getPayTypes()) {
                            if(type.isTicketTypePay())
                                excludeList.add(type);
                        }

                        for (PayType type : excludeList) {
                            mPayManager.getPayTypes().remove(type);
                        }
                    }
                }
            }

            //Mostrar Lista de Opciones de Pago
            Intent intent = new Intent(this, ClubPayTypesActivity_.class);
            // The cast needs the stored list to be an ArrayList; the list screen returns a
            // position in this same list, so its order must not change before onActivityResult
            // reads it.
            intent.putParcelableArrayListExtra("PAY_TYPES_PARAM", (ArrayList<PayType>) mPayManager.getPayTypes());
            startActivityForResult(intent, 100);
        }
    }

    /**
     * The cancel button and the back key share onBackPressedPay, so leaving this screen always
     * resolves the pending operation rather than just popping it.
     */
    @Click(R.id.pay_cancel_button)
    public void cancelButton () {
        onBackPressedPay();
    }


    @Override
    public void onBackPressed() {
        onBackPressedPay();
    }

    /**
     * With no selected type, or with a selected type whose deleteOnCancel is true, the pending
     * operation is deleted on the server; with a selected type whose deleteOnCancel is false, the
     * member goes home and the operation stays. The failed-validation paths also end here.
     */
    private void onBackPressedPay () {
        if (mPayManager.getPayTypeSelected() != null) {
            if (mPayManager.getPayTypeSelected().deleteOnCancel()) {
                returnCancelPay();
            } else {
                goMyHome(false, null, null);
            }
        } else {
            returnCancelPay();
        }
    }

    /**
     * Dispatches on paramGoTo to the matching background delete, reading that operation's IDs from
     * the post params; the checks are separate ifs, and a paramGoTo matching none of them leaves
     * this screen open with nothing sent.
     */
    public void returnCancelPay()  {

        if (paramGoTo == ClubMainNavigationActivity.MY_RESERVATIONS_LAUNCH_ACTIVITY) {
            removeReservation((String) mPayManager.getPostPayParams().getFirst("IDReserva"));
        }

        if (paramGoTo == ClubMainNavigationActivity.MY_EVENTS_LAUNCH_ACTIVITY) {
            String idEventRegister = (String) mPayManager.getPostPayParams().getFirst("IDEventoRegistro");
            // IDModulo must be stored as an Integer in the additional params; a missing key yields
            // null, and the int unboxing then throws NullPointerException.
            int idModule = (Integer) mPayManager.getAditionalParams().getFirst("IDModulo");
            removeEvent(idModule, idEventRegister);
        }

        if (paramGoTo == ClubMainNavigationActivity.HOTEL_RESERVATION_CANCELED) {
            removeResHotel((String) mPayManager.getPostPayParams().getFirst("IDReserva"));
        }

        if (paramGoTo == ClubMainNavigationActivity.MY_DELIVERIES_LAUNCH_ACTIVITY) {
            // The delivery branch needs three values: IDDomicilio and IDRestaurante from the post
            // params, and IDModulo from the additional params, unboxed into removeDelivery's int
            // parameter.
            removeDelivery((String) mPayManager.getPostPayParams().getFirst("IDDomicilio"),
                    (Integer) mPayManager.getAditionalParams().getFirst("IDModulo"),
                    (String) mPayManager.getPostPayParams().getFirst("IDRestaurante"));
        }

        if (paramGoTo == ClubMainNavigationActivity.MY_TICKETS_SERVICES_LAUNCH_ACTIVITY) {
            removeTicketBuy((String) mPayManager.getPostPayParams().getFirst("IDCompraTalonera"));
        }
    }

    /**
     * Uses the same paramGoTo-to-key mapping as returnCancelPay to return the ID of the operation
     * being paid, which setPayProcess hands to the PaGo card list; both reservation kinds read
     * IDReserva, and the result is null when no constant matches.
     */
    private String getPaGOIDObject() {

        if (paramGoTo == ClubMainNavigationActivity.MY_RESERVATIONS_LAUNCH_ACTIVITY) {
            return (String) mPayManager.getPostPayParams().getFirst("IDReserva");
        }

        if (paramGoTo == ClubMainNavigationActivity.MY_EVENTS_LAUNCH_ACTIVITY) {
            return (String) mPayManager.getPostPayParams().getFirst("IDEventoRegistro");
        }

        if (paramGoTo == ClubMainNavigationActivity.HOTEL_RESERVATION_CANCELED) {
            return (String) mPayManager.getPostPayParams().getFirst("IDReserva");
        }

        if (paramGoTo == ClubMainNavigationActivity.MY_DELIVERIES_LAUNCH_ACTIVITY) {
            return (String) mPayManager.getPostPayParams().getFirst("IDDomicilio");
        }

        if (paramGoTo == ClubMainNavigationActivity.MY_TICKETS_SERVICES_LAUNCH_ACTIVITY) {
            return (String) mPayManager.getPostPayParams().getFirst("IDCompraTalonera");
        }

        return null;
    }

    /**
     * Background deletion of a pending delivery order; the delete action name comes from
     * DeliveryModuleContext for the given module, and with no context or no action for that module
     * it returns before showing any progress.
     */
    @Background
    public void removeDelivery(String idDelivery, int idModule, String idRestaurant) {
        final DeliveryModuleContext moduleContext = DeliveryModuleContext.getInstance();
        DeliveryAction action = null;
        if (moduleContext != null) {
            action = moduleContext.getDeliveryAction(idModule);
        }

        if (action == null)
            return;

        // Progress is shown only after the action lookup succeeds, so the early return above
        // leaves no indicator on screen.
        showProgressDialog(true);

        try {
            ClubServerResponse response =
                    service.deleteDelivery(action.actionDeleteDelivery, mContext.getMemberInfo(null).idMember, idDelivery, idRestaurant);

            // A null response shows no dialog; progress is hidden and the member stays on this
            // screen.
            if (response != null) {
                showMessageOneButton(response.message,
                        R.string.dialog_ok,
                        new AlertMessageDialogFragmentListener() {
                            @Override
                            public void doButtonPositive() {
                                goDeliveryHome();
                            }

                            @Override
                            public void doButtonNegative() { }
                        });
            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // Network and timeout failures show the generic connection-error text, while server
            // data errors show the exception's own message; both then fall through to hiding the
            // progress indicator.
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        showProgressDialog(false);
    }

    /**
     * Background deletion of a pending reservation through the generic POST action; a non-null
     * server message is shown in a one-button dialog, and only tapping OK leaves the screen.
     */
    @Background
    public void removeReservation (final String idService) {
        showProgressDialog(true);
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("IDReserva", idService);
        params.add("action", serverRemoveReservaton);
        params.add("IDSocio", mContext.getMemberInfo(null).idMember);

        try {
            String message = service.sendPostAction(this, params).message;
            if (message != null) {
                showMessageOneButton(message,
                        R.string.dialog_ok,
                        new AlertMessageDialogFragmentListener() {
                            @Override
                            public void doButtonPositive() {
                                // The local notification is removed before navigating away, so no
                                // reminder stays behind for the deleted reservation.
                                deleteLocalNotification(idService);
                                goMyHome(true, null, null);
                            }

                            @Override
                            public void doButtonNegative() { }
                        });
            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }


    /**
     * Same flow as removeReservation, except that the member id is sent under the key returned by
     * getKeyParamWSUserId rather than the literal IDSocio, and OK goes straight home.
     */
    @Background
    public void removeTicketBuy (final String idTicketBuy) {
        showProgressDialog(true);
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("IDCompraTalonera", idTicketBuy);
        params.add("action", serverRemoveTicketBuy);
        // getMemberInfo(null) is dereferenced directly here and in the other delete methods, so
        // they rely on member info being present.
        params.add(mContext.getKeyParamWSUserId(), mContext.getMemberInfo(null).idMember);

        try {
            String message = service.sendPostAction(this, params).message;
            if (message != null) {
                showMessageOneButton(message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                            @Override
                            public void doButtonPositive() {
                                goMyHome(true, null, null);
                            }

                            @Override
                            public void doButtonNegative() { }
                        });
            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    /**
     * Removes the stored notification for this reservation, then asks LocalNotificationManager to
     * load the local notifications again through the service client.
     */
    private void deleteLocalNotification (String idReservation) {
        mContext.removeLocalReservationNotification(idReservation);
        LocalNotificationManager.getInstance().getLocalNotifications(service, this, false);
    }


    /**
     * Same flow as removeReservation with the hotel action name; OK goes home with
     * showBalanceLabel false and touches no local notifications.
     */
    @Background
    public void removeResHotel (final String idReservation) {
        showProgressDialog(true);

        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("IDReserva", idReservation);
        params.add("action", serverRemoveHotelReservation);
        params.add("IDSocio", mContext.getMemberInfo(null).idMember);

        try {
            String message = service.sendPostAction(this, params).message;
            if (message != null) {
                showMessageOneButton(message,
                        R.string.dialog_ok,
                        new AlertMessageDialogFragmentListener() {
                            @Override
                            public void doButtonPositive() {
                                goMyHome(false, null, null);
                            }

                            @Override
                            public void doButtonNegative() { }
                        });
            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    /**
     * Background deletion of an event registration; the delete action name comes from
     * EventsModuleContext for the module, and with no action available it returns before showing
     * progress.
     */
    @Background
    public void removeEvent(int idModule, String idEventRegister) {
        final EventsModuleContext moduleContext = EventsModuleContext.getInstance();
        EventAction action = null;
        if (moduleContext != null) {
            action = moduleContext.getEventAction(idModule);
        }

        if (action == null)
            return;

        showProgressDialog(true);

        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("IDEventoRegistro", idEventRegister);
        params.add("action", action.actionDeleteEventMember);
        params.add("IDSocio", mContext.getMemberInfo(null).idMember);

        try {
            String message = service.sendPostAction(this, params).message;
            if (message != null) {
                showMessageOneButton(message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                            @Override
                            public void doButtonPositive() {
                                goMyHome(true, null, null);
                            }

                            @Override
                            public void doButtonNegative() { }
                        });
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    /**
     * Asks the server to confirm that a delivery order was paid; status true hides the pay layout
     * and shows the server message, whose OK leads to the delivery module, while status false
     * reuses the cancel path.
     */
    @Background
    public void validatePayDelivery(String idDelivery, int idModule, String idRestaurant) {
        final DeliveryModuleContext moduleContext = DeliveryModuleContext.getInstance();
        DeliveryAction action = null;
        if (moduleContext != null) {
            action = moduleContext.getDeliveryAction(idModule);
        }

        if (action == null)
            return;

        showProgressDialog(true);
        try {
            ClubServerResponse response =
                    service.validatePayDelivery(action.actionSetValidateDeliveryPay, mContext.getMemberInfo(null).idMember, idDelivery, idRestaurant);
            if (response != null) {
                if (response.status) {
                    // The pay layout is hidden (on the UI thread) on success so that only the
                    // result dialog remains visible.
                    runOnUiThread(() -> parentLayout.setVisibility(View.GONE));
                    showMessageOneButton(response.message,
                            R.string.dialog_ok,
                            new AlertMessageDialogFragmentListener() {
                                @Override
                                public void doButtonPositive() {
                                    goDeliveryHome();
                                }

                                @Override
                                public void doButtonNegative() {
                                }
                            }
                    );
                } else {
                    // On failure the cancel logic decides the outcome: the order is deleted unless
                    // the selected type's deleteOnCancel is false, in which case the member just
                    // goes home.
                    onBackPressedPay();
                }
            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        }

        showProgressDialog(false);
    }

    /**
     * Forwards IDModulo under DELIVERY_MODULE so the main activity can open that delivery module;
     * for example IDModulo 12 becomes the extra DELIVERY_MODULE=12, and without the key the map
     * stays empty and only paramGoTo is sent.
     */
    private void goDeliveryHome () {
        HashMap<String, Integer> aditionalParamsHome = new HashMap<>();
        if (mPayManager.getAditionalParams() != null) {
            if (mPayManager.getAditionalParams().containsKey("IDModulo")) {
                int idModule = (Integer) mPayManager.getAditionalParams().getFirst("IDModulo");
                aditionalParamsHome.put(ClubMainNavigationActivity.DELIVERY_MODULE, idModule);
            }
        }
        goMyHome(false, aditionalParamsHome, null);
    }

    /**
     * Confirms payment of a reservation; on success the server message goes to
     * validateOpenReservationIntent with no redirect, which may add a calendar entry and offer a
     * delivery order before going home.
     */
    @Background
    public void validatePayReservation(String idReservation) {
        showProgressDialog(true);
        try {
            // Unlike the event and delivery checks, this call needs no module action; the service
            // gets the activity, the member id and the reservation id.
            ClubServerResponse response = service.validatePayReservation(this, mContext.getMemberInfo(null).idMember, idReservation);
            if (response != null) {
                if (response.status) {
                    runOnUiThread(() -> parentLayout.setVisibility(View.GONE));
                    validateOpenReservationIntent(response.message, null);
                } else {
                    onBackPressedPay();
                }
            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        }
        showProgressDialog(false);
    }

    /**
     * Confirms payment of an event registration; the validate action name comes from
     * EventsModuleContext for the module, and a missing action makes it return before showing
     * progress.
     */
    @Background
    public void validatePayEvent(int idModule, String idEventRegister) {
        final EventsModuleContext moduleContext = EventsModuleContext.getInstance();
        EventAction action = null;
        if (moduleContext != null) {
            action = moduleContext.getEventAction(idModule);
        }

        if (action == null)
            return;

        showProgressDialog(true);

        try {
            ClubServerResponse response =
                    service.validatePayEvent(action.actionSetValidateEventPay, mContext.getMemberInfo(null).idMember, idEventRegister);
            if (response != null) {
                if (response.status) {
                    runOnUiThread(() -> parentLayout.setVisibility(View.GONE));
                    showMessageOneButton(response.message,
                            R.string.dialog_ok,
                            new AlertMessageDialogFragmentListener() {
                        @Override
                        public void doButtonPositive() {
                            goMyHome(true, null, null);
                        }

                        @Override
                        public void doButtonNegative() {
                        }
                    }
                    );
                } else {
                    onBackPressedPay();
                }
            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        }

        showProgressDialog(false);
    }

    /**
     * Confirms payment of a hotel reservation; unlike a hotel cancellation, success goes home with
     * showBalanceLabel true.
     */
    @Background
    public void validatePayHotel(String idReservation) {
        showProgressDialog(true);
        try {
            ClubServerResponse response =
                    service.validatePayHotel(this, mContext.getMemberInfo(null).idMember, idReservation);
            if (response != null) {
                if (response.status) {
                    runOnUiThread(() -> parentLayout.setVisibility(View.GONE));
                    showMessageOneButton(response.message,
                            R.string.dialog_ok,
                            new AlertMessageDialogFragmentListener() {
                        @Override
                        public void doButtonPositive() {
                            goMyHome(true, null, null);
                        }

                        @Override
                        public void doButtonNegative() {
                        }
                    }
                    );
                } else {
                    onBackPressedPay();
                }
            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        }

        showProgressDialog(false);
    }

    /**
     * Confirms a ticket purchase; validateTicketBuy takes only the purchase id, with no member id
     * or module action.
     */
    @Background
    public void validatePayTicketService (String idTicketBuy) {

        showProgressDialog(true);

        try {
            ClubServerResponse response = service.validateTicketBuy(idTicketBuy);
            if (response != null) {
                if (response.status) {
                    runOnUiThread(() -> parentLayout.setVisibility(View.GONE));
                    showMessageOneButton(response.message,
                            R.string.dialog_ok,
                            new AlertMessageDialogFragmentListener() {
                        @Override
                        public void doButtonPositive() {
                            goMyHome(true, null, null);
                        }

                        @Override
                        public void doButtonNegative() { }
                    });
                } else onBackPressedPay();
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        }

        showProgressDialog(false);
    }

    /**
     * Progress is hidden first because any returning screen ends the wait. The three request codes
     * are checked as separate ifs on RESULT_OK. A result code of 0, the value of RESULT_CANCELED,
     * from either payment screen is not taken as abandonment: the server is asked to validate the
     * operation, and a failed validation falls back to onBackPressedPay.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showProgressDialog(false);
        if(resultCode == RESULT_OK){
            if (requestCode == REQUEST_PAY_TYPE) {
                // The list screen returns a position as a string; for example "1" selects the
                // second entry of the current, possibly filtered, pay-type list, and a non-numeric
                // value throws NumberFormatException.
                int typeSelectedPosition = Integer.parseInt(data.getStringExtra("PARAM_ID_FOR_RESULT"));
                PayType payType = mPayManager.getPayTypes().get(typeSelectedPosition);
                mPayManager.setPayTypeSelected(payType);
                // This base-class flag is cleared just before startPayProcess shows its
                // confirmation dialog.
                mIsStateAlreadySaved = false;
                startPayProcess(payType);
            }

            if (requestCode == LAUNCH_PAY_ACTIVITY) {
                // The web screen returns a URL; reservations pass it on as the redirect after the
                // success steps, while every other kind opens it at once, and this activity is not
                // finished.
                String URL = data.getStringExtra("URL_SCHEME");
                if (paramGoTo == ClubMainNavigationActivity.MY_RESERVATIONS_LAUNCH_ACTIVITY){
                    String msg = getString(R.string.success_reservation);
                    if (mPayManager.getAditionalParams() != null) {
                        // A MensajeReserva value, when present, replaces the default success text
                        // for reservations.
                        if (mPayManager.getAditionalParams().containsKey("MensajeReserva"))
                            msg = (String) mPayManager.getAditionalParams().getFirst("MensajeReserva");
                    }
                    validateOpenReservationIntent(msg, URL);
                } else {
                    openSchemeUrl(URL);
                }
            }

            // A PaGo success skips server validation: reservations still get the calendar and
            // delivery steps, deliveries open their module, and the rest go home with
            // showBalanceLabel true.
            if (requestCode == REQUEST_PAGO_PAY_TYPE) {
                if (paramGoTo == ClubMainNavigationActivity.MY_RESERVATIONS_LAUNCH_ACTIVITY) {
                    String msg = getString(R.string.success_transaction);
                    validateOpenReservationIntent(msg, null);
                } else if (paramGoTo == ClubMainNavigationActivity.MY_DELIVERIES_LAUNCH_ACTIVITY) {
                    goDeliveryHome();
                } else {
                    goMyHome(true, null, null);
                }
            }
        }
        if (resultCode == 0) {
            if (requestCode == LAUNCH_PAY_ACTIVITY || requestCode == REQUEST_PAGO_PAY_TYPE) {
                // paramGoTo is read again from PayManager, which discards any local change such as
                // the switch to deliveries made by the delivery offer dialog.
                paramGoTo = mPayManager.getParamGoTo();

                if (paramGoTo == ClubMainNavigationActivity.MY_RESERVATIONS_LAUNCH_ACTIVITY) {
                    validatePayReservation((String) mPayManager.getPostPayParams().getFirst("IDReserva"));
                }

                if (paramGoTo == ClubMainNavigationActivity.MY_EVENTS_LAUNCH_ACTIVITY) {
                    String idEventRegister = (String) mPayManager.getPostPayParams().getFirst("IDEventoRegistro");
                    int idModule = (Integer) mPayManager.getAditionalParams().getFirst("IDModulo");
                    validatePayEvent(idModule, idEventRegister);
                }

                if (paramGoTo == ClubMainNavigationActivity.HOTEL_RESERVATION_CANCELED) {
                    validatePayHotel((String) mPayManager.getPostPayParams().getFirst("IDReserva"));
                }

                if (paramGoTo == ClubMainNavigationActivity.MY_DELIVERIES_LAUNCH_ACTIVITY) {
                    // The delivery validation needs the same three values as the delivery delete:
                    // order and restaurant ids from the post params and an Integer IDModulo from
                    // the additional params.
                    validatePayDelivery((String) mPayManager.getPostPayParams().getFirst("IDDomicilio"),
                            (Integer) mPayManager.getAditionalParams().getFirst("IDModulo"),
                            (String) mPayManager.getPostPayParams().getFirst("IDRestaurante"));
                }

                if (paramGoTo == ClubMainNavigationActivity.MY_TICKETS_SERVICES_LAUNCH_ACTIVITY) {
                    validatePayTicketService((String) mPayManager.getPostPayParams().getFirst("IDCompraTalonera"));
                }


            }
        }
    }





    /**
     * Finishes a successful reservation. If the additional params allow it and a calendar date is
     * present, the device calendar manager is started with that date and name. If a delivery order
     * is allowed and a label exists, a two-button dialog offers it; otherwise it goes to the
     * redirect or home. When PermiteIrDomicilio is true but LabelPermiteIrDomicilio is missing,
     * nothing further happens here.
     */
    private void validateOpenReservationIntent (String msg, String redirect) {

        if (mPayManager.getAditionalParams() != null) {
            //Agregar Evento al Calendario
            if (mPayManager.getAditionalParams().containsKey("PermiteGuardarCalendario")
                    && (boolean) mPayManager.getAditionalParams().getFirst("PermiteGuardarCalendario")) {
                String calendarDate = (String) mPayManager.getAditionalParams().getFirst("FechaCalendario");
                String calendarName = (String) mPayManager.getAditionalParams().getFirst("NombreCalendario");
                // An empty calendar date skips the calendar step even when saving is allowed.
                if (!TextUtils.isEmpty(calendarDate))
                    DeviceCalendarManager.getInstance().init(true, calendarDate, calendarName);
            }

            //Ofrecer Pedido a Domicilio
            if (mPayManager.getAditionalParams().containsKey("PermiteIrDomicilio")) {
                if ((boolean) mPayManager.getAditionalParams().getFirst("PermiteIrDomicilio")) {
                    if (mPayManager.getAditionalParams().containsKey("LabelPermiteIrDomicilio")) {

                        // The base-class flag is cleared before this dialog is shown, as it is
                        // before the pay-type confirmation.
                        mIsStateAlreadySaved = false;
                        showMessageTwoButton(msg,
                                (String) mPayManager.getAditionalParams().getFirst("LabelPermiteIrDomicilio"),
                                getString(R.string.go_reservations),
                                new AlertMessageDialogFragmentListener() {
                                    @Override
                                    public void doButtonPositive() {
                                        HashMap<String, Integer> aditionalParamsHome = new HashMap<>();
                                        // paramGoTo is switched so goMyHome tells the main
                                        // activity to open deliveries, and DELIVERY_MODULE carries
                                        // which module to open.
                                        paramGoTo = ClubMainNavigationActivity.MY_DELIVERIES_LAUNCH_ACTIVITY;
                                        int idModule = (Integer) mPayManager.getAditionalParams().getFirst("IDModulo");
                                        aditionalParamsHome.put(ClubMainNavigationActivity.DELIVERY_MODULE, idModule);
                                        goMyHome(true, aditionalParamsHome, null);
                                    }

                                    @Override
                                    public void doButtonNegative() {
                                        // Declining the delivery offer continues exactly as if no
                                        // offer had been made.
                                        checkOpenIntentDelivery(redirect);
                                    }
                                });

                    }
                } else {
                    checkOpenIntentDelivery(redirect);
                }
            } else {
                checkOpenIntentDelivery(redirect);
            }
        } else {
            checkOpenIntentDelivery(redirect);
        }
    }

    /**
     * An empty or null redirect goes home with showBalanceLabel false; otherwise the URL is opened
     * with an ACTION_VIEW intent, and this activity stays open under it.
     */
    private void checkOpenIntentDelivery (String redirect) {
        if (TextUtils.isEmpty(redirect)) {
            goMyHome (false, null, null);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(redirect));
            startActivity(intent);
        }
    }

    /**
     * Unlike checkOpenIntentDelivery, this does no emptiness check and never finishes this
     * activity.
     */
    private void openSchemeUrl (String redirect) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(redirect));
        startActivity(intent);
    }

    /**
     * Shows the selected type's name in a confirmation dialog; only OK continues to
     * makePayProcess, and Cancel leaves the screen unchanged.
     */
    private void startPayProcess (final PayType pSelected) {
        String msg = String.format(getString(R.string.pay_selected), pSelected.name);

        showMessageTwoButton(msg, R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {
                makePayProcess(pSelected);
            }

            @Override
            public void doButtonNegative() {
            }
        });
    }

    /**
     * Ticket and PaGo types go straight to the server call. Other types need a non-empty id, and
     * id 2 first asks for a payment code, which is stored as CodigoPago in the shared post params.
     * An empty code is ignored and nothing is sent.
     */
    private void makePayProcess(final PayType pSelected) {

        if (pSelected == null)
            return;

        if (pSelected.isTicketTypePay()) {
            setPayProcess(pSelected);
            return;
        }

        if (pSelected.isPaGoTypePay()) {
            setPayProcess(pSelected);
            return;
        }

        if (TextUtils.isEmpty(pSelected.id)) {
            return;
        }

        // A non-numeric id makes parseInt throw; the empty catch swallows it and no payment
        // starts.
        try {
            if (Integer.parseInt(pSelected.id) == 2) {    //Requiere codigo de pago
                showInputDialog(getString(R.string.register_code), "", R.string.dialog_ok, new AlertInputDialogFragmentListener() {
                    @Override
                    public void doButtonPositive(String input) {
                        if (TextUtils.isEmpty(input))
                            return;
                        // add appends to the shared post params, so entering a code twice leaves
                        // two CodigoPago values, and they persist if the member later picks
                        // another type.
                        mPayManager.getPostPayParams().add("CodigoPago", input);
                        setPayProcess(pSelected);
                    }

                    @Override
                    public void doButtonIntern() { }
                }, "");
            } else {
                setPayProcess(pSelected);
            }
        } catch (Exception e) {}
    }

    /**
     * Opens the web payment screen; setPayProcess stores payType.action in PayManager just before
     * this call.
     */
    private void showPayWebActivity () {
        Intent intent = new Intent(this, ClubPayWebActivity_.class);
        startActivityForResult(intent, LAUNCH_PAY_ACTIVITY);
    }

    /**
     * Background server call that registers the chosen pay type. It copies the shared post params
     * into a new map, adds the member id and IDTipoPago, and posts them. With status true it opens
     * the PaGo card list, the web screen or the final screen; with status false it shows the
     * server message.
     */
    @Background
    public void setPayProcess(PayType payType) {

        if (payType == null)
            return;

        if (TextUtils.isEmpty(payType.id))
            return;

        showProgressDialog(true);
        try {

            MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
            for (String key : mPayManager.getPostPayParams().keySet()) {
                // Keys are copied into a new map, so removing CodigoPago below leaves the shared
                // post params untouched.
                params.put(key, (List) mPayManager.getPostPayParams().get(key));
            }


            // For example a type with id "3" drops any CodigoPago entered earlier, while id "2"
            // keeps it.
            if (!payType.id.equals("2")) {
                params.remove("CodigoPago");
            }

            // The member id is added only when member info exists, under the key given by
            // getKeyParamWSUserId.
            if (mContext.getMemberInfo(null) != null) {
                params.add(mContext.getKeyParamWSUserId(), mContext.getMemberInfo(null).idMember);
            }

            params.add("IDTipoPago", payType.id);

            ClubServerResponse response = service.sendPostAction(this, params);
            if (response != null) {
                if (response.status) {

                    // The PaGo route needs a stored PaGo response and a non-empty operation id;
                    // the id is written into that response before the card list opens, and an
                    // empty id leaves the member on this screen.
                    if (payType.isPaGoTypePay() && mPayManager.getPaGoResponse() != null) {
                        String idObject = getPaGOIDObject();
                        if (!TextUtils.isEmpty(idObject)) {
                            Intent intent = new Intent(this, PGCardsListActivity.class);
                            mPayManager.getPaGoResponse().IDObject = idObject;
                            this.startActivityForResult(intent, REQUEST_PAGO_PAY_TYPE);
                        }
                    } else if (!TextUtils.isEmpty(payType.action)) {
                        mPayManager.setAction(payType.action);
                        showPayWebActivity();
                    } else {
                        if (paramGoTo == ClubMainNavigationActivity.MY_DELIVERIES_LAUNCH_ACTIVITY) {
                            goDeliveryHome();
                        } else if (paramGoTo == ClubMainNavigationActivity.MY_RESERVATIONS_LAUNCH_ACTIVITY) {
                            validateOpenReservationIntent(response.message, null);
                        } else {
                            goMyHome(false, null, null);
                        }
                    }
                } else {
                    showDialogResponse(response.message);
                }
            }
            showProgressDialog(false);

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
    }





    /**
     * FLAG_ACTIVITY_CLEAR_TOP with FLAG_ACTIVITY_NEW_TASK brings an existing main activity to the
     * front and clears the activities above it. The intent carries paramGoTo as the screen to open
     * and showBalanceLabel as SHOW_HOME. Integer and string extras are copied key by key, and null
     * maps are skipped.
     */
    private void goMyHome(boolean showBalanceLabel, HashMap<String, Integer> aditionalParams, HashMap<String, String> aditionalStringParams) {
        Intent intent = new Intent(this, ClubMainNavigationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ClubMainNavigationActivity.PARAM_LAUNCH_ACTIVITY, paramGoTo);
        intent.putExtra(ClubMainNavigationActivity.SHOW_HOME, showBalanceLabel);

        if (aditionalParams != null && aditionalParams.keySet() != null) {
            for (String key : aditionalParams.keySet()){
                intent.putExtra(key, aditionalParams.get(key));
            }
        }

        if (aditionalStringParams != null && aditionalStringParams.keySet() != null) {
            for (String key : aditionalStringParams.keySet()){
                intent.putExtra(key, aditionalStringParams.get(key));
            }
        }

        this.startActivity(intent);
        // Finishing removes this payment screen, so returning from the main activity cannot land
        // back on it.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }
}
