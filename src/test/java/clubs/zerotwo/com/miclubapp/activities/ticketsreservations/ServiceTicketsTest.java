/*
 * Exercises the ticket-book purchase flow under Robolectric with native graphics, from choosing
 * service, book type and beneficiary, through confirmation, to either payment or a free
 * assignment. setUp starts a fresh backend, publishes its URL in club.server.url, logs in and
 * opens the Taloneras screen, so each test begins there. The choose helper makes the three choices
 * in the order the screen needs, because picking a service clears the type. total reads the shown
 * price and lastPurchase reads the newest purchase record, so tests can compare the screen with
 * the backend.
 */
package clubs.zerotwo.com.miclubapp.activities.ticketsreservations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.LoggedInApp;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.pay.ClubStartPayActivity_;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayManager;

/** Service tickets (module 159) from the home of member 1001, against the backend stand-in; drawn as the device runner draws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceTicketsTest {

    private ClubBackend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        host = LoggedInApp.member();
        host.act("click Taloneras");
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    private void choose(String service, String type, String who) throws Exception {
        host.act("click selectService");
        host.act("click " + service);
        host.act("click selectTicketsType");
        host.act("click " + type);
        host.act("click " + who);
    }

    private String total() {
        return ((TextView) host.find("total")).getText().toString();
    }

    private JsonNode lastPurchase() {
        // Takes the final element of tickets_purchases, which these tests treat as the purchase
        // just made; it throws if the list is empty.
        return backend.records("tickets_purchases").get(backend.records("tickets_purchases").size() - 1);
    }

    @Test
    public void buyingAsksForEachChoiceThenShowsThePriceAndTheSummary() throws Exception {
        // Comprar is refused with one toast per missing choice, in the order service, type,
        // beneficiary; once all three are set, the price appears and Comprar opens the
        // confirmation, whose title2 names the service, the type and the beneficiary.
        host.act("click Comprar");
        assertEquals("Debe elegir: Servicio", ShadowToast.getTextOfLatestToast());
        host.act("click selectService");
        host.act("click Gimnasio");
        host.act("click Comprar");
        assertEquals("Debe elegir: Tipo de talonera", ShadowToast.getTextOfLatestToast());
        host.act("click selectTicketsType");
        host.act("click Talonera de 20 entradas");
        host.act("click Comprar");
        assertEquals("Debe elegir para quién es la talonera", ShadowToast.getTextOfLatestToast());

        host.act("click Para mí");
        assertEquals("$120.000", total());
        host.act("click Comprar");
        assertTrue(host.current() instanceof ClubServiceTicketsConfirmActivity_);
        String summary = ((TextView) host.find("title2")).getText().toString();
        assertTrue(summary, summary.contains("Gimnasio") && summary.contains("Talonera de 20 entradas") && summary.contains("Ana María Pérez"));
        assertEquals("$120.000", total());
    }

    @Test
    public void confirmingABookWithAPriceLeavesItUnpaidAndOpensThePayment() throws Exception {
        // Choosing the whole family gives $300.000 and three assignees; the purchase is stored
        // unpaid and the app moves to the payment screen.
        choose("Gimnasio", "Talonera de 20 entradas", "Para toda mi familia");
        assertEquals("$300.000", total());
        host.act("click Comprar");
        host.act("click Confirmar compra");
        host.act("click Aceptar");

        JsonNode purchase = lastPurchase();
        assertEquals("N", purchase.path("Pagado").asText());
        assertEquals("$300.000", purchase.path("Total").asText());
        assertEquals(3, purchase.path("AsignadasA").size());
        assertTrue(host.current() instanceof ClubStartPayActivity_);
        // PayManager is read as a singleton and must hold the total as its description, the
        // settipopagotalonera action with the new purchase id as post-pay parameters, and the
        // tickets screen as the place to return to.
        PayManager pay = PayManager.getInstance();
        assertEquals("$300.000", pay.getDescriptionValue());
        assertEquals("settipopagotalonera", pay.getPostPayParams().getFirst("action"));
        assertEquals(purchase.path("IDCompraTalonera").asText(), pay.getPostPayParams().getFirst("IDCompraTalonera"));
        assertEquals(ClubMainNavigationActivity.MY_TICKETS_SERVICES_LAUNCH_ACTIVITY, pay.getParamGoTo());
    }

    @Test
    public void confirmingAFreeBookShowsTheServersMessageAndComesBack() throws Exception {
        // A free courtesy class is stored as paid and assigned to member 11, and the server's
        // message is shown before the app returns to the main navigation.
        choose("Clases de tenis", "Clase de cortesía", "Tomás Pérez");
        host.act("click Comprar");
        host.act("click Confirmar compra");
        host.act("click Aceptar");
        assertNotNull(host.find("La talonera quedó asignada"));
        host.act("click Aceptar");

        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        assertEquals("S", lastPurchase().path("Pagado").asText());
        assertEquals("11", lastPurchase().path("AsignadasA").get(0).path("IDSocio").asText());
    }

    @Test
    public void myTicketBooksAreGroupedByServiceAndShowTheirUses() throws Exception {
        // The gym book is listed and the tennis classes are not; the book shows its remaining uses
        // out of its total, and its detail lists a use date and the price.
        host.act("click Mis taloneras");
        assertNotNull(host.find("Gimnasio"));
        assertNotNull(host.find("Por consumir: 18 de 20"));
        assertNull(host.find("Clases de tenis"));

        host.act("click Talonera de 20 entradas");
        assertTrue(host.current() instanceof ClubServiceTicketsStateAccountDetailActivity_);
        assertNotNull(host.find("2026-11-12"));
        assertEquals("$120.000", total());
    }

    @Test
    public void theTotalFollowsTheOneChosenRowAndAnotherServiceClearsTheType() throws Exception {
        // Beneficiary rows act as a single choice that toggles: a second click on the chosen row
        // clears it and the total drops to $0.
        choose("Gimnasio", "Talonera de 20 entradas", "Lucía Pérez");
        assertEquals("$120.000", total());
        host.act("click Para toda mi familia");
        assertEquals("$300.000", total());
        host.act("click Para toda mi familia");
        assertEquals("$0", total());

        // Changing the service clears the type, so choosing a beneficiary afterwards leaves the
        // total at $0 and shows the type toast.
        host.act("click selectService");
        host.act("click Clases de tenis");
        assertNotNull(host.find("Tipo de talonera"));
        host.act("click Para mí");
        assertEquals("$0", total());
        assertEquals("Debe elegir: Tipo de talonera", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBookTakenOffSaleMeanwhileIsRefusedOnTheConfirmation() throws Exception {
        choose("Gimnasio", "Talonera de 20 entradas", "Para mí");
        // Once the confirmation screen is open, the first book of the second tickets_services
        // record is removed, so confirming refers to a book the server no longer has.
        host.act("click Comprar");
        ((ArrayNode) backend.records("tickets_services").get(1).path("Taloneras")).remove(0);
        host.act("click Confirmar compra");
        host.act("click Aceptar");

        // The refusal keeps the confirmation screen open and shows the message with its leading
        // space, and tickets_purchases still holds its single earlier record.
        assertTrue(host.current() instanceof ClubServiceTicketsConfirmActivity_);
        assertNotNull(host.find(" Talonera no encontrada"));
        assertEquals(1, backend.records("tickets_purchases").size());
    }
}
