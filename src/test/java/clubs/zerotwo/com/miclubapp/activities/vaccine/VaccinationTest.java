/*
 * Covers the vaccination module under Robolectric: the family cards, the status declaration, dose
 * and appointment registration, and the government certificate upload. setUp starts a fresh
 * backend, publishes its URL in club.server.url, logs in and opens the module, so each test starts
 * on its main screen. person reads a member's vaccine_people record, so tests can check what was
 * stored. returnTo, and one inline call, copy a finished screen's result code and intent to its
 * opener before the host settles. toast idles the main looper first, so that toasts posted from
 * callbacks can be read.
 */
package clubs.zerotwo.com.miclubapp.activities.vaccine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.app.DatePickerDialog;

import androidx.viewpager2.widget.ViewPager2;

import com.fenritor.activities.GalleryPagerActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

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
import clubs.zerotwo.com.miclubapp.LoggedInApp;
import clubs.zerotwo.com.miclubapp.R;

/** Vaccination (module 119), opened from the home as member 1 (Ana, with her daughter Sofía) uses it. */
@RunWith(RobolectricTestRunner.class)
public class VaccinationTest {

    private ClubBackend backend;
    private AppHost host;
    /**
     * Kept to read the ClubApplication context and the intents started on the application shadow.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        host = LoggedInApp.member();
        host.act("click Vacunación");
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    private JsonNode person(String id) {
        return backend.find("vaccine_people", "IDSocio", id);
    }

    private String toast() {
        // Without idling, a toast posted to the main looper after the click would not yet be the
        // latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Gives the result of the screen on top back to the one that opened it, as Android does. */
    private void returnTo(Activity opener) throws Exception {
        // The opened screen is captured before Aceptar is clicked, so its intent, result code and
        // result intent can still be handed to the opener afterwards.
        Activity opened = host.current();
        host.act("click Aceptar");
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        host.settle();
    }

    @Test
    public void theCardsPageTheMemberAndFamilyAndTheIntroStaysClosed() throws Exception {
        // On first opening, the intro hint, the member's card with status No and the register
        // button are shown; closing the intro hides it, while the tutorial flag in the app context
        // stays true.
        assertNotNull(host.find("Deslice para ver los carnés de su familia."));
        assertNotNull(host.find("¿Está vacunado?\nNo"));
        assertNotNull(host.find("Registrar mi vacuna"));
        host.act("click close");
        assertNull(host.find("Deslice para ver los carnés de su familia."));
        assertTrue(((ClubApplication) app).getContext().isShowVaccineTutorial());

        ((ViewPager2) host.current().findViewById(R.id.viewFamilyPager)).setCurrentItem(1, false);
        // The pager has been moved to the second card without animation; after settling, that
        // family member's card shows name, first dose, vaccine and entity.
        host.settle();
        assertNotNull(host.find("Sofía Pérez"));
        assertNotNull(host.find("Primera dosis"));
        assertNotNull(host.find("Vacuna tipo B"));
        assertNotNull(host.find("Clínica del Sur"));
        ((View) host.find("Ver certificado del gobierno").getParent()).performClick();
        // Clicking the parent of the government-certificate label starts an intent for the
        // certificate file under the backend's base URL, and clicking the parent of the
        // Certificado label opens the gallery pager.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(backend.baseUrl() + "/files/placeholder.pdf", link.getDataString());
        ((View) host.find("Certificado").getParent()).performClick();
        host.settle();
        assertTrue(host.current() instanceof GalleryPagerActivity);

        // Going back, then home, then into the module again must not bring the intro back.
        host.act("back");
        host.act("home");
        host.act("click Vacunación");
        assertNull(host.find("Deslice para ver los carnés de su familia."));
    }

    @Test
    public void theStatusIsDeclaredAfterAcceptingTheTerms() throws Exception {
        Activity main = host.current();
        // The status is saved only after the terms dialog is accepted; the chosen option is stored
        // as noquiero, and once the result reaches the main screen, its card shows the new status.
        host.act("click ¿Está vacunado?\nNo");
        assertTrue(host.current() instanceof ClubIsVaccineUserActivity_);
        host.act("click No quiero vacunarme");
        host.act("click sendButton");
        assertNotNull(host.find("¿Acepta los términos y condiciones?"));
        host.act("click Aceptar");
        assertNotNull(host.find("Estado de vacunación guardado"));
        assertEquals("noquiero", person("1").path("EstoyVacunado").asText());
        returnTo(main);
        assertNotNull(host.find("¿Está vacunado?\nNo quiero vacunarme"));
    }

