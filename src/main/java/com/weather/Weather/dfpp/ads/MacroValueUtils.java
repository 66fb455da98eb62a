package com.weather.Weather.dfpp.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.ads.AdSize;
import com.weather.Weather.weatherconnections.CurrentConditions;
import com.weather.Weather.weatherconnections.Pollen;
import com.weather.Weather.weatherconnections.WeatherAlerts;
import com.weather.dal.locations.TwcLocation;
import com.weather.util.ui.UIUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Values for the macros of ad and beacon URLs.
 */
public final class MacroValueUtils {

    private static final String TAG = "MacroValueUtils";
    private static final Random RANDOM = new Random();
    /** the app version code seen at the last pause, in the main prefs */
    private static final String KEY_AD_LAUNCH_VERSION = "adLaunchVersion";

    /** the condition code of the last ad targeting; null before the first */
    @CheckForNull private static volatile String lastAdCnd;

    private MacroValueUtils() {
    }

    /**
     * A cache buster for the %%CACHEBUSTER%% and [timestamp] macros: a new random number on each
     * call, in decimal digits.
     */
    public static String getRandomString() {
        return String.valueOf(RANDOM.nextInt(Integer.MAX_VALUE));
    }

    /**
     * The banner size: a leaderboard on tablets, a phone banner elsewhere.
     */
    @Nonnull
    public static AdSize getAdSizeObj(@Nonnull Activity activity) {
        return UIUtil.isTablet(activity) ? AdSize.IAB_LEADERBOARD : AdSize.BANNER;
    }

    /**
     * The condition code (the current conditions icon's ad string) that the last ad call was
     * targeted with; the sponsored backgrounds pick their image by it.
     */
    @CheckForNull
    public static String getLastAdCnd() {
        return lastAdCnd;
    }

    /**
     * The targeting of one ad call. "slotName" is read back by TwcAdView; the weather parts are
     * left out when their data is missing (pollen always is: the weather data holds none).
     */
    @Nonnull
    public static Map<String, Object> getAdTargeting(@Nonnull Context context, @Nullable TwcLocation location, @Nonnull CurrentConditions cc,
                                                     @Nullable Pollen pollen, @Nullable WeatherAlerts alerts, @Nonnull String random,
                                                     @Nonnull String slotName, @Nonnull String adUnitId) {
        final Map<String, Object> targeting = new HashMap<>();
        final TwcAdSlot slot = new TwcAdSlot(slotName, "", false);
        targeting.put("slotName", slotName);
        targeting.put("level1", slot.level1);
        targeting.put("adUnitId", adUnitId);
        targeting.put("random", random);
        targeting.put("lang", Locale.getDefault().toString());
        if (location != null) {
            targeting.put("loc", location.getKey());
        }
        final String cnd = cc.getWxIcon().getFormatted(44).getAdString();
        lastAdCnd = cnd;
        targeting.put("cnd", cnd);
        if (cc.getTemperature().isValid(0)) {
            targeting.put("temp", String.valueOf(cc.getTemperature().get(0)));
        }
        if (alerts != null) {
            targeting.put("sev", String.valueOf(alerts.getLowestSeverity()));
        }
        Log.d(TAG, "ads- getAdTargeting t=" + targeting + ", pollen=" + pollen);
        return targeting;
    }

    /**
     * "new" on the first launch after install, "upgrade" on the first launch of a new app version,
     * "" otherwise; updateAdLaunchInfo records the version once a launch is over.
     */
    @Nonnull
    public static String getAdLaunchInfo(@Nullable Context context) {
        final SharedPreferences prefs = com.weather.ads2.util.UserSelectionUtils.getPrefsMain(context);
        if (prefs == null) {
            return "";
        }
        if (!prefs.contains(KEY_AD_LAUNCH_VERSION)) {
            return "new";
        }
        return prefs.getInt(KEY_AD_LAUNCH_VERSION, 0) == getVersionCode(context) ? "" : "upgrade";
    }

    public static void updateAdLaunchInfo(@Nullable Context context) {
        final SharedPreferences prefs = com.weather.ads2.util.UserSelectionUtils.getPrefsMain(context);
        if (prefs != null) {
            prefs.edit().putInt(KEY_AD_LAUNCH_VERSION, getVersionCode(context)).apply();
        }
    }

    @SuppressWarnings("deprecation")
    private static int getVersionCode(@Nonnull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            return 0;
        }
    }
}
