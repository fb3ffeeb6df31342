// Stand-in for the device's web engine (part of the device host): a web view that is asked to load a
// page tells its clients the page started and finished loading, as a device's does once the page is
// there. Robolectric's web view only records what it was asked to load.
package club.host;

import android.webkit.WebView;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class ShadowDeviceWebView extends ShadowWebView {

    public ShadowDeviceWebView() {
        performSuccessfulPageLoadClientCallbacks();
    }
}
