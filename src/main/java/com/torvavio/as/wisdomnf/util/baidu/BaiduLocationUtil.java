/*
 * Tracks the device position through one shared instance. start registers a single system listener
 * with the GPS and network providers. Each fix is remembered and forwarded to the app's listener
 * as an MLocation, and getLocation returns the newest position known. stop unregisters the
 * listener, and destroy also drops the app listener.
 */
package com.torvavio.as.wisdomnf.util.baidu;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.torvavio.as.wisdomnf.MyApplication;

/**
 * 定位。The Baidu location SDK is not available here, so the position comes from Android's
 * LocationManager (GPS and network; WGS-84, not BD-09). Fixes are delivered on the main thread.
 */
public class BaiduLocationUtil {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static BaiduLocationUtil instance;

    private final LocationManager locationManager;
    private LocationListener listener;
    /**
     * Holds the last fix received through systemListener; getLocation compares it with the
     * providers' last known positions.
     */
    private Location lastFix;

    private final android.location.LocationListener systemListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Runs on the main thread because start passes the main looper.
            lastFix = location;
            if (listener != null)
                listener.getLocation(toMLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private BaiduLocationUtil() {
        locationManager = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized BaiduLocationUtil getInstance() {
        if (instance == null)
            instance = new BaiduLocationUtil();
        return instance;
    }

    /** 开始定位；重复调用只保留一次注册 */
    public void start() {
        for (String provider : PROVIDERS) {
            try{
                // Requests updates every 3000 ms with no minimum distance. Each provider is tried
                // on its own, so a missing permission or an absent provider skips only that one.
                locationManager.requestLocationUpdates(provider, 3000, 0, systemListener, Looper.getMainLooper());
            }catch(SecurityException | IllegalArgumentException e){
                e.printStackTrace();//没有权限或没有这个定位源
            }
        }
    }

    public void stop() {
        locationManager.removeUpdates(systemListener);
    }

    /** 停止并去掉监听；之后仍可再 start */
    public void destroy() {
        stop();
        // Clearing the listener stops forwarding, but lastFix is kept for later getLocation calls.
        listener = null;
    }

    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    /** 最新的位置（定位回调或系统最后已知位置）；没有时经纬度为 null */
    public MLocation getLocation() {
        Location best = lastFix;
        for (String provider : PROVIDERS) {
            try{
                Location location = locationManager.getLastKnownLocation(provider);
                // Keeps whichever location has the latest timestamp. For example, a network fix
                // newer than the stored GPS fix replaces it.
                if (location != null && (best == null || location.getTime() > best.getTime()))
                    best = location;
            }catch(SecurityException | IllegalArgumentException e){
                e.printStackTrace();
            }
        }
        return toMLocation(best);
    }

    private static MLocation toMLocation(Location location) {
        MLocation mLocation = new MLocation();
        // A null location leaves both fields null, which is how callers see that no position is
        // known.
        if (location != null) {
            mLocation.longitude = location.getLongitude();
            mLocation.latitude = location.getLatitude();
        }
        return mLocation;
    }

    public interface LocationListener {
        void getLocation(MLocation location);
    }

    public static class MLocation {
        /**
         * Double rather than double, so that the absence of a position can be null.
         */
        public Double longitude;
        public Double latitude;
    }
}
