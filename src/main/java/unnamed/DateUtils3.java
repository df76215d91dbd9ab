/*
 * Turns dates into display strings and parses strings back into dates: fixed patterns, relative
 * labels such as just now or minutes ago, calendar-day labels, and age from a birthday. Most
 * methods build a new SimpleDateFormat on each call. The shared dateTimeFormat field serves only
 * parseDefault, parseMillis, formatDefault and formatMillis. Day gaps are found by formatting both
 * dates as yyyy-MM-dd, parsing them back to midnight and dividing the millisecond gap by
 * 86,400,000. Parse failures print the stack trace and return -1, null or an empty string, except
 * in getAge, which throws.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils3 {

    /**
     * This shared pattern is created once at class load with the default locale and is reused by
     * every method that takes no pattern argument.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * 以指定格式的形式格式化当前时间
     */
    @SuppressLint("SimpleDateFormat")
    /** A Unix time in seconds, as the server sends it, in the pattern. */
    public static String format(long seconds, String pattern) {
        // Seconds become milliseconds here, so an input of 1 gives a Date 1000 ms after the epoch.
        return formatByPattern(new Date(seconds * 1000), pattern);
    }

    public static String formatNow(String patten) {

        // Goes through formatPattern, so an empty pattern falls back to yyyy-MM-dd HH:mm:ss.
        return formatPattern(patten, new Date());
    }

    public static String formatRelative(Date date) {
        // The minute count is truncated by integer division, so any gap under 60 seconds gives 0
        // and the label 刚刚.
        int minute = getTimeDiff(date, new Date(), 1000 * 60);
        if (minute == 0) {
            return "刚刚";
        }
        if (minute < 60) {
            return minute + "分钟前";
        }
        // Elapsed minutes are compared with the minutes since midnight now. For example, at 05:00
        // a time 240 minutes old, 240 < 300, gives "4小时前"; one 1700 minutes old gives "昨天".
        int hour = getTimeDiff(date, new Date(), 1000 * 60 * 60);
        Calendar now = Calendar.getInstance();
        int minuteData = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        if (minute < minuteData) {
            return hour + "小时前";
        }
        if (minute < minuteData + 24 * 60) {
            return "昨天";
        }
        // Gaps over 30 days fall through to the full timestamp.
        int day = getTimeDiff(date, new Date(), 1000 * 60 * 60 * 24);
        if (day <= 30) {
            return day + "天前";
        }
        return formatDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(Date time, String pattern) {

        return createFormat(pattern).format(time);
    }

    private static SimpleDateFormat createFormat(String pattern) {

        return new SimpleDateFormat(pattern);
    }

    public static Long toMillis(Date date) {
        return date.getTime();
    }

    public static int getTimeDiff(Date oldTime, Date nowTime, int divTime) {
        Long oldTimeLong = toMillis(oldTime);
        // The division truncates toward zero, so 119,999 ms divided by 60,000 gives 1.
        return (int) ((toMillis(nowTime) - oldTimeLong) / divTime);
    }

    /**
     * 按距当前时间的远近格式化时间
     */
    public static String formatSmartTime(Date time) {
        if (time == null) {
            return "Unknown";
        }

        String ftime = "";
        Calendar cal = Calendar.getInstance();

        long todayInMillis = getMillis(cal.getTime());
        long startInMillis = getMillis(time);
        long diff = todayInMillis - startInMillis;

        // Only positive gaps under a minute or under an hour get a relative label. Future times
        // and older times go on to the calendar comparison.
        if (diff < 1000 * 60 && diff > 0) {
            ftime = "刚刚";
        } else if (diff < 1000 * 60 * 60 && diff > 0) {
            // A gap of 150,000 ms is 2.5 minutes, and the floor gives "2分钟前".
            ftime = (long) Math.floor(diff * 1.0 / (1000 * 60)) + "分钟前";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String weekStart = sdf.format(cal.getTime());
            String dateStart = sdf.format(time);
            // Matching yyyy-MM-dd strings mean the time falls on today's date, so only the clock
            // time is shown.
            if (weekStart.equals(dateStart)) {
                sdf = new SimpleDateFormat("HH:mm");
                return sdf.format(time);
            } else {
                // Both day strings are parsed back to midnight, so the gap counts whole calendar
                // days. For example, two days earlier gives -172,800,000 / 86,400,000 = -2, which
                // selects 前天.
                long monthInMillis = (long) parseMillisWith(dateStart, new SimpleDateFormat("yyyy-MM-dd"))
                        - (long) parseMillisWith(weekStart, new SimpleDateFormat("yyyy-MM-dd"));
                int days = (int) (monthInMillis / (24 * 60 * 60 * 1000));
                if (days == -2) {
                    sdf = new SimpleDateFormat("前天 HH:mm");
                    ftime = sdf.format(time);
                } else if (days == -1) {
                    sdf = new SimpleDateFormat("昨天 HH:mm");
                    ftime = sdf.format(time);
                } else if (days == 0) {
                    sdf = new SimpleDateFormat("HH:mm");
                    ftime = sdf.format(time);
                } else if (days == 1) {
                    sdf = new SimpleDateFormat("明天 HH:mm");
                    ftime = sdf.format(time);
                } else if (days == 2) {
                    sdf = new SimpleDateFormat("后天 HH:mm");
                    ftime = sdf.format(time);
                } else if (weekStart.substring(0, 4).equals(dateStart.substring(0, 4))) {
                    sdf = new SimpleDateFormat("MM-dd HH:mm");
                    ftime = sdf.format(time);
                } else {
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    ftime = sdf.format(time);
                }
            }
        }
        return ftime;
    }

    /**
     * yyyy-MM-dd
     * 前天-昨天-今天-明天-后天，其余返回空串
     */
    public static String getDayLabel(String time) {

        // Today is formatted and parsed back with this pattern, so both calendars sit at midnight
        // and the gap between them is whole days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = Calendar.getInstance();
        Calendar target = Calendar.getInstance();

        // If parsing fails, the exception is printed and the result is the empty string.
        try {
            target.setTime(sdf.parse(time));
            String date = formatNow("yyyy-MM-dd");
            today.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        long thisTime = today.getTimeInMillis();
        long targetTime = target.getTimeInMillis();


        // A target one day ahead gives 86,400,000 / 86,400,000 = 1, which is 明天. Any gap outside
        // -2 to 2 falls through to the empty string.
        int days = (int) ((targetTime - thisTime) / (24 * 60 * 60 * 1000));
        switch (days) {
            case -2:
                return "前天";

            case -1:
                return "昨天";

            case 0:
                return "今天";

            case 1:
                return "明天";

            case 2:
                return "后天";
        }

        return "";
    }

    public static String formatDefault(Date date) {
        return formatWith(date, dateTimeFormat);
    }

    /**
     * Uses the same calendar-day labelling as formatSmartTime but without the minute-level labels:
     * any time on today's date returns HH:mm at once.
     */
    public static String formatChatTime(Date time) {
        if (time == null) {
            return "Unknown";
        }

        String ftime = "";
        Calendar cal = Calendar.getInstance();

        // 判断是否是同一天
        String curDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        String paramDate = new SimpleDateFormat("yyyy-MM-dd").format(time);
        if (curDate.equals(paramDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            ftime = sdf.format(time);
            return ftime;
        }

        long lTime = (long) parseMillisWith(paramDate, new SimpleDateFormat("yyyy-MM-dd"))
                - (long) parseMillisWith(curDate, new SimpleDateFormat("yyyy-MM-dd"));
        int days = (int) (lTime / (24 * 60 * 60 * 1000));
        if (days == -2) {

            SimpleDateFormat sdf = new SimpleDateFormat("前天 HH:mm");
            ftime = sdf.format(time);

        } else if (days == -1) {

            SimpleDateFormat sdf = new SimpleDateFormat("昨天 HH:mm");
            ftime = sdf.format(time);

        } else if (days == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            ftime = sdf.format(time);

        } else if (days == 1) {

            SimpleDateFormat sdf = new SimpleDateFormat("明天 HH:mm");
            ftime = sdf.format(time);

        } else if (days == 2) {

            SimpleDateFormat sdf = new SimpleDateFormat("后天 HH:mm");
            ftime = sdf.format(time);

        } else if (curDate.substring(0, 4).equals(paramDate.substring(0, 4))) {

            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            ftime = sdf.format(time);
        } else {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            ftime = sdf.format(time);
        }

        return ftime;
    }

    public static long getMillis(Date date) {
        return date.getTime();
    }

    public static String formatRelativeTime(Date time) {
        return formatRelative(time);
    }

    /**
     * A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss.
     */
    public static String formatPattern(String patten, Date date) {
        if (TextUtils.isEmpty(patten)) {
            patten = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(patten).format(date);
    }

    public static String formatByPattern(Date date, String patten) {

        SimpleDateFormat sdf = new SimpleDateFormat(patten);
        return formatWith(date, sdf);

    }

    public static Date parseDefault(String time) {

        return parseWith(time, dateTimeFormat);
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    public static Date parseDate(String pattern, String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static Date parseWith(String time, SimpleDateFormat format) {
        // A failed parse gives -1 here, which becomes a Date 1 ms before the epoch.
        return new Date(parseMillisWith(time, format));
    }

    public static Date fromMillis(long time) {
        return new Date(time);
    }

    public static long parseMillis(String time) {
        return parseMillisWith(time, dateTimeFormat);
    }

    /**
     * 计算生日距离现在的年龄
     *
     * @param birthDay 格式yyyy-MM-dd
     * @return age
     */
    public static int getAge(String birthDay) throws Exception {
        // A malformed birthday throws ParseException to the caller, and a future birthday throws
        // IllegalArgumentException.
        Date birthDate = new SimpleDateFormat("yyyy-MM-dd").parse(birthDay);
        Calendar cal = Calendar.getInstance();

        if (cal.getTime().before(birthDate)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDate);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // The age drops by one when this year's birthday has not yet come. For example, born on
        // day 20 of a month and today is day 10 of that same month, so one is subtracted.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }

        return age;
    }

    public static String formatMillis(long time) {

        return formatMillisWith(time, dateTimeFormat);

    }

    /**
     * Null or empty text returns -1 without parsing, and a parse failure also returns -1, so -1
     * marks both cases.
     */
    public static long parseMillisWith(String time, SimpleDateFormat format) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }

        try {
            return format.parse(time).getTime();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return -1;

    }

    public static String formatWith(Date date, SimpleDateFormat format) {

        return format.format(date);

    }

    public static String formatMillisWith(long time, SimpleDateFormat format) {

        return format.format(new Date(time));

    }

}
