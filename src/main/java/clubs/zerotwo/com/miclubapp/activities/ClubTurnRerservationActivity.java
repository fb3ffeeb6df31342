/*
 * Drives a booking through its steps under an optional time limit. Reservation turns the service
 * settings into the ClubReservation being built and holds the turn's end time. makeTurn starts
 * that timer once, and setReservationTurn routes the state to the calendar screen, the guest
 * services screen or sendReservation. While the activity is resumed, a handler ticks the countdown
 * every second and releases the booking when it reaches zero. sendReservation posts the booking in
 * the background; on success it either hands off to payment or returns home with the server's
 * message.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.ClubServicesConstants;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.reservations.services.ClubReservationGuestServicesActivity_;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayManager;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayPostParams;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.core.ClubReservationState;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Base of the booking's step screens. The booking (ClubContext.getCurrentReservation) is a
 * Reservation; nextStep takes the turn (the service's MinutosReserva to finish the booking, shown
 * counting down in mTurnTimerTextView) and opens the step the state names. When the turn runs out
 * it is released and the booking goes back to the home.
 */
public class ClubTurnRerservationActivity extends ClubesActivity {

    /**
     * The client used by the server calls below; it must be set before any of them run.
     */
    public ClubServiceClient service;
    /**
     * The booking in progress; while it is null, the routing and the countdown do nothing.
     */
    protected Reservation mStrategy;
    protected TextView mTurnTimerTextView;
    /**
     * Reservations last loaded by linkedReservations or getReservations; a failed load leaves the
     * previous list in place.
     */
    protected List<ClubMyReservation> linked;

    /**
     * Created on the thread that builds the activity, so the countdown ticks run on the main
     * thread.
     */
    Handler turnHandler = new Handler();
    /**
     * Rebuilt on each onResume and removed in onPause.
     */
    Runnable turnRunnable;

    /** A booking in progress: the service's settings and choices, and the end of the turn held. */
    public static class Reservation {
        private final ClubReservation service;
        private final ClubResService settings;
        private final int turnMinutes;
        /**
         * The elapsedRealtime millisecond at which the turn runs out; 0 means no turn is running.
         */
        long turnEnd;
        /**
         * Toast text shown by releaseReservationTurn; null or empty shows none.
         */
        String endMessage;

        public Reservation(ClubResService s, ClubMember member) {
            // Only id, name, fields, turn types, pay types and member come from the arguments,
            // plus the two server constants; the flags and labels below are filled in afterwards.
            service = new ClubReservation(s.id, s.name, s.fields, ClubServicesConstants.SERVER_KEY, ClubServicesConstants.SERVER_SEND_GENERAL_RESERVATION_ACTION, null, null, null, null, null, null, null, null, null, s.turnTypes, null, false, null, null, false, null, false, false, false, null, s.payTypes, false, member, false, null, null, false, null, false, null, null, null, null, false, null, null, false, null, false, false, false, null, 0, false, false, false, false, null, null, null, null, null, null, false, false, null, null, false, null, false, false, null, null);
            settings = s;
            service.ads = s.ads;
            // The service sends flags as text: "S" in either case gives true, and anything else,
            // including null, gives false.
            service.allowSearchDateByButton = "S".equalsIgnoreCase(s.allowSearchDateByButton);
            service.allowSearchDateByText = "S".equalsIgnoreCase(s.allowSearchDateByText);
            service.labelSearchDateByButton = s.labelSearchDateByButton;
            service.labelSearchDateByText = s.labelSearchDateByText;
            service.bAllowShowDecimal = "S".equalsIgnoreCase(s.showDecimalValue);
            service.aditionalsLabel = s.aditionalsLabel;
            service.headerAditionals = s.headerAditionals;
            service.aditionalsSelectLabel = s.aditionalsSelectLabel;
            service.mandatoryFillServicesGuest = "S".equalsIgnoreCase(s.mandatoryFillAllServicesGuest);
            service.aditionalsMandatoryMessage = s.aditionalsMandatoryMessage;
            service.bAllowSelectCaddie = "S".equalsIgnoreCase(s.allowAddCaddiesForGuest);
            service.labelSelectCaddie = s.caddiesLabel;
            service.mandatorySelectCaddie = "S".equalsIgnoreCase(s.mandatoryFillCadiesGuest);
            service.caddieMandatoryMessage = s.mandatoryCaddiesMessage;
            int minutes = 0;
            try {
                // parseInt also throws NumberFormatException for null, so a missing or non-numeric
                // value gives 0, which means the booking has no time limit.
                minutes = Integer.parseInt(s.turnMinutes);
            } catch (NumberFormatException e) {
                minutes = 0;
            }
            turnMinutes = minutes;
        }

        public ClubReservation getService() {
            return service;
        }
    }

