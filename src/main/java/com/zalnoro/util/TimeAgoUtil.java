/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into relative-age text. It uses the largest non-zero
 * unit among days, hours, minutes and seconds.
 */
package com.zalnoro.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeAgoUtil {
	
	public static String getTimeAgo(String str){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		
		Logger.logDebug("LocationTimeUtil", sdf.format(date) );	
		Logger.logDebug("LocationTimeUtil", "the Time " + str );
		StringBuffer sb = new StringBuffer();
		try {
			Date then = sdf.parse(str);
			long elapsed = date.getTime() - then.getTime();
			long day = elapsed / (24 * 60 * 60 * 1000);
			long hour = (elapsed / (60 * 60 * 1000) - day * 24);
			long min = ((elapsed / (60 * 1000)) - day * 24 * 60 - hour * 60);
			long sec = (elapsed / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
			
			// 90 minutes elapsed gives day 0, hour 1 and min 30, so "1小时前"; a future time leaves
			// every unit at zero or below and ends as "0秒前".
			if(day>0){
				sb = sb.append(day + "天前");
			}else if(hour >0){
				sb = sb.append(hour+"小时前");
			}else if(min >0){
				sb = sb.append(min +"分前");
			}
			else{
				if(sec <0)
					sec = 0;
				sb = sb.append(sec+"秒前");
			}
			
		} catch (Exception e) {
			// A parse failure is printed, and an empty string is returned.
			e.printStackTrace();
		}
		
		return sb.toString();
	}
	
	

}
