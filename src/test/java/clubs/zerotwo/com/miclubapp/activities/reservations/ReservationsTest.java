/*
 * Books reservations and restaurants as member 1 against the backend: golf starts with additionals
 * and caddies, dates not yet open, filters, the booking turn running out, a paid court settled by
 * account charge or dropped after an unpaid web payment, editing a booked reservation's caddies
 * and listing its assistants. toServices and bookThePaidCourt walk from the home to a given screen
 * and assert each screen on the way, so a wrong turn fails early. For edits, bookedReservation
 * builds reservation R1 in memory and stores it in the application context as the current detail
 * reservation before a screen is opened by intent; the tests then change that same object to set
 * up each case.
 */
package clubs.zerotwo.com.miclubapp.activities.reservations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.LoggedInApp;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubReservationCalendarActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubReservationDatesActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubRestaurantDetailActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubTurnRerservationActivity;
import clubs.zerotwo.com.miclubapp.activities.pay.ClubPayWebActivity_;
import clubs.zerotwo.com.miclubapp.activities.pay.ClubStartPayActivity_;
import clubs.zerotwo.com.miclubapp.activities.reservations.assistants.ClubAssistantsListActivity_;
import clubs.zerotwo.com.miclubapp.activities.reservations.services.ClubReservationGuestServicesActivity;
import clubs.zerotwo.com.miclubapp.activities.reservations.services.ClubReservationGuestCaddiesSelectionActivity_;
import clubs.zerotwo.com.miclubapp.activities.reservations.services.ClubReservationGuestServicesActivity_;
import clubs.zerotwo.com.miclubapp.activities.reservations.services.ClubReservationGuestServicesSelectionActivity_;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservationMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie;

/** Reservations (2) and restaurants (7), opened from the home as member 1 uses them. */
@RunWith(RobolectricTestRunner.class)
public class ReservationsTest {

    private ClubBackend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        host = LoggedInApp.member();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    /** From the home to the guests' services of the golf start on the date and element. */
    private void toServices(String date, String element) throws Exception {
        // Also checks that the service list leaves out the other club's service.
        host.act("click Reservas");
        assertNull(host.find("Servicio de otro club"));
        host.act("click Golf: salida al campo");
        assertTrue(host.current() instanceof ClubReservationDatesActivity_);
        host.act("click " + date);
        assertTrue(host.current() instanceof ClubReservationCalendarActivity_);
        host.act("click " + element);
        assertTrue(host.current() instanceof ClubReservationGuestServicesActivity_);
    }

    /** Chooses the first caddie the caddies screen lists, after checking its name. */
    private void chooseFirstCaddie(String name) throws Exception {
        // Opens the caddie selector before picking.
        host.act("click selectCaddie");
        assertTrue(host.current() instanceof ClubReservationGuestCaddiesSelectionActivity_);
        pickFirstCaddie(name);
    }

    /**
     * The RecyclerView's first child is the first caddie shown; its title must contain the
     * expected name before its parentLayout is clicked, and settle lets the click's effects run.
     */
    private void pickFirstCaddie(String name) throws Exception {
        RecyclerView caddies = (RecyclerView) host.find("recyclerCaddiesList");
        assertTrue(((TextView) caddies.getChildAt(0).findViewById(R.id.title1)).getText().toString().contains(name));
        caddies.getChildAt(0).findViewById(R.id.parentLayout).performClick();
        host.settle();
    }

    @Test
    public void aServiceIsBookedFromItsDateElementAdditionalsAndCaddie() throws Exception {
        toServices("2027-01-16", "Hoyo 1, 7:00");
        // The turn's countdown is already running when the services screen opens; its text begins
        // with 0.
        assertTrue(((TextView) host.find("timerTextView")).getText().toString().startsWith("Tiempo para terminar la reserva: 0"));
        // Sending with no caddie chosen is refused by a toast, since each player must take a
        // caddie.
        host.act("click sendButton");
        assertEquals("Cada jugador debe llevar caddie.", ShadowToast.getTextOfLatestToast());

        host.act("click addButton");
        assertTrue(host.current() instanceof ClubReservationGuestServicesSelectionActivity_);
        // A sold-out additional is listed with the "(Agotado)" prefix and disabled.
        assertFalse(host.find("(Agotado) Carro de mano($10.000)").isEnabled());
        host.act("click Carro eléctrico($50.000)");
        chooseFirstCaddie("Pedro Gómez");
        // The first send does not yet store the booking: in the next test a row added between the
        // two sends makes the second one fail.
        host.act("click sendButton");
        host.act("click sendButton");

        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        assertEquals("Reserva realizada", ShadowToast.getTextOfLatestToast());
        // The stored row keeps the date, the chosen caddie CA1 and the additional V1 inside
        // AdicionalesSocio.
        JsonNode booked = backend.find("reservations_booked", "IDElemento", "E1");
        assertEquals("2027-01-16", booked.path("Fecha").asText());
        assertEquals("CA1", booked.path("IDCaddieSocio").asText());
        assertTrue(booked.path("AdicionalesSocio").toString().contains("V1"));
    }

