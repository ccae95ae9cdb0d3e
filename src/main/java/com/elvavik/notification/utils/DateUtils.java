/*
 * Date helpers on the device's local time zone and default locale. They make yyyy-MM-dd day keys,
 * parse dates, turn an age into a birthday and seconds into a clock text, and reset a per-day
 * counter kept in preferences. isToday and cleanExperienceCount both rest on today(), so the day
 * key format must stay the same everywhere.
 */
package com.elvavik.notification.utils;

import android.content.Context;

import com.elvavik.utils.PrefUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";

    /**
     * Today as yyyy-MM-dd, used as a day key.
     */
    public static String today() {
        return formatDate(new Date(), DAY);
    }

    /**
     * A plain text comparison, so day must be exactly in yyyy-MM-dd form; null gives false.
     */
    public static boolean isToday(String day) {
        return today().equals(day);
    }

    public static boolean isToday(Date date) {
        return date != null && today().equals(formatDate(date, DAY));
    }

    public static String formatDate(Date date, String pattern) {
        // A new formatter on each call, so no SimpleDateFormat instance (not thread-safe) is ever
        // shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Null when the text does not match the pattern.
     */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The birthday of someone of this age born today, as yyyy-MM-dd.
     */
    public static String getBirthday(int age) {
        Calendar calendar = Calendar.getInstance();
        // Subtracting years keeps the month and day; at age 0 the result is today.
        calendar.add(Calendar.YEAR, -age);
        return formatDate(calendar.getTime(), DAY);
    }

    /**
     * Seconds as mm:ss, or H:mm:ss from one hour on.
     */
    public static String getDuration(int seconds) {
        // Example: 3725 s gives h=1, m=125/60=2, s=5, so "1:02:05"; 125 s gives "02:05". Locale.US
        // keeps the digits ASCII.
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * The experience-card count is per day: it starts again at 0 on a new day.
     */
    public static void cleanExperienceCount(Context context) {
        // Resets when the stored date is not today, including when none is stored. Only the count
        // is written here, never the date.
        if (!isToday(PrefUtils.getString(context, "experience_card_date"))) {
            PrefUtils.putInt(context, "experience_card_count", 0);
        }
    }
}