    /**
     * Entry point for the step screens: it starts the turn if needed and then routes by state.
     */
    public void nextStep(String state) {
        makeTurn(state);
    }

    /** Takes the turn once (when the service limits the booking's time) and moves on. */
    public void makeTurn(String state) {
        // The timer starts only once per booking, when turnEnd is 0 and the limit is positive. For
        // example, 5 minutes gives elapsedRealtime plus 300000 ms; the long constant keeps the
        // product from overflowing int.
        if (mStrategy != null && mStrategy.turnEnd == 0 && mStrategy.turnMinutes > 0) {
            mStrategy.turnEnd = SystemClock.elapsedRealtime() + mStrategy.turnMinutes * 60000L;
        }
        setReservationTurn(state);
    }

    /** Loads the reservations linked to the turn's reservation, then moves on. */
    public void linkedReservations(String state, Integer idReservationTurn) {
        try {
            linked = service.getAssociatedReservations(this, mContext.getMemberInfo(null).idMember, String.valueOf(idReservationTurn));
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Runs whether or not the load worked; a failure only adds a dialog.
        setReservationTurn(state);
    }

    /** Loads a booked reservation by its id. */
    public void getReservations(String idReservation, String partnerName) {
        try {
            linked = service.getReservationById(this, mContext.getMemberInfo(null).idMember, idReservation);
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
    }

    /** Opens the step the state names; the guests' services filled sends the reservation. */
    public void setReservationTurn(String state) {
        // Without a booking there is nothing to route.
        ClubReservation reservation = mStrategy == null ? null : mStrategy.getService();
        if (reservation == null) {
            return;
        }
        // valueOf throws IllegalArgumentException for a name that is not a ClubReservationState.
        ClubReservationState next = ClubReservationState.valueOf(state);
        // ELEMENT_DATE_SELECTION with no element chosen yet goes to the calendar, and with one
        // chosen it goes to the guest services screen. Every state other than these two sends the
        // booking.
        if (next == ClubReservationState.NAVIGATION_FOR_ELEMENT_SELECTION
                || (next == ClubReservationState.ELEMENT_DATE_SELECTION && reservation.elementSelected == null)) {
            startActivity(new Intent(this, ClubReservationCalendarActivity_.class));
        } else if (next == ClubReservationState.ELEMENT_DATE_SELECTION) {
            startActivity(new Intent(this, ClubReservationGuestServicesActivity_.class));
        } else {
            sendReservation();
        }
    }

    void sendReservation() {
        // Task id "sendReservation". In ClubReservationDatesActivity_, showProgressDialog,
        // showDialogResponse and releaseReservationTurn are wrapped to run on the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("sendReservation", 0L, "") {
            @Override
            public void execute() {
                showProgressDialog(true);
                try {
                    ClubServerResponse response = service.sendPostAction(ClubTurnRerservationActivity.this,
                            mStrategy.getService().getServerDataReservation(mContext));
                    if (response != null && response.status) {
                        // Zeroing turnEnd stops the countdown, so a turn that runs out after the
                        // server has accepted cannot release the booking with the turn-over
                        // message.
                        mStrategy.turnEnd = 0;
                        // No payment is needed here, so the server's message becomes the toast
                        // shown on the way home.
                        if (!startPay(response)) {
                            mStrategy.endMessage = response.message;
                            releaseReservationTurn();
                        }
                    } else if (response != null) {
                        // A refusal keeps the booking and its turn, so the user stays on the step
                        // and can retry.
                        showDialogResponse(response.message);
                    }
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    showDialogResponse(getString(R.string.conection_error));
                } catch (ClubServiceClient.ServerDataException e) {
                    showDialogResponse(e.getMessage());
                }
                // Reached on every path, since all the client's declared exceptions are caught
                // above.
                showProgressDialog(false);
            }
        });
    }