    @Test
    public void anUnansweredStatusIsNotSentAsVaccinated() throws Exception {
        ((ObjectNode) person("1")).put("EstoyVacunado", "");
        // The stored status has been blanked; leaving and reopening the module reloads the card,
        // and sending without choosing must leave the stored value empty.
        host.act("home");
        host.act("click Vacunación");
        host.act("click ¿Está vacunado?\nNo");
        host.act("click sendButton");
        host.act("click Aceptar");
        assertEquals("", person("1").path("EstoyVacunado").asText());
    }

    @Test
    public void aDoseNeedsItsFieldsThenIsStoredWithBrandPhotoAndLot() throws Exception {
        Activity main = host.current();
        // The dose form validates in steps: a generic toast first, then an error on the vaccine
        // field once the entity is set, then a dialog for the missing certificate photo, then a
        // toast naming the lot field.
        host.act("click Registrar mi vacuna");
        ClubRegisterVaccineActivity_ screen = (ClubRegisterVaccineActivity_) host.current();
        assertNotNull(host.find("Primera dosis"));
        host.act("click sendButton");
        assertEquals("Falta diligenciar el campo", toast());

        host.act("click setEntity");
        host.act("click Centro de salud Norte");
        host.act("click sendButton");
        assertNotNull(screen.setVaccine.getError());
        host.act("click setVaccine");
        // The vaccine list is a screen of its own, and its result is handed to the form by hand
        // before settling, the same way returnTo does for the main screen.
        Activity list = host.current();
        host.act("click Vacuna tipo A");
        shadowOf(screen).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        host.settle();
        // Month argument 10 is the eleventh month, since picker months count from zero.
        host.act("click setDate");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2026, 10, 3);
        host.act("click OK");
        host.act("fill setPlace=Sede norte");
        host.act("click sendButton");
        assertNotNull(host.find("Falta la foto del certificado"));
        host.act("click Aceptar");

        host.act("click setFile");
        host.act("allow");
        host.act("click Elegir imagen");
        host.act("pick stubs/backend/data/files/placeholder.png");
        host.act("click sendButton");
        assertEquals("Falta diligenciar el campo Lote de la vacuna", toast());
        host.act("fill Lote de la vacuna=L-778");
        host.act("click sendButton");
        assertNotNull(host.find("Dosis registrada"));

