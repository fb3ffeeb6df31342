/*
 * Checks the galleries screen under Robolectric against a fresh ClubBackend for each test, whose
 * url reaches the app through club.server.url. Each test logs in through LoggedInApp.start with a
 * user, a password, a member id and a type, then opens Galerías from the home. Comparing a Socio
 * login with an Empleado login shows that each sees its own set of galleries.
 */
package clubs.zerotwo.com.miclubapp.activities.galleries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenritor.activities.GalleryPagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.activities.ClubDetailGalleryActivity_;
import clubs.zerotwo.com.miclubapp.LoggedInApp;

/** The galleries module (5), opened from the home. */
@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {

    private ClubBackend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    /**
     * Replaces host on each call, so a second call in the same test logs in again as another user.
     */
    private void open(String user, String password, String id, String type) throws Exception {
        host = LoggedInApp.start(user, password, id, type);
        host.act("click Galerías");
    }

    @Test
    public void aSectionsGalleryOpensItsPhotosAndAPhotoThePager() throws Exception {
        open("1001", "clave1001", "1", "Socio");
        assertNotNull(host.find("Fiesta de navidad"));
        // Choosing a section narrows the list, and Fiesta de navidad is not in Torneos.
        host.act("click Torneos");
        assertNull(host.find("Fiesta de navidad"));
        host.act("click Copa de golf 2026");
        assertTrue(host.current() instanceof ClubDetailGalleryActivity_);

        host.act("click image");
        assertTrue(host.current() instanceof GalleryPagerActivity);
        // The pager receives all three image paths of that gallery as a string array extra.
        assertEquals(3, host.current().getIntent().getStringArrayExtra(GalleryPagerActivity.IMAGES_PARAMETER).length);
    }

    @Test
    public void employeesAndMembersSeeTheirOwnGalleries() throws Exception {
        open("1001", "clave1001", "1", "Socio");
        assertNull(host.find("Integración de empleados"));
        // The employee sees the employee-only gallery as well as the shared one.
        open("E501", "clave501", "501", "Empleado");
        assertNotNull(host.find("Integración de empleados"));
        assertNotNull(host.find("Fiesta de navidad"));
    }
}
