/*
 * Exercises the guest access menu as member 1001 under Robolectric against a fresh ClubBackend for
 * each test. It covers group and individual invitations, previous guests and their history. setUp
 * logs in with LoggedInApp.member() and opens the menu, so every test starts on it. Tests count
 * guest_access records before and after, which shows how many invitations a send stored, or that
 * none were stored.
 */
package clubs.zerotwo.com.miclubapp.activities.guests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;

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
import clubs.zerotwo.com.miclubapp.activities.ClubAccessInitFormActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubAccessPreviousGuestActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.guests.ClubHistoryGuestActivity_;

/** The guest access menu (module 25) from the home of member 1001, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GuestAccessTest {

    private ClubBackend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        host = LoggedInApp.member();
        host.act("click Autorizar invitados");
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    private void pickDate(String button, LocalDate date) throws Exception {
        host.act("click " + button);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        host.act("click OK");
    }

    /**
     * The exit date is always the day after entry, and the guest and document types are picked
     * from their lists by visible label.
     */
    private void fillInvitation(LocalDate entry) throws Exception {
        pickDate("setEntryDate", entry);
        pickDate("setExitDate", entry.plusDays(1));
        host.act("click setGuestType");
        host.act("click Amigo");
        host.act("click setDocumentType");
        host.act("click Cédula de ciudadanía");
    }

    private void fillGuest(String name, String lastName, String document) throws Exception {
        host.act("fill name=" + name);
        host.act("fill lastName=" + lastName);
        host.act("fill numDocument=" + document);
    }

    @Test
    public void aGroupInvitationIsSentWithEachOfItsGuests() throws Exception {
        // Counted first because the backend data may already hold invitations.
        int before = backend.records("guest_access").size();
        host.act("click Invitación de grupo");
        assertTrue(host.current() instanceof ClubAccessInitFormActivity_);
        LocalDate entry = LocalDate.now().plusDays(1);
        fillInvitation(entry);
        fillGuest("Sara", "León", "1001001");
        host.act("click addGuestButton");
        fillGuest("Tomás", "León", "1001002");
        host.act("click addGuestButton");
        // Each added guest is listed as name, last name and document on its own line.
        assertNotNull(host.find("Sara León · 1001001\nTomás León · 1001002\n"));
        host.act("click sendButton");
        assertNotNull(host.find("Invitación registrada"));
        host.act("click Aceptar");
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        // One record is stored per guest, so two guests add two records; the second holds Tomás,
        // with "1" as the id of the chosen document type.
        assertEquals(before + 2, backend.records("guest_access").size());
        JsonNode second = backend.records("guest_access").get(before + 1);
        assertEquals("Tomás", second.path("Nombre").asText());
        assertEquals("Grupo", second.path("TipoInvitacion").asText());
        assertEquals(entry.toString(), second.path("FechaIngreso").asText());
        assertEquals("1", second.path("IDTipoDocumento").asText());
    }

    @Test
    public void anIndividualInvitationNeedsTheGuestAndValidDates() throws Exception {
        int before = backend.records("guest_access").size();
        host.act("click Invitación individual");
        host.act("click sendButton");
        // A send with nothing filled is refused first for the missing entry date.
        assertEquals("Seleccione la fecha de ingreso.", ShadowToast.getTextOfLatestToast());
        fillInvitation(LocalDate.now().minusDays(1));
        // The entry date is yesterday and the last name is empty, so the field error comes before
        // the date check.
        fillGuest("Sara", "", "1001001");
        host.act("click sendButton");
        assertEquals("Este campo es obligatorio", ((TextView) host.find("lastName")).getError().toString());
        host.act("fill lastName=León");
        host.act("click sendButton");
        // With every field filled, the past entry date is what the send is refused for.
        assertNotNull(host.find(" Las fechas de la invitación no son válidas"));
        // None of the refused sends stored a record.
        assertEquals(before, backend.records("guest_access").size());
    }

    @Test
    public void previousGuestsAreFoundInvitedAgainRemovedAndTheirHistoryShown() throws Exception {
        host.act("click Invitación individual");
        host.act("click showPreviousGuests");
        assertTrue(host.current() instanceof ClubAccessPreviousGuestActivity_);
        assertNull(host.find("Elena Suárez"));
        host.act("fill setSearch=ruiz");
        // Searching "ruiz" hides Diego Mora from the list.
        host.act("click bSearch");
        assertNull(host.find("Diego Mora"));
        host.act("click Historial");
        assertTrue(host.current() instanceof ClubHistoryGuestActivity_);
        assertNotNull(host.find("2026-05-09 18:40:00"));
        assertNull(host.find("2026-06-20 09:00:00"));
        host.act("back");

        // Tapping a previous guest marks it Elegido, so the invitation carries that guest's stored
        // document and guest type instead of values typed here.
        host.act("click Camila Ruiz");
        assertNotNull(host.find("Elegido"));
        LocalDate entry = LocalDate.now().plusDays(4);
        pickDate("setEntryDate", entry);
        pickDate("setExitDate", entry);
        host.act("click bSend");
        assertNotNull(host.find("Invitación registrada"));
        host.act("click Aceptar");
        JsonNode last = backend.records("guest_access").get(backend.records("guest_access").size() - 1);
        assertEquals("39555666", last.path("NumeroDocumento").asText());
        assertEquals("Familiar", last.path("TipoInvitado").asText());
        assertEquals(entry.toString(), last.path("FechaSalida").asText());

        host.act("click showPreviousGuests");
        // Eliminar asks for confirmation and then shows a result, hence the two Aceptar taps; only
        // the removed guest disappears.
        host.act("click Eliminar");
        host.act("click Aceptar");
        host.act("click Aceptar");
        assertNull(host.find("Camila Ruiz"));
        assertNotNull(host.find("Diego Mora"));
    }
}
