package com.taboola.android.kill_switch;

import com.taboola.android.utils.TBLLogger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Decides whether the init sync kill switch is on for this SDK version,
 * based on the cached config passed in at construction.
 * */
public class TBLInitSyncKillSwitchHandler {

    /**
     * Parsed config for InitSync; it stays null when no cached config was given, and
     * isKillSwitchOn() then returns false.
     */
    private static final String TAG = "TBLInitSyncKillSwitchHandler";
    private static final String VERSION_KEY = "version";
    private static final String STATUS_KEY = "status";

    private final String mSdkVersion;

    private TBLKillSwitchConfiguration mConfiguration;

    /**
     * @param sdkVersion             A String object that represents the sdk version
     * @param cachedConfigAsJsonObject The cached config JSONObject for InitSync, or null if nothing was cached.
     * */
    public TBLInitSyncKillSwitchHandler(String sdkVersion, JSONObject cachedConfigAsJsonObject) {
        mSdkVersion = sdkVersion;

        if (cachedConfigAsJsonObject != null) {
            mConfiguration = TBLKillSwitchParser.parse(cachedConfigAsJsonObject, TBLKillSwitchFeature.InitSync);
            // isKillSwitchOn() runs after mConfiguration is set, so the log shows the parsed
            // result.
            TBLLogger.d(TAG, "Init sync kill switch configuration updated, isOn: " + isKillSwitchOn());
        } else {
            TBLLogger.d(TAG, "No cached config available, kill switch defaults to off");
        }
    }

    /**
     * True if the kill switch is on for all versions, or for an entry in the specific versions
     * that matches this SDK version.
     * */
    public boolean isKillSwitchOn() {
        if (mConfiguration == null) {
            return false;
        }

        // An all-versions On wins outright; specific entries can add a match but cannot switch it
        // back off.
        if (mConfiguration.getAllStatus() == TBLKillSwitchStatus.On) {
            return true;
        }

        JSONArray specificVersions = mConfiguration.getSpecificVersions();
        if (specificVersions != null) {
            for (int i = 0; i < specificVersions.length(); i++) {
                // Each entry is parsed on its own. A malformed entry, such as one missing a key or
                // with a non-integer status, is logged and skipped, and later entries are still
                // checked.
                try {
                    JSONObject versionConfig = specificVersions.getJSONObject(i);
                    String version = versionConfig.getString(VERSION_KEY);
                    TBLKillSwitchStatus status = TBLKillSwitchStatus.fromInt(versionConfig.getInt(STATUS_KEY));

                    // The version must match the SDK string exactly: "1.2" does not match "1.2.0".
                    if (version.equals(mSdkVersion) && status == TBLKillSwitchStatus.On) {
                        return true;
                    }
                } catch (Exception e) {
                    TBLLogger.e(TAG, "Error parsing specific version entry at index " + i + ": " + e.getMessage());
                }
            }
        }

        return false;
    }
}
