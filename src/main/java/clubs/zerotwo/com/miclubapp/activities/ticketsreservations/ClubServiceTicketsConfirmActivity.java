/*
 * Shows a summary of the ticket service, ticket and members selected earlier, asks the user to
 * confirm, and posts the purchase to the server. The selections come from the shared
 * ReservationTicketsModuleContext and must be there before init runs, because setInfo reads them
 * once into fields that send, setTickets and startPayActivity reuse. init reads the module config
 * for labels and then fills the views. After the user confirms, setTickets posts the purchase. A
 * response with a positive total is handed to PayManager and the main navigation screen for
 * payment; any other successful response resets the module data and finishes with RESULT_OK.
 */
package clubs.zerotwo.com.miclubapp.activities.ticketsreservations;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayManager;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayPostParams;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketsReservationsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ReservationTicketsModuleContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubServiceTicketsConfirmActivity extends ClubesActivity {

    RelativeLayout parentLayout;

    View mServiceProgressView;

    TextView title2;

    WebView body;

    Button send;

    TextView total;

    ClubServiceClient service;

    ClubMember mMember;

    /**
     * Values for the "action" parameter: the first is used in the purchase post, the second in the
     * payment parameters handed to PayManager.
     */
    String actionSetBuyTickets = "settalonera";
    String actionSetTypePayBuyTickets = "settipopagotalonera";

    ClubTicketsReservationsConfig config;
    ClubServiceTicket serviceTicketSelected;
    ClubTicket ticketSelected;
    List<ClubTicketMember> membersSelecteds;

    /**
     * Text for the confirmation dialog; it stays empty when config is null, because only the
     * config branch of init sets it.
     */
    String messageConfirmBuy = "";

    /**
     * Must run after the views are bound, since it writes to send, parentLayout and
     * mServiceProgressView; setInfo is called last so the labels are set before the content.
     */
    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;

        setupClubInfo(true, null);

        mMember = mContext.getMemberInfo(null);
        config = ReservationTicketsModuleContext.getInstance().getConfig();
        if (config != null) {
            // Utils.getStringText receives the built-in string together with the label from
            // config, for both the dialog text and the button text.
            messageConfirmBuy = Utils.getStringText(getString(R.string.confirm_send_buy), config.labelMessageConfirm);
            send.setText(Utils.getStringText(getString(R.string.buy_confirm), config.labelConfirmButton));
        } else {
            send.setText(getString(R.string.buy_confirm));
        }

        setInfo();
    }

    /**
     * Builds the summary only when all three selections are present. For two members the HTML
     * holds a bold heading, the service name in bold, the ticket name, an "assigned to" heading
     * and one line per member. Html.fromHtml turns it into styled text for title2.
     */
    private void setInfo() {
        serviceTicketSelected = ReservationTicketsModuleContext.getInstance().getServiceTicketSelected();
        ticketSelected = ReservationTicketsModuleContext.getInstance().getTicketSelected();
        membersSelecteds = ReservationTicketsModuleContext.getInstance().getMembersSelecteds();

        if (serviceTicketSelected != null
                && ticketSelected != null
                && membersSelecteds != null) {

            String bodyHtml = "";

            bodyHtml += "<br><b>" + getString(R.string.confirm_button) + "</b></br>";

            bodyHtml += "<br><br><b>" + serviceTicketSelected.name + "</b></br></br>";
            bodyHtml += "<br>" + ticketSelected.name + "</br>";

            bodyHtml += "<br><br><b>" + getString(R.string.asigned_to) + "</b></br></br>";
            for(ClubTicketMember member : membersSelecteds){
                bodyHtml += "<br>" + member.name + "</br>";
            }

            Spanned resultHtml = Html.fromHtml(bodyHtml);

            title2.setText(resultHtml);


            // The ticket's characteristics are loaded as HTML into the WebView with an empty base
            // URL; when they are null or empty the WebView is left as it is.
            if (!TextUtils.isEmpty(ticketSelected.characteristics)) {
                body.loadDataWithBaseURL("", ticketSelected.characteristics, "text/html", "UTF-8", "");
            }
        }
        // The total is set even when a selection is missing, so it shows whatever the module
        // context holds.
        total.setText(ReservationTicketsModuleContext.getInstance().getTotal());
    }


    /**
     * Only the member, service and ticket are checked here. A null member list still goes through,
     * because convertToParamsMembersSelecteds sends "[]" for it.
     */
    public void send() {
        if (mMember == null) {
            return;
        }

        if (serviceTicketSelected == null) {
            return;
        }

        if (ticketSelected == null) {
            return;
        }
        // Confirming starts setTickets; cancelling only closes the dialog.
        showMessageTwoButton(messageConfirmBuy,
                R.string.dialog_ok, R.string.dialog_cancel,
                new AlertMessageDialogFragmentListener() {
                    public void doButtonPositive() {
                        setTickets();
                    }

                    public void doButtonNegative() {
                    }
                });
    }

    /**
     * The subclass runs this on a background thread. The progress indicator is hidden at the end
     * on every path, since neither catch block returns. When response.status is false, nothing
     * else is shown.
     */
    public void setTickets() {
        showProgressDialog(true);
        try {
            MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
            params.add("action", actionSetBuyTickets);
            params.add("IDTalonera", ticketSelected.id);
            // The key for the user id comes from mContext and is not a fixed name.
            params.add(mContext.getKeyParamWSUserId(), mMember.idMember);
            params.add("IDServicio", serviceTicketSelected.id);
            params.add("Asignados", convertToParamsMembersSelecteds());

            ClubServerResponse response = service.sendPostPayEventAction(this, params);
            if (response.status) {
                PayResponse resultPay = (PayResponse)response.data;
                // A positive valueTotal means payment is still due. Null data or a total of 0.0
                // means the purchase is complete, so the server message is shown instead.
                if(resultPay != null
                        && resultPay.valueTotal > 0.0){
                    startPayActivity(resultPay);
                }else{
                    //Recargar datos
                    ReservationTicketsModuleContext.getInstance().restartData();
                    showMessageOneButton(response.message,
                            R.string.dialog_ok,
                            new AlertMessageDialogFragmentListener() {
                                public void doButtonPositive() {
                                    // Sends the activity's own intent back to the caller with
                                    // RESULT_OK before closing.
                                    Intent returnIntent = getIntent();
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }

                                public void doButtonNegative() {
                                }
                            });
                }
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    /**
     * Joins each member's getJsonForm output into a JSON array text. A comma goes before every
     * element except the first, so members A and B give "[A,B]". Both a null list and an empty
     * list give "[]".
     */
    private Object convertToParamsMembersSelecteds() {
        if (membersSelecteds == null) {
            return "[]";
        }
        String result = "[";
        for (ClubTicketMember member : membersSelecteds) {
            if (!result.equals("[")) {
                result += ",";
            }
            result += member.getJsonForm();
        }
        result += "]";
        return result;
    }


    /**
     * Returns without action when the pay response or the service is missing. Otherwise it stores
     * the payment setup in the PayManager singleton, opens the main navigation screen on its
     * payment entry and finishes this screen.
     */
    private void startPayActivity(PayResponse result) {
        if (result == null) {
            return;
        }

        if (serviceTicketSelected == null) {
            return;
        }
        //Params para la transaccion
        MultiValueMap<String, Object> payParams = new LinkedMultiValueMap<>();
        payParams.add("action", actionSetTypePayBuyTickets);
        // Uses the purchase id and the available-ticket id returned by the first post to build the
        // parameters for the payment-type action.
        payParams.add("IDCompraTalonera", result.id);
        payParams.add("IDTaloneraDisponible", result.idTicketAvalaible);

        LinkedMultiValueMap<String, Object> extraParams = new LinkedMultiValueMap<>();

        //Post params
        HashMap<String, String> postParams = null;
        // Server post parameters become a key/value map; a repeated key keeps the last value. When
        // there are none, null is passed.
        if (result.paramPost != null) {
            postParams = new HashMap<>();
            for (PayPostParams param : result.paramPost) {
                postParams.put(param.key, param.value);
            }
        }
        PayManager.getInstance()
                .initPay(serviceTicketSelected.payTypes,
                        "",
                        "",
                        result.valueTotalDescription,
                        payParams,
                        postParams,
                        ClubMainNavigationActivity.MY_TICKETS_SERVICES_LAUNCH_ACTIVITY,
                        result.iapago,
                        extraParams);

        Intent intent = new Intent(this, ClubMainNavigationActivity.class);
        // CLEAR_TOP removes activities above an existing ClubMainNavigationActivity in the task,
        // and finish() also closes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ClubMainNavigationActivity.PARAM_LAUNCH_ACTIVITY,
                ClubMainNavigationActivity.PAY_LAUNCH_ACTIVITY);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels, with interruption, any queued or running purchase post that the subclass
        // registered under the "setTickets" id when the screen is destroyed.
        BackgroundExecutor.cancelAll("setTickets", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also cancels the post when the screen stops, so leaving the screen abandons a pending
        // purchase.
        BackgroundExecutor.cancelAll("setTickets", true);
    }
}
