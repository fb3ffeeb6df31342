/*
 * Exercises the golf federation screens against a local ClubBackend, starting from a member
 * session written straight into ClubContext rather than through the login screen. home() first
 * sets the backend member's CambiarClave to "N", then stores encoded credentials for club "84" and
 * a ClubMember that carries only its id, and only then launches the app. The session must be
 * stored before the launch. The tests read text views, and after a golf-card calculation they also
 * read the handicap and selection that ClubContext kept.
 */
package clubs.zerotwo.com.miclubapp.activities.fedegolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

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
import clubs.zerotwo.com.miclubapp.activities.web.ClubTextDetailActivity_;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

/** The golf federation modules (30 handicap, 31 golf card, 125 scores), from the home of a logged-in member. */
@RunWith(RobolectricTestRunner.class)
public class FedegolfTest {

    private ClubBackend backend;
    private AppHost host;
    private Application app;
    private ClubContext context;

    /**
     * context is the application's own ClubContext, so what home() writes is what the launched
     * screens read, and what the screens store can be checked here.
     */
    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        context = ((ClubApplication) app).getContext();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    /**
     * The password is "clave" followed by the user, so user 1001 logs in with "clave1001".
     * createDatAndEnc encodes both into the single string that logaxz stores and that ClubContext
     * later splits on "|".
     */
    private void home(String user, String id) throws Exception {
        backend.find("members", "IDSocio", id).put("CambiarClave", "N");
        context.logaxz(app, SCManager.getInstance().createDatAndEnc(user, "clave" + user), "84");
        ClubMember member = new ClubMember();
        member.idMember = id;
        context.writeMemberInfo(member);
        host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void aPlayerFoundByNameOpensWithHisScores() throws Exception {
        home("1001", "1");
        host.act("click Hándicap");
        // An empty search marks the name field with the invalid_field error instead of sending.
        host.act("click sendButton");
        assertEquals(app.getString(R.string.invalid_field), ((EditText) host.find("name")).getError().toString());

        // Searching "pérez" in lower case still matches players stored with a capital and accent.
        host.act("fill name=pérez");
        host.act("click sendButton");
        assertNotNull(host.find("Lucía Pérez Rojas"));
        host.act("click Andrés Pérez Gómez");
        assertTrue(host.current() instanceof ClubFedeGolfHandicapActivity_);
        assertTrue(text("userData").startsWith("Andrés Pérez Gómez\nAficionado\nClub de Golf El Lago\nIndex 8.5"));

        // The detail lists score 77 but not score 86 for this player.
        host.act("click detailHandicap");
        assertNotNull(host.find("Score:77"));
        assertNull(host.find("Score:86"));
    }

    @Test
    public void aCourseHandicapIsCalculatedForTheChosenTee() throws Exception {
        home("1001", "1");
        host.act("click Hándicap");
        host.act("fill code=F1001");
        host.act("click sendButton");
        host.act("click club");
        host.act("click Club Campestre Los Robles");
        assertEquals("Campo", ((EditText) host.find("field")).getHint().toString());
        host.act("click field");
        host.act("click Campo Norte");
        assertEquals("Marca de salida", ((EditText) host.find("brand")).getHint().toString());
        host.act("click brand");
        host.act("click Azules");
        // Traced from the formula below: 14.2 × 131 / 113 = 16.46, plus 0.4 = 16.86, shown rounded
        // as 17.
        host.act("click calculateHandicap");

        // 14.2 x 131 / 113 + (72.4 - 72)
        assertEquals("17", text("handicap"));
    }

    @Test
    public void theGolfCardKeepsTheLastCalculationForTheNextVisit() throws Exception {
        home("1001", "1");
        host.act("click Carné de golf");
        assertEquals("15", text("member_handicap"));
        host.act("click club_name");
        host.act("click Club de Golf El Lago");
        assertEquals("Campo Único", text("field_name"));
        host.act("click brand");
        host.act("click Blancas");
        // The calculation stores the club, field and tee ids and names with its result, through
        // writeFedolfDefaultValues. The asserts read these back from ClubContext.
        host.act("click handicap_calculate");

        assertEquals("13", text("member_handicap"));
        assertEquals("13", context.getHandicap());
        assertEquals("C12", context.getDataHandicap().idClub);
        assertEquals("12U", context.getDataHandicap().idField);
        assertEquals("BL", context.getDataHandicap().idBrand);
        // Reopening the card shows the kept club, tee and handicap.
        host.act("back");
        host.act("click Carné de golf");
        assertEquals("Club de Golf El Lago", text("member_club"));
        assertEquals("Blancas", text("member_brand"));
        assertEquals("13", text("member_handicap"));

        // the next visit recalculates with the kept club, field and tee: 20 x 120 / 113 + (69.2 - 71)
        backend.find("fedegolf_players", "codJugador", "F1001").put("indice", 20.0);
        // Reopening recalculates with the new index: 20 × 120 / 113 = 21.24, minus 1.8 = 19.44,
        // shown as 19. The new value is stored while the selection stays.
        host.act("back");
        host.act("click Carné de golf");
        assertEquals("19", text("member_handicap"));
        assertEquals("19", context.getHandicap());
    }

    @Test
    public void theScoresListTheMembersGamesAndShowAGamesCard() throws Exception {
        home("1001", "1");
        host.act("click Mis scores");
        assertNotNull(host.find("2024-05-12 · Club Campestre Los Robles · Campo Norte"));
        // Tapping a game opens the text detail with strokes per hole.
        host.act("click Score:91");

        assertTrue(host.current() instanceof ClubTextDetailActivity_);
        assertTrue(text("body").startsWith("Hoyo 1: 6 golpes\nHoyo 2: 5 golpes"));
    }

    @Test
    public void searchesThatFindNobodyAreAnswered() throws Exception {
        home("1001", "1");
        host.act("click Hándicap");
        host.act("fill code=F9999");
        host.act("click sendButton");
        // The backend's messages begin with a space, and find matches them exactly.
        assertNotNull(host.find(" No se encontró el jugador con ese código"));
        host.act("click Aceptar");

        // The code is cleared first, so the second search goes by name.
        host.act("fill code=");
        host.act("fill name=Gutiérrez");
        host.act("click sendButton");
        assertNotNull(host.find(" No se encontraron jugadores con ese nombre"));
    }

    /**
     * Member 2 has no golf card, and both the card and the scores answer with the same message.
     */
    @Test
    public void aMemberWithoutAGolfCardIsToldSo() throws Exception {
        home("1002", "2");
        host.act("click Carné de golf");
        assertNotNull(host.find(" El socio no tiene carné de golf"));
        host.act("click Aceptar");
        host.act("back");

        host.act("click Mis scores");
        assertNotNull(host.find(" El socio no tiene carné de golf"));
    }
}