    /**
     * A booking the server gives a value to pay (ValorReserva) goes on to the payment with the
     * service's pay types, as ClubStartPayActivity reads a reservation's: IDReserva, and the device
     * calendar entry when the service allows it. False when there is nothing to pay.
     */
    private boolean startPay(ClubServerResponse response) {
        ClubReservation reservation = mStrategy.getService();
        if (!(response.data instanceof List) || ((List<?>) response.data).isEmpty()
                || reservation.payTypeAvailables == null || reservation.payTypeAvailables.isEmpty()) {
            return false;
        }
        // Only the first booked row is used; its keys are read both through PayResponse and
        // directly from the map.
        Map<?, ?> booked = (Map<?, ?>) ((List<?>) response.data).get(0);
        PayResponse result = new ObjectMapper().convertValue(booked, PayResponse.class);
        // A total of 0 or less counts as nothing to pay.
        if (result.valueTotal <= 0) {
            return false;
        }
        MultiValueMap<String, Object> payParams = new LinkedMultiValueMap<>();
        payParams.add("action", ClubServicesConstants.SERVER_SET_RESERVATION_PAY_2);
        payParams.add("IDReserva", String.valueOf(booked.get("IDReserva")));
        LinkedMultiValueMap<String, Object> extraParams = new LinkedMultiValueMap<>();
        extraParams.add("PermiteGuardarCalendario", "S".equalsIgnoreCase(mStrategy.settings.allowSaveInDeviceCalendar));
        // Date and time are joined by a space; trim removes that space when both halves are empty.
        extraParams.add("FechaCalendario", (booked.get("Fecha") + " " + booked.get("Hora")).trim());
        extraParams.add("NombreCalendario", reservation.title);
        HashMap<String, String> postParams = null;
        // The server's post parameters become a key-to-value map, where a repeated key keeps its
        // last value; with none, null is passed.
        if (result.paramPost != null) {
            postParams = new HashMap<>();
            for (PayPostParams param : result.paramPost) {
                postParams.put(param.key, param.value);
            }
        }
        PayManager.getInstance().initPay(reservation.payTypeAvailables, "", "", result.valueTotalDescription,
                payParams, postParams, ClubMainNavigationActivity.MY_RESERVATIONS_LAUNCH_ACTIVITY, result.iapago, extraParams);
        // The booking is cleared from the session before leaving, as releaseReservationTurn also
        // does.
        mContext.setCurrentReservation(null);
        Intent intent = new Intent(this, ClubMainNavigationActivity.class);
        // NEW_TASK with CLEAR_TOP closes the step screens above the home, and the extra asks the
        // home to open the payment screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ClubMainNavigationActivity.PARAM_LAUNCH_ACTIVITY, ClubMainNavigationActivity.PAY_LAUNCH_ACTIVITY);
        startActivity(intent);
        finish();
        // True tells sendReservation not to release the turn itself.
        return true;
    }

    /**
     * Called by the countdown at zero: it stops the turn and sets the turn-over message before
     * going home.
     */
    public void releaseTurn() {
        if (mStrategy != null) {
            mStrategy.turnEnd = 0;
            mStrategy.endMessage = getString(R.string.reservation_turn_over);
        }
        releaseReservationTurn();
    }

    /** The booking ends (sent, or its turn ran out): back to the home with the message. */
    public void releaseReservationTurn() {
        Intent intent = new Intent(this, ClubMainNavigationActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back the existing home instance and closes the screens
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // A toast, unlike a dialog, stays visible after this activity finishes.
        if (mStrategy != null && !TextUtils.isEmpty(mStrategy.endMessage)) {
            showToastMesagge(mStrategy.endMessage);
        }
        mContext.setCurrentReservation(null);
        finish();
    }

    /**
     * Milliseconds from the server's now (the phone's plus offset) to the date ("yyyy-MM-dd HH:mm[:ss]")
     * in the zone GMT gives (e.g. "-5"); 0 when the date can't be read.
     */
    protected long getMillisDifferenceFromDateHour(String strDate, String gmt, long offset) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        if (!TextUtils.isEmpty(gmt)) {
            // For example, "-5" becomes GMT-5 and "5" becomes GMT+5. An empty gmt keeps the device
            // zone, and an ID Java cannot read falls back to GMT.
            format.setTimeZone(TimeZone.getTimeZone("GMT" + (gmt.startsWith("-") || gmt.startsWith("+") ? gmt : "+" + gmt)));
        }
        try {
            // A 16-character "yyyy-MM-dd HH:mm" gets ":00" appended. A date 10 minutes after the
            // server's now gives 600000, and a past date gives a negative value.
            return format.parse(strDate.length() == 16 ? strDate + ":00" : strDate).getTime() - (System.currentTimeMillis() + offset);
        } catch (ParseException e) {
            return 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new runnable is built on each resume. It stops rescheduling itself when there is no
        // turn or no timer view, and only the next onResume starts it again.
        turnRunnable = new Runnable() {
            @Override
            public void run() {
                if (mStrategy == null || mStrategy.turnEnd == 0 || mTurnTimerTextView == null) {
                    return;
                }
                // Computed from elapsedRealtime, so time spent paused still counts, and an expiry
                // during a pause is caught on the first tick after resume.
                long left = mStrategy.turnEnd - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    releaseTurn();
                    return;
                }
                // For example, 125000 ms left shows 2 minutes and 5 seconds.
                mTurnTimerTextView.setText(String.format(getString(R.string.reservation_turn_countdown), left / 60000, left / 1000 % 60));
                // Ticks once a second.
                turnHandler.postDelayed(this, 1000);
            }
        };
        turnHandler.post(turnRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticks while the screen is not in front.
        turnHandler.removeCallbacks(turnRunnable);
    }
}
