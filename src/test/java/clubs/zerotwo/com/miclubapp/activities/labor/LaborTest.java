/*
 * Drives the labour screens as employee 501 under Robolectric against a fresh ClubBackend for each
 * test. It covers vacation, compensatory and permission requests, the statement, approving
 * requests, and check-in and check-out. Each option is reached through the Laboral home entry.
 * Some tests edit backend records such as labor_config, labor_requests and labor_checking_config
 * in place to set up a case before the screen loads or sends. Results are read back from
 * labor_requests, labor_config and labor_checking.
 */
package clubs.zerotwo.com.miclubapp.activities.labor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.LoggedInApp;

/** The labour module (118), opened from the home as employee 501 uses it. */
@RunWith(RobolectricTestRunner.class)
public class LaborTest {

    private ClubBackend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        host = LoggedInApp.start("E501", "clave501", "501", "Empleado");
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    private void open(String option) throws Exception {
        host.act("click Laboral");
        host.act("click " + option);
    }

    private JsonNode config() {
        // The employee's config record; tests put values into this node and then expect the screen
        // and the server to act on them.
        return backend.find("labor_config", "IDSocio", "501");
    }

    private JsonNode lastRequest() {
        return backend.records("labor_requests").get(backend.records("labor_requests").size() - 1);
    }

