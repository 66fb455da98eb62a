/*
 * Static helpers that turn Android integer codes, and the output device list from AudioManager,
 * into short lowercase labels for the device signal collector. Each method returns a fixed label
 * for known codes and a fallback label for anything else, so callers always get a non-null string.
 * Only currentAudioOutputRoute touches a system service, and it answers "speaker" when any
 * Exception occurs. The private constructor keeps the class from being instantiated.
 */
package com.taboola.android.global_components.devicesignals;

import android.app.NotificationManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.NonNull;

import com.taboola.android.utils.TBLLogger;

/**
 * Mapping helpers for {@link TBLDeviceSignalCollector}: convert Android integer
 * constants / system objects into enum-style strings.
 */
final class TBLDeviceSignalMappers {

    private static final String TAG = "TBLDeviceSignalMappers";

    private TBLDeviceSignalMappers() {}

    /**
     * Maps {@code RESTRICT_BACKGROUND_STATUS_*} ints to:
     * {@code "disabled"} | {@code "enabled"} | {@code "whitelisted"} | {@code "unknown"}.
     */
    @NonNull
    public static String dataSaverStatusName(int status) {
        // Codes are matched as the literals 1 to 3, so 0 or an unlisted code such as 4 returns
        // "unknown".
        switch (status) {
            case 1:  return "disabled";
            case 2:  return "whitelisted";
            case 3:  return "enabled";
            default: return "unknown";
        }
    }

    /**
     * Maps {@code DISPLAY_HDR_TYPE_*} ints. Unrecognised values map to
     * {@code "unknown_N"}.
     */
    @NonNull
    public static String hdrTypeName(int hdrType) {
        switch (hdrType) {
            case 1: return "dolby_vision";
            case 2: return "hdr10";
            case 3: return "hlg";
            default:
                // Code 4 is named only on Android 10 (API 29) or later; on older releases 4 gives
                // "unknown_4", and any other unmatched code such as 7 gives "unknown_7".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && hdrType == 4 /* DISPLAY_HDR_TYPE_HDR10_PLUS */) {
                    return "hdr10_plus";
                }
                return "unknown_" + hdrType;
        }
    }

    /**
     * Maps {@code THERMAL_STATUS_*} ints.
     */
    @NonNull
    public static String thermalStatusName(int status) {
        switch (status) {
            case PowerManager.THERMAL_STATUS_NONE:      return "none";
            case PowerManager.THERMAL_STATUS_LIGHT:     return "light";
            case PowerManager.THERMAL_STATUS_MODERATE:  return "moderate";
            case PowerManager.THERMAL_STATUS_SEVERE:    return "severe";
            case PowerManager.THERMAL_STATUS_CRITICAL:  return "critical";
            case PowerManager.THERMAL_STATUS_EMERGENCY: return "emergency";
            case PowerManager.THERMAL_STATUS_SHUTDOWN:  return "shutdown";
            // Any code outside the seven PowerManager constants, such as -1, maps to "unknown".
            default:                                    return "unknown";
        }
    }

    /**
     * Maps {@code INTERRUPTION_FILTER_*} ints. Unrecognised values map to
     * {@code "unknown"}.
     */
    @NonNull
    public static String interruptionFilterName(int filter) {
        switch (filter) {
            case NotificationManager.INTERRUPTION_FILTER_ALL:      return "all";
            case NotificationManager.INTERRUPTION_FILTER_PRIORITY: return "priority";
            case NotificationManager.INTERRUPTION_FILTER_ALARMS:   return "alarms";
            case NotificationManager.INTERRUPTION_FILTER_NONE:     return "none";
            // INTERRUPTION_FILTER_UNKNOWN and every other unlisted code fall through to here.
            default:                                               return "unknown";
        }
    }

    /**
     * Walks {@link AudioManager#getDevices(int)} for {@code GET_DEVICES_OUTPUTS}
     * and returns the enum string of the most specific output currently active.
     * Preference order: wired_headphones → wired_headset → bt_a2dp → bt_sco →
     * bt_le → usb → car → speaker (fallback).
     */
    @NonNull
    public static String currentAudioOutputRoute(@NonNull AudioManager am) {
        try {
            AudioDeviceInfo[] outputs = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            // An empty or null device list is treated as the built-in speaker rather than as an
            // error.
            if (outputs == null || outputs.length == 0) return "speaker";

            // The flags record which device kinds are present. The order in which they are tested
            // below decides the answer, not the order of devices in the array.
            boolean hasHeadphones = false, hasHeadset = false, hasA2dp = false,
                    hasSco = false, hasUsb = false, hasCarAudio = false, hasBtLe = false;

            for (AudioDeviceInfo device : outputs) {
                int type = device.getType();
                // Types given as literals carry their names in inline comments; any type not
                // listed, including the built-in speaker, falls to default and sets no flag.
                switch (type) {
                    case AudioDeviceInfo.TYPE_WIRED_HEADPHONES: hasHeadphones = true; break;
                    case AudioDeviceInfo.TYPE_WIRED_HEADSET:    hasHeadset    = true; break;
                    case 8: /* TYPE_BLUETOOTH_A2DP */
                        hasA2dp = true;
                        break;
                    case 7: /* TYPE_BLUETOOTH_SCO */
                        hasSco = true;
                        break;
                    case 21: /* TYPE_BUS */
                        hasCarAudio = true;
                        break;
                    case 11: /* TYPE_USB_DEVICE */
                    case 12: /* TYPE_USB_ACCESSORY */
                    case AudioDeviceInfo.TYPE_USB_HEADSET:
                        hasUsb = true;
                        break;
                    default:
                        // BLE types are checked only on Android 12 (API 31) or later; on older
                        // releases types 26 and 27 set nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            int t = device.getType();
                            if (t == 26 /* TYPE_BLE_HEADSET */
                                    || t == 27 /* TYPE_BLE_SPEAKER */) {
                                hasBtLe = true;
                            }
                        }
                        break;
                }
            }

            // For example, a wired headset plus Bluetooth A2DP yields "wired_headset", and USB
            // plus a car bus yields "usb"; Bluetooth LE ranks above USB even though the loop
            // detects it only in its default branch.
            if (hasHeadphones)   return "wired_headphones";
            if (hasHeadset)      return "wired_headset";
            if (hasA2dp)         return "bt_a2dp";
            if (hasSco)          return "bt_sco";
            if (hasBtLe)         return "bt_le";
            if (hasUsb)          return "usb";
            if (hasCarAudio)     return "car";
            return "speaker";
        } catch (Exception e) {
            TBLLogger.e(TAG, "currentAudioOutputRoute failed: " + e.getMessage(), e);
            return "speaker";
        }
    }
}
