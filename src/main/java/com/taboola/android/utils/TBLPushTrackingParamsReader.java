package com.taboola.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.taboola.lightnetwork.utils.TBLBackgroundExecutors;

/**
 * Utility class for reading and clearing push notification tracking parameters (UTM source and medium)
 * persisted in shared preferences.
 *
 * Parameters stored before the current app process started are treated as belonging to a previous
 * session and are cleared.
 */
public class TBLPushTrackingParamsReader {

    private static final String TAG = "PushTrackingReader";

    public static final String KEY_UTM_SOURCE = "utm_source";
    public static final String KEY_UTM_MEDIUM = "utm_medium";
    private static final String KEY_LAST_APP_SESSION_ID = "last_app_session_id";
    // Key of the timestamp at which the UTM params were stored
    private static final String KEY_UTM_STORED_TIMESTAMP = "utm_stored_timestamp";

    // Track the timestamp when the current app process started
    private static long sProcessStartTime = 0L;

    /**
     * Clears the stored UTM parameters together with their session id and stored timestamp.
     *
     * @param context Application context
     */
    public static void clearUtmParams(Context context) {
        // A null context is a no-op.
        if (context == null) {
            return;
        }

        try {
            // Read before removal so the log can show what was cleared.
            String previousUtmSource = getUtmSource(context);
            String previousUtmMedium = getUtmMedium(context);

            // All four keys go together, so no timestamp or session id is left without its params.
            TBLSharedPrefUtil.removeFromDefaultSharedPref(context, KEY_UTM_SOURCE, KEY_UTM_MEDIUM, KEY_LAST_APP_SESSION_ID, KEY_UTM_STORED_TIMESTAMP);

            TBLLogger.d(TAG, "[ATTRIBUTION] Cleared UTM params from previous session (app was killed): utm_source=" + previousUtmSource + ", utm_medium=" + previousUtmMedium);
        } catch (Exception e) {
            TBLLogger.e(TAG, "[ATTRIBUTION] ERROR clearing UTM parameters from previous session", e);
        }
    }

    /**
     * Clears UTM parameters on a background thread if they were stored before the current process started.
     * @param context Application context
     */
    public static void clearUtmParamsIfSessionChanged(Context context) {
        // Set once, on the first call in this process, and never reset. The value marks that call
        // rather than the exact process start.
        if (sProcessStartTime == 0L) {
            // Initialize the process start time on the first call
            sProcessStartTime = System.currentTimeMillis();
        }

        // The start time is captured before the background check runs, so params stored later in
        // this process carry a newer timestamp and survive.
        TBLBackgroundExecutors.executeWithAppContext(context, TAG, TBLPushTrackingParamsReader::checkSessionAndClearUtm);
    }

    /**
     * Gets the stored UTM medium from push notifications.
     *
     * @param context Application context
     * @return UTM medium value, or null if not found
     */
    public static String getUtmMedium(Context context) {
        if (context == null) {
            return null;
        }

        return TBLSharedPrefUtil.getStringFromDefaultSharedPref(context, KEY_UTM_MEDIUM, null);
    }

    /**
     * Gets the stored UTM source from push notifications.
     *
     * @param context Application context
     * @return UTM source value, or null if not found
     */
    public static String getUtmSource(Context context) {
        if (context == null) {
            return null;
        }

        return TBLSharedPrefUtil.getStringFromDefaultSharedPref(context, KEY_UTM_SOURCE, null);
    }

    /**
     * Checks if the click originated from a push notification by checking for utm_medium.
     *
     * @param context Application context
     * @return true if utm_medium exists (indicating push notification source), false otherwise
     */
    public static boolean isFromPush(Context context) {
        if (context == null) {
            return false;
        }

        String utmMedium = getUtmMedium(context);
        // An empty stored medium counts as not from push.
        return !TextUtils.isEmpty(utmMedium);
    }

    /**
     * If UTM params are stored and their stored timestamp is older than the current process start,
     * the app was killed and reopened, so the stale params are cleared.
     * @param context Application context
     */
    private static void checkSessionAndClearUtm(Context context) {
        try {
            String utmMedium = getUtmMedium(context);
            // Only utm_medium decides whether params exist. A stored source without a medium is
            // never cleared here.
            boolean hasUtmParams = !TextUtils.isEmpty(utmMedium);

            if (hasUtmParams) {
                // A missing timestamp reads as 0, which never counts as a session change, so such
                // params are kept. For example, stored 1000 with start 5000 is cleared, while
                // stored 6000 is kept.
                long storedTimestamp = TBLSharedPrefUtil.getLongFromDefaultSharedPref(context, KEY_UTM_STORED_TIMESTAMP, 0L);
                // A timestamp stored before this process started indicates a new session
                boolean sessionChanged = storedTimestamp > 0L && storedTimestamp < sProcessStartTime;
                if (sessionChanged) {
                    clearUtmParams(context);
                }
            }
        } catch (Exception e) {
            TBLLogger.e(TAG, "[ATTRIBUTION] ERROR checking session for UTM params clearing", e);
        }
    }

}