    /**
     * month is zero-based as DatePickerDialog takes it: 0 is January and 2 is March.
     */
    private void pickDate(String field, int year, int month, int day) throws Exception {
        host.act("click " + field);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month, day);
        host.act("click OK");
    }

    @Test
    public void vacationsAreRequestedWithNormalAndMoneyDays() throws Exception {
        open("Vacaciones");
        // 15 pending days across two periods, 10 and 5 as the statement test shows.
        assertNotNull(host.find("Tiene 15 días pendientes en los periodos:\n2025-2026\n2026-2027\n"));
        // 12 normal days plus 2 days paid in money.
        host.act("fill seekDays=12");
        host.act("fill seekMoney=2");
        pickDate("setDate", 2027, 0, 15);
        assertNotNull(host.find("2027-02-02"));
        host.act("click sendButton");
        host.act("click Aceptar");
        host.act("click Aceptar");

        assertEquals("Vacaciones", lastRequest().path("Modulo").asText());
        // DiasTomar is 14, the 12 normal days plus the 2 money days.
        assertEquals("14", lastRequest().path("DiasTomar").asText());
        assertEquals("2", lastRequest().path("DiasDinero").asText());
        // Taking 14 of 15 days leaves 1 in the second period: all 10 of the first period are
        // spent, then 4 of the second period's 5.
        assertEquals(1, config().path("VacacionesPeriodo").get(1).path("Dias").asInt());
    }

    @Test
    public void vacationsNeedADateAndMoneyDaysInRange() throws Exception {
        open("Vacaciones");
        host.act("click sendButton");
        // Sending without a date marks the date field.
        assertEquals("Falta diligenciar el campo", ((TextView) host.find("setDate")).getError().toString());
        host.act("fill seekMoney=9");
        pickDate("setDate", 2027, 0, 15);
        // 9 money days is outside the allowed 0 to 7, which is shown before sending and refused on
        // send.
        assertNotNull(host.find("Días en dinero: 9 (entre 0 y 7)"));
        host.act("click sendButton");
        assertNotNull(host.find("Los días en dinero no están en el rango permitido."));
        assertEquals(null, backend.find("labor_requests", "IDSocio", "501"));
    }

    @Test
    public void withNoPendingDaysThereIsNothingToSend() throws Exception {
        // Every period is zeroed before the screen opens, so it shows no pending days and no send
        // button.
        for (JsonNode period : config().path("VacacionesPeriodo")) {
            ((ObjectNode) period).put("Dias", 0);
        }
        open("Vacaciones");
        assertNotNull(host.find("No tiene días de vacaciones pendientes."));
        assertEquals(null, host.find("Enviar solicitud"));
    }

    @Test
    public void compensatoryDaysAreRequestedFromTheDaysLeft() throws Exception {
        open("Compensatorios");
        assertNotNull(host.find("Tiene 3 días compensatorios disponibles."));
        host.act("click setdays");
        // Picking 2 of the 3 available days leaves 1 after the request.
        host.act("click 2");
        pickDate("setDate", 2027, 1, 1);
        assertNotNull(host.find("2027-02-03"));
        host.act("click sendButton");
        host.act("click Aceptar");
        host.act("click Aceptar");

        assertEquals("Compensatorio", lastRequest().path("Modulo").asText());
        assertEquals(1, config().path("DiasCompensatorio").asInt());
    }

    @Test
    public void compensatoryDaysNeedDaysAndADateAndTheServerChecksWhatIsLeft() throws Exception {
        open("Compensatorios");
        host.act("click calculateEndDate");
        assertEquals("Falta diligenciar el campo", ((TextView) host.find("setdays")).getError().toString());
        host.act("click setdays");
        host.act("click 3");
        ((ObjectNode) config()).put("DiasCompensatorio", 1);
        pickDate("setDate", 2027, 1, 1);
        host.act("click sendButton");
        host.act("click Aceptar");
        assertNotNull(host.find(" No tiene suficientes días compensatorios"));
        assertEquals(null, backend.find("labor_requests", "IDSocio", "501"));
    }

    /** Fills the open permission form: a reason, start and end dates (March 2027), days and paid or not. */
    private void permission(String reason, int startDay, int endDay, String days, String paid) throws Exception {
        host.act("click setPermissionType");
        host.act("click " + reason);
        pickDate("setDate", 2027, 2, startDay);
        pickDate("setDate2", 2027, 2, endDay);
        host.act("fill setdays=" + days);
        // rYes or rNo sets whether the permission is paid, and rNo is sent as Remunerado "N".
        host.act("click " + paid);
        host.act("click sendButton");
        host.act("click Aceptar");
    }

    @Test
    public void aPermissionIsRequestedWithItsReasonDatesAndDays() throws Exception {
        open("Permisos");
        permission("Calamidad doméstica", 1, 2, "2", "rNo");
        // The confirmation repeats the reason, the day count and the start date.
        assertNotNull(host.find("Solicitud de permiso enviada: Calamidad doméstica, 2 días desde el 2027-03-01"));
        host.act("click Aceptar");

        assertEquals("Permiso", lastRequest().path("Modulo").asText());
        assertEquals("Calamidad doméstica", lastRequest().path("Motivo").asText());
        assertEquals("N", lastRequest().path("Remunerado").asText());
        // FechaFin comes from the second date picked, day 2 of March.
        assertEquals("2027-03-02", lastRequest().path("FechaFin").asText());
    }

    @Test
    public void aPermissionNeedsAReasonAndEndsOnOrAfterItsStart() throws Exception {
        open("Permisos");
        host.act("click sendButton");
        assertEquals("Falta diligenciar el campo", ((TextView) host.find("setPermissionType")).getError().toString());
        // The end day 4 falls before the start day 5, so the send is refused and nothing is
        // stored.
        permission("Cita médica", 5, 4, "1", "rYes");
        assertNotNull(host.find(" La fecha de fin no puede ser anterior a la de inicio"));
        assertEquals(null, backend.find("labor_requests", "IDSocio", "501"));
    }

    @Test
    public void theStatementShowsThePendingDaysOfEachPeriodAndTheCompensatoryDays() throws Exception {
        open("Extracto");
        // Each period's pending days are listed, then their total, 10 + 5 = 15, then the
        // compensatory days.
        assertNotNull(host.find("Periodo 2025-2026: 10 días de vacaciones pendientes\nPeriodo 2026-2027: 5 días de vacaciones pendientes\n"
                + "Total de vacaciones pendientes: 15 días\nDías compensatorios disponibles: 3"));
    }

    /**
     * Text of the pending permission row in the approval list, used to open it and then to check
     * that it is gone.
     */
    private static final String PERMISSION_ROW = "Días: 1\nFecha de inicio: 2027-03-10";

    @Test
    public void aRequestIsApprovedWithACommentAndTheListReloads() throws Exception {
        open("Aprobar solicitudes");
        host.act("click " + PERMISSION_ROW);
        // The opened request shows the requester's job title.
        assertNotNull(host.find("Auxiliar de servicios"));
        host.act("click rYes");
        host.act("fill eComments=Que le vaya bien");
        host.act("click send");
        host.act("click Aceptar");
        assertNotNull(host.find("Solicitud de Pedro Gómez aprobada"));
        host.act("click Aceptar");

        // S2 is the permission just answered, now stored as approved with the approver's comment.
        JsonNode request = backend.find("labor_requests", "IDSolicitud", "S2");
        assertEquals("Aprobada", request.path("Estado").asText());
        assertEquals("Que le vaya bien", request.path("ComentarioAprobador").asText());
        // After the list reloads, only the vacation request S1 remains.
        assertNotNull(host.find("Días: 5\nFecha de inicio: 2027-04-05"));
        assertEquals(null, host.find(PERMISSION_ROW));
    }

    @Test
    public void theListFiltersByKindAndAnAnswerNeedsAChoiceACommentAndAPendingRequest() throws Exception {
        open("Aprobar solicitudes");
        host.act("click filterRequest");
        host.act("click Vacaciones");
        // Filtering by Vacaciones leaves a single row.
        assertEquals(1, ((RecyclerView) host.find("list")).getAdapter().getItemCount());
        host.act("click Días: 5\nFecha de inicio: 2027-04-05");
        host.act("click rNo");
        host.act("click send");
        // A rejection needs a comment, so the send is stopped at the comment field.
        assertEquals("Falta diligenciar el campo", ((TextView) host.find("eComments")).getError().toString());
        ((ObjectNode) backend.find("labor_requests", "IDSolicitud", "S1")).put("Estado", "Aprobada");
        host.act("fill eComments=Sin reemplazo");
        host.act("click send");
        host.act("click Aceptar");
        assertNotNull(host.find(" La solicitud ya fue respondida"));
        assertEquals("Aprobada", backend.find("labor_requests", "IDSolicitud", "S1").path("Estado").asText());
    }

    /** Opens the check-in, taps entry (1) or exit (2), allows the location and is found at the club. */
    private ViewGroup checkIn(int cell) throws Exception {
        host.act("click Ingreso y salida");
        host.act("click image:" + cell);
        host.act("allow");
        // The device is placed at these coordinates, which the flow accepts as being at the club.
        host.act("locate 4.6,-74.1");
        host.act("click Aceptar");
        // menuView holds the entry cell first and the exit cell second.
        return (ViewGroup) host.find("menuView");
    }

    @Test
    public void checkInIsStoredWithThePlaceAndTheStateReloads() throws Exception {
        ViewGroup menu = checkIn(1);
        assertNotNull(host.find("Ingreso registrado para Laura Ruiz"));
        JsonNode check = backend.records("labor_checking").get(0);
        assertEquals("S", check.path("EsEntrada").asText());
        assertEquals("4.6", check.path("Latitud").asText());
        // After an entry is stored, the entry cell is no longer clickable while the exit cell is.
        assertFalse(menu.getChildAt(0).isClickable());
        assertTrue(menu.getChildAt(1).isClickable());
    }

    @Test
    public void checkOutBeforeCheckInIsRefused() throws Exception {
        ((ObjectNode) backend.records("labor_checking_config").get(0)).put("PermiteBloquearBotones", "N");
        checkIn(2);
        assertNotNull(host.find(" No ha registrado su ingreso"));
        // The refused check-out stored no record.
        assertEquals(0, backend.records("labor_checking").size());
    }
}
