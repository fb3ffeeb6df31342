package clubs.zerotwo.com.miclubapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import clubs.zerotwo.com.miclubapp.utils.Utils;

/**
 * A message with one button (type 0) or two (type 1), the buttons tinted with the club colour.
 */
public class AlertMessageDialogFragment extends DialogFragment {

    /**
     * Kept on the instance only, so a fragment recreated by the system has none and its buttons
     * just close it.
     */
    private AlertMessageDialogFragmentListener mlistener;

    /**
     * The buttons' texts as string resources; the negative one is used only with type 1.
     */
    public static AlertMessageDialogFragment newInstance(String color, String message, int positiveButton, int negativeButton,
                                                         int type, AlertMessageDialogFragmentListener listener) {
        // getArguments returns the bundle the shared builder stored, so the ids are added to the
        // same arguments.
        AlertMessageDialogFragment frag = newInstance(color, message, type, listener);
        frag.getArguments().putInt("positiveId", positiveButton);
        frag.getArguments().putInt("negativeId", negativeButton);
        return frag;
    }

    /**
     * The buttons' texts as given (labels the club sends); the negative one is used only with
     * type 1.
     */
    public static AlertMessageDialogFragment newInstance(String color, String message, String positiveButton, String negativeButton,
                                                         int type, AlertMessageDialogFragmentListener listener) {
        // getButtonText prefers these texts over ids. A null label falls back to an id key that
        // this overload never sets, so that button gets an empty label.
        AlertMessageDialogFragment frag = newInstance(color, message, type, listener);
        frag.getArguments().putString("positiveText", positiveButton);
        frag.getArguments().putString("negativeText", negativeButton);
        return frag;
    }

    private static AlertMessageDialogFragment newInstance(String color, String message, int type,
                                                          AlertMessageDialogFragmentListener listener) {
        AlertMessageDialogFragment frag = new AlertMessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("colorClub", color);
        args.putString("message", message);
        // Any type other than 1 builds the positive button only.
        args.putInt("type", type);
        frag.setArguments(args);
        frag.mlistener = listener;
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final String colorClub = args.getString("colorClub");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(args.getString("message"));
        // Checked first for a text, then for a resource id, so either newInstance works with the
        // same dialog.
        builder.setPositiveButton(getButtonText(args, "positiveText", "positiveId"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (mlistener != null) {
                    mlistener.doButtonPositive();
                }
            }
        });
        if (args.getInt("type") == 1) {
            builder.setNegativeButton(getButtonText(args, "negativeText", "negativeId"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (mlistener != null) {
                        mlistener.doButtonNegative();
                    }
                }
            });
        }

        final AlertDialog alertDialog = builder.create();
        // The buttons exist only once the dialog is shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                setButtonStyle(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE), colorClub);
                // Styled even with type 0; setButtonStyle returns early for a null button.
                setButtonStyle(alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE), colorClub);
            }
        });
        return alertDialog;
    }

    /**
     * A text wins over a resource id, and with neither the label is empty. An id of 0 counts as
     * unset, because getInt returns 0 for a missing key.
     */
    private String getButtonText(Bundle args, String textKey, String idKey) {
        String text = args.getString(textKey);
        if (text != null) {
            return text;
        }
        int id = args.getInt(idKey);
        return id != 0 ? getString(id) : "";
    }

    /**
     * Bold font and the club colour; a missing or unreadable colour leaves the theme's colour.
     */
    private void setButtonStyle(Button button, String colorClub) {
        // No Button to style; nothing else is changed.
        if (button == null) {
            return;
        }
        Utils.setTypeFontTextView(button, Utils.getTypeFace(getActivity(), "lato/Lato-Bold.ttf"));
        if (!TextUtils.isEmpty(colorClub)) {
            try {
                // Color.parseColor takes "#RRGGBB" or "#AARRGGBB". For example, "#1E88E5" is
                // applied, while "1E88E5" without the hash throws and is ignored.
                button.setTextColor(Color.parseColor(colorClub));
            } catch (IllegalArgumentException e) {
                // the theme's colour stays
            }
        }
    }
}
