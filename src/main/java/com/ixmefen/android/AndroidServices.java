/*
 * Supplies the Android side of the Services contract: app identity strings computed once at
 * construction, key-value persistence in private shared preferences, connectivity state tracked by
 * a broadcast receiver, a single device location, posting to the UI thread and Base64 helpers. A
 * location fix flows from the constructor or LocationManager callbacks through
 * LocationListenerImpl into setLocation, which stores it, stops passive updates and tries to hand
 * it to a one-time GpsLocationListener. Because either the fix or the listener can arrive first,
 * fireLocationCallback runs on both paths. shutdown unregisters the connectivity receiver and any
 * pending location updates.
 */
package com.ixmefen.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

class AndroidServices extends Services
{
    private static final String PREFS_NAME = "CelebrusPrefsFile";
    private final SharedPreferences sharedPreferences;
    private final String appTitle;
    private final String referrer;
    private final String appName;
    private final ConnectivityManager connectivityManager;
    private final OnlineDetectorService onlineDetectorService;
    private final AtomicReference<GpsLocationListener> oneTimeGpsLocationListenerRef = new AtomicReference<GpsLocationListener>();
    private final AtomicReference<Location> locationRef = new AtomicReference<Location>();
    private final AtomicReference<LocationManager> locationManagerRef = new AtomicReference<LocationManager>();
    private final LocationListenerImpl locationListenerImpl;

    AndroidServices(final Activity a, final Context applicationContext, final boolean collectLocation, final String expectedAppName) {
        // A non-null activity takes precedence over applicationContext for the context, and it is
        // the only source of the referrer.
        final Context appContext = a != null ? a.getApplicationContext() : applicationContext;
        appTitle = getAppTitle(appContext);
        Location location = null;
        referrer = a != null ? getAppReferrer(a) : null;
        appName = expectedAppName != null ? getAppName(expectedAppName) : a!=null ? getAppName(a) : "app://" + appTitle + ".app";
        onlineDetectorService = new OnlineDetectorService(appContext);
        sharedPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        connectivityManager = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        locationListenerImpl = new LocationListenerImpl();

        // Tries the GPS last-known fix, then the network one. Only when both are null and the
        // passive provider is enabled does it register for passive updates, at most every 60000 ms
        // or 500 m, and keep the manager so the registration can be removed later. A
        // SecurityException, such as from missing location permission, is logged and leaves the
        // location unset.
        if (collectLocation) {
            try {
                final LocationManager locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);

                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }

                if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }

