package com.zalnoro.UI;

import com.zalnoro.bean.LocationHistory;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Sorting with this puts the latest time first. Equal times and a parse failure return 0. Times
 * are read as "yyyy-MM-dd HH:mm:ss" in the device time zone.
 */
class HistoryTimeComparator implements Comparator {

	final FriendListAdapter adapter;
    SimpleDateFormat dateFormat;
    
    HistoryTimeComparator(FriendListAdapter adapter){
    	this.adapter = adapter;
    	dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
    
    public int compareLocationTime(LocationHistory history1, LocationHistory history2) {
        int result = 0;
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = dateFormat.parse(history1.getLocationTime());
            date2 = dateFormat.parse(history2.getLocationTime());
            return date2.compareTo(date1);
        } catch (Exception e) {
           e.printStackTrace();
        }
        return result;
    }
    
    @Override
    public int compare(Object object1, Object object2) {
        return compareLocationTime((LocationHistory) object1 , (LocationHistory)object2);
    }

}
