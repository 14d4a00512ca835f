/*
 * Orders friends newest first. When both have a location time, it compares those times. A friend
 * with a location time goes ahead of one without. When neither has one, it compares creation
 * times.
 */
package com.zalnoro.UI;

import com.zalnoro.bean.Care;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

//根据最新的定位时间，倒序排序
class LocationTimeComparator implements Comparator
{
	final FriendsActivity activity;
	/**
	 * Both time fields must match this pattern. On a parse failure the stack is printed and the
	 * pair compares as equal (0).
	 */
	SimpleDateFormat formatter;
	
	LocationTimeComparator(FriendsActivity activity)
	{
		this.activity=activity;
		formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
	/**
	 * Four exclusive cases, chosen by whether each side has a location time; times that fail to
	 * parse fall through to 0.
	 */
	public int compareByTime(Care o1, Care o2)
	{
		if(o1.getLocationHistory()!=null
				&&o1.getLocationHistory().getLocationTime()!=null
				&&o2.getLocationHistory()!=null
				&&o2.getLocationHistory().getLocationTime()!=null)
		{
			try 
			{
				// For example, o1 at 10:00:00 and o2 at 09:00:00 on the same day: o2 is earlier, so
				// -1 puts o1 first; equal times give 0.
				return formatter.parse(o2.getLocationHistory().getLocationTime()).
						compareTo(formatter.parse(o1.getLocationHistory().getLocationTime()));
			} catch (ParseException e)
			{
				e.printStackTrace();
			}
		}
		else if(o1.getLocationHistory()!=null
				&&o1.getLocationHistory().getLocationTime()!=null
				&&(o2.getLocationHistory()==null
					||o2.getLocationHistory().getLocationTime()==null))
		{
			// Only o1 has a location time, so o1 sorts before o2.
			return -1;
		}
		else if((o1.getLocationHistory()==null
				||o1.getLocationHistory().getLocationTime()==null)
				&&o2.getLocationHistory()!=null
				&&o2.getLocationHistory().getLocationTime()!=null)
		{
			return 1;
		}
		else if((o1.getLocationHistory()==null
				||o1.getLocationHistory().getLocationTime()==null)
				&&(o2.getLocationHistory()==null
				||o2.getLocationHistory().getLocationTime()==null))
		{
			// Neither has a location time. For example, with creation at 08:00:00 versus 09:00:00,
			// the friend created later comes first.
			try 
			{
				return formatter.parse(o2.getCreateTime()).
						compareTo(formatter.parse(o1.getCreateTime()));
			} catch (ParseException e)
			{
				e.printStackTrace();
			}
		}
		return 0;
	}
	@Override
	public int compare(Object o1, Object o2) 
	{
		// Casts without checks, so the sorted collection must contain only Care objects.
		return compareByTime((Care)o1,(Care)o2);
	}
}
