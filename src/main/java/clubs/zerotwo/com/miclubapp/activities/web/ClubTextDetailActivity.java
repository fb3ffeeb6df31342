package clubs.zerotwo.com.miclubapp.activities.web;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;

/**
 * Shows a text the server sends as HTML (a description, terms) under the title the caller gives in
 * TITLE_PARAM; the text comes in TEXT_PARAM.
 */
public class ClubTextDetailActivity extends ClubesActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    TextView body;

    /**
     * Runs each time the views are bound.
     */
    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        // Set before the club info so the action bar shows it.
        String title = getIntent().getStringExtra("TITLE_PARAM");
        // Without a title the activity keeps its default one.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        setupClubInfo(true, null);

        String text = getIntent().getStringExtra("TEXT_PARAM");
        // A missing or empty text leaves body as the layout defines it.
        if (!TextUtils.isEmpty(text)) {
            body.setText(Html.fromHtml(text));
            // Links in the text open when tapped.
            body.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
