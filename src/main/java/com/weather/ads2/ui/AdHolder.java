package com.weather.ads2.ui;

import androidx.annotation.Nullable;

import com.weather.ads2.config.AdConfigManager;
import com.weather.ads2.config.AdSlotNotFoundException;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one {@link DfpAd} over its screen's life (an ad service stand-in): the first refresh when
 * the screen resumes, the timed refreshes while it is shown, refreshes after the user's
 * interactions, and the ad's end when the screen is destroyed.
 */
public class AdHolder {

    private final DfpAd dfpAd;
    @Nullable
    private ByTimeAdRefresher byTimeAdRefresher;
    private boolean allowRefresh = true;
    private boolean paused = true;
    private boolean firstTimeLaunch;
    private final Map<String, String> extraTargetingParameters = new HashMap<>();

    public AdHolder(DfpAd dfpAd) {
        this.dfpAd = dfpAd;
    }

    /** Ties the holder to the ad slot {@code adSlotName}. */
    public void init(String adSlotName) {
        dfpAd.setAdSlotName(adSlotName);
    }

    /** The same as {@link #init(String)}. */
    public void initialize(String adSlotName) {
        init(adSlotName);
    }

    public void setByTimeAdRefresher(@Nullable ByTimeAdRefresher byTimeAdRefresher) {
        this.byTimeAdRefresher = byTimeAdRefresher;
    }

    public void setAllowRefresh(boolean allowRefresh) {
        this.allowRefresh = allowRefresh;
    }

    /** Whether this is the app's first launch (ad requests tell it to the ad server). */
    public boolean isFirstTimeLaunch() {
        return firstTimeLaunch;
    }

    public void setFirstTimeLaunch(boolean firstTimeLaunch) {
        this.firstTimeLaunch = firstTimeLaunch;
    }

    /**
     * Adds targeting parameters (key to value) to the ad's requests, replacing values of the same
     * keys; persistent tells whether they stay for the later refreshes. The stand-in serves no ad:
     * it keeps them all.
     */
    public void setExtraTargetingParameters(Map<String, String> parameters, boolean persistent) {
        extraTargetingParameters.putAll(parameters);
    }

    /** As setExtraTargetingParameters, but keys already set keep their values. */
    public void setExtraTargetingParametersNoDuplicates(Map<String, String> parameters, boolean persistent) {
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (!extraTargetingParameters.containsKey(entry.getKey())) {
                extraTargetingParameters.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The targeting parameters set so far (key to value). */
    public Map<String, String> getExtraTargetingParameters() {
        return new HashMap<>(extraTargetingParameters);
    }

    /** Whether the user bought the ad-free app: the stand-in answers "unpaid". */
    public boolean isAdFreePurchased() {
        return false;
    }

    public void resume() {
        paused = false;
        refresh();
        if (byTimeAdRefresher != null) {
            byTimeAdRefresher.start();
        }
    }

    public void pause() {
        paused = true;
        if (byTimeAdRefresher != null) {
            byTimeAdRefresher.stop();
        }
    }

    public void destroy() {
        pause();
        dfpAd.destroy();
    }

    /** Refreshes the ad unless the holder is paused or refreshes are not allowed. */
    public void refresh() {
        if (!paused && allowRefresh) {
            dfpAd.refresh();
        }
    }

    /**
     * Whether the ad refreshes after the user's interactions: its slot's setting in the ad
     * configuration (false for a slot the configuration does not name).
     */
    public boolean shouldRefreshAfterUserInteraction(AdConfigManager adConfigManager) {
        try {
            return adConfigManager.getAdConfigUnit(dfpAd.getAdSlotName()).getAdSlot().isRefreshIMAfterUIInteraction();
        } catch (AdSlotNotFoundException e) {
            return false;
        }
    }

    /** Refreshes the ad after the user changed what the screen shows. */
    public void refreshAfterUserInteraction() {
        refresh();
    }
}