    @Test
    public void aDateNotYetOpenCountsDownAndTheElementBookedMeanwhileIsRefused() throws Exception {
        host.act("click Reservas");
        host.act("click Golf: salida al campo");
        // The date not yet open is shown, but clicking it leaves the dates screen in place; two
        // backs return home so toServices can start again.
        assertTrue(((TextView) host.find("2027-01-22")).isShown());
        host.act("click 2027-01-22");
        assertTrue(host.current() instanceof ClubReservationDatesActivity_);
        host.act("back");
        host.act("back");

        toServices("2027-01-15", "Hoyo 1, 7:00");
        host.act("click addButton");
        host.act("click Carro eléctrico($50.000)");
        chooseFirstCaddie("Pedro Gómez");
        host.act("click sendButton");
        // records hands back a Jackson ArrayNode, so addObject puts a conflicting booking of E1 on
        // the same date straight into the backend; the second send is refused, and the size of 2,
        // the starting row plus R9, shows the app's booking was not added.
        backend.records("reservations_booked").addObject().put("IDReserva", "R9").put("IDElemento", "E1").put("Fecha", "2027-01-15");
        host.act("click sendButton");
        assertNotNull(host.find(" El elemento no está disponible en esa fecha"));
        assertEquals(2, backend.records("reservations_booked").size());
    }

    @Test
    public void theDatesFilterByAnElementFoundByTextOrInTheList() throws Exception {
        host.act("click Reservas");
        host.act("click Golf: salida al campo");
        host.act("click filterListButton");
        // Filtering by an element from the list hides dates without it, such as 2027-01-16;
        // deleteFilterList brings them back.
        host.act("click Hoyo 10, 7:30");
        assertNull(host.find("2027-01-16"));
        host.act("click deleteFilterList");
        assertNotNull(host.find("2027-01-16"));

        host.act("click filterButton");
        // The text "1," keeps "Hoyo 1, 7:00" but drops "Hoyo 10, 7:30", where the 1 is followed by
        // 0.
        host.act("fill filterText=1,");
        host.act("click filterButton");
        assertNull(host.find("Hoyo 10, 7:30"));
        // With that element chosen, 2027-01-15 stays and the not-yet-open 2027-01-22 goes.
        host.act("click Hoyo 1, 7:00");
        assertNotNull(host.find("2027-01-15"));
        assertNull(host.find("2027-01-22"));
    }

    @Test
    public void theTurnRunsOutAndTheBookingGoesBackHome() throws Exception {
        toServices("2027-01-16", "Hoyo 1, 7:00");
        // idleFor moves the main looper's clock six minutes ahead, running the countdown's posted
        // callbacks; the turn ends, the app returns home with a toast and no booking is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        host.settle();
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        assertEquals("Se acabó el tiempo para terminar la reserva.", ShadowToast.getTextOfLatestToast());
        assertNull(backend.find("reservations_booked", "IDElemento", "E1"));
    }

    /** Books the tennis court, which has a value: the payment screen opens with it. */
    private JsonNode bookThePaidCourt() throws Exception {
        // The court has a value of $40.000, so sending opens the payment screen instead of going
        // home, and the row already exists with Pagado N; it is returned for the payment checks.
        host.act("click Reservas");
        host.act("click Cancha de tenis");
        host.act("click 2027-01-15");
        host.act("click Cancha 1");
        host.act("click sendButton");
        assertTrue(host.current() instanceof ClubStartPayActivity_);
        assertTrue(((TextView) host.find("pay_start_club_text_layout")).getText().toString().contains("$40.000"));
        JsonNode booked = backend.find("reservations_booked", "IDElemento", "E3");
        assertEquals("N", booked.path("Pagado").asText());
        return booked;
    }

    @Test
    public void aBookingWithAValueIsPaidFromTheAccountAndEntersTheDeviceCalendar() throws Exception {
        // Robolectric's content resolver answers the calendars query with this cursor: moveToFirst
        // reports a row and getLong returns 7 for any column, so the event the app inserts after
        // payment carries CALENDAR_ID 7.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public long getLong(int column) {
                return 7;
            }

