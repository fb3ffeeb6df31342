/*
 * Drives the element step of a booking from the reservation held in mContext. init hooks up the
 * calendar and list, loads the service's dates to mark the calendar and, if a date is already
 * chosen, loads that day's elements. Tapping a day stores it in mService.dateSelected and reloads
 * the elements. Tapping an element stores its id and calls nextStep with the
 * ELEMENT_DATE_SELECTION state. dates and elements are fields shared between the loaders and the
 * tap handlers.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDate;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDateElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.core.ClubReservationState;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The element for a date of the booking: the calendar marks the service's open dates
 * (getfechasdisponiblesservicio) and, for the date picked (there or on the dates screen), lists the
 * elements free that day (getdisponiblidadelementoservicio); picking one moves the booking on.
 */
public class ClubReservationCalendarActivity extends ClubTurnRerservationActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    CalendarView calendarView;
    ListView listView;

    ClubReservation mService;
    List<ClubResDate> dates;
    List<ClubResDateElement> elements;
    /**
     * The same pattern writes the tapped day and parses the server dates: a four-digit year,
     * two-digit month and two-digit day joined by hyphens.
     */
    final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        mStrategy = mContext.getCurrentReservation();
        mService = mStrategy == null ? null : mStrategy.getService();
        // Without a current reservation or its service the screen stays empty: no listeners are
        // set and nothing is loaded.
        if (mService == null) {
            return;
        }
        calendarView.setOnDayClickListener(eventDay -> {
            // The tapped day replaces any earlier date, so the element load that follows and the
            // later steps use it.
            mService.dateSelected = dayFormat.format(eventDay.getCalendar().getTime());
            getElementsDate();
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // A fresh element carrying only the id is stored, so fields of any earlier choice are
            // dropped.
            mService.elementSelected = new ClubResElement();
            mService.elementSelected.id = elements.get(position).id;
            nextStep(ClubReservationState.ELEMENT_DATE_SELECTION.toString());
        });
        getDates();
        // A date that was already set before this screen opened gets its elements loaded without
        // waiting for a tap.
        if (!TextUtils.isEmpty(mService.dateSelected)) {
            getElementsDate();
        }
    }

    public void getDates() {
        try {
            ClubServerResponse<List<ClubResService>> response = service.getDates(mService.id, "", "", mContext.getMemberInfo(null).idMember, null);
            // Only the first service in the response supplies dates. A null response clears dates,
            // while a failed call leaves the earlier value in place.
            dates = response == null ? null : response.data.get(0).dates;
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Runs on every outcome; setDateCalendarData returns early when dates is null.
        setDateCalendarData();
    }

    /** Marks the open dates on the calendar and shows the date picked. */
    public void setDateCalendarData() {
        if (dates == null) {
            return;
        }
        List<EventDay> days = new ArrayList<>();
        for (ClubResDate date : dates) {
            try {
                // Only dates that pass isListableAvailable get the open-day mark. A date string
                // that fails to parse is skipped, and the rest still load.
                if (date.isListableAvailable()) {
                    Calendar day = Calendar.getInstance();
                    day.setTime(dayFormat.parse(date.date));
                    days.add(new EventDay(day, R.drawable.reservation_open_day));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The whole list is handed over at once, even when no date qualified and it is empty.
        calendarView.setEvents(days);
    }

    public void getElementsDate() {
        showProgressDialog(true);
        try {
            // On failure elements keeps its previous value, so the list rebuilds from the last
            // successful load.
            elements = service.getElementsDate(this, mService.dateSelected, "", 0, "", "", "S");
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
        // The adapter is rebuilt after the progress view is hidden, on both success and failure.
        setListAdapter();
    }

    public void setListAdapter() {
        // Each row shows the element's toString. A null list becomes an empty one, so the adapter
        // never receives null.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                elements == null ? new ArrayList<ClubResDateElement>() : elements));
    }
}
