/*
 * Reads app settings from Airlock feature configurations, which are JSON objects attached to
 * remotely switched features, and falls back to built-in defaults when a feature is off, has no
 * configuration or lacks the key. The first group of methods fetches a named feature from the
 * AirlockManager singleton itself. The second group takes a configuration JSONObject the caller
 * already holds. getConfigurationStringValue is the shared dotted-path reader that the resource-id
 * and time-unit lookups build on. The class keeps no fields, so each call reads whatever feature
 * values the manager holds at that moment.
 */
package com.weather.Weather.airlock;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import com.ibm.airlock.common.data.Feature;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class AirlockValueUtil {
    private AirlockValueUtil() {
    }
    /**
     * get the number of days to show forecast for.
     * @return the number of forecast days
     */
    public static int getForeCastDays() {
        AirlockManager airlockManager = AirlockManager.getInstance();
        Feature feature = airlockManager.getFeature("modules.Daily");
        int forecastDays = 0;
        if (feature.isOn()) {
            try {
                JSONObject configuration = feature.getConfiguration();
                if (configuration != null) {
                    // optInt yields 0 when "days" is missing or not numeric, so 0 also means "not
                    // set".
                    forecastDays = configuration.optInt("days");
                }
            } catch (RuntimeException e) {
                // do nothing
            }

        }
        // A configured 0 cannot be told apart from a missing value, so both give 15. For example
        // {"days":10} gives 10 and {} gives 15, while a negative number is returned unchanged.
        if (forecastDays == 0) {
            return 15;
        } else {
            return forecastDays;
        }
    }

    public static String getFormattedDateString() {
        AirlockManager airlockManager = AirlockManager.getInstance();
        Feature feature = airlockManager.getFeature("modules.Daily");
        String dateFormat = "MMMM d";
        if (feature.isOn()) {
            try {
                JSONObject configuration = feature.getConfiguration();
                if (configuration != null) {
                    // The fallback argument keeps "MMMM d" when the Daily configuration has no
                    // "dateFormatter".
                    dateFormat = configuration.optString("dateFormatter", dateFormat);
                }
            } catch (RuntimeException e) {
                // do nothing
            }
        }
        return dateFormat;
    }

    public static String getFullyFormattedDayString() {
        AirlockManager airlockManager = AirlockManager.getInstance();
        Feature feature = airlockManager.getFeature("modules.Hourly");
        String dateFormat = "EEEE, MMMM d";
        if (feature.isOn()) {
            try {
                JSONObject configuration = feature.getConfiguration();
                if (configuration != null) {
                    // Follows the same pattern as the daily format, but reads "fullDateFormatter"
                    // from the Hourly feature.
                    dateFormat = configuration.optString("fullDateFormatter", dateFormat);
                }
            } catch (RuntimeException e) {
                // do nothing
            }
        }
        return dateFormat;
    }

    public static String getFeedBackurl(final Feature feature, String defaultURl) {
        String feedBackURl = defaultURl;
        if (feature.isOn()) {
            JSONObject configuration = feature.getConfiguration();
            if (configuration != null) {
                // The caller's default applies only while the feature is off. With the feature on
                // and a configuration present but no "feedback_url", this fixed URL is used
                // instead.
                feedBackURl = configuration.optString("feedback_url",
                        "https://feedback.example/customer/en_gb/portal/topics/854742-android-phone-app/articles");
            }
        }
        return feedBackURl;
    }

    public static int getNewsDetailsPartnerLogo() {
        final AirlockManager airlockManager = AirlockManager.getInstance();
        final Feature feature = airlockManager.getFeature("modules.News");
        final Context context = AbstractTwcApplication.getRootContext();
        String drawableName = "";
        if (feature.isOn()) {
            try {
                JSONObject configuration = feature.getConfiguration();
                if (configuration != null) {
                    drawableName = configuration.optString("newsDetailsPartnerLogo");
                }
            } catch (RuntimeException e) {
                // do nothing
            }
        }
        // getIdentifier returns 0 for an empty or unknown name, so the result is 0 when the
        // feature is off or no logo is configured.
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    public static boolean getShouldUseV3TypeAhead() {
        final AirlockManager airlockManager = AirlockManager.getInstance();
        final Feature feature = airlockManager.getFeature("typeahead.Location Search Manager Typeahead");
        boolean useV3 = true;
        if (feature.isOn()) {
            try {
                JSONObject configuration = feature.getConfiguration();
                if (configuration != null) {
                    // Every path defaults to true: a feature that is off, a missing configuration
                    // and a missing "enableAll" all select V3.
                    useV3 = configuration.optBoolean("enableAll", true);
                }
            } catch (RuntimeException e) {
                // do nothing
            }

        }

        return useV3;
    }


    public static boolean isFeatureEnabled(final String featureName) {
        Feature feature = AirlockManager.getInstance().getFeature(featureName);
        // Returns false both for a feature the manager returns as null and for one that is off.
        return feature != null && feature.isOn();
    }

    /**
     * Splits valuePath on dots and walks nested objects for every key but the last, then reads the
     * last key as a string. For example "a.b.c" on {"a":{"b":{"c":5}}} returns "5", while a
     * missing or non-object "a" or "b" returns defaultValue. valuePath must be non-null, because
     * it is split before configuration is checked.
     */
    public static String getConfigurationStringValue(final JSONObject configuration, final String valuePath, final String defaultValue) {
        final String[] keys = valuePath.split("\\.");
        if (configuration != null) {
            JSONObject local = configuration;
            // n stops the walk one key short of the leaf, and the loop ends early once
            // optJSONObject has returned null.
            for (int i = 0, n = keys.length - 1; i < n && local != null; ++i) {
                local = local.optJSONObject(keys[i]);
            }
            // The has() check returns a present value even when it differs from the default, and
            // optString turns numbers or booleans into their text.
            if (local != null && local.has(keys[keys.length - 1])) {
                return local.optString(keys[keys.length - 1]);
            }
        }
        return defaultValue;
    }

    public static String getNonNullConfigurationStringValue(JSONObject configuration, String valuePath, String defaultValue){
        return getConfigurationStringValue(configuration, valuePath, defaultValue);
    }


    /**
     * Unlike the string lookup, valuePath is used here as a single top-level key, and dots are not
     * split.
     */
    public static int getConfigurationIntValue(final JSONObject configuration, final String valuePath, final int defaultValue) {
        if (configuration != null) {
            return configuration.optInt(valuePath, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Like the int lookup, this reads valuePath as one top-level key.
     */
    public static boolean getConfigurationBooleanValueWithDefault(final JSONObject configuration, final String valuePath, final boolean defaultValue) {
        if (configuration != null) {
            return configuration.optBoolean(valuePath, defaultValue);
        }
        return defaultValue;
    }

    /**
     * tries to find resource by name specified in configuration and returns its id, defaultId if not found
     */
    public static Integer getConfigurationResourceId(final Context context, final JSONObject configuration, final String valuePath,
                                                     final String resourceType, final int defaultId) {
        // The "" default sends a missing value into the isEmpty check below, which returns
        // defaultId.
        final String resourceName = getConfigurationStringValue(configuration, valuePath, "");

        if (!TextUtils.isEmpty(resourceName) && !TextUtils.isEmpty(resourceType)) {
            try {
                final int resourceId = context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
                // getIdentifier reports an unknown name as 0 rather than throwing, so this check
                // handles the usual miss.
                if (resourceId == 0) {
                    return defaultId;
                }

                return resourceId;
            }
            catch (Resources.NotFoundException ex) {
                // Logs the miss and falls through to return defaultId.
                LogUtil.e("AirlockValueUtil", LoggingMetaTags.TWC_PRIVACY,
                                 "Cant find Airlock'ed resource. name=%s, type=%s, defaultUsed=%d",
                                 resourceName, resourceType, defaultId);
            }
        }

        return defaultId;
    }

    public static TimeUnit getConfigurationTimeUnit(final JSONObject configuration, final TimeUnit defaultValue) {
        // Reads the fixed key "cache-time-unit". The value must match a TimeUnit constant name
        // exactly: "MINUTES" works, but "minutes" makes valueOf throw, and the default is then
        // returned.
        final String timeUnit = getConfigurationStringValue(configuration, "cache-time-unit", null);
        if (TextUtils.isEmpty(timeUnit)) {
            return defaultValue;
        }
        try {
            return TimeUnit.valueOf(timeUnit);
        }
        catch (Exception ignored) {
        }
        return defaultValue;
    }

    /**
     * Returns null instead of throwing when Color.parseColor rejects the string, and logs under
     * the caller's tag. For example "#FF0000" parses, while "blue-ish" yields null.
     */
    public static Integer parseAirlockColor(final String color, final String caller) {
        Integer parsed;
        try {
            parsed = Color.parseColor(color);
        }
        catch (RuntimeException ex) {
            LogUtil.e(caller, LoggingMetaTags.TWC_AIRLOCK, ex, "Failed to parse color color=\"%s\"", color);
            parsed = null;
        }
        return parsed;
    }


}
