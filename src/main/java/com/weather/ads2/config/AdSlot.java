package com.weather.ads2.config;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One ad slot of the older ad configuration (an ad service's settings, held as given): its name,
 * the sizes it takes, and how it loads (preloaded, video, interstitial, with an Amazon bid, and
 * whether a premium ad refreshes after the user's interactions).
 */
public class AdSlot {

    private final String slotName;
    private final List<AdSize> allowedAdSizes;
    private final boolean preloadAd;
    private final boolean video;
    private final boolean interstitial;
    private final boolean amazonEnabled;
    @Nullable
    private final String amazonSize;
    @Nullable
    private final String amazonUuid;
    private final boolean refreshIMAfterUIInteraction;
    private final Map<String, String> parameters;

    public AdSlot(String slotName, List<AdSize> allowedAdSizes, boolean preloadAd, boolean video, boolean interstitial,
                  boolean amazonEnabled, @Nullable String amazonSize, @Nullable String amazonUuid,
                  boolean refreshIMAfterUIInteraction) {
        this(slotName, allowedAdSizes, preloadAd, video, interstitial, amazonEnabled, amazonSize, amazonUuid,
                refreshIMAfterUIInteraction, Collections.<String, String>emptyMap());
    }

    /** With the slot's extra targeting parameters (key to value), which its ad requests carry. */
    public AdSlot(String slotName, List<AdSize> allowedAdSizes, boolean preloadAd, boolean video, boolean interstitial,
                  boolean amazonEnabled, @Nullable String amazonSize, @Nullable String amazonUuid,
                  boolean refreshIMAfterUIInteraction, Map<String, String> parameters) {
        this.parameters = Collections.unmodifiableMap(new java.util.LinkedHashMap<>(parameters));
        this.slotName = slotName;
        this.allowedAdSizes = Collections.unmodifiableList(new ArrayList<>(allowedAdSizes));
        this.preloadAd = preloadAd;
        this.video = video;
        this.interstitial = interstitial;
        this.amazonEnabled = amazonEnabled;
        this.amazonSize = amazonSize;
        this.amazonUuid = amazonUuid;
        this.refreshIMAfterUIInteraction = refreshIMAfterUIInteraction;
    }

    public String getSlotName() {
        return slotName;
    }

    /** The sizes the slot takes; {@code defaultSize} alone when the configuration names none. */
    public List<AdSize> getAllowedAdSizes(AdSize defaultSize) {
        return allowedAdSizes.isEmpty() ? Collections.singletonList(defaultSize) : allowedAdSizes;
    }

    public boolean isPreloadAd() {
        return preloadAd;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isInterstitial() {
        return interstitial;
    }

    public boolean isAmazonEnabled() {
        return amazonEnabled;
    }

    @Nullable
    public String getAmazonSize() {
        return amazonSize;
    }

    @Nullable
    public String getAmazonUuid() {
        return amazonUuid;
    }

    public boolean isRefreshIMAfterUIInteraction() {
        return refreshIMAfterUIInteraction;
    }

    /** The slot's extra targeting parameters (key to value); empty when the configuration names none. */
    public Map<String, String> getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        return "AdSlot{" + slotName + "}";
    }
}