                if (location == null && locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 60000, 500, locationListenerImpl);
                    locationManagerRef.set(locationManager);
                } else if (location != null) {
                    // Routing the cached fix through the listener reuses setLocation, so it is
                    // stored and delivered just like a live update.
                    locationListenerImpl.onLocationChanged(location);
                }
            } catch (SecurityException se) {
                AndroidCSA.getLogger().logException(se);
            }
        }
    }

    private static String getAppName(final Activity a) {
        final String appName;
        final String className = a.getComponentName().getClassName();
        if (className != null) {
            final int lastDot = className.lastIndexOf(".");
            final String name = lastDot > -1 ? className.substring(lastDot + 1) : className;
            appName = "app://" + name + ".app";
        } else {
            appName = "";
        }
        return appName;
    }

    protected static String getAppName(final String appName) {
        if (appName == null) {
            return null;
        }
        final StringBuilder appNameBuilder = new StringBuilder();
        if (!appName.startsWith("app://")) {
            appNameBuilder.append("app://");
        }
        appNameBuilder.append(appName);
        final String appNameWithPrefix = appNameBuilder.toString();
        if (appNameWithPrefix.toLowerCase().endsWith(".app")) {
            appNameBuilder.replace(appNameWithPrefix.length() - 4, appNameWithPrefix.length(), ".app");
        } else {
            appNameBuilder.append(".app");
        }
        return appNameBuilder.toString();
    }

    /**
     * Looks up the string resource named app_name in the app's own package. If no such resource
     * exists the identifier is 0 and Resources.getText throws. Appending an empty string turns the
     * CharSequence into a String.
     */
    private static String getAppTitle(final Context c) {
        final Resources appResources = c.getResources();
        final int appNameStringResourceId = appResources.getIdentifier("app_name", "string", c.getPackageName());
        final CharSequence appNameCharSequence = appResources.getText(appNameStringResourceId);
        return appNameCharSequence + "";
    }

    /**
     * Null when there is no launching intent or it carries no referrer name extra.
     */
    private static String getAppReferrer(final Activity a) {
        final Intent intent = a.getIntent();
        if (intent == null) {
            return null;
        }
        final String referrer = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
        return referrer;
    }
    @Override
    String getAppName() {
        return appName;
    }

    @Override
    String getAppTitle() {
        return appTitle;
    }

    @Override
    String getReferrer() {
        return referrer;
    }

    @Override
    boolean isOnline() {
        return onlineDetectorService.isOnline();
    }

    @Override
    String getPersistedValue0(final String name) {
        return sharedPreferences.getString(name, null);
    }

    /**
     * A null value removes the key instead of storing null. commit writes synchronously, so the
     * change is persisted before this returns.
     */
    @Override
    void putPersistedValue(final String name, final String value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value != null) {
            editor.putString(name, value);
        } else {
            editor.remove(name);
        }
        editor.commit();
    }

    /**
     * Returns the active network's type name, for example WIFI or MOBILE, or OFFLINE when no
     * network is active.
     */
    @Override
    String getConnectionType() {
        if (connectivityManager.getActiveNetworkInfo() != null) {
            return connectivityManager.getActiveNetworkInfo().getTypeName();
        }
        else
            return "OFFLINE";
    }

    /**
     * Replaces any earlier pending listener, and fires at once if a fix is already known;
     * otherwise setLocation fires it later.
     */
    @Override
    void setOneTimeLocationCallback(final GpsLocationListener gpsLocationListener) {
        oneTimeGpsLocationListenerRef.set(gpsLocationListener);
        fireLocationCallback();
    }

    /**
     * Acts only when both a fix and a listener are present. The listener is cleared before it is
     * called, so each registered listener is called at most once through this path.
     */
    private void fireLocationCallback() {
        if (locationRef.get() == null) {
            return; // Nothing to do yet
        }
        final GpsLocationListener gpsLocationListener = oneTimeGpsLocationListenerRef.get();
        if (gpsLocationListener == null) {
            return; // Nothing to do yet
        }
        // Clear the one-time callback before firing it
        oneTimeGpsLocationListenerRef.compareAndSet(gpsLocationListener, null);
        final Location l = locationRef.get();
        gpsLocationListener.location(l.getLatitude(), l.getLongitude());
    }

    @Override
    void shutdown() {
        onlineDetectorService.shutdown();
        // getAndSet(null) means updates are removed at most once, whichever of shutdown and
        // setLocation runs first.
        final LocationManager lm = locationManagerRef.getAndSet(null);
        if (lm != null) {
            lm.removeUpdates(locationListenerImpl);
        }
    }

    /**
     * Null fixes are ignored, for example from onProviderEnabled when the provider has no
     * last-known location. The first real fix ends passive updates, since only one location is
     * kept.
     */
    private void setLocation(final Location l) {
        if (l == null) {
            return;
        }
        locationRef.set(l);
        final LocationManager lm = locationManagerRef.getAndSet(null);
        if (lm != null) {
            lm.removeUpdates(locationListenerImpl);
        }
        fireLocationCallback();
    }

    @Override
    void setConnectivityChangeCallback(final ConnectivityListener connectivityListener) {
        onlineDetectorService.connectivityListenerRef.set(connectivityListener);
    }

    @Override
    void runOnUiThread(Runnable runnable) {
        // Always queues on the main looper, so the runnable runs later even when the caller is
        // already on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Encode a String to a Base64 representation
     * @param s the thing to be encoded
     * @return the base 64 representation
     */
    @Override
    public String base64Encode(final String s) {
        // The input is encoded as UTF-8 first; Base64.DEFAULT wraps long output and ends it with a
        // newline.
        return Base64.encodeToString(
            Utils.getUtf8Bytes(s), Base64.DEFAULT);
    }

    /**
     * Decode the Base64 representation to a String
     * @param s the thing to be decoded
     * @return the decoded String
     */
    @Override
    public String base64Decode(final String s) {
        return Utils.getStringFromUtf8Bytes(
            Base64.decode(s, Base64.DEFAULT));
    }

    @Override
    public String base64EncodeUrlSafe(final String s) {
        // URL_SAFE uses - and _ in place of + and /, but without NO_WRAP the output is still
        // line-wrapped.
        return Base64.encodeToString(Utils.getUtf8Bytes(s), Base64.URL_SAFE);
    }

    @Override
    public String base64DecodeUrlSafe(final String s) {
        return Utils.getStringFromUtf8Bytes(Base64.decode(s, Base64.URL_SAFE));
    }

    private class LocationListenerImpl implements LocationListener {

        @Override
        public void onLocationChanged(final Location l) {
            setLocation(l);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // noop
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Acts only while passive updates are still registered. Once a fix is stored the
            // reference is null, and newly enabled providers are ignored.
            final LocationManager lm = locationManagerRef.get();
            if (lm != null) {
                final Location lastKnownLocation = lm.getLastKnownLocation(provider);
                setLocation(lastKnownLocation);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // noop
        }
    }

    /**
     * Keeps the last connectivity state seen in a broadcast and forwards it to the registered
     * ConnectivityListener. isOnline reports false until the first broadcast arrives. The context
     * is held weakly, so shutdown unregisters only if the context is still reachable.
     */
    private class OnlineDetectorService extends BroadcastReceiver {
        private final AtomicBoolean isOnlineRef = new AtomicBoolean(false);
        private final AtomicReference<ConnectivityListener> connectivityListenerRef = new AtomicReference<ConnectivityListener>();
        private final WeakReference<Context> contextRef;

        private OnlineDetectorService(final Context appContext) {
            contextRef = new WeakReference<Context>(appContext);
            appContext.registerReceiver(
                this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        private void shutdown() {
            final Context context = contextRef.get();
            if (context != null) {
                context.unregisterReceiver(this);
            }
        }


        boolean isOnline() {
            return isOnlineRef.get();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Queries the current active network rather than the intent extras, and no active
            // network counts as offline. The listener is called on every broadcast, even when the
            // state has not changed.
            final ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                isOnlineRef.set(false);
            } else {
                isOnlineRef.set(networkInfo.isConnected());
            }

            final ConnectivityListener connectivityListener = connectivityListenerRef.get();
            if (connectivityListener != null) {
                connectivityListener.connectivityStatus(isOnlineRef.get());
            }
        }
    }
}
