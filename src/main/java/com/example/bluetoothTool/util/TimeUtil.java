/*
 * Reads the current date and time from a Calendar in the default time zone and returns each field
 * as a string, padding single digits with a leading zero. getAllTime joins the fields into a
 * YYYY-MM-DD HH:MM:SS stamp.
 */
package com.example.bluetoothTool.util;

import java.util.Calendar;
import java.util.Locale;

public class TimeUtil {

	private static Calendar calendar;

	/**
	 * 返回年份
	 */
	public static String getYear() {
		return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
	}

	/**
	 * 返回月份
	 */
	public static String getMonth() {
		// Calendar.MONTH counts from 0, so one is added before padding; a raw 2 becomes "03".
		String mon= String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
		if (mon.length()<2){
			mon="0"+mon;
		}
		return mon;
	}

	/**
	 * 返回日期
	 */
	public static String getDay() {
		String day= String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		if (day.length()<2){
			day="0"+day;
		}
		return  day ;
	}

	/**
	 * 返回小时
	 */
	public static  String gethour(){
		String hour= String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
		if (hour.length()<2){
			hour="0"+hour;
		}
		return hour;
	}

	/**
	 * 返回分钟
	 */
	public static String getminute() {
		String minute= String.valueOf(Calendar.getInstance().get(Calendar.MINUTE) );
		if (minute.length()<2){
			minute="0"+minute;
		}
		return minute;
	}

	/**
	 * 返回秒钟
	 */
	public static String getsec() {
		String sec= String.valueOf(Calendar.getInstance().get(Calendar.SECOND));
		if (sec.length()<2){
			sec="0"+sec;
		}
		return sec;
	}
//返回当时时间
	public static String getAllTime(){
		// All six fields are read from one Calendar reading, so they describe the same instant.
		Calendar now = Calendar.getInstance();
		return String.format(Locale.US, "%d-%02d-%02d %02d:%02d:%02d",
				now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
				now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
	}
}
