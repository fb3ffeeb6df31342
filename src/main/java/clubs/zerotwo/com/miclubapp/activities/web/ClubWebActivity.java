package clubs.zerotwo.com.miclubapp.activities.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;

/**
 * Shows the page at the URL given in PARAM_URL; the links it follows open in this screen too.
 */
public class ClubWebActivity extends ClubesActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    WebView webView;

    void init() {
        // The screen's own layout and progress view go into the base fields before setupClubInfo
        // runs.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);

        // With no URL the club setup still runs, but nothing is loaded.
        String url = getIntent().getStringExtra("PARAM_URL");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Any WebViewClient keeps followed links in this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
