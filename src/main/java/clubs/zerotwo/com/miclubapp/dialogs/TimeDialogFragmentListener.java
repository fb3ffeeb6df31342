package clubs.zerotwo.com.miclubapp.dialogs;

/**
 * Told the time picked in a TimePickerFragment.
 */
public interface TimeDialogFragmentListener {

    /**
     * The hour from 0 to 23.
     */
    void onHourSelected(int hourOfDay, int minute);
}
