/*
 * Orders CareGroupBeans newest first by parsing their update times.
 */
package com.zalnoro.UI;

import com.zalnoro.bean.CareGroupBean;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

class UpdateTimeComparator implements Comparator
{
	final FriendsGroupActivity activity;
	/**
	 * Parses with the pattern yyyy-MM-dd HH:mm:ss, which the beans' update time strings must
	 * follow.
	 */
	SimpleDateFormat dateFormat;
	
	UpdateTimeComparator(FriendsGroupActivity activity){
		this.activity = activity;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
	
	public int compareUpdateTime(CareGroupBean bean1,
			CareGroupBean bean2)
	{
		// An earlier first date gives 1, so it sorts after the other; for example 10:00 against
		// 11:00 on the same day gives 1. Equal times, a null time or a parse failure give 0.
		int result = 0;
		try
		{
			Date date1 = dateFormat.parse(bean1.getUpdateTime());
			Date date2 = dateFormat.parse(bean2.getUpdateTime());
			if(date1.before(date2))
			{
				result = 1;
			}
			else if(date1.after(date2))
			{
				result = -1;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public int compare(Object object1, Object object2) {
		return compareUpdateTime((CareGroupBean) object1, (CareGroupBean) object2);
	}
}
