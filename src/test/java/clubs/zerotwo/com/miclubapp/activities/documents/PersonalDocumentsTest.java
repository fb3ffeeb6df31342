/*
 * Checks the personal documents module as member 1: setUp starts a fresh ClubBackend, logs in
 * through LoggedInApp.member and taps "Mis documentos". opened() reads the URL the current screen
 * last started for a result, which is how the tests see whether a file opened. The tests cover the
 * member's own documents and terms that must be accepted once before a document's first opening.
 */
package clubs.zerotwo.com.miclubapp.activities.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.LoggedInApp;

/** The personal documents module (73), opened from the home as member 1 (1001) uses it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDocumentsTest {

    private ClubBackend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        host = LoggedInApp.member();
        host.act("click Mis documentos");
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    /** What the screen opened last (the host follows only the app's own screens). */
    private String opened() {
        // Null when the screen started nothing, which is how a cancelled terms dialog is detected.
        ShadowActivity.IntentForResult started = shadowOf(host.current()).getNextStartedActivityForResult();
        return started == null ? null : started.intent.getDataString();
    }

    @Test
    public void theMembersDocumentsOpenTheirFile() throws Exception {
        // Only this member's documents are listed.
        assertNull(host.find("Paz y salvo"));
        host.act("click Certificado de afiliación");
        assertEquals(backend.baseUrl() + "/files/placeholder.pdf", opened());
    }

    @Test
    public void termsAreAcceptedBeforeTheFirstOpen() throws Exception {
        host.act("click Contrato de la acción");
        // Cancelling the terms opens nothing and leaves TerminosAceptados "N" on the server.
        host.act("click Cancelar");
        assertNull(opened());
        assertEquals("N", backend.find("personal_documents", "IDDocumentoPersonal", "p2").path("TerminosAceptados").asText());

        host.act("click Contrato de la acción");
        // Accepting the terms stores "S", opens the file and shows the acceptance on the screen.
        host.act("click Acepto los términos");
        host.act("click Aceptar");
        assertEquals(backend.baseUrl() + "/files/placeholder.pdf", opened());
        assertEquals("S", backend.find("personal_documents", "IDDocumentoPersonal", "p2").path("TerminosAceptados").asText());
        assertNotNull(host.find("Términos aceptados:Si"));

        // Once the terms are accepted, the document opens straight away.
        host.act("click Contrato de la acción");
        assertEquals(backend.baseUrl() + "/files/placeholder.pdf", opened());
    }
}
