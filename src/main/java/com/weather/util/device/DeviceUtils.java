package com.weather.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.weather.util.app.AbstractTwcApplication;

import java.util.UUID;

/** The device's state: battery, network, airplane mode, and the app's own device id. */
public final class DeviceUtils {

    /** The generation of the mobile network. */
    public enum NetworkClass {
        TWO_G,
        THREE_G,
        FOUR_G,
        UNKNOWN,
    }

    private static final String PREFS_FILE = "DEVICE_UTILS";
    private static final String KEY_UUID = "UUID";

    private DeviceUtils() {
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Nullable
    private static Intent batteryStatus() {
        return AbstractTwcApplication.getRootContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** The battery level from 0 to 1, or null when it is not known. */
    @Nullable
    public static Float getBatteryLevel() {
        Intent status = batteryStatus();
        if (status == null) {
            return null;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? null : level / (float) scale;
    }

    /** Whether the battery is charging or full. */
    public static boolean isCharging() {
        Intent status = batteryStatus();
        if (status == null) {
            return false;
        }
        int state = status.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return state == BatteryManager.BATTERY_STATUS_CHARGING || state == BatteryManager.BATTERY_STATUS_FULL;
    }

    private static SharedPreferences prefs() {
        return AbstractTwcApplication.getRootContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    /** The app's id of this device: a random UUID made on first use and kept until {@link #forgetUUID()}. */
    public static synchronized String getUUID() {
        String uuid = prefs().getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs().edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /** Drops the device id, so the next {@link #getUUID()} makes a new one. */
    public static synchronized void forgetUUID() {
        prefs().edit().remove(KEY_UUID).apply();
    }

    @Nullable
    @SuppressLint("MissingPermission")
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isOnWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isOnMobile(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isAirplaneModeEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /** The generation of the mobile network the device is on; UNKNOWN off mobile or for other types. */
    public static NetworkClass getNetworkClass(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkClass.UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkClass.TWO_G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkClass.THREE_G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkClass.FOUR_G;
            default:
                return NetworkClass.UNKNOWN;
        }
    }

    /**
     * Whether a locale named by a configuration (such as a campaign's "en_US", "en-US" or "en")
     * matches the device's: the same language and country, or the same language when it names no
     * country. An empty one matches every device.
     */
    public static boolean checkLocale(@Nullable String locale) {
        if (locale == null || locale.isEmpty()) {
            return true;
        }
        String normalized = locale.replace('-', '_');
        return normalized.equalsIgnoreCase(LocaleUtil.getTwoPartLocale())
                || normalized.equalsIgnoreCase(LocaleUtil.getLanguage());
    }
}
