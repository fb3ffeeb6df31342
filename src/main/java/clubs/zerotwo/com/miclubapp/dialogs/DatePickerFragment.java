package clubs.zerotwo.com.miclubapp.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * The system's date picker, opened on today or on a given date. With checkBefore the days before
 * today can't be picked (the reservations' date search); without it any day can (histories,
 * past doses, forms).
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Kept on the instance only, so a picker recreated by the system reports to no one.
     */
    private DateDialogFragmentListener mlistener;

    public static DatePickerFragment newInstance(boolean checkBefore, DateDialogFragmentListener listener) {
        return newInstance(checkBefore, listener, null);
    }

    /**
     * @param date the day the picker opens on; today when null
     */
    public static DatePickerFragment newInstance(boolean checkBefore, DateDialogFragmentListener listener, Date date) {
        DatePickerFragment frag = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putBoolean("checkBefore", checkBefore);
        if (date != null) {
            // Stored as epoch milliseconds and only when a date is given. A missing key means
            // today, so the picker checks containsKey rather than a zero value.
            args.putLong("date", date.getTime());
        }
        frag.setArguments(args);
        frag.mlistener = listener;
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The calendar uses the device's default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        if (getArguments().containsKey("date")) {
            calendar.setTimeInMillis(getArguments().getLong("date"));
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (getArguments().getBoolean("checkBefore")) {
            Calendar today = Calendar.getInstance();
            // This is midnight at the start of today, so today stays pickable and yesterday does
            // not. At 15:40 the minimum becomes 00:00:00.000 of today.
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            dialog.getDatePicker().setMinDate(today.getTimeInMillis());
        }
        return dialog;
    }

    /**
     * The month is zero-based, as the picker gives it.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // With no listener the picked date is dropped.
        if (mlistener != null) {
            mlistener.onDateSelected(year, month, dayOfMonth);
        }
    }
}
