/*
 * Formats epoch times as yyyy-MM-dd HH:mm in the device time zone, taking milliseconds or seconds
 * as numbers or text.
 */
package com.yb.gxjcy.utils.currency;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化，格式 yyyy-MM-dd HH:mm
 */
public class TimeUtil {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    //毫秒
    public static String time_L(long time) {
        return new SimpleDateFormat(FORMAT).format(new Date(time));
    }

    //毫秒的文本
    public static String time_L(String time) {
        return time_L(Long.parseLong(time));
    }

    //秒的文本
    public static String getTime(String time) {
        if (time == null || time.length() == 0) {
            return "";
        }
        // Seconds are multiplied by 1000 before formatting; non-numeric text throws
        // NumberFormatException.
        return time_L(Long.parseLong(time) * 1000);
    }
}
