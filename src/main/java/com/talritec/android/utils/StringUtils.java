package com.talritec.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text helpers.
 */
public class StringUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurTimeStr() {
        return getDataTime(FULL);
    }

    /** The current time in the given pattern, e.g. "yyyy", "MM", "HH", "mm". */
    public static String getDataTime(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /**
     * Seconds from begin to end, both "yyyy-MM-dd HH:mm:ss". A missing or unreadable begin
     * counts as long ago, so a refresh is due.
     */
    public static long calDateDifferent(String begin, String end) {
        return diff(FULL, begin, end, Long.MAX_VALUE);
    }

    /** Seconds from begin to end, both "yyyyMMdd HH:mm"; 0 when either cannot be read. */
    public static long calDateDifferentOlder(String begin, String end) {
        return diff("yyyyMMdd HH:mm", begin, end, 0);
    }

    private static long diff(String format, String begin, String end, long failed) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(format, Locale.CHINA);
            return (df.parse(end).getTime() - df.parse(begin).getTime()) / 1000;
        } catch (ParseException | NullPointerException e) {
            return failed;
        }
    }

    /** A time given in seconds since the epoch, as "yyyy-MM-dd HH:mm". */
    public static String getTimeStamp(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
