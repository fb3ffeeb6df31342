package clubs.zerotwo.com.miclubapp.activities.reservations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubRestaurantDetailActivity_;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

/** Reservations (2) and restaurants (7), opened from the home as member 1 uses them. */
@RunWith(RobolectricTestRunner.class)
public class ReservationsTest {

    private ClubBackend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        Application app = RuntimeEnvironment.getApplication();
        ClubContext context = ((ClubApplication) app).getContext();
        context.logaxz(app, SCManager.getInstance().createDatAndEnc("1001", "clave1001"), "84");
        ClubMember member = new ClubMember();
        member.idMember = "1";
        context.writeMemberInfo(member);
        host = new AppHost();
        host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    @Test
    public void theClubsRestaurantsListAndOpenTheirMenu() throws Exception {
        host.act("click Restaurantes");
        assertNotNull(host.find("Cafetería del Hoyo 9"));
        assertNull(host.find("Restaurante de otro club"));

        host.act("click Restaurante La Terraza");
        assertTrue(host.current() instanceof ClubRestaurantDetailActivity_);
        assertNotNull(host.find("Casa club, segundo piso"));
        assertNotNull(host.find("Martes a domingo, 12:00 a 22:00"));
        WebView body = host.current().findViewById(R.id.body);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Trucha al ajillo"));
        assertEquals(2, ((ViewGroup) host.current().findViewById(R.id.parentImages)).getChildCount());
    }
}
