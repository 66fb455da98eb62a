/*
 * Static helpers that start and schedule location work for the location-based features. Each one
 * routes back to LocatorService through PendingIntents built by LocatorService.getPendingIntent.
 * Alarms set through AlarmManager later fire the passive re-registration and targeting actions.
 * The GPS one-shot registers directly with LocationManager and sets a 31-second alarm that makes
 * the service unregister it. Every scheduling path first checks the user's permission flag from
 * LocatorService, and the GPS one-shot also throttles itself with timestamps kept in
 * LocatorService's location preferences; the remaining methods inspect the device model and the
 * provider list.
 */
package com.weather.Weather.lbs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Log;

public final class LocationUtil {

    private static final String TAG = "LocationUtil";

    private LocationUtil() {}
    

    /**
     * The original Kindle Fire is somewhat lame in terms of having location services, specifically only supporting
     * a gps provider.  This method determines if it's the OG.
     */
    public static boolean isOGKindle() {
        return "Kindle Fire".equals(Build.MODEL);
    }

    /**
     * Matches the model string checked by isOGKindle plus four further model codes; any other
     * model returns false.
     */
    public static boolean isAnyKindle() {
        return "Kindle Fire".equals(Build.MODEL)
            || "KFJWA".equals(Build.MODEL)
            || "KFJWI".equals(Build.MODEL)
            || "KFTT".equals(Build.MODEL)
            || "KFOT".equals(Build.MODEL);
    }

