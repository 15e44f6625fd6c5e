/*
 * Formats timestamps for display and sorts them into age buckets. All formatting methods share one
 * static SimpleDateFormat and set its pattern right before each format call; month names follow
 * the default locale. The formatters take timestamps in seconds, while isToday, getCappingSince
 * and getMillisecondsBetween take milliseconds.
 */
package com.gardenor.puresocle.utils;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {


    public final static String FULLDATE = "dd MMMM yyyy";
    public final static String HOUR = "HH'h'mm";
    public final static String HOUR_DOT = "HH':'mm";
    public final static String FULLDATEHOUR_ARTICLE = "dd MMMM yyyy '-' HH'h'mm";
    public final static String FULLDATEHOUR = "dd MMM HH'h'mm";


    /**
     * Lets lint check String arguments marked DATE_FORMAT against these five patterns; the
     * annotation is kept only in source.
     */
    @StringDef(value = {
            FULLDATE,
            HOUR,
            HOUR_DOT,
            FULLDATEHOUR_ARTICLE,
            FULLDATEHOUR
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DATE_FORMAT {
    }

    static SimpleDateFormat dateFormat = new SimpleDateFormat();

    public static String msToFormattedDate(long timestamp, String dateFormatPattern) {
        // Converts seconds to milliseconds, so 90 becomes 90000.
        Date date = new Date(timestamp * 1000);
        dateFormat.applyPattern(dateFormatPattern);
        return dateFormat.format(date);
    }

    public static String dateToFormattedDate(Date date, String dateFormatPattern) {
        // A null date gives an empty string instead of a formatting error.
        if (date == null) return "";
        dateFormat.applyPattern(dateFormatPattern);
        return dateFormat.format(date);
    }

    public static CharSequence getDateOrHour(long timestamp) {
        long itemTime = timestamp * 1000;
        // Today shows only the hour, as in 14h05; other days add the day and the short month name.
        if (isToday(itemTime)) {
            dateFormat.applyPattern(HOUR);
        } else {
            dateFormat.applyPattern(FULLDATEHOUR);
        }
        return dateFormat.format(itemTime);
    }

    public static CharSequence getDateOrHour(long timestamp, String format) {
        long itemTime = timestamp * 1000;
        if (isToday(itemTime)) {
            dateFormat.applyPattern(HOUR);
        } else {
            dateFormat.applyPattern(format);
        }
        return dateFormat.format(itemTime);
    }

    public static boolean isToday(long timestamp) {

        Calendar itemTime = Calendar.getInstance();
        itemTime.setTimeInMillis(timestamp);

        Calendar today = Calendar.getInstance();

        // Compares year and day of year in the default time zone, since the day of year alone
        // would also match the same day in other years.
        return today.get(Calendar.YEAR) == itemTime.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == itemTime.get(Calendar.DAY_OF_YEAR);
    }

    public static int numbersOfDaysBetween(long date1, long date2) {
        // Takes milliseconds and truncates toward zero: 36 hours apart gives 1, and date2 before
        // date1 gives a negative count.
        return (int) TimeUnit.MILLISECONDS.toDays(date2 - date1);
    }


    public static String getCappingSince(long timestamp) {

        // Zero means no timestamp and yields no bucket.
        if (timestamp == 0) {
            return "";
        }

        // Each bound is midnight at the start of that day, so the buckets follow calendar days,
        // not 24-hour spans.
        Calendar yesterday = Calendar.getInstance(Locale.getDefault());
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        setCalendarToMidnight(yesterday);

        Calendar threeDaysAgo = Calendar.getInstance(Locale.getDefault());
        threeDaysAgo.add(Calendar.DAY_OF_MONTH, -3);
        setCalendarToMidnight(threeDaysAgo);

        Calendar oneWeekAgo = Calendar.getInstance(Locale.getDefault());
        oneWeekAgo.add(Calendar.DAY_OF_MONTH, -7);
        setCalendarToMidnight(oneWeekAgo);

        long yesterdayLong = yesterday.getTimeInMillis();
        long threeDaysLong = threeDaysAgo.getTimeInMillis();
        long oneWeekLong = oneWeekAgo.getTimeInMillis();

        // Checked from the oldest bound to the newest: noon two days ago is not before the
        // three-day midnight but is before yesterday's midnight, so it gives "yesterday". Anything
        // from yesterday's midnight on, including future times, gives "".
        if (timestamp < oneWeekLong) {
            return "oneweek";
        } else if (timestamp < threeDaysLong) {
            return "threedays";
        } else if (timestamp < yesterdayLong) {
            return "yesterday";
        } else return "";
    }

    public static long getMillisecondsBetween(long timestamp) {
        Calendar date1 = Calendar.getInstance();
        date1.setTimeInMillis(timestamp);

        Calendar date2 = Calendar.getInstance();

        // Now minus the given milliseconds, positive for past timestamps.
        return date2.getTimeInMillis() - date1.getTimeInMillis();
    }

    private static void setCalendarToMidnight(Calendar cal) {

        cal.set(Calendar.HOUR_OF_DAY, 0);

        cal.set(Calendar.MINUTE, 0);

        cal.set(Calendar.SECOND, 0);

        cal.set(Calendar.MILLISECOND, 0);
    }

}
