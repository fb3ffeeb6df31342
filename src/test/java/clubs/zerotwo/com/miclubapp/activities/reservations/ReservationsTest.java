package clubs.zerotwo.com.miclubapp.activities.reservations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubReservationCalendarActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubReservationDatesActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubRestaurantDetailActivity_;
import clubs.zerotwo.com.miclubapp.activities.reservations.services.ClubReservationGuestCaddiesSelectionActivity_;
import clubs.zerotwo.com.miclubapp.activities.reservations.services.ClubReservationGuestServicesActivity_;
import clubs.zerotwo.com.miclubapp.activities.reservations.services.ClubReservationGuestServicesSelectionActivity_;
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

    /** A tap on the row of the recycler list that shows the text, as a finger does it. */
    private void tap(String text) throws Exception {
        View row = host.find(text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 1, row.getTop() + 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, row.getLeft() + 1, row.getTop() + 1, 0));
        host.settle();
    }

    @Test
    public void aServiceIsBookedFromItsDateElementAdditionalsAndCaddie() throws Exception {
        host.act("click Reservas");
        assertNull(host.find("Servicio de otro club"));
        host.act("click Golf: salida al campo");
        assertTrue(host.current() instanceof ClubReservationDatesActivity_);
        assertNotNull(host.find("2027-01-22"));
        tap("2027-01-16");
        assertTrue(host.current() instanceof ClubReservationCalendarActivity_);
        assertNull(host.find("Hoyo 10, 7:30"));

        host.act("click Hoyo 1, 7:00");
        assertTrue(host.current() instanceof ClubReservationGuestServicesActivity_);
        assertTrue(((TextView) host.find("timerTextView")).getText().toString().startsWith("Tiempo para terminar la reserva: 0"));
        host.act("click sendButton");
        assertEquals("Cada jugador debe llevar caddie.", ShadowToast.getTextOfLatestToast());

        host.act("click addButton");
        assertTrue(host.current() instanceof ClubReservationGuestServicesSelectionActivity_);
        assertFalse(host.find("(Agotado) Carro de mano($10.000)").isEnabled());
        host.act("click Carro eléctrico($50.000)");
        host.act("click selectCaddie");
        assertTrue(host.current() instanceof ClubReservationGuestCaddiesSelectionActivity_);
        RecyclerView caddies = (RecyclerView) host.find("recyclerCaddiesList");
        assertTrue(((TextView) caddies.getChildAt(0).findViewById(R.id.title1)).getText().toString().contains("Pedro Gómez"));
        caddies.getChildAt(0).findViewById(R.id.parentLayout).performClick();
        host.settle();
        host.act("click sendButton");
        host.act("click sendButton");

        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        assertEquals("Reserva realizada", ShadowToast.getTextOfLatestToast());
        JsonNode booked = backend.find("reservations_booked", "IDElemento", "E1");
        assertEquals("2027-01-16", booked.path("Fecha").asText());
        assertEquals("CA1", booked.path("IDCaddieSocio").asText());
        assertTrue(booked.path("AdicionalesSocio").toString().contains("V1"));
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
