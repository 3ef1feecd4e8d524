/*
 * Wraps the AMap location client in a lazily created singleton that takes one high-accuracy fix
 * for each start call. start builds a fresh client through init and begins locating; the result
 * arrives in onLocationChanged, which stops and destroys the client before handling it. On success
 * it stores province, city and coordinates in ContantManager and passes the LatLng to the
 * registered Locationlistener, but only if one is set. An error code goes to the
 * OnLocationErrorListener instead. Each listener is held in a single field, so setting a new one
 * replaces the previous one.
 */
package com.solbevan.app.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.solbevan.app.Application;
import com.solbevan.app.contant.ContantManager;
import com.solbevan.app.listener.OnLocationErrorListener;
import com.socks.library.KLog;

public class AmapLocationManager implements AMapLocationListener {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static AmapLocationManager instance;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient aMapLocationClient;
    private Locationlistener locationlistener;
    private OnLocationErrorListener listener;

    private AmapLocationManager() {
    }

    /**
     * Builds a new client bound to this manager and the application context in high-accuracy mode;
     * any previous client is stopped and destroyed first, so two clients never stay live at once.
     */
    private void init() {
        if (null != aMapLocationClient) {
            stop();
        }
        aMapLocationClient = new AMapLocationClient(Application.getInstance());
        mLocationOption = new AMapLocationClientOption();
        aMapLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Double-checked creation: the inner null test stops two threads that both passed the outer
     * test from each building an instance.
     */
    public static AmapLocationManager getInstance() {
        if (null == instance) {
            synchronized (AmapLocationManager.class) {
                if (null == instance) {
                    instance = new AmapLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces the client through init, so every request starts with newly built
     * options.
     */
    public void start() {
        KLog.i("启动定位");
        init();
        aMapLocationClient.startLocation();
    }


    /**
     * Reads aMapLocationClient directly, so start must have run at least once before this is
     * called.
     */
    public void stop() {
        KLog.i("停止定位");
        //停止定位服务
        aMapLocationClient.stopLocation();
        //销毁定位客户端。
        aMapLocationClient.onDestroy();
        aMapLocationClient.stopAssistantLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stopping before the result is handled ends locating after the first delivered result, so
        // the next fix needs another start call.
        stop();
        if (null != aMapLocation) {
            KLog.e(aMapLocation.getErrorCode());
            KLog.e(aMapLocation.getErrorInfo());
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                KLog.e(aMapLocation.getAddress());
                KLog.e(aMapLocation.getAoiName());
                KLog.e(aMapLocation.getCity());
                KLog.e(aMapLocation.getCountry());
                KLog.e(aMapLocation.getLatitude());
                KLog.e(aMapLocation.getLongitude());
                // ContantManager is written only when a Locationlistener is registered; with only
                // the error listener set, a successful fix updates no shared state.
                if (null != locationlistener) {
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    ContantManager.getInstance().setProvince(aMapLocation.getProvince());
                    ContantManager.getInstance().setCity(aMapLocation.getCity());
                    ContantManager.getInstance().setMyLatlng(latLng);
                    locationlistener.setLatlng(latLng);
                }
            } else {
                // Any code other than LOCATION_SUCCESS reaches only the error listener; the
                // Locationlistener is not called in that case.
                if(null != listener){
                    listener.locationError();
                }
            }
        }else if (null != locationlistener) {
            // A null location is reported to the Locationlistener as latitude 0 and longitude 0,
            // not through the error listener.
            locationlistener.setLatlng(new LatLng(0,0));
        }
    }

    /**
     * Receives the coordinates of a successful fix, or (0,0) when the result itself was null.
     */
    public interface Locationlistener {
        void setLatlng(LatLng latLng);
    }

    public void setLocationlistener(Locationlistener locationlistener) {
        this.locationlistener = locationlistener;
    }

    public void setOnLocationErrorListener(OnLocationErrorListener
                                                   listener) {
        this.listener = listener;
    }
}
