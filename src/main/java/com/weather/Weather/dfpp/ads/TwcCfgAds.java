package com.weather.Weather.dfpp.ads;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;

import java.util.Locale;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Reads the ad configuration (TwcCfgManager's CONFIG_ADS object for a server type): ad unit
 * prefixes by language and region, slots by name, and the refresh timers.
 */
public final class TwcCfgAds {
    private static final String TAG = "TwcCfgAds";

    private TwcCfgAds() {
    }

    @CheckForNull
    private static TwcCfgObject getAdsObject(@CheckForNull Context context, @Nonnull TwcCfgObject.ServerType serverType) {
        return TwcCfgManager.getCfgObject(context, TwcCfgObject.ConfigType.CONFIG_ADS, serverType);
    }

    /**
     * The ad unit prefix for the locale's "language_region" (for example "en_US"); without one, that
     * of "en_US"; "" when the configuration has neither.
     */
    @Nonnull
    public static String getPrefix(@CheckForNull Context context, @Nonnull TwcCfgObject.ServerType serverType, @Nonnull Locale locale) {
        final TwcCfgObject cfg = getAdsObject(context, serverType);
        final Map<String, String> prefixes = cfg == null ? null : cfg.getAdsPrefixes(serverType);
        String prefix = null;
        if (prefixes != null) {
            prefix = prefixes.get(locale.getLanguage() + "_" + locale.getCountry());
            if (prefix == null) {
                prefix = prefixes.get("en_US");
            }
        }
        if (prefix == null) {
            Log.w(TAG, "ads- getPrefix none for locale=" + locale + ", st=" + serverType);
            prefix = "";
        }
        return prefix;
    }

    /**
     * The configured slot of that name; a slot unknown to the configuration gets no ad unit suffix
     * and no forced refresh.
     */
    @Nonnull
    public static TwcAdSlot getSlot(@CheckForNull Context context, @Nonnull TwcCfgObject.ServerType serverType, @CheckForNull String slotName) {
        final TwcCfgObject cfg = getAdsObject(context, serverType);
        final Map<String, TwcAdSlot> slots = cfg == null ? null : cfg.getAdsSlots(serverType);
        final TwcAdSlot slot = slots == null || slotName == null ? null : slots.get(slotName);
        if (slot == null) {
            Log.w(TAG, "ads- getSlot no slot configured for slotName=" + slotName + ", st=" + serverType);
            return new TwcAdSlot(slotName, "", false);
        }
        return slot;
    }

    /**
     * The timer in seconds; 0 when the configuration does not give it.
     */
    public static int getTimer(@CheckForNull Context context, @Nonnull TwcCfgObject.ServerType serverType, @Nonnull TwcCfgObject.TimerKey timerKey) {
        final TwcCfgObject cfg = getAdsObject(context, serverType);
        final SparseIntArray timers = cfg == null ? null : cfg.getAdsTimers(serverType);
        return timers == null ? 0 : timers.get(timerKey.ordinal(), 0);
    }
}
