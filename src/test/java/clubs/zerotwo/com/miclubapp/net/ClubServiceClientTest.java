/*
 * Tests ClubServiceClient as the app wires it up. A bare Activity supplies the ClubContext kept by
 * ClubApplication, and ClubServiceClient_.getInstance_ supplies the client, which calls a fresh
 * ClubBackend found through club.server.url. Each test makes one client call and then checks what
 * it returned or threw, together with what it left in ClubContext.
 */
package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import club.backend.ClubBackend;
import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

/**
 * The data layer as the app joins it: the client from ClubServiceClient_, its port, the token and
 * ClubContext, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubServiceClientTest {

    private ClubBackend backend;
    private Activity activity;
    private ClubContext context;
    private ClubServiceClient client;

    @Before
    public void setUp() throws Exception {
        backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = ((ClubApplication) activity.getApplication()).getContext();
        // The client is bound to this activity, and the same activity is passed to each call.
        client = ClubServiceClient_.getInstance_(activity);
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("club.server.url");
    }

    @Test
    public void loginStoresTheMemberAndTheSession() throws Exception {
        // Credentials are packed by SCManager.createDatAndEnc before login. Afterwards isax is
        // true, getax gives back 1001, getaz gives back clave1001, and the member info is stored.
        ClubMember member = client.login(activity, SCManager.getInstance().createDatAndEnc("1001", "clave1001"));

        assertEquals("1", member.idMember);
        assertTrue(context.isax(activity));
        assertEquals("1001", context.getax(activity));
        assertEquals("clave1001", context.getaz(activity));
        assertEquals("1", context.getMemberInfo(activity).idMember);
    }

    @Test
    public void aWrongPasswordBringsTheServersMessage() throws Exception {
        try {
            client.login(activity, SCManager.getInstance().createDatAndEnc("1001", "otra"));
            fail();
        } catch (ClubServiceClient.ServerDataException e) {
            assertEquals("Usuario o clave incorrectos", e.getMessage());
        }
        // A failed login leaves isax false.
        assertFalse(context.isax(activity));
    }

    @Test
    public void systemParametersStoreTheModulesAndTheSplash() throws Exception {
        // The call returns nothing checked here. Its effect is read from the context: six drawer
        // modules, module 3 first in the center list, and the next splash photo under /files.
        client.getSystemParameters(activity, "");

        assertEquals(6, context.getAppDrawerModules().size());
        assertEquals("3", context.getAppCenterModules().get(0).idModule);
        assertTrue(context.getNextSplash().photo.endsWith("/files/splash.png"));
    }

    @Test
    public void memberInfoRoundTripsTheEncodedData() throws Exception {
        ClubMember member = client.getInfoMember(activity, "2");

        assertEquals("Carlos Gómez", member.memberName);
        // The fetched member also replaces the member info held in the context.
        assertEquals("Carlos Gómez", context.getMemberInfo(activity).memberName);
    }

    @Test
    public void aRequestWithAWrongTokenIsRefused() {
        // Calling the proxy directly with a bad token returns the server's raw JSON answer as a
        // string, with status false and "Token inválido".
        String answer = client.proxy.getServerAction("getlabels", "84", "43", "Android", "Socio", "no-es-un-token");

        // The answer is the assertion message, so a failure prints what the server sent.
        assertTrue(answer, answer.contains("\"status\":false") && answer.contains("Token inválido"));
    }
}
