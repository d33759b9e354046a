/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a Chinese relative label such as 刚刚, N分钟前, 半小时前,
 * N小时前, N天前 or N月前, measured against the current time. Gaps that have no label, and text that
 * fails to parse, come back as the input string.
 */
package com.eltavex.haoxiangjia.alib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
把"yyyy-MM-dd HH:mm:ss"格式的时间转换为相对当前时间的描述
 */
public class FormatCurrentData {
    /**
     * Months are counted as 30 days and a year as 360 days.
     */
    private static final int seconds_of_30minutes = 30 * 60;
    private static final int seconds_of_1minute = 60;
    private static final int seconds_of_1hour = 60 * 60;
    private static final int seconds_of_1day = 24 * 60 * 60;
    private static final int seconds_of_15days = seconds_of_1day * 15;
    private static final int seconds_of_30days = seconds_of_1day * 30;
    private static final int seconds_of_6months = seconds_of_30days * 6;
    private static final int seconds_of_1year = seconds_of_30days * 12;

    public static String getTimeRange(String time) {
        // A null or empty time becomes the current time, which yields 刚刚.
        if(time == null || time.equals("")){
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        }
        String endTime = null;
        Date nowDate = null;
        Date givenDate = null;

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设定格式
        Date today = new Date(System.currentTimeMillis());
        // Formatting now and parsing it back drops the milliseconds, so both dates are whole
        // seconds in the same default time zone.
        endTime = sf.format(today);
        try {
            nowDate = sf.parse(endTime);//今天
            givenDate = sf.parse(time);//当天时间
        } catch (ParseException e) {
            e.printStackTrace();
            // A time in another pattern is shown as it is.
            return time;
        }
        long diff = nowDate.getTime() - givenDate.getTime();//这样得到的差值是毫秒级别

        // Example: a time 90 minutes ago gives 5400 seconds, which is under one day and yields
        // 5400 / 3600 = 1小时前. A time in the future gives a negative count and also lands on 刚刚.
        int timeDiff = (int) (diff/1000);

        if (timeDiff < seconds_of_1minute) {
            return "刚刚";
        } else if (timeDiff < seconds_of_30minutes) {
            int minuteValue = timeDiff / seconds_of_1minute;

            return minuteValue + "分钟前";
        } else if (timeDiff < seconds_of_1hour) {
            return "半小时前";
        } else if (timeDiff < seconds_of_1day) {
            int houreValue = timeDiff / seconds_of_1hour;

            return houreValue + "小时前";
        } else if (timeDiff < seconds_of_15days) {
            int dayValue = timeDiff / seconds_of_1day;

            return dayValue + "天前";
        } else if (timeDiff < seconds_of_30days) {
            // Every range not covered by a relative label shows the given time itself.
            return time;
        } else if (timeDiff < seconds_of_6months) {
            // Example: 45 days is 3888000 seconds, and 3888000 / 2592000 = 1, so the label is 1月前.
            int monthValue = timeDiff / seconds_of_30days;
            return monthValue + "月前";
        } else if (timeDiff < seconds_of_1year) {
            return time;
        } else {
            return time;
        }
    }
}
