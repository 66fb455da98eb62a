/*
 * Builds one TBLManifestConfig at construction and exposes its publisher id and wait flag. The
 * constructor first checks the taboola_manifest_override preferences and uses the stored values
 * only when their enabled flag is true; otherwise it reads the app manifest meta-data. Either way
 * the chosen log level is pushed to TBLLogger before the config logs itself. Both sources default
 * the wait flag to true exactly when the publisher id is non-empty.
 */
package com.taboola.android.global_components.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.taboola.android.utils.TBLLogger;

public class TBLManifestParser {
    private static final String TAG = "TBLManifestParser";

    // Manifest meta-data keys
    private static final String MANIFEST_KEY_PUBLISHER_ID = "com.taboola.sdk.PUBLISHER_ID";
    private static final String MANIFEST_KEY_WAIT_FOR_CONFIG = "com.taboola.sdk.PUBLISHER_WAIT_FOR_CONFIG";
    private static final String MANIFEST_KEY_LOG_LEVEL = "com.taboola.sdk.LOG_LEVEL";

    // Override preference keys
    public static final String MANIFEST_META_DATA_OVERRIDE_ENABLED_KEY = "manifest_meta_data_override_enabled";
    public static final String OVERRIDE_PREF_NAME_KEY = "taboola_manifest_override";
    public static final String OVERRIDE_PUBLISHER_ID_KEY = "override_publisher_id";
    public static final String OVERRIDE_WAIT_FOR_CONFIG_KEY = "override_wait_for_config";
    public static final String OVERRIDE_LOG_LEVEL_KEY = "override_log_level";

    /**
     * Set once in the constructor and never null afterwards, because the manifest path always
     * returns a new config.
     */
    private final TBLManifestConfig mConfig;

    public TBLManifestParser(Context context) {
        // First, try to get config from override preferences
        TBLManifestConfig overrideConfig = getOverrideConfig(context);

        // An enabled override wins even when its publisher id is empty; the manifest is then not
        // read at all.
        if (overrideConfig != null) {
            // Use override config
            mConfig = overrideConfig;
            TBLLogger.d(TAG, "Using manifest override config from SharedPreferences");
        } else {
            // Parse from actual manifest as usual
            mConfig = parseManifestConfig(context);
        }

        // Set log level statically for all loggers
        TBLLogger.setLogLevel(mConfig.getLogLevel());

        mConfig.log(TAG);
    }

    private Bundle getManifestMetaData(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
        } catch (PackageManager.NameNotFoundException e) {
            TBLLogger.e(TAG, "Failed to read meta-data from manifest", e);
            // A null bundle is handled downstream: parseManifestConfig falls back to defaults for
            // every key.
            return null;
        }
    }

    private TBLManifestConfig getOverrideConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(OVERRIDE_PREF_NAME_KEY, Context.MODE_PRIVATE);

        // Check if override is enabled - if not, return null (use manifest)
        if (!prefs.getBoolean(MANIFEST_META_DATA_OVERRIDE_ENABLED_KEY, false)) {
            // Override disabled or never set: null tells the constructor to read the manifest
            // instead.
            return null;
        }

        // Override is enabled, use saved values
        String publisherId = prefs.getString(OVERRIDE_PUBLISHER_ID_KEY, "");
        // With no saved wait flag, an id such as "123" gives true and an empty id gives false.
        boolean shouldWaitForConfig = prefs.getBoolean(
                OVERRIDE_WAIT_FOR_CONFIG_KEY,
                !publisherId.isEmpty() // Default: wait if publisherId exists
        );

        int logLevel = prefs.getInt(OVERRIDE_LOG_LEVEL_KEY, Log.ERROR);
        // Validate log level is in valid range
        if (logLevel < Log.VERBOSE || logLevel > Log.ERROR) {
            // Unlike the manifest path, which throws, an out-of-range override such as 1 or 7 is
            // replaced by Log.ERROR (6); valid values run from Log.VERBOSE (2) to Log.ERROR.
            TBLLogger.w(TAG, "Override log level " + logLevel + " out of range, using ERROR");
            logLevel = Log.ERROR;
        }

        return new TBLManifestConfig(publisherId, shouldWaitForConfig, logLevel);
    }

    private int parseLogLevel(Bundle metaData) {
        if (metaData == null || !metaData.containsKey(MANIFEST_KEY_LOG_LEVEL)) {
            // A missing bundle or key yields Log.ERROR (6) rather than an exception.
            return Log.ERROR; // Default to ERROR
        }

        Object value = metaData.get(MANIFEST_KEY_LOG_LEVEL);
        if (!(value instanceof Integer)) {
            // A value such as the string "3" is not an Integer and fails here, so a misconfigured
            // manifest makes the parser's constructor throw.
            throw new IllegalArgumentException("Invalid value for " + MANIFEST_KEY_LOG_LEVEL +
                    ": expected an integer but got '" +
                    value + "'. Please ensure the log level is specified as an integer value between 2-6");
        }

        int intValue = (Integer) value;
        // Use Android Log constants for range validation
        if (intValue < Log.VERBOSE || intValue > Log.ERROR) {
            // Integers outside 2 to 6, for example 7 (Log.ASSERT), are rejected rather than
            // clamped.
            throw new IllegalArgumentException("Invalid value for " + MANIFEST_KEY_LOG_LEVEL + ": " +
                    intValue + " is out of range. Please specify a value between 2-6");
        }

        return intValue;
    }

    private TBLManifestConfig parseManifestConfig(Context context) {
        Bundle metaData = getManifestMetaData(context);

        String publisherId = "";
        if (metaData != null) {
            publisherId = metaData.getString(MANIFEST_KEY_PUBLISHER_ID, "");
        }

        boolean shouldWaitForConfig;
        if (metaData != null) {
            // The second argument applies only when the key is absent or not a boolean, so an
            // explicit false in the manifest still turns waiting off for a non-empty id.
            shouldWaitForConfig = metaData.getBoolean(MANIFEST_KEY_WAIT_FOR_CONFIG, !publisherId.isEmpty());
        } else {
            shouldWaitForConfig = !publisherId.isEmpty(); // Default: wait if publisherId exists
        }

        int logLevel = parseLogLevel(metaData);

        return new TBLManifestConfig(publisherId, shouldWaitForConfig, logLevel);
    }

    public String getPublisherId() {
        return mConfig.getPublisherId();
    }

    public boolean getShouldApplyWaitingLogic() {
        return mConfig.getShouldApplyWaitingLogic();
    }
}
