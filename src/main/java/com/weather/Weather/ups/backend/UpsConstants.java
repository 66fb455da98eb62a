package com.weather.Weather.ups.backend;

/**
 * Constants of the app's UPS backend: the push channel a device registers its token under.
 */
public final class UpsConstants {

    /** The channel name stored with a Firebase (formerly GCM) registration token. */
    public static final String GCM_CHANNEL_NAME = "gcm";

    private UpsConstants() {
    }
}
