package clubs.zerotwo.com.miclubapp.activities.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayManager;

import java.util.HashMap;

/**
 * The payment web page: posts PayManager's web params to the chosen type's action URL; when the
 * page goes to the app's scheme it returns that URL in URL_SCHEME. Back returns without a result,
 * and the caller then asks the server whether the payment went through.
 */
public final class ClubPayWebActivity_ extends ClubesActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_pay_web);
        // The trailing colon limits the match to exactly this scheme. A URL whose scheme only
        // begins with the same letters does not match.
        final String scheme = getString(R.string.scheme_app) + ":";
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the app URL. Every other URL loads
                // in the WebView.
                if (url.startsWith(scheme)) {
                    Intent result = new Intent();
                    result.putExtra("URL_SCHEME", url);
                    setResult(RESULT_OK, result);
                    finish();
                    // RESULT_OK is set only on this path.
                    return true;
                }
                return false;
            }
        });

        PayManager payManager = PayManager.getInstance();
        HashMap<String, String> params = payManager.getPostWebParams();
        // With no params, the action URL is loaded with a plain GET instead of a form post.
        if (params == null || params.isEmpty()) {
            webView.loadUrl(payManager.getAction());
            return;
        }
        // Builds a form body such as "a=1&b=x%20y". HashMap order means the field order is not
        // fixed.
        Uri.Builder form = new Uri.Builder();
        for (String key : params.keySet()) {
            form.appendQueryParameter(key, params.get(key));
        }
        // The encoded query is plain ASCII, so the default charset of getBytes gives the same
        // bytes on any device.
        webView.postUrl(payManager.getAction(), form.build().getEncodedQuery().getBytes());
    }
}
