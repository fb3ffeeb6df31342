/*
 * Shows an alert dialog whose body is HTML rendered in a WebView, with up to two optional buttons.
 * Both buttons use the Lato bold font and the club color. newInstance stores the texts and color
 * in the fragment arguments, and onCreateDialog reads them back under the same keys. Button
 * presses are passed to the listener held on the instance, which is skipped when it is null.
 */
package clubs.zerotwo.com.miclubapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;

public class AlertHtmlTextDialogFragment extends DialogFragment {

    /**
     * The listener is held by each instance. It is not restored from the arguments when the
     * fragment is recreated.
     */
    private AlertMessageDialogFragmentListener mlistener;

    /**
     * Any button label may be null or empty, and that button is then left out. The key names
     * written here must match those read in onCreateDialog.
     */
    public static AlertHtmlTextDialogFragment newInstance(String color, String text, String button1, String button2,
                                                          AlertMessageDialogFragmentListener listener) {
        AlertHtmlTextDialogFragment frag = new AlertHtmlTextDialogFragment();
        Bundle args = new Bundle();
        args.putString("button1", button1);
        args.putString("button2", button2);
        args.putString("colorClub", color);
        args.putString("htmlText", text);
        frag.setArguments(args);
        frag.mlistener = listener;
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String colorClub = getArguments().getString("colorClub");
        String button1 = getArguments().getString("button1");
        String button2 = getArguments().getString("button2");
        String text = getArguments().getString("htmlText");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_text_html, null);
        WebView webView = view.findViewById(R.id.body);
        // The HTML string is loaded with an empty base URL and decoded as UTF-8.
        webView.loadDataWithBaseURL("", text, "text/html", "UTF-8", "");
        builder.setView(view);
        // Only a non-empty label adds the button, so a dialog built with both labels empty has no
        // buttons at all.
        if (!TextUtils.isEmpty(button1)) {
            builder.setPositiveButton(button1, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (mlistener != null) {
                        mlistener.doButtonPositive();
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(button2)) {
            builder.setNegativeButton(button2, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (mlistener != null) {
                        mlistener.doButtonNegative();
                    }
                }
            });
        }
        // show() displays the dialog and creates its button views. It must come before getButton,
        // so the buttons can then be styled.
        AlertDialog alertDialog = builder.show();
        Button positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // The null checks cover buttons that getButton does not return, for example ones never
        // added above.
        if (positive != null) {
            Utils.setTypeFontTextView(positive, Utils.getTypeFace(getActivity(), "lato/Lato-Bold.ttf"));
            // colorClub must be a color string that Color.parseColor accepts, such as "#RRGGBB".
            // Otherwise parseColor throws, and the dialog is never returned.
            positive.setTextColor(Color.parseColor(colorClub));
        }

        Button negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if(negative != null) {
            Utils.setTypeFontTextView(negative, Utils.getTypeFace(getActivity(), "lato/Lato-Bold.ttf"));
            negative.setTextColor(Color.parseColor(colorClub));
        }
        return alertDialog;
    }
}
