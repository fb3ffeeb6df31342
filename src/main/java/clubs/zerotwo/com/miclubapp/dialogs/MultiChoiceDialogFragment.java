package clubs.zerotwo.com.miclubapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import clubs.zerotwo.com.miclubapp.R;

/**
 * A titled list of items to check; the accept button reports which are checked.
 */
public class MultiChoiceDialogFragment extends DialogFragment {

    public interface MultiChoiceFragmentListener {

        /**
         * One flag per item, in the order of the items the dialog was given.
         */
        void onChoicesSelected(boolean[] selections);
    }

    /**
     * Kept on the instance only, so a list recreated by the system reports to no one.
     */
    private MultiChoiceFragmentListener mlistener;

    /**
     * @param title             the list's title
     * @param defaultSelections the items checked at first, one flag per item; none when null
     */
    public static MultiChoiceDialogFragment newInstance(String title, String[] items, boolean[] defaultSelections,
                                                        MultiChoiceFragmentListener listener) {
        MultiChoiceDialogFragment frag = new MultiChoiceDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("items", items);
        args.putBooleanArray("defaultSelections", defaultSelections);
        frag.setArguments(args);
        frag.mlistener = listener;
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = getArguments().getStringArray("items");
        // Null items give an empty list rather than failing.
        final String[] choices = items != null ? items : new String[0];
        // A fresh array sized to the items, so the caller's defaults are never written to and the
        // result always has one flag per item.
        final boolean[] selections = new boolean[choices.length];
        boolean[] defaults = getArguments().getBooleanArray("defaultSelections");
        if (defaults != null) {
            // Shorter defaults leave the rest unchecked, and longer ones are cut. For example, 3
            // items with {true} start as {true, false, false}.
            System.arraycopy(defaults, 0, selections, 0, Math.min(defaults.length, selections.length));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getArguments().getString("title"));
        builder.setMultiChoiceItems(choices, selections, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Keeps the array in step with the checks the list shows.
                selections[which] = isChecked;
            }
        });
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (mlistener != null) {
                    // This is the same array the clicks update, so it holds the checks at the
                    // moment of the tap.
                    mlistener.onChoicesSelected(selections);
                }
            }
        });
        return builder.create();
    }
}
