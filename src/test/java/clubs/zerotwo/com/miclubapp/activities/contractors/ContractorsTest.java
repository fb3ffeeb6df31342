/*
 * Drives the contractors' authorisation screens through an AppHost and checks what a local
 * ClubBackend recorded for each send. Each test starts its own backend, points the app at it
 * through the "club.server.url" system property, opens the home of a logged-in member and taps the
 * contractors entry. tearDown stops the backend and clears the property, so no later test reads an
 * address whose server is gone. The helpers fill the form step by step, and last() reads the
 * newest stored contractor, so most assertions compare screen actions with the backend's JSON
 * records.
 */
package clubs.zerotwo.com.miclubapp.activities.contractors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.EditText;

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
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubContractorEditFormActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubContractorPreviousActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubContractorsMyRegistersActivity_;
import clubs.zerotwo.com.miclubapp.activities.guests.ClubHistoryGuestActivity_;

/** Contractors' authorisations (module 26) from the home of member 1001, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContractorsTest {

    /**
     * Both dates are computed once, when the class loads, relative to today. Entry is two days
     * ahead and exit three days ahead, so the normal period spans one night and passes the "exit
     * after entry" check.
     */
    private static final LocalDate ENTRY = LocalDate.now().plusDays(2);
    private static final LocalDate EXIT = LocalDate.now().plusDays(3);

    private ClubBackend backend;
    private AppHost host;

    /**
     * The property is set before LoggedInApp.member() runs, so the app built there can already
     * read the backend's url.
     */
    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        host = LoggedInApp.member();
        host.act("click Contratistas");
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    /**
     * DatePickerDialog months count from 0 while LocalDate months count from 1, hence the minus
     * one: a date in March (3) is set as 2. The button must be clicked first, because the dialog
     * used is the latest one Robolectric has shown.
     */
    private void pickDate(String button, LocalDate date) throws Exception {
        host.act("click " + button);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        host.act("click OK");
    }

    /**
     * Minutes are always 0, so pickHour(b, 17) sets 17:00, which the first test finds at the start
     * of HoraSalida.
     */
    private void pickHour(String button, int hour) throws Exception {
        host.act("click " + button);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, 0);
        host.act("click OK");
    }

    /**
     * Dates go first, then hours. Entry 8 and exit 17 with the fixed dates give a valid period.
     */
    private void pickPeriod(int entryHour, int exitHour) throws Exception {
        pickDate("setEntryDate", ENTRY);
        pickDate("setExitDate", EXIT);
        pickHour("setEntryHour", entryHour);
        pickHour("setExitHour", exitHour);
    }

    /**
     * Fills every required part except the terms box, so each caller decides whether to accept the
     * terms. The foreign-ID document type is the one the first test later finds as document type
     * id 2.
     */
    private void fillContractor(String company) throws Exception {
        pickPeriod(8, 17);
        host.act("click setDocumentType");
        host.act("click Cédula de extranjería");
        host.act("click setGuestType");
        host.act("click Mantenimiento");
        host.act("fill name=Julián");
        host.act("fill lastName=Ortiz");
        host.act("fill numDocument=1122334455");
        company(company);
    }

    /**
     * The company field is built from the form's configuration and has no view id. It is found by
     * its tag "1" inside parentFields and set directly, since host.act reaches views by id or
     * text.
     */
    private void company(String name) {
        ((EditText) host.current().findViewById(R.id.parentFields).findViewWithTag("1")).setText(name);
    }

    /**
     * The newest record is the one at size - 1. This throws if nothing has been recorded yet, so
     * it is only called after a successful send.
     */
    private JsonNode last() {
        return backend.records("contractors").get(backend.records("contractors").size() - 1);
    }

    @Test
    public void aContractorIsAuthorisedWithItsDatesTypesAndFields() throws Exception {
        fillContractor("Ascensores Andinos");
        host.act("click checkTerms");
        host.act("click sendGuestButton");
        assertNotNull(host.find("Autorización registrada"));
        host.act("click Aceptar");
        assertEquals("Ortiz", last().path("Apellido").asText());
        assertEquals(ENTRY.toString(), last().path("FechaIngreso").asText());
        assertTrue(last().path("HoraSalida").asText().startsWith("17:00"));
        assertEquals(2, last().path("TipoDocumento").get(0).path("IDTipoDocumento").asInt());
        assertEquals("Mantenimiento", last().path("TipoAutorizacion").asText());
        // ValoresFormulario arrives as a JSON string, so the company value is checked as text
        // inside it.
        assertTrue(last().path("ValoresFormulario").asText().contains("\"Valor\":\"Ascensores Andinos\""));
        // A successful send clears the form, so the second round below starts from empty fields.
        assertEquals("", ((EditText) host.find("name")).getText().toString());

        // This round skips setGuestType, since the form was cleared. The record count taken here
        // must stay the same, which shows that a form without an authorisation type is not sent.
        int sent = backend.records("contractors").size();
        pickPeriod(8, 17);
        host.act("click setDocumentType");
        host.act("click Cédula de extranjería");
        host.act("fill name=Julián");
        host.act("fill lastName=Ortiz");
        host.act("fill numDocument=1122334455");
        company("Ascensores Andinos");
        host.act("click checkTerms");
        host.act("click sendGuestButton");
        assertEquals(sent, backend.records("contractors").size());
    }

    /**
     * The checks come in a fixed order. The terms are checked first (a dialog), then the required
     * company field (a toast), then the period.
     */
    @Test
    public void termsHoursAndRequiredFieldsAreCheckedBeforeSending() throws Exception {
        int before = backend.records("contractors").size();
        fillContractor("");
        host.act("click sendGuestButton");
        assertNotNull(host.find("Debe aceptar: Acepto los términos de ingreso de contratistas"));
        host.act("click Aceptar");
        host.act("click checkTerms");
        host.act("click sendGuestButton");
        assertEquals("Falta diligenciar el campo Empresa", ShadowToast.getTextOfLatestToast());
        // Exit now falls on the entry date at 17:00, and entry moves to 18:00, so the exit comes
        // before the entry.
        pickDate("setExitDate", ENTRY);
        pickHour("setEntryHour", 18);
        host.act("click sendGuestButton");
        assertEquals("La salida debe ser posterior al ingreso.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.records("contractors").size());
    }

    /**
     * The pre-exit, the edit and the cancel all act on authorisation 2, each checked in the
     * backend after the screen action.
     */
    @Test
    public void myAuthorisationsAreCancelledPreExitedAndEdited() throws Exception {
        host.act("click showMyGuest");
        assertTrue(host.current() instanceof ClubContractorsMyRegistersActivity_);
        assertNull(host.find("Andrés Castro"));
        host.act("click Presalida");
        host.act("click Aceptar");
        assertEquals("S", backend.find("contractors", "IDAutorizacion", "2").path("Presalida").asText());

        host.act("click Rosa Méndez");
        assertTrue(host.current() instanceof ClubContractorEditFormActivity_);
        assertEquals("1033444555", ((EditText) host.find("numDocument")).getText().toString());
        host.act("fill email=rosa.mendez@correo.example");
        company("Jardines SAS");
        host.act("click sendGuestButton");
        host.act("click Aceptar");
        assertTrue(host.current() instanceof ClubContractorsMyRegistersActivity_);
        assertEquals("rosa.mendez@correo.example", backend.find("contractors", "IDAutorizacion", "2").path("Email").asText());

        // Cancelling removes the record from the backend, so find returns null.
        host.act("click Eliminar");
        host.act("click Aceptar");
        assertNotNull(host.find("Autorización cancelada"));
        assertNull(backend.find("contractors", "IDAutorizacion", "2"));
    }

    /**
     * A previous contractor can be searched for, its history opened, authorised again with a new
     * period, and then hidden.
     */
    @Test
    public void aPreviousContractorIsFoundAuthorisedAgainRemovedAndItsHistoryShown() throws Exception {
        host.act("click showMyPreviousGuest");
        assertTrue(host.current() instanceof ClubContractorPreviousActivity_);
        assertNull(host.find("Luis Vargas"));
        host.act("fill setSearch=castro");
        host.act("click bSearch");
        assertNull(host.find("Rosa Méndez"));

        host.act("click Historial");
        assertTrue(host.current() instanceof ClubHistoryGuestActivity_);
        assertNotNull(host.find("2026-02-10 08:05:00"));
        host.act("back");

        // The new authorisation keeps the chosen contractor's document and form values. The test
        // checks this by comparing its ValoresFormulario with record 1's.
        host.act("click Elegir");
        pickPeriod(7, 15);
        host.act("click bSend");
        host.act("click Continuar");
        assertNotNull(host.find("Autorización registrada"));
        host.act("click Aceptar");
        assertEquals("79111222", last().path("NumeroDocumento").asText());
        assertEquals(EXIT.toString(), last().path("FechaSalida").asText());
        assertEquals(backend.find("contractors", "IDAutorizacion", "1").path("ValoresFormulario"), last().path("ValoresFormulario"));

        // Removing a previous contractor keeps its record and sets AnteriorOculto, so it only
        // leaves the list.
        host.act("click Contratistas anteriores");
        host.act("click Eliminar");
        host.act("click Aceptar");
        host.act("click Aceptar");
        assertNull(host.find("Andrés Castro"));
        assertTrue(backend.find("contractors", "IDAutorizacion", "1").path("AnteriorOculto").asBoolean());
    }
}
