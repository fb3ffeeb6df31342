package clubs.zerotwo.com.miclubapp.dialogs;

/**
 * Told which button of a message dialog was pressed.
 */
public interface AlertMessageDialogFragmentListener {

    void doButtonPositive();

    /**
     * Only the second button calls this, and that button exists only with type 1.
     */
    void doButtonNegative();
}
