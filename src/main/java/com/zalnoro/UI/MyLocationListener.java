/*
 * Receives device location fixes and shows each one as the user's own position on the Baidu map.
 */
package com.zalnoro.UI;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;

public class MyLocationListener implements BDLocationListener
{
	final FriendMapActivity mapActivity;
	
	public MyLocationListener(FriendMapActivity activity)
	{
		mapActivity=activity;
	}
    @Override
    public void onReceiveLocation(BDLocation location) 
    {
        //map view 销毁后不在处理新接收的位置  
        if (location == null || mapActivity.mapView == null)  
            return; 
		MyLocationData locData;
        
        locData = new MyLocationData.Builder()  
        .accuracy(location.getRadius())  
        .direction(1000)
        .latitude(location.getLatitude())  
        .longitude(location.getLongitude())  
        .build();  
        
        // Each fix replaces the map's own-location data, including its accuracy radius.
        mapActivity.baiduMap.setMyLocationData(locData); 
        
        // The flag is cleared before the update call, so updateMyLocation(true) runs once each
        // time the flag is set.
        if (mapActivity.locateOnStart)  
        {  
        	mapActivity.locateOnStart = false;  
            mapActivity.updateMyLocation(true);
        }  
    }
}
