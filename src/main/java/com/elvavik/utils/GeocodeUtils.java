/*
 * getLocation starts a background thread that picks the newest last-known fix among the enabled
 * providers, optionally reverse-geocodes it, and posts the result through a main-looper Handler.
 * No fresh fix is requested, so the position can be old or missing. The listener is read only when
 * the result is posted, so one set after the call still receives it.
 */
package com.elvavik.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * The device's last known position, with its province and city when asked; the callback always
 * comes on the main thread, with nulls for what could not be found.
 */
public class GeocodeUtils {

    /**
     * Read on the main thread when the result arrives; when it is null, the result is dropped.
     */
    private GeocodeCallBack callBack;

    public void setGeocodeCallBackListener(GeocodeCallBack callBack) {
        this.callBack = callBack;
    }

    public void getLocation(final Context context, final boolean geocode) {
        // The application context keeps the worker thread from holding an Activity.
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Location location = lastKnownLocation(appContext);
                Address address = null;
                // Geocoding is skipped when not asked for, when there is no fix, or when the
                // device has no Geocoder backend; address then stays null.
                if (geocode && location != null && Geocoder.isPresent()) {
                    try {
                        // Names come in Chinese from Locale.CHINA, with at most one result. The
                        // call blocks on a lookup, which is why it runs on this thread.
                        List<Address> list = new Geocoder(appContext, Locale.CHINA)
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (list != null && !list.isEmpty()) {
                            address = list.get(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                final Location l = location;
                final Address a = address;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            // Province comes from the admin area and city from the locality, and
                            // both are null without an address.
                            callBack.onGetLocation(l, a, a == null ? null : a.getAdminArea(), a == null ? null : a.getLocality());
                        }
                    }
                });
            }
        }).start();
    }

    private static Location lastKnownLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        // Only enabled providers are checked, and the newest fix by getTime wins regardless of its
        // accuracy.
        for (String provider : lm.getProviders(true)) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException e) {
                // A provider refused for lack of location permission is skipped, so without
                // permission the result is null.
                e.printStackTrace();
            }
        }
        return best;
    }

    public interface GeocodeCallBack {
        void onGetLocation(Location location, Address address, String province, String city);
    }
}