            @Override
            public void close() {
            }
        });
        JsonNode booked = bookThePaidCourt();
        host.act("click Pagar");
        host.act("click Cargo a la cuenta del socio");
        host.act("click Aceptar");

        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        assertEquals("S", booked.path("Pagado").asText());
        // The first insert the resolver recorded is the calendar event, titled with the service
        // name.
        ContentValues entry = shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Cancha de tenis", entry.getAsString(CalendarContract.Events.TITLE));
        assertEquals(7L, (long) entry.getAsLong(CalendarContract.Events.CALENDAR_ID));
    }

    @Test
    public void anUnpaidWebPaymentOfABookingDeletesIt() throws Exception {
        // The id is read first because the unpaid web payment deletes the row.
        String id = bookThePaidCourt().path("IDReserva").asText();
        host.act("click Pagar");
        host.act("click Pago en línea");
        host.act("click Aceptar");
        assertTrue(host.current() instanceof ClubPayWebActivity_);
        host.act("back");
        assertNotNull(host.find("Reserva eliminada"));
        host.act("click Aceptar");
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        assertNull(backend.find("reservations_booked", "IDReserva", id));
    }

    /** R1 (member 1, E2 on 2027-01-16, caddie CA2) as the member's reservation detail hands it over. */
    private ClubReservation bookedReservation() {
        // R1 is built through ClubTurnRerservationActivity.Reservation with the golf service,
        // which lets guests add caddies, and owner 1; initServicesForOwnerReservation runs before
        // any test touches serviceMemberReservation, and the last step stores the object as the
        // application's current detail reservation.
        ClubResService golf = new ClubResService();
        golf.id = "S1";
        golf.name = "Golf: salida al campo";
        golf.allowAddCaddiesForGuest = "S";
        ClubMember owner = new ClubMember();
        owner.idMember = "1";
        owner.memberName = "Ana Socia";
        ClubReservation reservation = new ClubTurnRerservationActivity.Reservation(golf, owner).getService();
        reservation.idReservation = "R1";
        reservation.dateSelected = "2027-01-16";
        reservation.elementSelected = new ClubResElement();
        reservation.elementSelected.id = "E2";
        reservation.initServicesForOwnerReservation(null);
        ((ClubApplication) RuntimeEnvironment.getApplication()).getContext().setCurrentDetailReservation(reservation);
        return reservation;
    }

    @Test
    public void aBookedReservationsCaddieIsChangedButNotToAGuestsOne() throws Exception {
        ClubReservation reservation = bookedReservation();
        // The guest already holds CA1, so picking that same first caddie for the owner is refused
        // with a dialog; clearing the guest's caddie on the shared object lets the second pick go
        // through, and CA1 is saved for the owner.
        ClubReservationMember guest = new ClubReservationMember("3", "Invitado Socio");
        guest.caddieSelected = new ServiceCaddie();
        guest.caddieSelected.id = "CA1";
        reservation.guestMemberList = new ArrayList<>(List.of(guest));
        host.open(new Intent(RuntimeEnvironment.getApplication(), ClubReservationGuestServicesActivity_.class)
                .putExtra(ClubReservationGuestServicesActivity.PARAM_FROM_EDITION, true));
        // Opened with PARAM_FROM_EDITION, the screen shows the owner of the reservation set up
        // above.
        assertNotNull(host.find("Ana Socia"));

        host.act("click addButton");
        chooseFirstCaddie("Pedro Gómez");
        assertNotNull(host.find("Ese caddie ya está seleccionado para otra persona de la reserva."));
        host.act("click Aceptar");
        guest.caddieSelected = null;
        pickFirstCaddie("Pedro Gómez");
        host.act("click sendButton");
        host.act("click sendButton");
        assertEquals("CA1", backend.find("reservations_booked", "IDReserva", "R1").path("IDCaddieSocio").asText());
    }

    @Test
    public void theOwnersCaddieStaysWhenHisServicesAreSavedWithoutChangingIt() throws Exception {
        ClubReservation reservation = bookedReservation();
        // The owner already has CA1; adding and saving without touching the caddie must keep CA1
        // on the booked row.
        reservation.serviceMemberReservation.caddieSelected = new ServiceCaddie();
        reservation.serviceMemberReservation.caddieSelected.id = "CA1";
        host.open(new Intent(RuntimeEnvironment.getApplication(), ClubReservationGuestServicesActivity_.class)
                .putExtra(ClubReservationGuestServicesActivity.PARAM_FROM_EDITION, true));
        host.act("click addButton");
        host.act("click sendButton");
        host.act("click sendButton");
        assertEquals("CA1", backend.find("reservations_booked", "IDReserva", "R1").path("IDCaddieSocio").asText());
    }

    @Test
    public void theAssistantsOfAReservationAreThoseOfItsServiceAndDate() throws Exception {
        bookedReservation();
        // Only assistants for R1's service and date are listed; one instructor is left out.
        host.open(new Intent(RuntimeEnvironment.getApplication(), ClubAssistantsListActivity_.class));
        assertNotNull(host.find("Golf: salida al campo"));
        assertNotNull(host.find("Marta Ruiz, instructora"));
        assertNotNull(host.find("Jorge Díaz, instructor"));
        assertNull(host.find("Ana Pérez, instructora"));
    }

    @Test
    public void theClubsRestaurantsListAndOpenTheirMenu() throws Exception {
        // The list leaves out another club's restaurant; the detail shows place and hours, loads
        // the menu into the body WebView with loadDataWithBaseURL, and holds two images.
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
