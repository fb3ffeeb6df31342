/*
 * Drives the app's start flow end to end under Robolectric, from the launcher intent or a link,
 * and checks both the screens reached and what the backend recorded. setUp starts a fresh
 * ClubBackend for every test, publishes its address in the club.server.url system property and
 * builds a new AppHost, and tearDown stops the backend and clears the property again. Helpers
 * either write a session straight into ClubContext before the launch or edit the first club record
 * so the splash sees a newer Android version. The last two tests open single screens directly with
 * an Intent instead of going through the launcher.
 */
package clubs.zerotwo.com.miclubapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.changePassword.ChangePasswordActivity;
import clubs.zerotwo.com.miclubapp.activities.polls.ClubPollQuestionActivity_;
import clubs.zerotwo.com.miclubapp.activities.submodules.ClubFragmentSubmoduleActivity_;
import clubs.zerotwo.com.miclubapp.activities.submodules.ClubSubModuleActivity_;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoInfo;

/** The start flow, run from the launcher as a member uses it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Rebuilt for every test; its records are read and edited directly, both to set up a case and
     * to check what the app sent.
     */
    private ClubBackend backend;
    private AppHost host;
    private Application app;
    private ClubContext context;

    @Before
    public void setUp() throws Exception {
        // The address the backend actually got is read back with url() and published before any
        // screen starts, so the app's requests reach this instance.
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        context = ((ClubApplication) app).getContext();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // Clearing the property keeps a later test from reaching the address of a backend that is
        // already stopped.
        backend.stop();
        System.clearProperty("club.server.url");
    }

    /**
     * Uses the package's launcher intent, the same entry a member's tap on the icon uses, and
     * returns the first activity the host opened.
     */
    private Activity start() throws Exception {
        return host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Stores a session without going through the login screen: logaxz takes the credentials as
     * SCManager encodes them, and only the member id is written, unlike LoggedInApp.start, which
     * also sets the user type.
     */
    private void loggedInAs(String user, String password, String id) {
        context.logaxz(app, SCManager.getInstance().createDatAndEnc(user, password), "84");
        ClubMember member = new ClubMember();
        member.idMember = id;
        context.writeMemberInfo(member);
    }

    /**
     * Sets androidVersion to "44" on the first club record, which the splash treats as a newer
     * version in these tests; androidEsencial "S" makes the update required and "N" lets it be
     * skipped.
     */
    private void newVersion(String required) {
        ((ObjectNode) backend.records("clubs").get(0)).put("androidVersion", "44").put("androidEsencial", required);
    }

    @Test
    public void startWhenLoggedOutOpensTheLogin() throws Exception {
        // With no stored session, the launcher ends on the login screen.
        assertTrue(start() instanceof ClubLoginActivity_);
        assertNotNull(host.find("Ingresar"));
    }

    @Test
    public void aRequiredNewerVersionLetsNobodyPast() throws Exception {
        newVersion("S");
        start();
        // Declining a required update keeps the member on the splash with the notice still shown.
        host.act("click Ahora no");

        assertTrue(host.current() instanceof ClubSplashActivity_);
        assertNotNull(host.find("Hay una nueva versión de la aplicación."));
    }

    @Test
    public void anOptionalNewerVersionCanBeSkipped() throws Exception {
        newVersion("N");
        start();
        assertNotNull(host.find("Hay una nueva versión de la aplicación."));
        host.act("click Ahora no");

        assertTrue(host.current() instanceof ClubLoginActivity_);
    }

    @Test
    public void loginRefusesAnEmptyFieldThenTheServersNoThenLetsTheMemberIn() throws Exception {
        start();
        host.act("fill userNumber=1001");
        host.act("click loginButton");
        // Only the user number is filled, so the password field gets the invalid_field error, and
        // no "Aceptar" dialog appears because nothing was sent.
        assertEquals(app.getString(R.string.invalid_field), ((EditText) host.find("userPassword")).getError().toString());
        assertNull(host.find("Aceptar"));

        host.act("fill userPassword=mala");
        host.act("click loginButton");
        // A wrong password comes back as the server's refusal in a dialog, and no session is
        // stored.
        assertNotNull(host.find("Usuario o clave incorrectos"));
        assertFalse(context.isax(app));

        host.act("click Aceptar");
        host.act("fill userPassword=clave1001");
        host.act("click loginButton");
        // Once the right password is given, the home opens and the stored member id is "1", the id
        // the backend holds for user 1001.
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        assertTrue(context.isax(app));
        assertEquals("1", context.getMemberInfo(app).idMember);
    }

    @Test
    public void aDuePasswordIsChangedBeforeTheHome() throws Exception {
        loggedInAs("1002", "clave1002", "2");
        // Member 2 has a password change pending, so the launcher opens ChangePasswordActivity
        // instead of the home.
        assertTrue(start() instanceof ChangePasswordActivity);

        host.act("fill newPassword=nueva2");
        host.act("fill confirmPassword=otra");
        host.act("click changePassword");
        // A confirmation that differs from the new password shows the error dialog, which must be
        // dismissed before trying again.
        assertNotNull(host.find(app.getString(R.string.fragment_change_password_error_dialog)));
        host.act("click Aceptar");

        host.act("fill confirmPassword=nueva2");
        host.act("click changePassword");
        // After a matching confirmation, the backend record holds the new Clave and CambiarClave
        // "N", and ClubContext keeps the new password locally.
        ObjectNode member = backend.find("members", "IDSocio", "2");
        assertEquals("nueva2", member.path("Clave").asText());
        assertEquals("N", member.path("CambiarClave").asText());
        assertEquals("nueva2", context.getaz(app));

        host.act("click Aceptar");
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
    }

    @Test
    public void onTheMembersBirthdayTheNextStartAfterLoginShowsTheNotice() throws Exception {
        // LocalDate.now() prints as yyyy-MM-dd and substring(4) keeps "-MM-dd", so the member gets
        // today's month and day with another year.
        backend.find("members", "IDSocio", "1").put("FechaNacimiento", "1985" + LocalDate.now().toString().substring(4));
        start();
        host.act("fill userNumber=1001");
        host.act("fill userPassword=clave1001");
        host.act("click loginButton");
        // The notice is checked after a restart that follows the login, not on the login's own
        // arrival at the home.
        host.act("restart");
        assertTrue(host.current() instanceof ClubPollQuestionActivity_);
        assertNotNull(host.find("Feliz cumpleaños"));
    }

    @Test
    public void theHomeShowsTheModulesAndTheMenuClosesTheSession() throws Exception {
        loggedInAs("1001", "clave1001", "1");
        assertTrue(start() instanceof ClubMainNavigationActivity);
        assertNotNull(host.find("Vacunación"));

        host.act("home");
        host.act("click Cambiar clave");
        assertNotNull(host.find("currentPassword"));

        host.act("home");
        // Closing the session asks for confirmation; after it the login screen is shown and no
        // session remains.
        host.act("click Cerrar sesión");
        host.act("click Aceptar");
        assertTrue(host.current() instanceof ClubLoginActivity_);
        assertFalse(context.isax(app));
    }

    @Test
    public void aLinkOpensItsModuleWhenLoggedInAndTheSplashOtherwise() throws Exception {
        // With no session, a link does not open its module and the member ends on the login
        // screen.
        host.act("open miclub://open?module=change_pass");
        assertTrue(host.current() instanceof ClubLoginActivity_);

        loggedInAs("1001", "clave1001", "1");
        // With a session, the same link opens the home and shows the change-password form inside
        // it.
        host.act("open miclub://open?module=change_pass");
        assertTrue(host.current() instanceof ClubMainNavigationActivity);
        assertNotNull(host.find("currentPassword"));
    }

    @Test
    public void aLinkToASubmoduleListsTheModulesSubmodulesAndOpensIt() throws Exception {
        loggedInAs("1001", "clave1001", "1");
        // A link naming a submodule opens that submodule's screen directly, with its unread count
        // of 2.
        host.act("open miclub://open?module=news&submodule=33");
        assertTrue(host.current() instanceof ClubFragmentSubmoduleActivity_);
        assertNotNull(host.find("Notificaciones sin leer: 2"));

        // Going back shows the module's list of submodules, where the same count of 2 appears next
        // to the entry.
        host.act("back");
        assertTrue(host.current() instanceof ClubSubModuleActivity_);
        assertNotNull(host.find("Noticias del club"));
        assertNotNull(host.find("2"));
        host.act("click Noticias del club");
        assertTrue(host.current() instanceof ClubFragmentSubmoduleActivity_);
        assertNotNull(host.find("Torneo de tenis de fin de año"));
    }

    @Test
    public void theListScreenReturnsThePickedValue() throws Exception {
        // The list screen is opened directly; the picked value and its index in the array come
        // back as the result.
        Activity list = host.open(new Intent(app, ClubListResultActivity_.class)
                .putExtra("VALUES_PARAM", new String[]{"Tenis", "Golf"}));
        host.act("click Golf");

        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("Golf", shadowOf(list).getResultIntent().getStringExtra("VALUES_PARAM"));
        // "Golf" is at index 1 of the array, so PARAM_ID_FOR_RESULT is "1".
        assertEquals("1", shadowOf(list).getResultIntent().getStringExtra("PARAM_ID_FOR_RESULT"));
    }

    @Test
    public void theGeoCheckPassesInsideTheRangeAndShowsThePointsMessageOutside() throws Exception {
        // Permissions are granted and GPS is enabled so the check gets a location instead of
        // asking the user.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The centre is 4.6000,-74.0800 with range "500", and the message is the one shown when
        // the member is outside.
        Intent check = new Intent(app, ClubGeoCheckActivity_.class)
                .putExtra("PARAM_GEO_OBJ", new ClubGeoInfo("4.6000", "-74.0800", "500", "Acérquese a la sede", true));

        // 4.6010 lies just off the centre and 4.7000 a tenth of a degree away; the test expects
        // the first inside the range and the second outside.
        for (double latitude : new double[]{4.6010, 4.7000}) {
            Activity geo = host.open(check);
            host.act("locate " + latitude + ",-74.08");

            boolean inside = latitude < 4.7;
            // The default given to getBooleanExtra is the opposite of the expected value, so a
            // missing extra makes the assertion fail.
            assertEquals(inside, shadowOf(geo).getResultIntent().getBooleanExtra("PARAM_RESULT", !inside));
            assertEquals(!inside, host.find("Acérquese a la sede") != null);
        }
    }
}
