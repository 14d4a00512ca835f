/*
 * Base screen for maps drawn with the Baidu Map SDK. A subclass passes its MapView to initMap,
 * which keeps the map and its BaiduMap. The class then draws the user's own position and pins a
 * popup at a friend's last known location. The own position comes either from onLocationReceived,
 * reached through the receiver registered in onCreate, or from BaiduMapApplication.location.
 * Friends arrive as Care or CareforGroup objects, and setupPopup, getPopupInfo and showFriendOnMap
 * each read the name, phone and LocationHistory from either type. initMap must run before the
 * location and popup methods, which use mapView and baiduMap without null checks.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MapViewLayoutParams.ELayoutMode;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.zalnoro.BaiduMapApplication;
import com.zalnoro.CustomView.FullScreenDialog;
import com.zalnoro.bean.Care;
import com.zalnoro.bean.CareforGroup;
import com.zalnoro.bean.LocationHistory;
import com.zalnoro.util.DisplayUtil;
import com.zalnoro.util.DistanceUtil;
import com.zalnoro.util.Logger;
import com.zalnoro.util.TimeAgoUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class BaiduMapActivity extends UmengActivity {

    /**
     * Set only by initMap; the lifecycle overrides skip forwarding while it is still null.
     */
    protected MapView mapView;
    protected BaiduMap baiduMap;
    protected UiSettings uiSettings;

    /**
     * Last position pushed to the my-location layer; updateMyLocation reads its latitude and
     * longitude back to centre the camera.
     */
    protected MyLocationData myLocationData;
    /**
     * Built in onCreate, and rebuilt on demand by both location methods if it is still null.
     */
    BitmapDescriptor locationIcon;
    /**
     * Replaced by each setupPopup call; showFriendOnMap removes the previous one from mapView
     * before adding the new one.
     */
    protected View popupView;
    protected FullScreenDialog customView;

    /**
     * Set to true whenever a location update also pans the camera.
     */
    boolean hasCenteredOnLocation = false;
    /**
     * Popups added while keepPopups is true, kept so that clearOverlays can remove them; created
     * in onCreate.
     */
    private ArrayList<View> overlayViews;
    private boolean keepPopups = false;

    private BroadcastReceiver locationReceiver = new MyselfLocationReceiver(this);

    /**
     * Writes the address into position, and into status the time-ago text plus the distance from
     * the user's own fix when one is known. A null item, or a null or empty address, leaves both
     * views as inflated.
     */
    private void fillLocationInfo(LocationHistory item, TextView status, TextView position) {

        if (item == null || item.getFullAddress() == null || item.getFullAddress().equals("")) {
            return;
        }
        position.setText(item.getFullAddress());
        StringBuffer sb = new StringBuffer();
        sb.append(TimeAgoUtil.getTimeAgo(item.getLocationTime()));
        if (BaiduMapApplication.location != null) {
            // formatDistance takes longitude before latitude for each point, with the user's own
            // point first.
            sb.append(" 距离" + DistanceUtil.formatDistance(BaiduMapApplication.location.getLongitude(), BaiduMapApplication.location.getLatitude(), item.getLongitude(), item.getLatitude()));
        }
        status.setText(sb.toString());

    }

    /**
     * Removes every tracked popup, oldest first, and empties the list; does nothing before initMap
     * or before onCreate has created the list.
     */
    public void clearOverlays() {
        if (mapView != null && overlayViews != null && overlayViews.size() > 0) {
            while (overlayViews.size() > 0) {
                mapView.removeView(overlayViews.get(0));
                overlayViews.remove(0);
            }
        }
    }

    /**
     * Keeps the map, turns on the my-location layer and zoom gestures, hides the built-in scale
     * and zoom controls, and starts at zoom level 14.
     */
    protected void initMap(MapView mapView) {
        this.mapView = mapView;

        baiduMap = this.mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        baiduMap.setMyLocationEnabled(true);
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setZoomGesturesEnabled(true);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);

        MapStatusUpdate mapLevel = MapStatusUpdateFactory.zoomTo(14);
        baiduMap.setMapStatus(mapLevel);

        // Only layouts that contain mapviewloading get HideMapLoadingRunnable, posted to run 1000
        // ms later.
        if (findViewById(R.id.mapviewloading) != null) {
            new Handler().postDelayed(new HideMapLoadingRunnable(this), 1000);
        }

        baiduMap.setOnMapTouchListener(new MapTouchListener(this));
    }

    /**
     * Inflates a new popup and fills in the name, using the nickname unless it is null. For a null
     * item the views stay as inflated. For any other type the name is empty and the location
     * fields stay unfilled.
     */
    protected void setupPopup(Object item) {
        String text = "";
        LocationHistory loc = null;
        if (item instanceof Care) {
            ((Care) item).getCareMdn();
            text = ((Care) item).getNickName() == null ? ((Care) item).getName() : ((Care) item).getNickName();
            loc = ((Care) item).getLocationHistory();
        } else if (item instanceof CareforGroup) {
            ((CareforGroup) item).getCareMdn();
            text = ((CareforGroup) item).getNickname() == null ? ((CareforGroup) item).getName() : ((CareforGroup) item).getNickname();
            loc = ((CareforGroup) item).getLasthistory();
        }
        // Inflated without a parent; showFriendOnMap supplies the layout params when it adds the
        // view to the map.
        popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.friend_map_position_popup, null);

        if (item != null) {

            TextView nameView = (TextView) popupView.findViewById(R.id.name);
            nameView.setText(text);

            TextView statusView = (TextView) popupView.findViewById(R.id.status);
            TextView positionView = (TextView) popupView.findViewById(R.id.position);
            fillLocationInfo(loc, statusView, positionView);
        }
    }

    /**
     * Returns false only for a null location. When animate is false the fix is accepted but the
     * map is left unchanged. Otherwise the point goes to the my-location layer with accuracy fixed
     * at 100 and the fix's direction, and the camera pans to it. It locks on this, as
     * updateMyLocation does.
     */
    public synchronized boolean onLocationReceived(BDLocation location, boolean animate) {
        if (location == null) {
            return false;
        }

        Logger.logInfo("LocationOverlay", "receive location, animate to it");
        if (animate) {

            hasCenteredOnLocation = true;

            myLocationData = new MyLocationData.Builder().latitude(location.getLatitude()).longitude(location.getLongitude())
                    .accuracy(100).direction(location.getDirection()).build();

            if (locationIcon == null) {
                locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.mylocal);
            }

            LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mode, true, locationIcon));

            baiduMap.setMyLocationData(myLocationData);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        return true;
    }

    /**
     * Takes its fix from the shared BaiduMapApplication.location. Unlike onLocationReceived, it
     * always updates the my-location layer; animate only decides whether the camera also pans.
     * Returns false while no fix exists.
     */
    public synchronized boolean updateMyLocation(boolean animate) {
        BDLocation location = BaiduMapApplication.location;
        if (location == null) {
            return false;
        }
        Logger.logInfo("local", "MyLocationListenner");


        myLocationData = new MyLocationData.Builder().latitude(location.getLatitude()).longitude(location.getLongitude())
                .accuracy(100).direction(location.getDirection()).build();

        LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
        if (locationIcon == null) {
            locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.mylocal);
        }
        baiduMap.setMyLocationData(myLocationData);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mode, true, locationIcon));
        Logger.logInfo("LocationOverlay", "receive location, animate to it");
        if (animate) {

            hasCenteredOnLocation = true;

            // Centres on the coordinates just built, so the marker and the camera target always
            // match.
            MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(new LatLng(myLocationData.latitude, myLocationData.longitude));
            baiduMap.animateMapStatus(center);
        }
        return true;
    }

    /**
     * Builds the text for a friend popup under the keys mdn, nickname, time, distance and
     * location. If there is no history or its address is null, location and distance get fixed
     * placeholder texts and time stays empty. A distance also needs the user's own fix and a
     * non-empty address, otherwise it falls back to its placeholder. item must not be null,
     * because its toString is logged first.
     */
    public HashMap<String, String> getPopupInfo(Object item) {
        Logger.logWarn("s", item.toString());
        String phone = "";
        String text = "";
        LocationHistory loc = null;

        if (item instanceof Care) {
            phone = ((Care) item).getCareMdn();
            text = ((Care) item).getNickName() == null ? ((Care) item).getName() : ((Care) item).getNickName();
            loc = ((Care) item).getLocationHistory();
        } else if (item instanceof CareforGroup) {
            phone = ((CareforGroup) item).getCareMdn();
            text = ((CareforGroup) item).getNickname() == null ? ((CareforGroup) item).getName() : ((CareforGroup) item).getNickname();
            loc = ((CareforGroup) item).getLasthistory();
        }

        String locationStr = "";
        String distanceStr = "";
        String timeagoStr = "";
        if (loc == null || loc.getFullAddress() == null || loc.equals("")) {
            locationStr = "马上获取好友位置";
            distanceStr = "还没发起定位";
        } else {


            // The address is known to be non-null here, so this only tells an empty address from a
            // filled one.
            if (!TextUtils.isEmpty(loc.getFullAddress())) {
                locationStr = loc.getFullAddress();
            } else {
                locationStr = "马上获取好友位置";
            }


            timeagoStr = TimeAgoUtil.getTimeAgo(loc.getLocationTime());
            if (BaiduMapApplication.location != null && !TextUtils.isEmpty(loc.getFullAddress())) {
                distanceStr = DistanceUtil.formatDistance(BaiduMapApplication.location.getLongitude(), BaiduMapApplication.location.getLatitude(), loc.getLongitude(), loc.getLatitude());
            } else {
                distanceStr = "还没发起定位";
            }
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mdn", phone);
        map.put("nickname", text);
        map.put("time", timeagoStr);
        map.put("distance", distanceStr);
        map.put("location", locationStr);
        return map;
    }

    /**
     * Applies only to popups added afterwards; popups already on the map keep their tracked or
     * untracked state.
     */
    public void setKeepPopups(boolean keepPopups) {
        this.keepPopups = keepPopups;
    }

    /**
     * Pans to the friend's last position and pins a fresh popup there. It returns early for a null
     * item, and also for a friend with no history, in which case the previous popup stays on the
     * map.
     */
    protected void showFriendOnMap(Object item) {

        if (item == null) {
            return;
        }
        LocationHistory loc = null;
        if (item instanceof Care) {
            loc = ((Care) item).getLocationHistory();
        } else if (item instanceof CareforGroup) {
            loc = ((CareforGroup) item).getLasthistory();
        }

        // Locks on an interned string literal, so it is serialized with any other block anywhere
        // in the process that locks the same literal.
        synchronized ("accessibility") {

            if (loc == null) {
                return;
            }

            // The previous popup is removed directly, because when keepPopups is off it was never
            // tracked and clearOverlays would miss it.
            mapView.removeView(popupView);
            clearOverlays();
            setupPopup(item);

            LatLng position = new LatLng(loc.getLatitude(), loc.getLongitude());
            // The stored coordinates are converted with DistanceUtil.convertToBaidu before they
            // are used for both the camera and the popup anchor.
            position = DistanceUtil.convertToBaidu(position);
            MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(position);

            baiduMap.animateMapStatus(center);
            Point point = new Point(0, 0);

            ELayoutMode layoutMode = ELayoutMode.mapMode;
            MapViewLayoutParams layoutParam = new MapViewLayoutParams.Builder().width(LayoutParams.WRAP_CONTENT).height(LayoutParams.WRAP_CONTENT).point(point).position(position)
                    .layoutMode(layoutMode).yOffset(-DisplayUtil.dip2px(this, 30)).build();
            mapView.addView(popupView, layoutParam);

            if (keepPopups && overlayViews != null) {
                overlayViews.add(popupView);
            }

            // The popup starts hidden, and ShowOverlayRunnable runs 500 ms later. new Handler()
            // binds to the calling thread's Looper, so this must be called from a thread that has
            // one, normally the main thread.
            popupView.setVisibility(View.GONE);
            new Handler().postDelayed(new ShowOverlayRunnable(this), 500);

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The receiver, the marker icon and the overlay list are all set up here, before any
        // subclass code can call the map methods.
        locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.mylocal);

        IntentFilter filter = new IntentFilter();
        filter.addAction("MyselfLocationBroadcast");
        // Listens for the MyselfLocationBroadcast action; paired with unregisterReceiver in
        // onDestroy.
        registerReceiver(locationReceiver, filter);

        overlayViews = new ArrayList<View>();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        if (mapView != null) {
            // The Baidu MapView has to be told about its owner's lifecycle, so destroy, pause and
            // resume are forwarded once initMap has set it.
            mapView.onDestroy();
        }

        unregisterReceiver(locationReceiver);

    }

    @Override
    protected void onPause() {

        super.onPause();


        if (mapView != null) {
            mapView.onPause();
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {

        super.onResume();

        if (mapView != null) {
            mapView.onResume();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStartTemporaryDetach();
        }

    }


}
