/*
 * Turns one feature's section of the SDK config into a TBLKillSwitchConfiguration.
 * parseFromConfigRoot finds the section named after the feature. parseFromFeatureSection walks its
 * "ks" array to collect one optional all-versions status and a list of per-version statuses, and
 * parseSpecificVersions reads each "specific" array. A malformed section or ks entry makes the
 * whole feature parse to null, while a bad single specific item is only logged and skipped.
 */
package com.taboola.android.kill_switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taboola.android.utils.TBLLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TBLKillSwitchConfigParser {

    private static final String TAG = TBLKillSwitchConfigParser.class.getSimpleName();
    private static final String KILL_SWITCH_KEY = "ks";
    private static final String STATUS_KEY = "status";
    private static final String VERSION_KEY = "version";
    private static final String ALL_KEY = "all";
    private static final String SPECIFIC_KEY = "specific";

    @Nullable
    private TBLKillSwitchConfiguration parseFromFeatureSection(
            @NonNull JSONObject featureSection,
            @NonNull String featureName) {
        // opt returns null for a missing key, so a missing ks and a ks of the wrong type are both
        // rejected here.
        Object killSwitchValue = featureSection.opt(KILL_SWITCH_KEY);
        if (!(killSwitchValue instanceof JSONArray)) {
            TBLLogger.d(TAG, "KillSwitch | feature=" + featureName + " | invalid `ks` section");
            return null;
        }
        JSONArray killSwitchArray = (JSONArray) killSwitchValue;
        // Stays null unless some entry carries an Integer all value, and when several entries do,
        // the last one wins.
        Integer allStatus = null;
        List<TBLKillSwitchSpecificVersion> specificVersions = new ArrayList<>();
        // For ks [{"all":1},{"specific":[{"version":"A","status":0}]}] the loop ends with
        // allStatus 1 and one specific entry; a single entry may also carry both keys at once.
        for (int i = 0; i < killSwitchArray.length(); i++) {
            Object entryValue = killSwitchArray.opt(i);
            if (!(entryValue instanceof JSONObject)) {
                TBLLogger.d(TAG, "KillSwitch | feature=" + featureName
                        + " | invalid `ks` entry at index=" + i);
                // One non-object entry discards the whole feature, including entries already
                // parsed.
                return null;
            }
            JSONObject entry = (JSONObject) entryValue;
            if (entry.has(ALL_KEY)) {
                Object allValue = entry.opt(ALL_KEY);
                // The exact type check means a value that is not an Integer, such as a string,
                // leaves allStatus as it was.
                if (allValue instanceof Integer) {
                    allStatus = (Integer) allValue;
                } else {
                    TBLLogger.d(TAG, "KillSwitch | feature=" + featureName
                            + " | invalid `all` status type");
                }
            }
            if (entry.has(SPECIFIC_KEY)) {
                // Specific entries from every ks item are appended in order, so duplicates for one
                // version are kept and the resolver matches the first of them.
                specificVersions.addAll(parseSpecificVersions(entry, featureName));
            }
        }
        return new TBLKillSwitchConfiguration(allStatus, specificVersions);
    }

    
    @NonNull
    private List<TBLKillSwitchSpecificVersion> parseSpecificVersions(
            @NonNull JSONObject entry,
            @NonNull String featureName) {
        Object specificValue = entry.opt(SPECIFIC_KEY);
        // A missing or non-array specific yields an empty list rather than failing the feature.
        if (!(specificValue instanceof JSONArray)) {
            return new ArrayList<>();
        }
        JSONArray specificVersionsArray = (JSONArray) specificValue;
        List<TBLKillSwitchSpecificVersion> specificVersions = new ArrayList<>();
        for (int i = 0; i < specificVersionsArray.length(); i++) {
            try {
                JSONObject specificItem = specificVersionsArray.getJSONObject(i);
                String version = specificItem.getString(VERSION_KEY);
                int status = specificItem.getInt(STATUS_KEY);
                specificVersions.add(new TBLKillSwitchSpecificVersion(version, status));
            } catch (Exception e) {
                TBLLogger.e(TAG, "KillSwitch | feature=" + featureName
                        + " | failed parsing `specific` entry at index=" + i + " | " + e.getMessage());
            }
        }
        return specificVersions;
    }

    
    @Nullable
    public TBLKillSwitchConfiguration parseFromConfigRoot(
            @NonNull JSONObject configRoot,
            @NonNull String featureName
    ) {
        // The feature name itself is the top-level key looked up in the config.
        Object featureValue = configRoot.opt(featureName);
        if (!(featureValue instanceof JSONObject)) {
            TBLLogger.d(TAG, "KillSwitch | feature=" + featureName
                    + " | missing or invalid feature section");
            return null;
        }
        return parseFromFeatureSection((JSONObject) featureValue, featureName);
    }
}
