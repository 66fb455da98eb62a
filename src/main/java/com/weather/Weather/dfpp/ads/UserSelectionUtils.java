package com.weather.Weather.dfpp.ads;

import android.content.Context;
import android.content.SharedPreferences;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The ad and beacon server the user picked in the settings (production unless the test server was
 * chosen), kept in the main prefs of com.weather.ads2.util.UserSelectionUtils.
 */
public final class UserSelectionUtils {
    private static final String KEY_SERVER_TYPE = "adServerType";

    private UserSelectionUtils() {
    }

    /**
     * Production when nothing (or an unknown name) is stored, or without a context.
     */
    @Nonnull
    public static TwcCfgObject.ServerType getServerType(@Nullable Context context) {
        final SharedPreferences prefs = com.weather.ads2.util.UserSelectionUtils.getPrefsMain(context);
        if (prefs == null) {
            return TwcCfgObject.ServerType.SERVER_PRODUCTION;
        }
        final String name = prefs.getString(KEY_SERVER_TYPE, null);
        for (TwcCfgObject.ServerType type : TwcCfgObject.ServerType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return TwcCfgObject.ServerType.SERVER_PRODUCTION;
    }

    public static void setServerType(@Nullable Context context, @Nonnull TwcCfgObject.ServerType serverType) {
        final SharedPreferences prefs = com.weather.ads2.util.UserSelectionUtils.getPrefsMain(context);
        if (prefs != null) {
            prefs.edit().putString(KEY_SERVER_TYPE, serverType.name()).apply();
        }
    }
}
