package com.privolor.toraccino.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date helpers. The quoted 'Z' of ISO_PATTERN is a literal, so the parse methods read the text in
 * the device time zone; callers add 7 hours themselves to turn a UTC server time into GMT+7. The
 * format methods read the text as UTC and show it in GMT+7.
 */
public final class DateUtils {

    public static final String ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Parses text and adds the offsets; the last one is in milliseconds. If text does not match
     * pattern, the offsets are added to the current time.
     */
    public static Calendar parseToCalendarWithOffset(String pattern, String text, int hours, int minutes, int seconds, int milliseconds) {
        Calendar calendar = parseToCalendar(pattern, text);
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        calendar.add(Calendar.MINUTE, minutes);
        calendar.add(Calendar.SECOND, seconds);
        calendar.add(Calendar.MILLISECOND, milliseconds);
        return calendar;
    }

    public static Calendar parseToCalendarWithOffset(String pattern, String text) {
        return parseToCalendar(pattern, text);
    }

    /**
     * Returns the current time when text does not match pattern.
     */
    public static Calendar parseToCalendar(String pattern, String text) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(pattern).parse(text));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Whole seconds from serverTime to endTime, both in ISO_PATTERN; 0 when either does not parse.
     */
    public static int diffSeconds(String endTime, String serverTime) {
        SimpleDateFormat format = new SimpleDateFormat(ISO_PATTERN);
        try {
            return (int) ((format.parse(endTime).getTime() - format.parse(serverTime).getTime()) / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Date addFiveMinutes(Date date) {
        return new Date(date.getTime() + 5 * 60 * 1000);
    }

    public static String formatToGmt7Date(String iso) {
        return formatToGmt7(iso, "dd/MM/yyyy");
    }

    public static String formatToGmt7DateTime(String iso) {
        return formatToGmt7(iso, "dd/MM/yyyy HH:mm");
    }

    /**
     * Returns the text unchanged when it does not parse.
     */
    private static String formatToGmt7(String iso, String pattern) {
        SimpleDateFormat isoFormat = new SimpleDateFormat(ISO_PATTERN);
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("GMT+7"));
        try {
            return format.format(isoFormat.parse(iso));
        } catch (ParseException e) {
            e.printStackTrace();
            return iso;
        }
    }

    /**
     * The current time in UTC, in ISO_PATTERN.
     */
    public static String nowIsoTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat(ISO_PATTERN);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