        // The stored dose keeps its fields in the order Fecha, Lugar, Lote de la vacuna, Foto, so
        // the lot value sits at index 2.
        JsonNode dose = person("1").path("Dosis").get(0);
        assertEquals("S", dose.path("TieneDosis").asText());
        assertEquals("Vacuna tipo A", dose.path("NombreVacuna").asText());
        assertEquals("Centro de salud Norte", dose.path("Entidad").asText());
        assertEquals("[\"Fecha\",\"Lugar\",\"Lote de la vacuna\",\"Foto\"]", names(dose.path("CamposDosis")));
        assertEquals("L-778", dose.path("CamposDosis").get(2).path("Valor").asText());
        returnTo(main);
        assertNotNull(host.find("Vacuna tipo A"));
        assertNotNull(host.find("Registrar mi cita"));
    }

    /**
     * Joins each field's Campo as a quoted item inside brackets, with a comma before every item
     * but the first, because by then the builder holds more than the opening bracket; fields Fecha
     * then Lugar give ["Fecha","Lugar"].
     */
    private String names(JsonNode fields) {
        StringBuilder out = new StringBuilder("[");
        for (JsonNode field : fields) {
            out.append(out.length() > 1 ? "," : "").append('"').append(field.path("Campo").asText()).append('"');
        }
        return out.append("]").toString();
    }

    @Test
    public void anAppointmentNeedsEntityAndDateThenIsStored() throws Exception {
        // The appointment form first shows the generic toast, then an error on the date field once
        // the entity has been chosen.
        host.act("click Registrar mi cita");
        assertTrue(host.current() instanceof ClubRegisterDateVaccineActivity_);
        host.act("click sendButton");
        assertEquals("Falta diligenciar el campo", toast());
        host.act("click setEntity");
        host.act("click Clínica del Sur");
        host.act("click sendButton");
        assertNotNull(((ClubRegisterDateVaccineActivity_) host.current()).setDate.getError());
        // Month argument 11 is the twelfth month because picker months count from zero, which is
        // why the stored appointment date carries month 12; the entity is stored with id 2 and the
        // dose as not taken.
        host.act("click setDate");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2026, 11, 20);
        host.act("click OK");
        host.act("click sendButton");

        JsonNode dose = person("1").path("Dosis").get(0);
        assertNotNull(host.find("Cita registrada para el " + dose.path("FechaCita").asText()));
        assertTrue(dose.path("FechaCita").asText().startsWith("2026-12-20"));
        assertEquals("Clínica del Sur", dose.path("Entidad").asText());
        assertEquals("2", dose.path("IDEntidad").asText());
        assertEquals("N", dose.path("TieneDosis").asText());
    }

    @Test
    public void theServersRefusalShowsAndNothingIsStored() throws Exception {
        host.act("click Registrar mi cita");
        host.act("click setEntity");
        host.act("click Centro de salud Norte");
        host.act("click setDate");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2026, 11, 21);
        // Removing the first dose from the vaccine configuration after the form is filled makes
        // the server refuse; the message keeps its leading space, and no dose is stored.
        host.act("click OK");
        ((com.fasterxml.jackson.databind.node.ArrayNode) backend.records("vaccine_config").get(0).path("Dosis")).remove(0);
        host.act("click sendButton");
        assertNotNull(host.find(" Dosis no encontrada"));
        assertEquals(0, person("1").path("Dosis").size());
    }

    @Test
    public void theGovernmentCertificateNeedsAQrUrlThenIsSentWithTheFile() throws Exception {
        // Sending with no file, or picking a PDF without a readable QR, shows the QR dialog and
        // leaves PdfCertificadoDigital empty.
        host.act("click Cargar certificado del gobierno");
        ClubVaccinePDFFromActivity_ screen = (ClubVaccinePDFFromActivity_) host.current();
        assertNotNull(host.find("Cargue el PDF del certificado del gobierno."));
        host.act("click sendButton");
        assertNotNull(host.find("El archivo no tiene un código QR válido"));
        host.act("click Aceptar");

        host.act("click loadPdf");
        host.act("allow");
        host.act("pick stubs/backend/data/files/placeholder.pdf");
        assertNotNull(host.find("El archivo no tiene un código QR válido"));
        host.act("click Aceptar");
        host.act("click sendButton");
        assertEquals("", person("1").path("DatosInfo").path("PdfCertificadoDigital").asText());

        host.act("click loadPdf");
        // A PDF with a QR fills screen.url with the QR's address, and sending stores that address
        // together with the file name.
        host.act("pick src/test/resources/vaccine/certificado.pdf");
        assertEquals("https://certificados.example.org/c/52123456", screen.url);
        host.act("click sendButton");
        assertNotNull(host.find("Certificado digital cargado"));
        assertEquals(screen.url, person("1").path("DatosInfo").path("PdfCertificadoDigital").asText());
        assertEquals("certificado.pdf", person("1").path("DatosInfo").path("ArchivoCertificado").asText());
    }

    @Test
    public void aFileWithoutAQrIsNotSentWithTheUrlOfTheOneBefore() throws Exception {
        // After a valid certificate has been picked, picking a file without a QR must drop the
        // earlier address, so sending again is refused and nothing is stored.
        host.act("click Cargar certificado del gobierno");
        host.act("click loadPdf");
        host.act("allow");
        host.act("pick src/test/resources/vaccine/certificado.pdf");
        host.act("click loadPdf");
        host.act("pick stubs/backend/data/files/placeholder.pdf");
        host.act("click Aceptar");
        host.act("click sendButton");
        assertNotNull(host.find("El archivo no tiene un código QR válido"));
        assertEquals("", person("1").path("DatosInfo").path("PdfCertificadoDigital").asText());
    }
}
