// Stand-in for the host platform's attendance date helpers: day arithmetic, day starts, formats and conversions in the system time zone.
package kd.wtc.wtbs.common.util;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

public class WTCDateUtils {

    /**
     * The date moved by amount units of the Calendar field; null for a null date.
     */
    public static Date add(Date date, int field, int amount) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    public static Date addDays(Date date, int days) {
        return add(date, Calendar.DATE, days);
    }

    /**
     * The date in the pattern, e.g. "yyyy-MM-dd"; null for a null date.
     */
    public static String date2Str(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * The number of days from the start's day to the end's day, negative when the end is earlier.
     */
    public static int daysBetween(Date start, Date end) {
        return (int) ChronoUnit.DAYS.between(toLocalDate(start), toLocalDate(end));
    }

    /**
     * The start of today.
     */
    public static Date getDayBegin() {
        return getZeroDate(new Date());
    }

    /**
     * The start of the date's day.
     */
    public static Date getZeroDate(Date date) {
        return toDate(toLocalDate(date));
    }

    /**
     * Whether the closed ranges [start1, end1] and [start2, end2] share at least one instant.
     */
    public static boolean hasIntersectionLCRC(Date start1, Date end1, Date start2, Date end2) {
        return !start1.after(end2) && !start2.after(end1);
    }

    public static Date toDate(LocalDate localDate) {
        return Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    public static LocalDate toLocalDate(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
