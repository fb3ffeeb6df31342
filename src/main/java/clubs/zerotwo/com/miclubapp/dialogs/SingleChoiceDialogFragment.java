package clubs.zerotwo.com.miclubapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A titled list with one item marked; tapping an item reports it and closes the list. Without
 * items only the title shows.
 */
public class SingleChoiceDialogFragment extends DialogFragment {

    /**
     * Told after the tapped item's list has been asked to close; no call is made when nothing is
     * tapped.
     */
    public interface SingleChoiceFragmentListener {

        /**
         * The tapped item's text and its index in the items the dialog was given.
         */
        void onChoicesSelected(String item, int position);
    }

    /**
     * Kept on the instance only, so a list recreated by the system reports to no one.
     */
    private SingleChoiceFragmentListener mlistener;

    /**
     * @param title            the list's title
     * @param defaultSelection the item marked at first; none when it is not an index of items
     */
    public static SingleChoiceDialogFragment newInstance(String title, String[] items, int defaultSelection,
                                                         SingleChoiceFragmentListener listener) {
        SingleChoiceDialogFragment frag = new SingleChoiceDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("items", items);
        args.putInt("defaultSelection", defaultSelection);
        frag.setArguments(args);
        // Not put in the arguments, so only this instance has it.
        frag.mlistener = listener;
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = getArguments().getStringArray("items");
        // A missing items array becomes an empty one, so the list shows only its title.
        final String[] choices = items != null ? items : new String[0];
        // A missing key reads as 0, which marks the first item.
        int selection = getArguments().getInt("defaultSelection");
        // An index outside the items, e.g. 3 for three items, becomes -1 and marks nothing.
        if (selection < 0 || selection >= choices.length) {
            selection = -1;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getArguments().getString("title"));
        builder.setSingleChoiceItems(choices, selection, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Closed before the listener runs, so the list closes even when no listener is
                // set.
                dialog.dismiss();
                if (mlistener != null) {
                    mlistener.onChoicesSelected(choices[which], which);
                }
            }
        });
        return builder.create();
    }
}
