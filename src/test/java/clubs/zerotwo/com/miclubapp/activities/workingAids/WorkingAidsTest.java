/*
 * Drives the working-aid and working-tools screens as employee 501 through AppHost's text commands
 * ("click X", "fill tag=value"), then checks both the screen and the records the backend holds.
 * setUp starts a fresh ClubBackend and points the club.server.url property at it before logging
 * in, and tearDown stops the backend and clears that property. Each test starts from the home
 * screen, reaches a module by its label, and reads the results back through the request, toast and
 * fill helpers.
 */
package clubs.zerotwo.com.miclubapp.activities.workingAids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.LoggedInApp;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;

/** Working aids (131) and working tools (102), opened from the home as employee 501 uses them. */
@RunWith(RobolectricTestRunner.class)
public class WorkingAidsTest {

    private ClubBackend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        // Logs in with user E501, password clave501, id 501 and role Empleado. The stored request
        // is later expected to carry IDSocio 501.
        host = LoggedInApp.start("E501", "clave501", "501", "Empleado");
    }

    @After
    public void tearDown() {
        backend.stop();
        // Clearing the property keeps a later test from reaching the backend that was just
        // stopped.
        System.clearProperty("club.server.url");
    }

    /**
     * Reads the request record with the given IDSolicitud straight from the backend, so a test can
     * see what the app sent.
     */
    private JsonNode request(String id) {
        return backend.find("workingaid_requests", "IDSolicitud", id);
    }

    private String toast() {
        // Toasts are posted through the main looper, so running its pending work first makes the
        // latest toast reflect the last click.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Looks up the field by its view tag in the current activity's window and casts it to
     * EditText. A missing tag or a view of another type makes this throw.
     */
    private void fill(String tag, String text) {
        ((EditText) host.current().getWindow().getDecorView().findViewWithTag(tag)).setText(text);
    }

    @Test
    public void anAidIsRequestedWithItsAnswersAndAReceivedOneCannotBeChosen() throws Exception {
        host.act("click Auxilios");
        assertNotNull(host.find("Seleccione el auxilio que desea solicitar"));
        host.act("click Auxilio de anteojos");
        // No form opens for this aid: the app stays on the main navigation screen.
        assertTrue(host.current() instanceof ClubMainNavigationActivity);

        host.act("click Auxilio de estudio");
        Activity form = host.current();
        assertTrue(form instanceof ClubCreateWorkingRequestActivity_);
        host.act("click sendButton");
        // Sending the empty form is refused with a toast naming the missing Institución field.
        assertEquals("Falta diligenciar el campo Institución", toast());
        // Tag "11" holds the institution and tag "12" the amount.
        fill("11", "Universidad Central");
        fill("12", "1200000");
        host.act("click sendButton");
        // Two dialogs have to be accepted before the form finishes.
        host.act("click Aceptar");
        host.act("click Aceptar");
        assertTrue(form.isFinishing());
        // The form ends with RESULT_OK, which its caller receives.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonNode stored = backend.records("workingaid_requests").get(0);
        assertEquals("Pendiente", stored.path("Estado").asText());
        assertEquals("501", stored.path("IDSocio").asText());
        assertEquals("Universidad Central", stored.path("Respuestas").get(0).path("Respuesta").asText());
    }

    @Test
    public void anotherOnesRequestIsRejectedWithAReasonAndTheListReloads() throws Exception {
        host.act("click Auxilios");
        host.act("click Responder solicitudes");
        Activity list = host.current();
        assertNotNull(host.find("Carlos Gómez"));
        // The pending list shows Carlos Gómez but not Laura Ruiz.
        assertNull(host.find("Laura Ruiz"));
        host.act("click Ana María Pérez");
        Activity detail = host.current();
        assertNotNull(host.find("Colegio del Norte"));

        // Validation runs in order: first the approval choice, then the rejection reason, and
        // finally the comments field's inline error.
        host.act("click send");
        assertEquals("Falta diligenciar el campo : ¿Aprueba el auxilio?", toast());
        host.act("click rNoApprovalWorkingAid");
        host.act("click send");
        assertEquals("Falta diligenciar el campo : Motivo del rechazo", toast());
        host.act("click Documentos incompletos");
        host.act("click send");
        assertNotNull(((EditText) host.find("eComments")).getError());
        host.act("fill eComments=Falta el certificado");
        host.act("click send");
        host.act("click Aceptar");
        assertNotNull(host.find("Respuesta registrada: Rechazado"));
        host.act("click Aceptar");
        // Ana María Pérez's request is record 3. It is stored with the chosen reason's name and
        // the typed comment.
        assertEquals("Rechazado", request("3").path("Estado").asText());
        assertEquals("Documentos incompletos", request("3").path("NombreRechazo").asText());
        assertEquals("Falta el certificado", request("3").path("ComentarioAprobacion").asText());

        // The detail's result is handed to the list by hand. After settle, the list has reloaded
        // and the rejected request is gone.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        host.settle();
        assertNull(host.find("Ana María Pérez"));
        assertNotNull(host.find("Carlos Gómez"));
    }

    @Test
    public void aRequestAnsweredMeanwhileIsRefusedAndAnApprovalIsStored() throws Exception {
        host.act("click Auxilios");
        host.act("click Responder solicitudes");
        host.act("click Carlos Gómez");
        host.act("click rYesApprovalWorkingAid");
        host.act("fill eComments=Aprobado por talento humano");
        // Marks request 4 as answered between filling the form and sending it, so the app shows
        // the already-answered message instead of storing anything.
        backend.find("workingaid_requests", "IDSolicitud", "4").put("Estado", "Rechazado");
        host.act("click send");
        host.act("click Aceptar");
        assertNotNull(host.find(" La solicitud ya fue respondida"));

        // Setting the state back to Pendiente lets the still-filled form be sent again, and this
        // time it succeeds.
        backend.find("workingaid_requests", "IDSolicitud", "4").put("Estado", "Pendiente");
        host.act("click Aceptar");
        host.act("click send");
        host.act("click Aceptar");
        assertNotNull(host.find("Respuesta registrada: Aprobado"));
        assertEquals("Aprobado por talento humano", request("4").path("ComentarioAprobacion").asText());
        // An approval stores no IDTipoRechazo field at all.
        assertTrue(request("4").path("IDTipoRechazo").isMissingNode());
    }

    @Test
    public void myRequestsAreGroupedByStateAndOpenWithTheirAnswers() throws Exception {
        host.act("click Auxilios");
        host.act("click Mis solicitudes");
        assertTrue(host.current() instanceof ClubMyWorkingAidsActivity_);
        // The list shows state groups such as Rechazado, and opening a request shows each question
        // with its stored answer.
        assertNotNull(host.find("Rechazado"));
        host.act("click Auxilio de anteojos");
        assertTrue(host.current() instanceof ClubMyWorkingAidDetailActivity_);
        assertNotNull(host.find("Valor de la fórmula"));
        assertNotNull(host.find("350000"));
    }

    @Test
    public void theWorkingToolsAreTheUsersOwn() throws Exception {
        host.act("click Dotación");
        // Each tool shows its name and description joined by a newline, and the Carné item must
        // not be listed.
        assertNotNull(host.find("Uniforme de trabajo\n2 camisas y 2 pantalones, talla M"));
        assertNull(host.find("Carné\nCarné de acceso"));
    }
}
