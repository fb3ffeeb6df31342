package clubs.zerotwo.com.miclubapp.dialogs;

/**
 * Told the date picked in a DatePickerFragment.
 */
public interface DateDialogFragmentListener {

    /**
     * The month is zero-based, as in Calendar (January is 0).
     */
    void onDateSelected(int year, int month, int day);
}
