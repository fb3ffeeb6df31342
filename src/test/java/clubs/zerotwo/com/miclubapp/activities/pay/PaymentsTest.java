/*
 * Buys a ticket book through the ticket-books module so the payment screen opens, then pays it by
 * account charge, web page or enrolled card, or cancels it, checking the Pagado and IDTipoPago
 * fields of the newest tickets_purchases row. purchase() and id() always read the last row of that
 * collection, so the deletion tests read the id before the step that removes the purchase.
 * PaymentsActions.setPaid marks a purchase paid on the backend, letting a test decide whether the
 * web or card validation that follows succeeds. The pay helper hands a payment over directly
 * through PayManager.initPay and opens the main navigation, to test how the type list and an
 * immediate start are chosen.
 */
package clubs.zerotwo.com.miclubapp.activities.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import club.backend.ClubBackend;
import club.backend.PaymentsActions;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.LoggedInApp;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.paGo.ui.PGAuthActivity_;
import clubs.zerotwo.com.miclubapp.paGo.ui.PGCardsListActivity;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayManager;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayType;

/**
 * Payments, reached as the service tickets module (159) hands a priced ticket book to them:
 * member 1001 buys a book, then pays, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    private ClubBackend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        host = LoggedInApp.member();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    /** Buys the book for the member alone and confirms: the payment screen opens. */
    private void buy(String service, String book) throws Exception {
        // "Para mí" buys for the member alone; the closing assertion fails the calling test if the
        // steps did not end on the payment screen.
        host.act("click Taloneras");
        host.act("click selectService");
        host.act("click " + service);
        host.act("click selectTicketsType");
        host.act("click " + book);
        host.act("click Para mí");
        host.act("click Comprar");
        host.act("click Confirmar compra");
        host.act("click Aceptar");
        assertTrue(host.current() instanceof ClubStartPayActivity_);
    }

    /** Chooses a type from the list of several and confirms it. */
    private void payWith(String type) throws Exception {
        host.act("click Pagar");
        host.act("click " + type);
        host.act("click Aceptar");
    }

    /**
     * records is read twice, for the row and for its size, so the result is the last row, taken as
     * the purchase just made.
     */
    private JsonNode purchase() {
        return backend.records("tickets_purchases").get(backend.records("tickets_purchases").size() - 1);
    }

    private String id() {
        return purchase().path("IDCompraTalonera").asText();
    }

    private String shown() {
        return ((TextView) host.find("pay_start_club_text_layout")).getText().toString();
    }

    private void typeCode(String code) throws Exception {
        // The field is found by its "código" label; Aceptar submits it.
        host.act("fill código=" + code);
        host.act("click Aceptar");
    }

    @Test
    public void aChargeToTheAccountAsksTheMembersCodeThenTheBookIsPaid() throws Exception {
        buy("Gimnasio", "Talonera de 20 entradas");
        // shown() is passed as the failure message so a mismatch prints the whole screen text.
        assertTrue(shown(), shown().contains("$120.000"));
        // With a single account-charge type, Pagar asks a yes/no question and then the member's
        // code; the wrong code 1111 leaves Pagado at N.
        host.act("click Pagar");
        assertNotNull(host.find("¿Desea pagar con Cargo a la cuenta del socio?"));
        host.act("click Aceptar");
        typeCode("1111");
        assertNotNull(host.find(" Código de pago incorrecto"));
        assertEquals("N", purchase().path("Pagado").asText());

        // Closing the error and repeating the sequence with 2468 pays the book: Pagado becomes S
        // and IDTipoPago 2 is stored.
        host.act("click Aceptar");
        host.act("click Pagar");
        host.act("click Aceptar");
        typeCode("2468");
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        assertEquals("S", purchase().path("Pagado").asText());
        assertEquals("2", purchase().path("IDTipoPago").asText());
    }

    @Test
    public void aWebPaymentTheGatewayApprovedIsValidatedOnReturn() throws Exception {
        buy("Clases de tenis", "Talonera de 10 clases");
        payWith("Pago en línea");
        assertTrue(host.current() instanceof ClubPayWebActivity_);
        // The purchase is marked paid on the backend while the web page is open, so going back
        // lets the app's validation find it approved.
        PaymentsActions.setPaid(backend, "talonera", id());
        host.act("back");
        assertNotNull(host.find("El pago de la talonera fue aprobado"));
        host.act("click Aceptar");
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        assertEquals("S", purchase().path("Pagado").asText());
    }

    @Test
    public void anUnpaidWebPaymentCancelsThePurchase() throws Exception {
        buy("Clases de tenis", "Talonera de 10 clases");
        String id = id();
        payWith("Pago en línea");
        // Going back without that marking cancels the purchase and removes its row, which is why
        // the id was read beforehand.
        host.act("back");
        assertNotNull(host.find("La compra de la talonera fue cancelada"));
        host.act("click Aceptar");
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        assertNull(backend.find("tickets_purchases", "IDCompraTalonera", id));
    }

    @Test
    public void theWebPageOpensTheTypesUrlAndReturnsWhenItReachesTheAppsScheme() throws Exception {
        buy("Clases de tenis", "Talonera de 10 clases");
        payWith("Pago en línea");
        WebView page = host.current().findViewById(R.id.webView);
        assertEquals(backend.baseUrl() + "/pagos/web", shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "miclub://pago?estado=ok"));
        assertTrue(host.current().isFinishing());
        assertEquals("miclub://pago?estado=ok", shadowOf(host.current()).getResultIntent().getStringExtra("URL_SCHEME"));
    }

    @Test
    public void aCardPaymentNeedsTheMailedCodeAndTheGatewaysApproval() throws Exception {
        buy("Clases de tenis", "Talonera de 10 clases");
        payWith("Tarjeta inscrita");
        assertTrue(host.current() instanceof PGCardsListActivity);
        host.act("click Tarjeta de crédito terminada en 4242");
        assertTrue(host.current() instanceof PGAuthActivity_);
        assertNotNull(host.find("Enviamos un código de cuatro dígitos a a***@correo.example. Ingréselo para pagar."));
        // The four-digit code is read from the first pay_gateway row and typed one digit per
        // field, c1 to c4.
        String code = backend.records("pay_gateway").get(0).path("Codigo").asText();
        for (int i = 0; i < 4; i++) {
            host.act("fill c" + (i + 1) + "=" + code.charAt(i));
        }
        host.act("click sendButton");
        // The right code alone is not enough: without the gateway's approval the book stays
        // unpaid, and after setPaid the same send succeeds.
        assertNotNull(host.find(" La pasarela no aprobó el pago"));
        assertEquals("N", purchase().path("Pagado").asText());

        host.act("click Aceptar");
        PaymentsActions.setPaid(backend, "talonera", id());
        host.act("click sendButton");
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        assertEquals("S", purchase().path("Pagado").asText());
    }

    @Test
    public void cancellingBeforePayingDeletesThePurchase() throws Exception {
        buy("Gimnasio", "Talonera de 20 entradas");
        String id = id();
        host.act("click pay_cancel_button");
        assertNotNull(host.find("La compra de la talonera fue cancelada"));
        host.act("click Aceptar");
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        assertNull(backend.find("tickets_purchases", "IDCompraTalonera", id));
    }

    /**
     * Builds a PayType with only id, name, action url and ticket-book flag set; the other fields
     * keep their defaults.
     */
    private PayType type(String id, String name, String action, String ticketBook) {
        PayType type = new PayType();
        type.id = id;
        type.name = name;
        type.action = action;
        type.typeTicketPay = ticketBook;
        return type;
    }

    /** As a module hands a payment over: PayManager.initPay, then the main navigation with PAY_LAUNCH_ACTIVITY. */
    private void pay(List<PayType> types, boolean confirm, String freeBook) throws Exception {
        // The params name the settipopagotalonera action, the newest purchase's id and the free
        // book id, passed empty when no book is free.
        MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
        params.add("action", "settipopagotalonera");
        params.add("IDCompraTalonera", id());
        params.add("IDTaloneraDisponible", freeBook);
        PayManager.getInstance().initPay(types, "", "", "$250.000", params, null,
                ClubMainNavigationActivity.MY_TICKETS_SERVICES_LAUNCH_ACTIVITY, null, confirm, null);
        host.open(new Intent(RuntimeEnvironment.getApplication(), ClubMainNavigationActivity.class)
                .putExtra(ClubMainNavigationActivity.PARAM_LAUNCH_ACTIVITY, ClubMainNavigationActivity.PAY_LAUNCH_ACTIVITY));
    }

    @Test
    public void oneTypeWithoutConfirmationStartsAtOnceAndTicketBookTypesGoWhenNoBookIsFree() throws Exception {
        buy("Clases de tenis", "Talonera de 10 clases");
        PayType web = type("1", "Pago en línea", backend.baseUrl() + "/pagos/web", null);
        List<PayType> types = new ArrayList<>();
        types.add(web);
        types.add(type("4", "Con mi talonera", null, "S"));
        // With confirmation on and no free book, Pagar shows the type list without the ticket-book
        // type (flag S), so only the web type is offered.
        pay(types, true, "");
        host.act("click Pagar");
        assertTrue(host.current() instanceof ClubPayTypesActivity_);
        assertNotNull(host.find("Pago en línea"));
        assertNull(host.find("Con mi talonera"));

        host.act("back");
        // With a single type, confirmation off and book 10 free, the web page opens at once and
        // IDTipoPago 1 is stored.
        pay(new ArrayList<>(List.of(web)), false, "10");
        assertTrue(host.current() instanceof ClubPayWebActivity_);
        assertEquals("1", purchase().path("IDTipoPago").asText());
    }
}
