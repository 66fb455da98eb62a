/*
 * Keeps a thread-safe map from each kill switch feature to its resolved status for this SDK
 * version, built from the config stored in shared preferences. The constructor subscribes for
 * config changes and fills the map at once. onReady unsubscribes and rebuilds the map, while
 * onError clears it and unsubscribes, so the handler reacts to at most one config outcome. Each
 * refresh parses every known feature with the parser, resolves a status with the resolver, and
 * writes or removes that feature's entry.
 */
package com.taboola.android.kill_switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taboola.android.global_components.TBLOnReadyListener;
import com.taboola.android.global_components.configuration.TBLConfigManager;
import com.taboola.android.utils.TBLLogger;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class TBLKillSwitchHandler implements TBLOnReadyListener {

    private static final String TAG = TBLKillSwitchHandler.class.getSimpleName();

    private final TBLConfigManager mConfigManager;
    private final TBLKillSwitchConfigParser mConfigParser;
    private final TBLKillSwitchStatusResolver mStatusResolver;
    /**
     * The version string matched against specific entries; the one-argument constructor supplies a
     * fixed value.
     */
    private final String mSdkVersion;
    /**
     * Holds only features that have a resolved status, and getKillSwitchStatus reports an absent
     * key as null.
     */
    private final ConcurrentHashMap<String, Integer> mKillSwitchStatusByFeature =
            new ConcurrentHashMap<>();

    public TBLKillSwitchHandler(TBLConfigManager configManager) {
        this(configManager, "4.0.41");
    }

    public TBLKillSwitchHandler(TBLConfigManager configManager, String sdkVersion) {
        mConfigManager = configManager;
        mSdkVersion = sdkVersion;
        mConfigParser = new TBLKillSwitchConfigParser();
        mStatusResolver = new TBLKillSwitchStatusResolver();
        // Subscribes first and then reads whatever config is already stored, so the map is usable
        // before any new config arrives.
        mConfigManager.subscribeToConfigurationChanges(this);
        refreshFeatureStatusMapFromConfiguration();
    }

    @Nullable
    private TBLKillSwitchConfiguration parseFeatureConfiguration(@NonNull JSONObject configuration,
                                                                 @NonNull String feature) {
        return mConfigParser.parseFromConfigRoot(configuration, feature);
    }

    
    @Nullable
    private Integer resolveFeatureStatus(
            @NonNull String feature,
            @Nullable TBLKillSwitchConfiguration featureConfiguration) {
        // A null configuration comes from a missing or malformed section and ends up removing the
        // feature's entry.
        if (featureConfiguration == null) {
            TBLLogger.e(TAG, "Feature configuration is null for feature " + feature);
            return null;
        }
        return mStatusResolver.getFeatureKillSwitchActiveStatus(feature, featureConfiguration,
                mSdkVersion);
    }

    private void setFeatureConfiguration(@NonNull String feature, @Nullable Integer status) {
        // Removing the entry rather than keeping the old value means a feature whose section
        // vanished or no longer resolves loses its previous status.
        if (status == null) {
            TBLLogger.e(TAG, "Feature kill switch status is null for feature " + feature);
            mKillSwitchStatusByFeature.remove(feature);
            return;
        }

        mKillSwitchStatusByFeature.put(feature, status);
    }

    @Nullable
    public Integer getKillSwitchStatus(@NonNull String feature) {
        return mKillSwitchStatusByFeature.get(feature);
    }

    @Override
    public void onError(String error) {
        TBLLogger.d(TAG, "There was an error getting the configuration: " +
                (error == null ? "Failed to receive SDK configuration" : error));
        // After an error every lookup returns null and the handler stops listening, so only an
        // explicit refreshFeatureStatusMapFromConfiguration call can refill the map.
        mKillSwitchStatusByFeature.clear();
        mConfigManager.unsubscribeFromConfigurationChanges(this);
    }

    @Override
    public void onReady() {
        // Unsubscribes before rebuilding, so later config updates do not refresh the map
        // automatically.
        mConfigManager.unsubscribeFromConfigurationChanges(this);
        refreshFeatureStatusMapFromConfiguration();
    }

    public void refreshFeatureStatusMapFromConfiguration() {
        JSONObject configuration = mConfigManager.getConfigFromSharedPref();
        // Returns before updating, so any map already filled is kept as it is.
        if (configuration == null) {
            TBLLogger.d(TAG, "KillSwitch | config is null, keeping empty feature map");
            return;
        }

        TBLLogger.d(TAG, "KillSwitch | applying configuration for sdkVersion=" + mSdkVersion);

        // Updates each feature in place, so a concurrent reader never sees a missing entry for a
        // feature that keeps a status.
        for (String feature : TBLKillSwitchFeature.getAllKillSwitchFeatureTypes()) {
            TBLKillSwitchConfiguration fileKillSwitchConfig =
                    parseFeatureConfiguration(configuration, feature);
            // A feature whose ks has all 1 and no matching specific version resolves to 1 and is
            // stored; a feature with no section resolves to null and its entry is removed.
            Integer activeStatus = resolveFeatureStatus(feature, fileKillSwitchConfig);
            setFeatureConfiguration(feature, activeStatus);
        }

        TBLLogger.d(TAG, "KillSwitch | configuration applied | tracked features="
                + mKillSwitchStatusByFeature);
    }
}
