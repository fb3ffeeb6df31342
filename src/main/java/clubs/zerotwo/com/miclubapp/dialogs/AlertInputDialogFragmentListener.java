package clubs.zerotwo.com.miclubapp.dialogs;

/**
 * Told what the user typed in an input dialog, or that the dialog was left without it.
 */
public interface AlertInputDialogFragmentListener {

    /**
     * The accept button, with the typed text (empty when nothing was typed).
     */
    void doButtonPositive(String value);

    /**
     * The dialog's other button, which closes it without using the text.
     */
    void doButtonIntern();
}
