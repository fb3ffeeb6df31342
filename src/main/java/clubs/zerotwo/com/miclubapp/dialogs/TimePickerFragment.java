package clubs.zerotwo.com.miclubapp.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * The system's time picker, opened on the current time, in the device's 12 or 24 hour format.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    /**
     * Kept on the instance only, so a picker recreated by the system reports to no one.
     */
    private TimeDialogFragmentListener mlistener;

    /**
     * Call this before the picker is shown; a time set with no listener is dropped.
     */
    public void setFieldListener(TimeDialogFragmentListener listener) {
        mlistener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Opens on the device's current hour and minute each time, not on a previously picked
        // time.
        Calendar calendar = Calendar.getInstance();
        return new TimePickerDialog(getActivity(), this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (mlistener != null) {
            mlistener.onHourSelected(hourOfDay, minute);
        }
    }
}
