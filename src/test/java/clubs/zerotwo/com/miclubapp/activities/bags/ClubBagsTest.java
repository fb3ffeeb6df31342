/*
 * Runs the golf bags and bikes stores as member 1, each opened from the home by its label, and
 * checks the screens and the backend records. setUp starts a fresh ClubBackend and logs in through
 * LoggedInApp.member before every test. item() returns a bag record from bags_items, so a test can
 * change it before a refresh or read what a request wrote. The tests cover each store's own labels
 * and items, refreshing, the request form's required fields and date handling, a place removed on
 * the server, history filtering and a link to an item.
 */
package clubs.zerotwo.com.miclubapp.activities.bags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.LoggedInApp;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.web.ClubTextDetailActivity_;

/** The golf bags (126) and bikes (160) stores, opened from the home as member 1 uses them. */
@RunWith(RobolectricTestRunner.class)
public class ClubBagsTest {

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

    /**
     * The record is changed in place, so a put on it shows up in the next answer the backend gives
     * the app.
     */
    private ObjectNode item(String id) {
        return backend.find("bags_items", "IDTalega", id);
    }

    @Test
    public void myItemsShowWithTheStoresLabelsRefreshAndOpenTheirDetail() throws Exception {
        host.act("click Talegas");
        assertNotNull(host.find("Actualizar mis talegas"));
        // The bags store lists only bags; the red bike belongs to the bikes store.
        assertNotNull(host.find("Talega azul de viaje"));
        assertNull(host.find("Bicicleta de ruta roja"));

        // A state changed on the backend appears after refreshList, so the list is loaded again
        // from the server.
        item("T1").put("Estado", "En lavado");
        host.act("click refreshList");
        assertNotNull(host.find("En lavado"));

        host.act("click Ver detalle");
        assertTrue(host.current() instanceof ClubTextDetailActivity_);
        // The detail shows the item's name and description separated by a newline.
        assertNotNull(host.find("Talega negra\n14 palos, marcada con el número 118."));
    }

    @Test
    public void theBikesStoreShowsOnlyTheBikes() throws Exception {
        host.act("click Bicicletas");
        assertNotNull(host.find("Bicicleta de ruta roja"));
        assertNotNull(host.find("Solicitar bicicleta"));
        assertNull(host.find("Talega negra"));
    }

    @Test
    public void aRequestNeedsDateAndPlaceThenIsStoredEvenForJanuary() throws Exception {
        host.act("click Talegas");
        host.act("click Solicitar talega");
        assertTrue(host.current() instanceof ClubBagRequestActivity_);

        host.act("click setBag");
        // With no date picked, the request is refused with a toast naming the missing field,
        // before the place is checked.
        assertEquals("Falta diligenciar el campo Fecha y hora de entrega", ShadowToast.getTextOfLatestToast());
        host.act("click date");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2027, 0, 15);
        host.act("click OK");
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(10, 30);
        host.act("click OK");
        host.act("click setBag");
        // With a date and time set, the next missing field reported is the place.
        assertEquals("Falta diligenciar el campo Lugar de entrega", ShadowToast.getTextOfLatestToast());

        host.act("click place");
        host.act("click Casa club");
        host.act("click setBag");
        host.act("click Aceptar");
        // After confirming, the bag record holds the new state, the place's name and the picked
        // date and time.
        assertEquals("Solicitada", item("T1").path("Estado").asText());
        assertEquals("Casa club", item("T1").path("NombreLugar").asText());
        assertTrue(item("T1").path("Fecha").asText().startsWith("2027-01-15 10:30"));

        // The second "Aceptar" closes the result dialog and returns to the home.
        host.act("click Aceptar");
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        host.act("click refreshList");
        assertNotNull(host.find("Solicitada"));
        // After a refresh the bag shows as requested and the request button is no longer offered.
        assertNull(host.find("Solicitar talega"));
    }

    @Test
    public void aPlaceGoneMeanwhileShowsTheServersMessageAndStoresNothing() throws Exception {
        host.act("click Talegas");
        host.act("click Solicitar talega");
        host.act("click date");
        // The date and time dialogs are accepted with their defaults, only so the required-field
        // checks pass.
        host.act("click OK");
        host.act("click OK");
        host.act("click place");
        host.act("click Casa club");
        // The place is removed on the server after the form picked it, so the app still offers it
        // but the server no longer knows it.
        backend.remove("bags_places", "IDLugarTalega", "L3");

        host.act("click setBag");
        host.act("click Aceptar");
        assertNotNull(host.find(" Lugar no encontrado"));
        // The server's message is shown and the bag keeps its previous state.
        assertEquals("En bodega", item("T1").path("Estado").asText());
    }

    @Test
    public void theHistoryFiltersByDateAndOpensARowsDetail() throws Exception {
        host.act("click Talegas");
        host.act("click Ver mi historial");
        assertNotNull(host.find("Entrega: Talega azul de viaje en Salida del hoyo 1"));

        host.act("click setDate");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2026, 10, 28);
        host.act("click OK");
        host.act("click filterButton");
        assertNull(host.find("Entrega: Talega azul de viaje en Salida del hoyo 1"));

        host.act("click Recibida: Talega negra en Bodega de talegas");
        assertTrue(host.current() instanceof ClubTextDetailActivity_);
        assertNotNull(host.find("Talega negra\nRecibida en la bodega de talegas."));
    }

    @Test
    public void aLinkToAnItemOpensItsDetail() throws Exception {
        // A link with module golf_bags and detail T2 opens that item's detail directly.
        host.act("open miclub://open?module=golf_bags&detail=T2");

        assertTrue(host.current() instanceof ClubTextDetailActivity_);
        assertNotNull(host.find("Talega azul de viaje\nCon funda para lluvia."));
    }
}
