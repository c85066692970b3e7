/*
 * Returns the current moment in three forms from the device clock: an eight-digit yyyyMMdd
 * integer, epoch milliseconds, and the day of the year.
 */
package com.cn.bravetro.helper.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil
{
    /**
     * 获取当前时间，格式如20130101
     * 
     * @return 当前时间
     */
    public static int getToday()
    {
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        
        // The eight digits fit within int range, and larger values mean later days.
        return Integer.parseInt(sf.format(d));
    }

    /**
     * 获取当前时间毫秒值
     * 
     * @return 当前时间毫秒值
     */
    public static long getCurrentMillis()
    {
        Date d = new Date();
        
        return d.getTime();
    }

    /**
     * 获取一年中的第几天
     * 
     * @return 一年中的第几天
     */
    public static int getDayOfYear()
    {
        // %tj gives the zero-padded day of the year, such as "045", which parseInt reads as 45.
        return Integer.parseInt(String.format("%tj", new Date()));
    }
}