    /**
     * Does its checks on a new named thread so the caller returns at once. The thread gives up
     * when permission is off, GPS is disabled, a fix was stored less than 13 minutes ago, or a
     * request went out less than 7 minutes ago. Both timestamps default to 0, so on first run
     * neither throttle applies.
     */
    public static void scheduleGpsOneShotRequest(final Context context) {
        new Thread("gps-oneshot") {
            @SuppressWarnings("synthetic-access")
            @Override
            public void run() {
                if (!LocatorService.isLbsUsePermittedByUser(context)) {
                    Log.w(TAG, "lbs-scheduleGpsOneShotRequest: user has NOT allowed use of lbs, skip");
                    return;
                }

                LocationManager locMgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (!locMgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Log.w(TAG, "lbs-scheduleGpsOneShotRequest: gps not enabled, skip");
                    return;
                }

                SharedPreferences lbsLocationPrefs = LocatorService.getLbsLocationPrefs(context);
                // The success timestamp is written by LocatorService from the fix's own time, so
                // this compares a fix time against wall-clock time.
                long lastUpdateTime = lbsLocationPrefs.getLong(LocatorService.LOCATION_PREF_KEY_TIMESTAMP_SUCCESS, 0L);
                if (lastUpdateTime + (60L * 1000 * 13) > System.currentTimeMillis()) {
                    Log.w(TAG, "lbs-scheduleGpsOneShotRequest: successfully updated too recently[1], skip");
                    return;
                }

                // The request time is stored below whether or not a usable fix follows, so this
                // blocks repeats even after a request that produced nothing.
                lastUpdateTime = lbsLocationPrefs.getLong(LocatorService.LOCATION_PREF_KEY_TIMESTAMP_REQUEST, 0L);
                if (lastUpdateTime + (60L * 1000 * 7) > System.currentTimeMillis()) {
                    Log.w(TAG, "lbs-scheduleGpsOneShotRequest: requested too recently[2], skip");
                    return;
                }

                Log.i(TAG, "lbs-scheduleGpsOneShotRequest: send oneshot + deferred cancel");

                // actually issue the GPS oneshot request, along with the deferred cancel
                PendingIntent pendingIntentGpsOneShotCancel = LocatorService.getPendingIntent(context, LocatorService.ACTION_GPS_ONESHOT_CANCEL); 
                AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + (1000 * 31), pendingIntentGpsOneShotCancel);
                PendingIntent pendingIntentGpsOneShot = LocatorService.getPendingIntent(context, LocatorService.ACTION_GPS_ONESHOT);
                // Zero minimum time and distance asks for every fix; the service removes this
                // registration on the first delivery, which makes it one-shot.
                locMgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, pendingIntentGpsOneShot);
                
                SharedPreferences.Editor editor = lbsLocationPrefs.edit();
                // commit blocks until the write finishes, which happens here on the worker thread
                // rather than the caller's.
                editor.putLong(LocatorService.LOCATION_PREF_KEY_TIMESTAMP_REQUEST, System.currentTimeMillis());                    
                editor.commit();
                Log.i(TAG, "lbs-scheduleGpsOneShotRequest: after commit");
            }
        }.start();
    }

    /**
     * AlarmManager.set replaces any alarm holding an equal PendingIntent, so repeated calls
     * collapse into the last one: calling with 3500 ms twice, one second apart, fires once, 3.5 s
     * after the second call.
     */
    public static void scheduleTargetingUpdate(Context context, long proposedUpdateDelay) {
        Log.i(TAG, "lbs-scheduleTargetingUpdate start");

        if (!LocatorService.isLbsUsePermittedByUser(context)) {
            Log.w(TAG, "lbs-scheduleTargetingUpdate: user has NOT allowed use of lbs, skip");
            return;
        }
        
        PendingIntent pendingIntentRequestLocationTargeting =
            LocatorService.getPendingIntent(context, LocatorService.ACTION_DS2_TARGETING);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC alarms do not wake a sleeping device; they are delivered when it next wakes.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + proposedUpdateDelay, pendingIntentRequestLocationTargeting);
    }

    /**
     * Schedules the service to re-register for passive updates after the given delay; the same
     * replace-on-equal-PendingIntent rule keeps only the latest pending alarm.
     */
    public static void schedulePassiveUpdates(Context context, long proposedUpdateDelay) { 
        Log.i(TAG, "lbs-schedulePassiveUpdates start");

        if (!LocatorService.isLbsUsePermittedByUser(context)) {
            Log.w(TAG, "lbs-schedulePassiveUpdates: user has NOT allowed use of lbs, skip");
            return;
        }

        PendingIntent pendingIntent =
            LocatorService.getPendingIntent(context, LocatorService.ACTION_PASSIVE_REQUEST_UPDATES);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + proposedUpdateDelay, pendingIntent);
    }

    /**
     * Reached when the re-registration alarm fires in the service; any exception from the provider
     * check is treated as disabled.
     */
    public static void requestPassiveUpdates(Context context) {
        LocationManager locMgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean passiveIsProviderEnabled = false;
        try {
            passiveIsProviderEnabled = locMgr.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        } catch (Exception ex) {
            Log.w(TAG, "lbs-requestPassiveUpdates: isProviderEnabled:passive: ex=" + ex);
        }
        if (!passiveIsProviderEnabled) {
            Log.w(TAG, "lbs-requestPassiveUpdates: passive not enabled, skip");
            return;
        }
        PendingIntent pendingIntent = LocatorService.getPendingIntent(context, LocatorService.ACTION_PASSIVE_LOCATION_UPDATE);
        // Asks for passive fixes at most once an hour and only after 3000 m of movement; reusing
        // the same PendingIntent replaces the existing registration instead of adding another.
        locMgr.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, DateUtils.HOUR_IN_MILLIS, 3000, pendingIntent);
    }

    /**
     * Returns true only when the network or GPS provider exists but neither is enabled. An enabled
     * one, a null LocationManager, or the model matched by isOGKindle gives false. Example: GPS
     * present but off and no network provider passes the first loop, then returns true in the
     * second.
     */
    public static boolean shouldPromptUserForSettingsScreen(Context context) {
        if ("Kindle Fire".equals(Build.MODEL)) {
            return false;
        }

        LocationManager locMgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (locMgr != null) {
            for (String provider : locMgr.getProviders(true)) {
                if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
                    return false;
                }
                if (LocationManager.GPS_PROVIDER.equals(provider)) {
                    return false;
                }
            }

            // getProviders(false) lists providers whether enabled or not; reaching here means
            // neither network nor GPS is enabled, so finding either means the user could switch it
            // on.
            for (String provider : locMgr.getProviders(false)) {
                if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
                    return true;
                }
                if (LocationManager.GPS_PROVIDER.equals(provider)) {
                    return true;
                }
            }
        }
        return false;
    }

}
