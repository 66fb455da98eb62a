package com.weather.ads2.ui;

import androidx.annotation.Nullable;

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

    /** Refreshes the ad after the user changed what the screen shows. */
    public void refreshAfterUserInteraction() {
        refresh();
    }
}
