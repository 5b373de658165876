package com.albelix.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Reads a UTC time such as 2030-01-15T18:30:00.000Z; gives null for any other text.
     */
    public static Date getDateFromISO8601_SSS_String(String text) {
        // A new format is made per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The trailing Z is matched only as a letter, so UTC has to be set here.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date in the device's time zone and locale, with the time of day when withTime is set.
     */
    public static String getLocalDateString(Date date, boolean withTime) {
        DateFormat format = withTime
                ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                : DateFormat.getDateInstance(DateFormat.MEDIUM);
        // The device's time zone and locale are read at each call.
        return format.format(date);
    }
}
