package elledor.zsw.baselibrary.util.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class CalendarUtil {

    public static final String STR_FOMATER_DATA_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String STR_FOMATER_DATA = "yyyy-MM-dd";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * Milliseconds since the epoch as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateStr(long millis) {
        return format(STR_FOMATER_DATA_TIME).format(new Date(millis));
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateTimeNow() {
        return format(STR_FOMATER_DATA_TIME).format(new Date());
    }

    /**
     * Parses date with pattern; null when it is null or does not match.
     */
    public static Date getDate(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            return format(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Like getDate, as a Calendar; null when date cannot be parsed.
     */
    public static Calendar getCalendar(String date, String pattern) {
        Date d = getDate(date, pattern);
        if (d == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar;
    }

    public static String getDateString(Date date, String pattern) {
        return format(pattern).format(date);
    }

    public static String getCalDateString(Calendar calendar, String pattern) {
        return getDateString(calendar.getTime(), pattern);
    }

    /**
     * The date as "yyyy-MM-dd".
     */
    public static String formatYMD(Date date) {
        return getDateString(date, STR_FOMATER_DATA);
    }

    /**
     * Re-formats date from one pattern to another; a date that does not match from is returned
     * unchanged.
     */
    public static String changeFormat(String date, String from, String to) {
        Date d = getDate(date, from);
        return d == null ? date : getDateString(d, to);
    }
}
