package com.weather.Weather.push;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/**
 * Keeps the device's push registration: the token the push service gave it and the channel it was
 * registered under, in the app's shared preferences, where the alert subscriptions read them.
 */
public final class AlertRegistrationService {

    private static final String PREFS_NAME = "AlertRegistrationService";
    private static final String KEY_REGISTRATION_ID = "registrationId";
    private static final String KEY_CHANNEL_NAME = "channelName";

    private AlertRegistrationService() {
    }

    public static void storeRegistrationIdInSharedPrefs(Context context, @Nullable String registrationId, String channelName) {
        getPrefs(context).edit()
                .putString(KEY_REGISTRATION_ID, registrationId)
                .putString(KEY_CHANNEL_NAME, channelName)
                .apply();
    }

    /** The stored token, or null before any was stored. */
    @Nullable
    public static String getRegistrationIdFromSharedPrefs(Context context) {
        return getPrefs(context).getString(KEY_REGISTRATION_ID, null);
    }

    /** The channel the stored token was registered under, or null before any was stored. */
    @Nullable
    public static String getChannelNameFromSharedPrefs(Context context) {
        return getPrefs(context).getString(KEY_CHANNEL_NAME, null);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
