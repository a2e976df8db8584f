/*
 * Turns a calendar day into the numeric day key and back into display text. getTimeStamp parses
 * today's key as a long, so keys compare in the same order as their dates.
 */
package galsatro.home.workout.no.equipment.DB;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day key "yyyyMMdd" (ASCII digits) stored in workoutlevel.times, e.g. 20250301.
 */
public class RecordHelper {
    private static final String KEY = "yyyyMMdd";

    public String getStringFromCalendar(Calendar calendar) {
        return new SimpleDateFormat(KEY, Locale.US).format(calendar.getTime());
    }

    public long getTimeStamp() {
        return Long.parseLong(getStringFromCalendar(Calendar.getInstance()));
    }

    public String getDateFromString(String times, String pattern) {
        try {
            // The key is always parsed with US digits, while the caller's pattern formats in the
            // device's default locale.
            return new SimpleDateFormat(pattern).format(new SimpleDateFormat(KEY, Locale.US).parse(times));
        } catch (ParseException e) {
            // A key that cannot be parsed is shown exactly as stored instead of being dropped.
            return times;
        }
    }
}
