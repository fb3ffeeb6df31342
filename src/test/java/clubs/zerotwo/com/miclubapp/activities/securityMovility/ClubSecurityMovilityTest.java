/*
 * Robolectric tests drive the logged-in member app through its road-safety and mobility screens
 * against a local stub backend. They check both what the screens show and which records the
 * backend holds afterwards. setUp starts a new backend for every test, points the app at it
 * through the club.server.url system property and builds the member host. Tests act through
 * host.act commands that name visible text or view ids, then assert with host.find, the latest
 * toast, or backend.find and backend.records lookups. openCar opens a car's forms by tapping a row
 * of the newsList recycler.
 */
package clubs.zerotwo.com.miclubapp.activities.securityMovility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.LoggedInApp;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.web.ClubTextDetailActivity_;
import clubs.zerotwo.com.miclubapp.employees.activities.ClubSimpleMemberFilterActivity_;

/** Road safety (134) and the mobility survey (104), opened from the home as member 1 uses them. */
@RunWith(RobolectricTestRunner.class)
public class ClubSecurityMovilityTest {

    /**
     * Stub server whose collections (roadsafety_cars, roadsafety_history, roadsafety_forms,
     * roadsafety_mobility and its answers) tests read and edit directly, so seed edits must happen
     * before the screen that loads them is opened.
     */
    private ClubBackend backend;
    /**
     * Logged-in app used through act, find, current and settle; current is the activity in front.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        // Set before the host is created, so the app uses this backend's url when it starts.
        System.setProperty("club.server.url", backend.url());
        host = LoggedInApp.member();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Cleared after stopping so no later test keeps the url of a stopped backend.
        System.clearProperty("club.server.url");
    }

    /**
     * position indexes the rows currently laid out (getChildAt), not adapter positions; row 0 is
     * KLM204 and row 1 the inactive PQR881. settle lets the activity the click starts come to the
     * front.
     */
    private void openCar(int position) throws Exception {
        RecyclerView list = host.current().findViewById(R.id.newsList);
        list.getChildAt(position).findViewById(R.id.parentText).performClick();
        host.settle();
    }

    /**
     * XYZ555 must not appear in this member's list. Activating car C2 writes Estado "activo",
     * toasts its plate PQR881 and removes its Activar button.
     */
    @Test
    public void theHomeListsMyCarsAndTogglesOne() throws Exception {
        host.act("click Seguridad vial");
        assertNotNull(host.find("Registrar un carro"));
        assertNull(host.find("XYZ555"));
        host.act("click Activar");
        assertEquals("activo", backend.find("roadsafety_cars", "IDCarro", "C2").path("Estado").asText());
        assertEquals("El carro PQR881 quedó activo", ShadowToast.getTextOfLatestToast());
        assertNull(host.find("Activar"));
    }

