/*
 * Checks the documents module for a member and for an employee; open() logs in the given user
 * through LoggedInApp.start and taps "Documentos", so each test chooses who is logged in and a
 * second call replaces the host with a new session. Opening a file is checked by the intent the
 * app starts with the file's URL.
 */
package clubs.zerotwo.com.miclubapp.activities.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubDocumentDetailActivity_;
import clubs.zerotwo.com.miclubapp.LoggedInApp;

/** The documents module (6), opened from the home. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    private ClubBackend backend;
    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    /**
     * Each call starts a new session and home, so it can be used twice in one test.
     */
    private void open(String user, String password, String id, String type) throws Exception {
        host = LoggedInApp.start(user, password, id, type);
        host.act("click Documentos");
    }

    @Test
    public void aTypeListsItsFilesAndAFileOpens() throws Exception {
        open("1001", "clave1001", "1", "Socio");
        host.act("click Estatutos");
        assertTrue(host.current() instanceof ClubDocumentDetailActivity_);
        assertNotNull(host.find("Estatutos del club 2026"));

        ListView files = host.current().findViewById(R.id.listView);
        // The row at position 1 is clicked with no view, which is enough for the list to open that
        // file.
        files.performItemClick(null, 1, 1);
        // The file opens outside the app's screens, so the started intent is read from the
        // application's shadow; its data is the URL built from the backend's base URL.
        assertEquals(backend.baseUrl() + "/files/placeholder.pdf", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void employeesSeeTheirTypesAndAnEmptyTypeSaysSo() throws Exception {
        open("1001", "clave1001", "1", "Socio");
        // A member does not see the employees' document type.
        assertNull(host.find("Reglamento interno de trabajo"));
        host.act("click Actas de asamblea");
        // A type with no files shows the empty message.
        assertNotNull(host.find("No hay archivos de este tipo."));

        // A second session as an employee shows the work rules type.
        open("E501", "clave501", "501", "Empleado");
        assertNotNull(host.find("Reglamento interno de trabajo"));
    }
}
