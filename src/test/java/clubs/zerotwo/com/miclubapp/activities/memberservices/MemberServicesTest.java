/*
 * Drives the logged-in member app under Robolectric through its member services (delivery men,
 * directory ratings, events, member search, preferences, notifications, push token), checking both
 * what the screens show and what reaches the backend's collections. Tests act through AppHost with
 * text commands such as "click X" and "fill field=value", read views back with host.find, which
 * the assertions expect to be null when nothing matches, and read stored rows with backend.find or
 * backend.records. setUp points the club.server.url system property at a new ClubBackend before
 * LoggedInApp.member() builds the host; tearDown stops the backend and clears the property, which
 * the whole JVM shares.
 */
package clubs.zerotwo.com.miclubapp.activities.memberservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.LoggedInApp;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.directory.ClubContactDetailActivity;
import clubs.zerotwo.com.miclubapp.activities.events.ClubMyEventsDetailActivity_;

/** Member services II (events, delivery men, directories, preferences, notifications) from the home of member 1001. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberServicesTest {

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

    @Test
    public void aDeliveryManIsRegisteredAndListedWithTheMembersOnes() throws Exception {
        host.act("click Domiciliarios");
        host.act("fill nameCompany=Panadería Sol");
        host.act("fill nameDelivery=Juan Ruiz");
        host.act("fill documentDelivery=1020304");
        // The date comes from the platform picker dialog: Robolectric's ShadowDialog hands back
        // the latest dialog and updateDate sets it directly; months are zero-based, so (2027, 0,
        // 15) is stored as 2027-01-15.
        host.act("click setDate");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2027, 0, 15);
        host.act("click OK");
        // updateTime takes a 24-hour hour and a minute, so (9, 30) is read back as 09:30.
        host.act("click setHour");
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
        host.act("click OK");
        host.act("click setDeliveryMen");
        host.act("click Aceptar");
        JsonNode saved = backend.find("deliverymen", "Nombre", "Juan Ruiz");
        assertEquals("1", saved.path("IDSocio").asText());
        assertEquals("2027-01-15", saved.path("Fecha").asText());
        // The stored time can carry seconds, as the existing row's 10:00:00 does, so only the
        // first five characters are compared and the list line is built from the full stored
        // value.
        assertEquals("09:30", saved.path("Hora").asText().substring(0, 5));
        assertNotNull(host.find("Panadería Sol - Juan Ruiz\nDocumento 1020304 · 2027-01-15 " + saved.path("Hora").asText()));
        // The member's existing delivery man is listed beside the new one while the other existing
        // row is not, so the list shows only part of the collection.
        assertNotNull(host.find("Mensajería Rápida - Pedro Díaz\nDocumento 80123456 · 2026-12-01 10:00:00"));
        assertNull(host.find("Farmacia Central - Luis Mora\nDocumento 79111222 · 2026-12-02 16:30:00"));
    }

    @Test
    public void aDeliveryManWithAnEmptyFieldIsRefused() throws Exception {
        int before = backend.records("deliverymen").size();
        host.act("click Domiciliarios");
        host.act("fill nameCompany=Panadería Sol");
        host.act("fill nameDelivery=Juan Ruiz");
        // Document, date and hour are all left empty; the error is expected on the document field,
        // and the unchanged count shows nothing was stored.
        host.act("click setDeliveryMen");
        assertEquals("Falta diligenciar el campo", ((TextView) host.find("documentDelivery")).getError().toString());
        assertEquals(before, backend.records("deliverymen").size());
    }

    @Test
    public void aContactIsOpenedAndRatedWithAComment() throws Exception {
        host.act("click Directorio");
        host.act("click Recepción");
        assertTrue(host.current() instanceof ClubContactDetailActivity);
        assertNotNull(host.find("6015550101"));
        assertNotNull(host.find("Carlos Gómez\nMuy amables"));
        // RatingBar ratings are floats, so the filled 4 is stored as 4.0.
        host.act("fill ratingBar=4");
        host.act("fill comment=Excelente servicio");
        host.act("click Calificar");
        host.act("click Aceptar");
        JsonNode saved = backend.find("directory_ratings", "Comentario", "Excelente servicio");
        assertEquals("1", saved.path("IDSocio").asText());
        assertEquals("4.0", saved.path("Calificacion").asText());
        assertNotNull(host.find("Ana María Pérez\nExcelente servicio"));
    }

    @Test
    public void aRatingWithoutTheRequiredCommentIsRefused() throws Exception {
        host.act("click Directorio");
        host.act("click Recepción");
        // Calificar with an empty comment shows the field error and sends nothing: the collection
        // still holds its one starting rating.
        host.act("click Calificar");
        assertEquals("No puede estar vacío", ((TextView) host.find("comment")).getError().toString());
        assertEquals(1, backend.records("directory_ratings").size());
    }

    @Test
    public void theClubsEventsAndTheMembersOneWhoseRegistrationIsRemoved() throws Exception {
        host.act("click Eventos");
        assertNotNull(host.find("Próximos eventos del club"));
        assertNotNull(host.find("Cena de fin de año"));
        // The dinner is among the club's events but not among the member's registrations, where
        // the tennis tournament is.
        host.act("click Mis inscripciones");
        assertNull(host.find("Cena de fin de año"));
        host.act("click Torneo de tenis");
        assertTrue(host.current() instanceof ClubMyEventsDetailActivity_);
        assertNotNull(host.find("Categoría: Intermedia\nParticipantes: 1"));
        assertNotNull(host.find("Pago aprobado"));
        // Removal asks for confirmation first; after the result dialog closes, the app is back on
        // the main navigation with the empty-registrations text, and no registration of member 1
        // remains.
        host.act("click removeButton");
        host.act("click Aceptar");
        assertNotNull(host.find("Inscripción eliminada"));
        host.act("click Aceptar");
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        assertNotNull(host.find("No tiene eventos inscritos"));
        assertNull(backend.find("events_registrations", "IDSocio", "1"));
    }

    @Test
    public void theMyEventsLaunchOpensTheMembersEvents() throws Exception {
        // PARAM_LAUNCH_ACTIVITY set to MY_EVENTS_LAUNCH_ACTIVITY opens the main navigation
        // straight on the member's registrations, so the registered tournament shows and the
        // dinner does not.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubMainNavigationActivity.class);
        intent.putExtra(ClubMainNavigationActivity.PARAM_LAUNCH_ACTIVITY, ClubMainNavigationActivity.MY_EVENTS_LAUNCH_ACTIVITY);
        host.open(intent);
        assertNotNull(host.find("Torneo de tenis"));
        assertNull(host.find("Cena de fin de año"));
    }

    @Test
    public void aMemberIsFoundByNameAndSurnameAndShown() throws Exception {
        host.act("click Socios");
        host.act("click searchButton");
        assertEquals("Escriba un nombre o un apellido", ((TextView) host.find("name")).getError().toString());
        // Lowercase input still matches the capitalised name and surname, and the other member is
        // left out; the chosen member's detail shows mail and phone.
        host.act("fill name=carlos");
        host.act("fill surname=gómez");
        host.act("click searchButton");
        assertNull(host.find("Ana María Pérez"));
        host.act("click Carlos Gómez");
        assertNotNull(host.find("Correo: carlos.gomez@correo.example\nTeléfono: 3007654321"));
    }

    @Test
    public void theMembersPreferencesAreShownAndChanged() throws Exception {
        host.act("click Preferencias");
        assertTrue(((CheckBox) host.find("Deportes")).isChecked());
        assertTrue(!((CheckBox) host.find("Gastronomía")).isChecked());
        host.act("click Deportes");
        host.act("click Gastronomía");
        host.act("click saveButton");
        assertNotNull(host.find("Preferencias guardadas"));
        host.act("click Aceptar");
        assertEquals("3", backend.find("preferences", "IDSocio", "1").path("IDSeccion").asText());
        assertEquals(2, backend.records("preferences").size());
    }

    @Test
    public void theUnreadCountAndANotificationReadOrOpeningItsModule() throws Exception {
        // The unread count is a badge in the module label's parent layout, reached through
        // R.id.moduleBadge, and starts at 2.
        TextView badge = ((View) host.find("Notificaciones").getParent()).findViewById(R.id.moduleBadge);
        assertEquals("2", badge.getText().toString());
        host.act("click Notificaciones");
        assertNotNull(host.find("Notificaciones sin leer: 2"));
        // An unread row's text is "Nueva · " followed by title, message and date joined by
        // newlines; opening the welcome shows its message in a dialog, and closing it marks the
        // row read (Leido S) and drops the count from 2 to 1.
        host.act("click Nueva · Bienvenida\nBienvenida a la aplicación del club.\n2026-08-01 09:00:00");
        assertNotNull(host.find("Bienvenida a la aplicación del club."));
        host.act("click Aceptar");
        assertEquals("S", backend.find("notifications", "IDLogNotificacion", "1").path("Leido").asText());
        assertNotNull(host.find("Notificaciones sin leer: 1"));
        // Opening the delivery notification marks it read too and takes the member to the delivery
        // men form, found by its nameCompany field.
        host.act("click Nueva · Domiciliario en portería\nSu domiciliario llegó a la portería.\n2026-12-10 12:15:00");
        assertEquals("S", backend.find("notifications", "IDLogNotificacion", "4").path("Leido").asText());
        assertNotNull(host.find("nameCompany"));
    }

    @Test
    public void theDevicesPushTokenIsRegisteredForTheMember() throws Exception {
        // The test performs no action, so the token the Firebase task returns must already have
        // been stored for member 1 while setUp built the host.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), backend.find("pushtokens", "IDSocio", "1").path("Token").asText());
    }
}
