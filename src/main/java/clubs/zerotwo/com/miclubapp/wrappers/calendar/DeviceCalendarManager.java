package clubs.zerotwo.com.miclubapp.wrappers.calendar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CalendarContract;

import clubs.zerotwo.com.miclubapp.ClubApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes a reservation into the device's first calendar through Android's calendar provider.
 */
public class DeviceCalendarManager {
    /**
     * Created lazily on the first getInstance call; every caller then shares this one instance.
     */
    private static DeviceCalendarManager instance;

    protected DeviceCalendarManager() {
    }

    public static DeviceCalendarManager getInstance() {
        if (instance == null) {
            instance = new DeviceCalendarManager();
        }
        return instance;
    }

    /**
     * Adds a one-hour event named name at date ("yyyy-MM-dd HH:mm[:ss]" or "yyyy-MM-dd") when
     * allowed; a date that does not parse, or a device without a calendar, adds nothing.
     */
    public void init(boolean allowed, String date, String name) {
        if (!allowed) {
            return;
        }
        // The date is parsed before the provider query, but a null result is only acted on after
        // it, so an unparseable date still queries the calendars.
        Date start = parse(date);
        ContentResolver resolver = ClubApplication.getInstance().getContentResolver();
        Long calendarId = null;
        // Only the first row is used. The query has no selection or sort order, so the provider
        // decides which calendar that is. try-with-resources closes the cursor on every path.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[] {CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
        } catch (SecurityException e) {
            // Without calendar read permission the query throws and nothing is added.
            return;
        }
        if (start == null || calendarId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, name);
        values.put(CalendarContract.Events.DTSTART, start.getTime());
        // 3600000 ms = 60 × 60 × 1000, so the event always lasts one hour.
        values.put(CalendarContract.Events.DTEND, start.getTime() + 3600000L);
        // SimpleDateFormat parses in the default zone, so the event is stored in that same zone.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        try {
            resolver.insert(CalendarContract.Events.CONTENT_URI, values);
        } catch (SecurityException e) {
            // Without the calendar permission the entry is left out.
        }
    }

    private Date parse(String date) {
        // Longest pattern first. parse(String) accepts a matching prefix, so trying "yyyy-MM-dd"
        // first would accept a full timestamp and drop its time.
        for (String pattern : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(date);
            } catch (ParseException e) {
                // next pattern
            }
        }
        // Reached only when all three patterns fail; init then adds nothing.
        return null;
    }
}
