/*
 * Drives the guests module of member 1001 under Robolectric against a fresh ClubBackend for each
 * test. The tests cover registering a guest, inviting a previous guest again, cancelling from My
 * guests, refused input, and the location check. setUp logs in through the app context, writes
 * member id "1" and a default ClubGeoServer, then opens the home from the launcher intent and taps
 * Invitados. Outcomes are read from the backend's guests records, whose last entry is the latest
 * stored guest.
 */
package clubs.zerotwo.com.miclubapp.activities.guests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.activities.ClubGeoCheckActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubPreviousGuestActivity_;
import clubs.zerotwo.com.miclubapp.activities.guest.ClubGuestMyRegistersActivity_;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoServer;

/** Guests (module 1) from the home of member 1001, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GuestsTest {

    private ClubBackend backend;
    private AppHost host;
    /**
     * Kept as a field so a test can replace the geo settings after setUp.
     */
    private ClubContext context;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        Application app = RuntimeEnvironment.getApplication();
        context = ((ClubApplication) app).getContext();
        context.logaxz(app, SCManager.getInstance().createDatAndEnc("1001", "clave1001"), "84");
        ClubMember member = new ClubMember();
        member.idMember = "1";
        context.writeMemberInfo(member);
        // A default ClubGeoServer is written here; the last test overwrites it with geoReferenced
        // "S" to route the send through the location check.
        context.writeGeoGeneral(new ClubGeoServer());
        host = new AppHost();
        host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        host.act("click Invitados");
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    private void pickDate(String field, LocalDate date) throws Exception {
        host.act("click " + field);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        host.act("click OK");
    }

    /**
     * editText1 takes the name, editText2 the document and editText3 the entry date.
     */
    private void fillGuest(String name, String document, LocalDate date) throws Exception {
        host.act("fill editText1=" + name);
        host.act("fill editText2=" + document);
        pickDate("editText3", date);
    }

    private JsonNode lastGuest() {
        return backend.records("guests").get(backend.records("guests").size() - 1);
    }

    @Test
    public void aGuestIsRegisteredWithTheFormFieldsAndListedInMyGuests() throws Exception {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        fillGuest("Marta Gil", "1020304050", tomorrow);
        // Amigo answers the club's Parentesco form field and is stored in ValoresFormulario with
        // field id "1".
        host.act("click Amigo");
        host.act("click button2");
        assertNotNull(host.find("Invitado registrado"));
        host.act("click Aceptar");
        // After the confirmation the form is cleared, so the name field is empty again.
        assertEquals("", ((TextView) host.find("editText1")).getText().toString());
        assertEquals("Marta Gil", lastGuest().path("Nombre").asText());
        assertEquals(tomorrow.toString(), lastGuest().path("FechaIngreso").asText());
        // ValoresFormulario is checked as a substring because it is stored as JSON text inside a
        // string.
        assertTrue(lastGuest().path("ValoresFormulario").asText().contains("\"IDCampoFormularioInvitado\":\"1\",\"Valor\":\"Amigo\""));

        host.act("click showMyGuest");
        assertTrue(host.current() instanceof ClubGuestMyRegistersActivity_);
        // My guests lists each guest as document and entry date.
        assertNotNull(host.find("1020304050 · " + tomorrow));
        assertNull(host.find("Pedro Torres"));
    }

    @Test
    public void aPreviousGuestIsInvitedAgainWithItsFormValues() throws Exception {
        host.act("click button1");
        assertTrue(host.current() instanceof ClubPreviousGuestActivity_);
        assertNull(host.find("Jorge Díaz"));
        LocalDate date = LocalDate.now().plusDays(3);
        // Here the field passed is the previous guest's row: tapping it opens the date dialog for
        // the new entry.
        pickDate("Pedro Torres", date);
        host.act("click Aceptar");
        assertEquals("80123456", lastGuest().path("NumeroDocumento").asText());
        assertEquals(date.toString(), lastGuest().path("FechaIngreso").asText());
        // The new invitation repeats the form values stored for guest "1" exactly.
        assertEquals(backend.find("guests", "IDInvitado", "1").path("ValoresFormulario"), lastGuest().path("ValoresFormulario"));
        // Goes back to the guests screen so My guests can be opened from there.
        host.act("back");
        host.act("click showMyGuest");
        assertNotNull(host.find("80123456 · " + date));
    }

    @Test
    public void anInvitationIsCancelledFromMyGuests() throws Exception {
        host.act("click showMyGuest");
        host.act("click Lucía Rojas");
        assertNotNull(host.find("¿Desea cancelar la invitación de Lucía Rojas?"));
        // The first Aceptar confirms the cancellation and the second dismisses the result; guest
        // "2" is then gone from both the list and the backend.
        host.act("click Aceptar");
        assertNotNull(host.find("Invitación cancelada"));
        host.act("click Aceptar");
        assertNull(host.find("Lucía Rojas"));
        assertNull(backend.find("guests", "IDInvitado", "2"));
    }

    @Test
    public void missingOrPastValuesAreRefusedAndNothingIsStored() throws Exception {
        int before = backend.records("guests").size();
        host.act("fill editText2=1020304050");
        // Checks run in order: the empty name is marked on the field first.
        host.act("click button2");
        assertEquals("Este campo es obligatorio", ((TextView) host.find("editText1")).getError().toString());

        fillGuest("Marta Gil", "1020304050", LocalDate.now().plusDays(1));
        host.act("click button2");
        // With name, document and date given, the missing Parentesco answer is reported next.
        assertEquals("Falta diligenciar el campo Parentesco", ShadowToast.getTextOfLatestToast());

        pickDate("editText3", LocalDate.now().minusDays(1));
        host.act("click Otro");
        host.act("click button2");
        // With a past date and an answer chosen, the date is what is refused; no send stored
        // anything.
        assertNotNull(host.find(" La fecha de ingreso ya pasó"));
        assertEquals(before, backend.records("guests").size());
    }

    @Test
    public void whenTheClubAsksTheGuestIsAddedOnlyAfterTheLocationCheck() throws Exception {
        ClubGeoServer geo = new ClubGeoServer();
        geo.geoReferenced = "S";
        context.writeGeoGeneral(geo);
        fillGuest("Marta Gil", "1020304050", LocalDate.now().plusDays(1));
        host.act("click Familiar");
        host.act("click button2");
        Activity check = host.current();
        assertTrue(check instanceof ClubGeoCheckActivity_);
        // The check screen's answer is given by hand as RESULT_OK with PARAM_RESULT true, and
        // finish plus settle delivers it; only then is the guest stored.
        check.setResult(Activity.RESULT_OK, new Intent().putExtra("PARAM_RESULT", true));
        check.finish();
        host.settle();
        host.act("click Aceptar");
        assertEquals("Marta Gil", lastGuest().path("Nombre").asText());
    }
}