    /**
     * Validation runs in order: an empty plate sets an error on the plate field; a plate without
     * Tipo gives a toast. The plate typed as "tuv321" is stored upper-cased as "TUV321", and
     * Caracteristicas keep form order, so Marca is at index 0 and Tipo at 1.
     */
    @Test
    public void aCarNeedsPlateAndRequiredFieldsThenShowsInTheList() throws Exception {
        host.act("click Seguridad vial");
        Activity home = host.current();
        host.act("click Registrar un carro");
        Activity register = host.current();
        host.act("click sendButton");
        assertEquals("Falta diligenciar el campo", ((EditText) register.findViewById(R.id.plate)).getError().toString());
        host.act("fill plate=tuv321");
        host.act("click sendButton");
        assertEquals("Falta diligenciar el campo Tipo", ShadowToast.getTextOfLatestToast());

        host.act("fill Marca=Coche rojo");
        host.act("click Camioneta");
        host.act("click sendButton");
        host.act("click Aceptar");
        assertNotNull(host.find("Carro TUV321 registrado"));
        JsonNode car = backend.find("roadsafety_cars", "Placa", "TUV321");
        assertEquals("1", car.path("IDSocio").asText());
        assertEquals("Coche rojo", car.path("Caracteristicas").get(0).path("Valor").asText());
        assertEquals("Camioneta", car.path("Caracteristicas").get(1).path("Valor").asText());

        host.act("click Aceptar");
        // The register screen's result code and intent are handed to home by hand, then settle
        // lets home reload, growing the list to 3 cars.
        shadowOf(home).receiveResult(register.getIntent(), shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        host.settle();
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.newsList)).getAdapter().getItemCount());
    }

    /**
     * Conductor opens the member filter, filterButton runs the search, and picking a member
     * returns to the register screen showing that name.
     */
    @Test
    public void theCarsAuthorisedDriverIsPickedAmongTheClubsMembers() throws Exception {
        host.act("click Seguridad vial");
        host.act("click Registrar un carro");
        host.act("click Conductor");
        assertTrue(host.current() instanceof ClubSimpleMemberFilterActivity_);
        host.act("click filterButton");
        host.act("click Carlos Gómez");
        assertTrue(host.current() instanceof ClubSecurityRegisterCarActivity);
        assertNotNull(host.find("Carlos Gómez"));
    }

    /**
     * KLM204 is already seeded, so the save is refused and roadsafety_cars keeps its 3 records.
     */
    @Test
    public void aPlateAlreadyRegisteredIsRefused() throws Exception {
        host.act("click Seguridad vial");
        host.act("click Registrar un carro");
        host.act("fill plate=KLM204");
        host.act("click Automóvil");
        host.act("click sendButton");
        host.act("click Aceptar");
        // The leading space is part of the message as the screen shows it.
        assertNotNull(host.find(" La placa KLM204 ya está registrada"));
        assertEquals(3, backend.records("roadsafety_cars").size());
    }

    /**
     * Deleting C1's history leaves both forms pending. Each form is blocked until its required
     * question is answered, and each send needs two Aceptar taps. After both forms are sent only
     * the reload button is left, history holds 2 rows, and repaintForms does not bring back the
     * first form.
     */
    @Test
    public void aCarsFormsAreFilledInTurnThenOnlyReloadStays() throws Exception {
        backend.remove("roadsafety_history", "IDCarro", "C1");
        host.act("click Seguridad vial");
        openCar(0);
        assertTrue(host.current() instanceof ClubSecurityMovilityFormActivity_);
        assertNotNull(host.find("Revisión antes de salir"));
        host.act("click sendButton");
        assertEquals("Falta diligenciar el campo ¿Revisó las llantas?", ShadowToast.getTextOfLatestToast());

        host.act("click Sí");
        host.act("click sendButton");
        host.act("click Aceptar");
        host.act("click Aceptar");
        assertNotNull(host.find("Compromiso de conducción"));
        host.act("click Sí, me comprometo");
        host.act("click sendButton");
        host.act("click Aceptar");
        host.act("click Aceptar");
        assertNotNull(host.find("Volver a cargar formularios"));
        assertEquals(2, backend.records("roadsafety_history").size());

        host.act("click repaintForms");
        assertNull(host.find("Revisión antes de salir"));
    }

    /**
     * A required IMAGEN question is appended to form F2 before the car is opened, so the form asks
     * for a photo that is taken after granting the permission, then picked from a stub file.
     */
    @Test
    public void aPhotoACarsFormAsksForIsPickedAndSent() throws Exception {
        ((ArrayNode) backend.find("roadsafety_forms", "IDFormulario", "F2").path("Preguntas")).addObject().put("IDPreguntaFormulario", "22")
                .put("EtiquetaCampo", "Foto del tablero").put("TipoCampo", "IMAGEN").put("Obligatorio", "S");
        host.act("click Seguridad vial");
        openCar(0);
        host.act("click Sí, me comprometo");
        host.act("click Tomar foto");
        host.act("allow");
        host.act("click Elegir imagen");
        host.act("pick stubs/backend/data/files/placeholder.png");
        host.act("click Enviar formulario");
        host.act("click Aceptar");
        assertNotNull(host.find("Formulario recibido"));
    }

    /**
     * Row 1 is the inactive PQR881, which shows a notice and no send button.
     */
    @Test
    public void anInactiveCarHasNoForms() throws Exception {
        host.act("click Seguridad vial");
        openCar(1);
        assertNotNull(host.find("El carro PQR881 está inactivo"));
        assertNull(host.find("Enviar formulario"));
    }

    /**
     * The detail text is the form title followed by one "question: answer" line per answer, joined
     * with newlines.
     */
    @Test
    public void theHistoryOpensARowsDetail() throws Exception {
        host.act("click Seguridad vial");
        host.act("click Ver historial");
        host.act("click Revisión antes de salir - KLM204");
        assertTrue(host.current() instanceof ClubTextDetailActivity_);
        assertNotNull(host.find("Revisión antes de salir\n¿Revisó las llantas?: Sí\nKilometraje: 40210"));
    }

    /**
     * The survey stores nothing while its required question is unanswered. Once sent, the answer
     * holds member 1 and the chosen option, and the survey is no longer offered.
     */
    @Test
    public void theMobilitySurveyNeedsItsRequiredAnswerThenIsStored() throws Exception {
        host.act("click Movilidad");
        host.act("click sendButton");
        assertEquals("Falta diligenciar el campo ¿Cómo llega al club?", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.records("roadsafety_mobility_answers").size());

        host.act("click Bicicleta");
        host.act("click sendButton");
        assertNotNull(host.find("Gracias por responder la encuesta de movilidad"));
        JsonNode answer = backend.records("roadsafety_mobility_answers").get(0);
        assertEquals("1", answer.path("IDSocio").asText());
        assertEquals("Bicicleta", answer.path("Respuestas").get(0).path("Valor").asText());
        assertNotNull(host.find("No hay encuesta de movilidad por ahora"));
    }

    @Test
    public void aPhotoTheMobilitySurveyAsksForIsPickedAndSent() throws Exception {
        ((ArrayNode) backend.records("roadsafety_mobility").get(0).path("Preguntas")).addObject().put("IDPreguntaFormulario", "34")
                .put("EtiquetaCampo", "Foto de la bicicleta").put("TipoCampo", "IMAGEN").put("Obligatorio", "S");
        host.act("click Movilidad");
        host.act("click Bicicleta");
        host.act("click Tomar foto");
        host.act("allow");
        host.act("click Elegir imagen");
        host.act("pick stubs/backend/data/files/placeholder.png");
        host.act("click Enviar respuestas");

        assertNotNull(host.find("Gracias por responder la encuesta de movilidad"));
        assertTrue(backend.records("roadsafety_mobility_answers").get(0).path("Respuestas").get(3).path("Valor").asText().startsWith("file:///"));
    }
}
