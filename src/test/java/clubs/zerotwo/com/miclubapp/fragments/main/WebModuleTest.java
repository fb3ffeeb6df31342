/*
 * Exercises the web screen as member 1001 against a fresh ClubBackend whose URL is set in
 * club.server.url. The first test opens the Reglamento module from the home screen and checks the
 * body and header web views and back and forward navigation. The second test places
 * ClubWebViewFragment by hand with a bill that requires a payment code, then checks that the code
 * is posted to the backend only once it is filled in.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import club.backend.ClubBackend;
import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.LoggedInApp;

/** The web module (55) from the home, and the web screen's bill mode, as member 1 (1001) uses them. */
@RunWith(RobolectricTestRunner.class)
public class WebModuleTest {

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
    public void theModuleShowsItsPageAndHeaderWithBackAndForward() throws Exception {
        host.act("click Reglamento");
        String url = backend.baseUrl() + "/files/placeholder.pdf";
        ShadowWebView body = shadowOf((WebView) host.find("body"));
        // The body loads the module's page from the backend's /files path.
        assertEquals(url, body.getLastLoadedUrl());
        assertEquals(View.GONE, host.find("mServiceProgressView").getVisibility());
        assertTrue(shadowOf((WebView) host.find("header")).getLastLoadDataWithBaseURL().data.contains("Reglamento del club"));
        // Once loaded, the progress view is hidden, the header HTML carries the title, and the
        // code input stays hidden because this is not a bill.
        assertEquals(View.GONE, host.find("inputParent").getVisibility());

        WebView view = host.current().findViewById(R.id.body);
        // Robolectric web views do not navigate on their own, so the test pushes two history
        // entries. Back then shows the first URL and forward the second.
        body.pushEntryToHistory(url);
        body.pushEntryToHistory(backend.baseUrl() + "/files/placeholder.png");
        host.act("click goBackWebView");
        assertEquals(url, view.getUrl());
        host.act("click goForwardWebView");
        assertEquals(backend.baseUrl() + "/files/placeholder.png", view.getUrl());
    }

    @Test
    public void aBillTakesItsPaymentCodeOnlyWhenGiven() throws Exception {
        ClubBilling bill = new ClubBilling();
        bill.id = "F77";
        bill.webviewUrl = backend.baseUrl() + "/files/placeholder.pdf";
        // "S" makes the code mandatory, and codeText becomes the error shown when the code is
        // empty.
        bill.isMandatoryCode = "S";
        bill.codeText = "Escriba el código de pago";
        // The fragment replaces the container of the current activity, and settle lets the
        // transaction and the page load finish.
        host.current().getFragmentManager().beginTransaction().replace(R.id.container, ClubWebViewFragment.newInstance(bill)).commit();
        host.settle();

        host.act("click finishButton");
        assertEquals("Escriba el código de pago", ((EditText) host.find("code")).getError().toString());
        // An empty code shows codeText as the field error and posts nothing.
        assertEquals(0, backend.records("webview_payment_codes").size());

        host.act("fill code=4455");
        host.act("click finishButton");
        assertNotNull(host.find("Código de pago registrado para la factura F77"));
        // The typed code is stored as Codigo, and a dialog names the bill's id.
        assertEquals("4455", backend.records("webview_payment_codes").get(0).path("Codigo").asText());
        host.act("click Aceptar");
    }
}
