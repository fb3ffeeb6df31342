/*
 * Exercises the classifieds module as member 1001: setUp starts a fresh ClubBackend, logs in
 * through LoggedInApp.member and taps "Clasificados", so every test begins on the module's list.
 * The tests search and ask a question, publish a classified and find it in the member's list and
 * in its category, and reject a classified with no description. The birthday test instead builds
 * ClubMainNavigationActivity with Robolectric and feeds the result back by hand, checking that a
 * read notice is stored on the server and cleared locally.
 */
package clubs.zerotwo.com.miclubapp.activities.classifieds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.LoggedInApp;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.polls.ClubPollQuestionActivity_;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;

/** Classifieds (module 46) from the home of member 1001, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassifiedsTest {

    private ClubBackend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        host = LoggedInApp.member();
        host.act("click Clasificados");
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    @Test
    public void searchOpensTheDetailWhereAQuestionIsAskedAndShown() throws Exception {
        // The filter keeps only matching classifieds, so the lamp disappears.
        host.act("fill filterText=raqueta");
        host.act("click filterButton");
        assertNull(host.find("Lámpara de mesa"));
        host.act("click Raqueta de tenis");
        assertTrue(host.current() instanceof ClubClassifiedDetailActivity_);
        // The detail shows the price formatted, along with the questions already asked.
        assertNotNull(host.find("Precio\n$150.000"));
        assertNotNull(host.find("¿Incluye funda?"));

        host.act("click buttonAsk");
        host.act("fill pregunta=¿Acepta cambios?");
        // The first "Aceptar" sends the question dialog and the second closes the confirmation.
        host.act("click Aceptar");
        host.act("click Aceptar");
        // The new question is appended last in Preguntas and then shown on the detail.
        JsonNode questions = backend.find("classifieds", "IDClasificado", "1").path("Preguntas");
        assertEquals("¿Acepta cambios?", questions.get(questions.size() - 1).path("Pregunta").asText());
        assertNotNull(host.find("¿Acepta cambios?"));
    }

    @Test
    public void aPublishedClassifiedIsListedInMyClassifiedsAndItsCategory() throws Exception {
        host.act("click createClassified");
        host.act("fill name=Bicicleta de ruta");
        host.act("fill description=Talla M");
        host.act("fill value=$900.000");
        host.act("click sendButton");
        host.act("click Aceptar");
        // No category is picked in the form, and the stored record gets IDCategoria "1" and the
        // member's id.
        JsonNode saved = backend.find("classifieds", "Nombre", "Bicicleta de ruta");
        assertEquals("1", saved.path("IDSocio").asText());
        assertEquals("1", saved.path("IDCategoria").asText());

        // "My classifieds" lists only this member's own items.
        host.act("click showMyClassifieds");
        assertTrue(host.current() instanceof ClubUsersClassifiedsActivity_);
        assertNotNull(host.find("Bicicleta de ruta"));
        assertNull(host.find("Raqueta de tenis"));
        host.act("back");
        // The "Deportes" category lists the new bicycle with the racket but not the lamp.
        host.act("click Deportes");
        assertNotNull(host.find("Raqueta de tenis"));
        assertNotNull(host.find("Bicicleta de ruta"));
        assertNull(host.find("Lámpara de mesa"));
    }

    @Test
    public void theBirthdayNoticeIsMarkedReadAndNotShownAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClubContext context = ((ClubApplication) app).getContext();
        // Resets the flags that decide when polls show and stores club info that asks for the
        // birthday notice.
        context.reStartFlagsForShowPolls(true);
        ClubInformation info = new ClubInformation();
        info.showBirthdayMessage = "S";
        info.birthdayLabel = "Feliz cumpleaños";
        context.writeInfoClub(info);
        // The main activity built here starts the poll screen for a result, and the host then
        // opens that same intent.
        Activity main = Robolectric.buildActivity(ClubMainNavigationActivity.class).setup().get();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        host.open(started);
        assertTrue(host.current() instanceof ClubPollQuestionActivity_);
        // The birthday notice has no "Ir al menú principal" button.
        assertNull(host.find("Ir al menú principal"));
        host.act("click Feliz cumpleaños");
        // Tapping the notice stores today's date in CumpleanosLeido and closes the screen with
        // RESULT_CANCELED.
        assertEquals(LocalDate.now().toString(), backend.find("members", "IDSocio", "1").path("CumpleanosLeido").asText());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host.current()).getResultCode());
        // The main activity was built outside the host, so the result is handed back by hand;
        // after it, the local birthday notice is null.
        shadowOf(main).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertNull(context.getBirthdayNotice());
    }

    @Test
    public void publishingWithoutADescriptionIsRefusedAndStoresNothing() throws Exception {
        // The count is taken first, so the check proves nothing was added.
        int before = backend.records("classifieds").size();
        host.act("click createClassified");
        host.act("fill name=Bicicleta de ruta");
        host.act("click sendButton");
        // The server's message for the missing Descripcion is shown, with its leading space.
        assertNotNull(host.find(" Falta el parámetro Descripcion"));
        assertEquals(before, backend.records("classifieds").size());
    }
}
