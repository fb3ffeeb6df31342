package clubs.zerotwo.com.miclubapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;

/**
 * Asks for a line of text under a title: the accept button hands the text to the listener, the
 * cancel button (doButtonIntern) closes the dialog without it. Buttons tinted with the club colour.
 */
public class AlertInputDialogFragment extends DialogFragment {

    /**
     * Kept on the instance only, so a fragment recreated by the system has none and its buttons
     * just close it.
     */
    private AlertInputDialogFragmentListener mlistener;

    /**
     * @param idResult string resource of the accept button
     * @param tag      text the field starts with
     * @param hint     hint of the empty field, or null for none
     */
    public static AlertInputDialogFragment newInstance(String color, String title, int idResult,
                                                       AlertInputDialogFragmentListener listener, String tag, String hint) {
        AlertInputDialogFragment frag = new AlertInputDialogFragment();
        // Everything but the listener goes into the arguments, so the system can rebuild the
        // dialog after a recreation. The keys must match the ones read in onCreateDialog.
        Bundle args = new Bundle();
        args.putString("colorClub", color);
        args.putString("title", title);
        args.putInt("idResult", idResult);
        args.putString("tag", tag);
        args.putString("hint", hint);
        frag.setArguments(args);
        frag.mlistener = listener;
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final String colorClub = args.getString("colorClub");

        final EditText input = new EditText(getActivity());
        // The field has no id, so the framework doesn't keep typed text across a recreation; the
        // field starts again from tag.
        input.setText(args.getString("tag"));
        input.setHint(args.getString("hint"));
        FrameLayout container = new FrameLayout(getActivity());
        // 20dp converted to pixels for this screen. At a density of 2.0 that is 40 px at the sides
        // and 20 px at the top.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(input);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(args.getString("title"));
        builder.setView(container);
        // The text is read at the moment of the tap. The builder's buttons close the dialog after
        // the listener returns.
        builder.setPositiveButton(args.getInt("idResult"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (mlistener != null) {
                    mlistener.doButtonPositive(input.getText().toString());
                }
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (mlistener != null) {
                    mlistener.doButtonIntern();
                }
            }
        });

        final AlertDialog alertDialog = builder.create();
        // The buttons exist only once the dialog is shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Both buttons were set on the builder. setButtonStyle still returns early for a
                // null button.
                setButtonStyle(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE), colorClub);
                setButtonStyle(alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE), colorClub);
            }
        });
        return alertDialog;
    }

    /**
     * Bold font and the club colour; a missing or unreadable colour leaves the theme's colour.
     */
    private void setButtonStyle(Button button, String colorClub) {
        if (button == null) {
            return;
        }
        // The font is looked up on every show, once per button.
        Utils.setTypeFontTextView(button, Utils.getTypeFace(getActivity(), "lato/Lato-Bold.ttf"));
        // Color.parseColor takes "#RRGGBB" or "#AARRGGBB". For example, "#1E88E5" is applied,
        // while "1E88E5" without the hash throws and is ignored.
        if (!TextUtils.isEmpty(colorClub)) {
            try {
                button.setTextColor(Color.parseColor(colorClub));
            } catch (IllegalArgumentException e) {
                // the theme's colour stays
            }
        }
    }
}
