/*
 * Builds a nested JSON snapshot of device state for each request, in two passes. The constructor
 * runs the static readers once (form factor, device tier, display density and HDR, runtime
 * versions, timezone, SIM operator, foldable) and keeps the result only as a serialized string.
 * Every getSignals call parses that string into a new root object and then runs the live readers.
 * These add new sections or extend the static sub-objects under the same keys ("dp", "nw", "rt",
 * "tm") rather than replacing them. Each reader is wrapped per field and again per section, so one
 * failing system call drops only its own value; the shared mutable state is the
 * first-launch-of-day stamp and whatever the lifecycle object keeps.
 */
package com.taboola.android.global_components.devicesignals;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.taboola.android.utils.TBLDarkModeUtil;
import com.taboola.android.utils.TBLLogger;
import com.taboola.android.utils.TBLPermissionUtils;
import com.taboola.android.utils.TBLSdkDetailsHelper;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects device signals (battery, audio, display, network, accessibility,
 * time, etc.) using a set of focused section readers.
 *
 * <p>Static signals are read once in the constructor and cached as a JSON string;
 * live readers mutate the injected JSONObject in-place so that static signals
 * already written there are never lost on exception.
 *
 * <p>Call {@link #getSignals()} to obtain a freshly populated set of signals.
 */
@Instrumented
public class TBLDeviceSignalCollector {

    /**
     * Log tag shared by every failure and skip message, so output from all readers can be filtered
     * together.
     */
    private static final String TAG = "TBLDeviceSignalCollector";

    /** Day stamp (year * 1000 + day-of-year) for which first-of-day was already resolved. */
    private int mResolvedFodDayStamp = -1;

    /**
     * Guards the read-and-set of mResolvedFodDayStamp, so two concurrent calls on a new day cannot
     * both pass the same-day check.
     */
    @NonNull
    private final Object mFodLock = new Object();

    /**
     * Application context taken in the constructor, so this field does not keep the caller's
     * Activity or other short-lived context alive; every reader and the SharedPreferences access
     * go through it.
     */
    @NonNull
    private final Context mAppContext;

    /**
     * Static sections serialized once. It is kept as a string rather than a JSONObject so each
     * getSignals call can parse its own copy, and the live readers' in-place edits never reach the
     * cache.
     */
    @NonNull
    private final String mCachedStaticJson;

    /**
     * Source of the current Activity and of the session duration and request count. It may be
     * null, in which case the window-mode signals and the whole "ss" section are left out.
     */
    private final TBLDeviceSignalLifecycle mLifecycle;

    /**
     * Order matters here. mAppContext must be set before readStaticSignals runs because every
     * static reader uses it, while mLifecycle is assigned afterwards, so static readers must not
     * depend on it.
     */
    public TBLDeviceSignalCollector(@NonNull Context context, TBLDeviceSignalLifecycle lifecycle) {
        mAppContext = context.getApplicationContext();
        JSONObject readStaticSignals = readStaticSignals();
        mCachedStaticJson = readStaticSignals != null ? JSONObjectInstrumentation.toString(readStaticSignals) : readStaticSignals.toString();
        mLifecycle = lifecycle;
    }

    // -------------------------------------------------------------------------
    // Signal writers — all receive and mutate the caller's JSONObject
    // -------------------------------------------------------------------------

    private void addAccessibility(@NonNull JSONObject out) {
        // The three accessibility fields each have their own try, so a failure in one still lets
        // the others into "ax"; the section appears only if at least one field was written.
        JSONObject ax = new JSONObject();
        try {
            AccessibilityManager am = (AccessibilityManager)
                    mAppContext.getSystemService(Context.ACCESSIBILITY_SERVICE);

            if (am != null) {
                ax.put("en", am.isEnabled());
            } else {
                logSignalSkipped("ax.en", "AccessibilityManager unavailable");
            }
        } catch (Exception e) {
            logFieldFailure("accessibility: enabled", e);
        }
        try {
            //ACCESSIBILITY_DISPLAY_INVERSION_ENABLED is a string in android.provider.Settings.Secure.
            String colorInversionEnabledString = "accessibility_display_inversion_enabled";
            // The default of 0 covers devices where the setting was never written, so a missing
            // entry reads as disabled; only the exact value 1 maps to true.
            int colorInversionEnabled = Settings.Secure.getInt(mAppContext.getContentResolver(),
                    colorInversionEnabledString, 0);
            ax.put("ci", colorInversionEnabled == 1);
        } catch(Exception e) {
            logFieldFailure("accessibility: color-inversion enabled", e);
        }
        try {
            //HIGH_TEXT_CONTRAST_ENABLED is a string in android.provider.Settings.Secure.
            String highTextContrastEnabledString = "high_text_contrast_enabled";
            // Same rule as color inversion: an absent setting reads as 0, and only 1 yields true
            // for "hc".
            int highTextContrastEnabled = Settings.Secure.getInt(mAppContext.getContentResolver(),
                    highTextContrastEnabledString, 0);
            ax.put("hc", (highTextContrastEnabled == 1));
        } catch(Exception e) {
            logFieldFailure("accessibility: high-text-contrast enabled", e);
        }

        putIfNotEmpty(out, "ax", ax);
    }

    /**
     * Builds "au" from two services. The AudioManager fields and the interruption filter have
     * separate try blocks, so a failure in one does not drop the other.
     */
    private void addAudio(@NonNull JSONObject out) {
        JSONObject au = new JSONObject();
        try {
            AudioManager am = (AudioManager)
                    mAppContext.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int cur = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                // A maximum of 0 would make the quotient below non-finite, so such a stream gets
                // no "vp".
                if (max > 0) {
                    // Integer percent in [0, 100].
                    int volPct = (int) Math.round(100.0 * cur / max);
                    au.put("vp", volPct);
                }

                au.put("or", TBLDeviceSignalMappers.currentAudioOutputRoute(am));

                // Only the three listed ringer modes are reported; any other value leaves "rm" out
                // of the section.
                switch (am.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                        au.put("rm", "silent");
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        au.put("rm", "vibrate");
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        au.put("rm", "normal");
                        break;
                }
            } else {
                logSignalSkipped("au", "AudioManager unavailable");
            }
        } catch (Exception e) {
            logFieldFailure("audio: volume / output route / ringer mode", e);
        }

        // interruption filter — separate try (NotificationManager, not AudioManager)
        try {
            NotificationManager nm = (NotificationManager)
                    mAppContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // TBLDeviceSignalMappers turns the numeric filter into a name. When the
                // NotificationManager is missing, "rf" is skipped without a log entry, unlike the
                // AudioManager branch above.
                au.put("rf", TBLDeviceSignalMappers.interruptionFilterName(
                        nm.getCurrentInterruptionFilter()));
            }
        } catch (Exception e) {
            logFieldFailure("audio: interruption filter", e);
        }

        putIfNotEmpty(out, "au", au);
    }

    /**
     * Battery section "bt": level and charging state come from BatteryManager and power-save from
     * PowerManager, each in its own try.
     */
    private void addBattery(@NonNull JSONObject out) {
        JSONObject bt = new JSONObject();
        try {
            BatteryManager bm = (BatteryManager)
                    mAppContext.getSystemService(Context.BATTERY_SERVICE);
            if (bm != null) {
                int level = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                // A capacity outside 0–100 is treated as unavailable and omitted instead of being
                // sent as-is.
                if (level >= 0 && level <= 100) bt.put("lp", level);

                int status = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
                // A full battery counts as charging, so "ch" is true both while charging and when
                // full; every other status, including discharging and unknown, gives false.
                bt.put("ch",
                        status == BatteryManager.BATTERY_STATUS_CHARGING ||
                                status == BatteryManager.BATTERY_STATUS_FULL);
            } else {
                logSignalSkipped("bt.lp/ch", "BatteryManager unavailable");
            }
        } catch (Exception e) {
            logFieldFailure("battery: level / charging state", e);
        }

        // power-save mode — separate try (PowerManager)
        try {
            PowerManager pm = (PowerManager)
                    mAppContext.getSystemService(Context.POWER_SERVICE);

            if (pm != null) {
                bt.put("pv", pm.isPowerSaveMode());
            }
        } catch (Exception e) {
            logFieldFailure("battery: power-save mode", e);
        }

        putIfNotEmpty(out, "bt", bt);
    }

    /**
     * Device tier "dv": low-RAM flag, RAM class, CPU core count and supported ABIs. It runs only
     * from readStaticSignals, so these values are read once per collector.
     */
    private void addDeviceTier(@NonNull JSONObject out) {
        JSONObject dv = new JSONObject();
        ActivityManager am = (ActivityManager)
                mAppContext.getSystemService(Context.ACTIVITY_SERVICE);

        // Stays 0 when the ActivityManager is missing or getMemoryInfo throws; classifyRam reads 0
        // as an unknown size.
        long totalMem = 0L;

        if (am != null) {
            try {
                dv.put("lr", am.isLowRamDevice());

                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(mi);
                totalMem = mi.totalMem;
            } catch (Exception e) {
                logFieldFailure("device: isLowRamDevice / totalMem", e);
            }
        } else {
            logSignalSkipped("dv.lr/rc", "ActivityManager unavailable");
        }

        // Called even when am is null; classifyRam then returns null and "rc" is skipped.
        String rc = classifyRam(am, totalMem);
        if (rc != null) {
            try {
                dv.put("rc", rc);
            } catch (JSONException e) {
                logFieldFailure("device: RAM class", e);
            }
        }

        try {
            // The processor count is taken once at construction and not refreshed, even though it
            // is a runtime value.
            int cores = Runtime.getRuntime().availableProcessors();
            if (cores > 0) {
                dv.put("cc", cores);
            }
        } catch(Exception e) {
            logFieldFailure("device: CPU core count", e);
        }

        try {
            // "ab" keeps the order of Build.SUPPORTED_ABIS, which lists the preferred ABI first;
            // an empty array means no "ab" key at all.
            String[] abis = Build.SUPPORTED_ABIS;
            if (abis != null && abis.length > 0) {
                JSONArray abiArray = new JSONArray();
                for (String abi : abis) {
                    abiArray.put(abi);
                }
                dv.put("ab", abiArray);
            }
        } catch (Exception e) {
            logFieldFailure("device: supported ABIs", e);
        }

        putIfNotEmpty(out, "dv", dv);
    }

    private void addDisplayLive(@NonNull JSONObject out) {
        // Mutate the existing "dp" object written by readStaticSignals() if present,
        // creating a fresh one only when static signals produced nothing.
        JSONObject dp = out.optJSONObject("dp");
        if (dp == null) dp = new JSONObject();
        try {
            // Called without a default, so a device with no brightness entry throws
            // SettingNotFoundException. That exception is caught below and logged only at debug
            // level rather than as a failure.
            int brightness = Settings.System.getInt(mAppContext.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
            if (brightness >= 0) {
                dp.put("br", brightness);
            }
        } catch (Settings.SettingNotFoundException e) {
            TBLLogger.d(TAG, "display: SCREEN_BRIGHTNESS setting not defined on this device");
        } catch (Exception e) {
            logFieldFailure("display: screen brightness", e);
        }
        // Re-putting a "dp" object that is already in out just stores the same reference again.
        // When both the static display fields and brightness are missing, the key stays absent.
        putIfNotEmpty(out, "dp", dp);
    }

    /**
     * Static display section, read once: density DPI, refresh rate and HDR types. Brightness is
     * added later by addDisplayLive into the same "dp" object.
     */
    private void addDisplayStatic(@NonNull JSONObject out) {
        JSONObject dp = new JSONObject();

        // 'dd' density DPI static
        try {
            DisplayMetrics dm = mAppContext.getResources().getDisplayMetrics();
            if (dm != null && dm.densityDpi > 0) {
                dp.put("dd", (int) (dm.densityDpi));
            }
        } catch (Exception e) {
            logFieldFailure("display: density DPI", e);
        }

        // Refresh rate and HDR both need a Display; when none can be obtained, only "dd" can
        // appear.
        Display display = getDefaultDisplay();

        if (display != null)
        {
            // refresh rate
            try {
                float rate;
                Display.Mode mode = display.getMode();
                // The active mode's rate is preferred; display.getRefreshRate() is used only when
                // getMode returns null.
                rate = mode != null ? mode.getRefreshRate() : display.getRefreshRate();
                // Zero or negative rates are dropped. Example: 59.94 × 10 = 599.4, Math.round
                // gives 599, and dividing by 10f gives 59.9. The rounding happens in float, before
                // widening to double.
                if (rate > 0f) {
                    // Round to one decimal place for cleaner storage (e.g. 60.004 → 60.0).
                    dp.put("rr", (double) (Math.round(rate * 10f) / 10f));
                }
            } catch (Exception e) {
                logFieldFailure("display: refresh rate", e);
            }
            // HDR capabilities
            try {
                Display.HdrCapabilities hdr = display.getHdrCapabilities();
                if (hdr != null) {
                    int[] types = hdr.getSupportedHdrTypes();
                    if (types != null && types.length > 0) {
                        JSONArray hdrArray = new JSONArray();
                        for (int type : types) {
                            // TBLDeviceSignalMappers maps each numeric HDR type to a name, keeping
                            // the order that getSupportedHdrTypes returns.
                            hdrArray.put(TBLDeviceSignalMappers.hdrTypeName(type));
                        }
                        dp.put("ht", hdrArray);
                    }
                }
            } catch (Exception e) {
                logFieldFailure("display: HDR capabilities", e);
            }
        }

        putIfNotEmpty(out, "dp", dp);
    }

    /**
     * Foldable section "fd" holds a single flag, "ifd", taken from whether the device declares a
     * hinge-angle sensor.
     */
    private void addFoldable(@NonNull JSONObject out) {
        // The hinge-angle feature constant needs API 30, so older devices get no "fd" at all
        // rather than a false value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            logSignalSkipped("fd", "requires API 30+");
            return;
        }
        try {
            PackageManager pm = mAppContext.getPackageManager();
            if (pm == null) {
                logSignalSkipped("fd", "PackageManager unavailable");
                return;
            }
            boolean hasHingeAngle = pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
            JSONObject fd = new JSONObject();
            fd.put("ifd", hasHingeAngle);
            out.put("fd", fd);
        } catch (Exception e) {
            logFieldFailure("foldable: hasSystemFeature hinge angle", e);
        }
    }

    /**
     * "ff" is always attempted, because resolveFormFactor never returns null and falls back to
     * "unknown".
     */
    private void addFormFactor(@NonNull JSONObject out) {
        try {
            out.put("ff", resolveFormFactor());
        } catch (org.json.JSONException e) {
            logFieldFailure("form factor: writing final value", e);
        }
    }

    /**
     * Memory "mm" is read on every call and written directly, so the section is absent only when
     * the service is missing or a read throws.
     */
    private void addMemory(@NonNull JSONObject out) {
        try {
            ActivityManager am = (ActivityManager)
                    mAppContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                logSignalSkipped("mm", "ActivityManager unavailable");
                return;
            }
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            JSONObject mm = new JSONObject();
            // availMem is in bytes and is divided by 1024 to send kibibytes; for example,
            // 2,147,483,648 bytes becomes 2,097,152. Integer division drops any remainder below 1
            // KiB.
            mm.put("av", mi.availMem / 1024);
            mm.put("lm", (boolean) (mi.lowMemory));
            out.put("mm", mm);
        } catch (Exception e) {
            logFieldFailure("memory: available bytes / low-memory flag", e);
        }
    }

    /**
     * Fills "vpn", "bw" and "ds" into the caller's "nw" object. It is only called after
     * addNetworkLive has checked ACCESS_NETWORK_STATE, which is why the lint permission check is
     * suppressed.
     */
    @SuppressLint("MissingPermission")
    private void addNetworkCapabilitySignals(@NonNull JSONObject nw) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                logSignalSkipped("nw.caps", "ConnectivityManager unavailable");
                return;
            }

            // Single query for all capability-derived fields (vpn + bandwidth).
            Network activeNet = cm.getActiveNetwork();
            // With no active network, "vpn" and "bw" are skipped, but "ds" is still written
            // because data-saver status does not depend on a network.
            if (activeNet != null) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(activeNet);
                if (caps != null) {
                    nw.put("vpn",
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
                    int bwKbps = caps.getLinkDownstreamBandwidthKbps();
                    // A bandwidth of 0 or less is treated as unknown and omitted.
                    if (bwKbps > 0) nw.put("bw", bwKbps);
                }
            }

            nw.put("ds",
                    TBLDeviceSignalMappers.dataSaverStatusName(cm.getRestrictBackgroundStatus()));
        } catch (Exception e) {
            logFieldFailure("network: VPN transport / bandwidth / data saver", e);
        }
    }

    /**
     * Updates the "nw" section of {@code out}: roaming flag (live) and, when
     * ACCESS_NETWORK_STATE is granted, active-network capability signals (vpn, bw, ds).
     *
     * <p>If the permission is not granted the capability signals are simply omitted
     * from the payload.
     *
     * <p>Live re-reads mutate the already-cached static "nw" object so that MCC/MNC
     * survive.
     */
    private void addNetworkLive(@NonNull JSONObject out) {
        // Mutate the existing "nw" object written by readStaticSignals() if present,
        // creating a fresh one only when static signals produced nothing.
        JSONObject nw = out.optJSONObject("nw");
        if (nw == null) nw = new JSONObject();

        // ── Capability signals (gated on permission) ──────────────────────────
        boolean permissionGranted = TBLPermissionUtils.isPermissionGranted(mAppContext,
                Manifest.permission.ACCESS_NETWORK_STATE);
        // The capability fields are written only when the host app holds ACCESS_NETWORK_STATE.
        // Otherwise "nw" may still carry roaming plus the static MCC and MNC.
        if (permissionGranted) {
            addNetworkCapabilitySignals(nw);
        } else if (!permissionGranted) {
            logSignalSkipped("nw.caps", "ACCESS_NETWORK_STATE not granted by host app");
        } else {
            logSignalSkipped("nw.caps", "requires API 23+");
        }

        // ── Roaming (live per-request) ────────────────────────────────────────
        try {
            TelephonyManager tm = (TelephonyManager)
                    mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Roaming is re-read on every call, unlike the SIM operator, which
                // addNetworkStatic reads once at construction.
                nw.put("ro", tm.isNetworkRoaming());
            }
        } catch (Exception e) {
            logFieldFailure("network: roaming flag", e);
        }

        putIfNotEmpty(out, "nw", nw);
    }

    /**
     * Static "nw" holds MCC and MNC split from the SIM operator string; only these two fields are
     * cached.
     */
    private void addNetworkStatic(@NonNull JSONObject out) {
        JSONObject nw = new JSONObject();
        try {
            TelephonyManager tm = (TelephonyManager)
                    mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String simOp = tm.getSimOperator();
                // Example: an operator string "12345" gives mcc "123" and mnc "45". Strings
                // shorter than five characters are skipped, so the substrings stay in range and
                // MNC always has at least two characters.
                if (!TextUtils.isEmpty(simOp) && simOp.length() >= MIN_SIM_OPERATOR_LENGTH) {
                    nw.put("mcc", simOp.substring(0, MCC_LENGTH));
                    nw.put("mnc", simOp.substring(MCC_LENGTH));
                }
            }
        } catch (Exception e) {
            logFieldFailure("network: MCC / MNC", e);
        }
        putIfNotEmpty(out, "nw", nw);
    }

    /**
     * Live "rt": adds "up", the milliseconds since boot including deep sleep, into the object that
     * may already hold "wv", "ps" and "ia".
     */
    private void addRuntimeLive(@NonNull JSONObject out) {
        JSONObject rt = out.optJSONObject("rt");
        if (rt == null) rt = new JSONObject();
        try {
            rt.put("up", SystemClock.elapsedRealtime());
        } catch (Exception e) {
            logFieldFailure("runtime: elapsed real-time uptime", e);
        }
        putIfNotEmpty(out, "rt", rt);
    }

    /**
     * Static runtime section: WebView version, Play Services version and install age, each
     * isolated. They are read once, so an update installed while the collector lives is not
     * reflected.
     */
    private void addRuntimeStatic(@NonNull JSONObject out) {
        JSONObject rt = new JSONObject();

        // android webview version from the installed package
        try {
            PackageInfo wvInfo = WebView.getCurrentWebViewPackage();
            if (wvInfo != null && !TextUtils.isEmpty(wvInfo.versionName)) {
                rt.put("wv", wvInfo.versionName);
            }
        } catch (Exception e) {
            logFieldFailure("runtime: WebView package version", e);
        }

        // Google Play Services version
        try {
            // A missing Play Services package throws NameNotFoundException; that is logged only at
            // debug level and leaves "ps" out.
            PackageInfo psInfo = mAppContext.getPackageManager()
                    .getPackageInfo(PACKAGE_GOOGLE_PLAY_SERVICES, 0);
            if (psInfo != null && !TextUtils.isEmpty(psInfo.versionName)) {
                rt.put("ps", psInfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Google Play Services not installed.
            TBLLogger.d(TAG, "runtime: Play Services package not installed");
        } catch (Exception e) {
            logFieldFailure("runtime: Play Services version", e);
        }

        // install age — days since the app was first installed
        try {
            PackageInfo pkgInfo = TBLSdkDetailsHelper.getPackageInfo(mAppContext);
            if (pkgInfo != null) {
                // A negative difference, which occurs when the device clock is earlier than the
                // recorded install time, is dropped rather than sent.
                long ageMs = System.currentTimeMillis() - pkgInfo.firstInstallTime;
                if (ageMs >= 0) {
                    // toDays truncates, so an age of 3 days and 5 hours gives 3.
                    rt.put("ia", TimeUnit.MILLISECONDS.toDays(ageMs));
                }
            }
        } catch (Exception e) {
            logFieldFailure("runtime: install age", e);
        }

        putIfNotEmpty(out, "rt", rt);
    }

    private void addSession(@NonNull JSONObject out) {
        // Without a lifecycle, no "ss" section is produced at all.
        if (mLifecycle == null) return;

        JSONObject ss = new JSONObject();
        try {

            // Both values share one try, so if the duration call throws, the request count is not
            // read for this call either.
            ss.put("dur", mLifecycle.getForegroundSessionDurationMs());
            ss.put("rc", mLifecycle.getAndIncrementRequestCount());
        } catch (Exception e) {
            logFieldFailure("session: duration / request-count", e);
        }
        putIfNotEmpty(out, "ss", ss);
    }

    /**
     * Free space "sg.fb" is in bytes on the data partition, counting only blocks available to
     * apps. It is written directly rather than through putIfNotEmpty, since it always has one
     * field.
     */
    private void addStorage(@NonNull JSONObject out) {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            JSONObject sg = new JSONObject();
            sg.put("fb", stat.getAvailableBytes());
            out.put("sg", sg);
        } catch (Exception e) {
            logFieldFailure("storage: free bytes", e);
        }
    }

    /**
     * Thermal state is written as a name from TBLDeviceSignalMappers. getCurrentThermalStatus
     * needs API 29, so older devices omit "th".
     */
    private void addThermal(@NonNull JSONObject out) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            logSignalSkipped("th", "requires API 29+");
            return;
        }
        try {
            PowerManager pm = (PowerManager)
                    mAppContext.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                out.put("th", TBLDeviceSignalMappers.thermalStatusName(pm.getCurrentThermalStatus()));
            } else {
                logSignalSkipped("th", "PowerManager unavailable");
            }
        } catch (Exception e) {
            logFieldFailure("thermal state", e);
        }
    }

    /**
     * One Calendar instance supplies the hour and the day of week and is passed to
     * isFirstLaunchOfDay, so all three describe the same moment.
     */
    private void addTimeLive(@NonNull JSONObject out) {
        // Mutate the existing "tm" object written by readStaticSignals() if present,
        // creating a fresh one only when static signals produced nothing.
        JSONObject tm = out.optJSONObject("tm");
        if (tm == null) tm = new JSONObject();
        try {
            Calendar cal = Calendar.getInstance();
            // HOUR_OF_DAY is 0–23 in the default timezone.
            tm.put("hr", cal.get(Calendar.HOUR_OF_DAY));
            // Uses Calendar numbering: 1 for Sunday through 7 for Saturday.
            tm.put("dw", cal.get(Calendar.DAY_OF_WEEK));
            tm.put("fod", isFirstLaunchOfDay(cal));
        } catch (Exception e) {
            logFieldFailure("time: hour / day-of-week / first-of-day", e);
        }
        putIfNotEmpty(out, "tm", tm);
    }

    /**
     * Static "tm": timezone offset and the 24-hour preference. Both are read once and not
     * refreshed if the user changes them later.
     */
    private void addTimeStatic(@NonNull JSONObject out) {
        JSONObject tm = new JSONObject();
        try {
            // Emit the raw timezone offset in minutes, derive nothing.
            TimeZone tz = TimeZone.getDefault();
            if (tz != null) {
                // getOffset at the current instant includes daylight saving. Example: an offset of
                // -18,000,000 ms converts to -300 minutes.
                tm.put("tz", (int) (TimeUnit.MILLISECONDS
                        .toMinutes(tz.getOffset(System.currentTimeMillis()))));
            }
        } catch (Exception e) {
            logFieldFailure("time: timezone offset", e);
        }
        try {
            tm.put("h24", android.text.format.DateFormat.is24HourFormat(mAppContext));
        } catch (Exception e) {
            logFieldFailure("time: 24-hour format flag", e);
        }
        putIfNotEmpty(out, "tm", tm);
    }

    /**
     * UI section, rebuilt from scratch on every call.
     */
    private void addUi(@NonNull JSONObject out) {
        JSONObject ui = new JSONObject();
        try {
            // "dm" reflects the app's effective theme as reported by TBLDarkModeUtil, which can
            // differ from the system value "sdm" below.
            ui.put("dm", TBLDarkModeUtil.isDarkMode(mAppContext));
        } catch(Exception e) {
            logFieldFailure("ui: dark mode (app effective)", e);
        }

        try {
            // Read the system-level dark-mode setting from the framework configuration,
            // independent of application-level theme overrides.
            int sysDarkMode = Resources.getSystem().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            ui.put("sdm", sysDarkMode == Configuration.UI_MODE_NIGHT_YES);
        } catch (Exception e) {
            logFieldFailure("ui: system dark mode", e);
        }

        try {
            Configuration config = mAppContext.getResources().getConfiguration();
            if (config != null) {
                // Only ORIENTATION_LANDSCAPE maps to "landscape"; portrait, square and undefined
                // all become "portrait".
                ui.put("ot", config.orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? "landscape" : "portrait");
                // fontScale is widened from float, so a value such as 1.15f can appear in JSON as
                // 1.149999976158142.
                ui.put("fs", (double) config.fontScale);
                ui.put("cm", (config.uiMode & Configuration.UI_MODE_TYPE_MASK)
                        == Configuration.UI_MODE_TYPE_CAR);
            }
        } catch (Exception e) {
            logFieldFailure("ui: orientation / font scale / car mode", e);
        }

        try {
            // The default of 1 means a device without this setting reads as auto-rotate on, so
            // "al" (locked) is true only when the setting is exactly 0.
            int autoRotate = Settings.System.getInt(mAppContext.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 1);
            ui.put("al", autoRotate == 0);
        } catch (Exception e) {
            logFieldFailure("ui: autorotate locked", e);
        }

        try {
            ui.put("np",
                    NotificationManagerCompat.from(mAppContext).areNotificationsEnabled());
        } catch (Exception e) {
            logFieldFailure("ui: notification permission granted", e);
        }

        // Called before putIfNotEmpty, so the window-mode fields count toward the non-empty check
        // for "ui".
        addWindowModeSignals(ui);

        putIfNotEmpty(out, "ui", ui);
    }

    /**
     * Adds {@code mw} (multi-window / split-screen) and {@code pip} (picture-in-picture)
     * signals, read from the current {@link Activity} when one is available and not
     * destroyed.
     *
     * <p>Both calls are individually wrapped so a failure in one does not suppress the other.
     */
    private void addWindowModeSignals(@NonNull JSONObject ui) {
        // The Activity comes from the lifecycle and may already be finished; a destroyed one is
        // skipped, leaving "mw" and "pip" out.
        Activity activity = getCurrentActivity();

        if (activity == null || activity.isDestroyed()) return;
        try {
            ui.put("mw", activity.isInMultiWindowMode());
        } catch (Exception e) {
            logFieldFailure("ui: multi-window mode", e);
        }
        try {
            ui.put("pip", activity.isInPictureInPictureMode());
        } catch (Exception e) {
            logFieldFailure("ui: picture-in-picture mode", e);
        }
    }

    // -------------------------------------------------------------------------
    // First-launch-of-day detection via SharedPreferences
    // -------------------------------------------------------------------------

    /**
     * Returns {@code true} at most once per calendar day (local time).
     *
     * <p>{@link #mResolvedFodDayStamp} caches the day stamp after the first call for
     * that day, so later calls on the same day return {@code false} without touching
     * SharedPreferences. {@link #mFodLock} guards only this in-memory comparison;
     * the SharedPreferences access in {@link #computeFirstLaunchOfDay} happens outside
     * the lock.
     */
    private boolean isFirstLaunchOfDay(@NonNull Calendar cal) {
        // Encode both year and day-of-year in one int to handle year boundaries.
        int todayStamp = cal.get(Calendar.YEAR) * DAY_STAMP_YEAR_MULTIPLIER
                + cal.get(Calendar.DAY_OF_YEAR);

        // Day-of-year is at most 366, below the multiplier 1000, so the last day of one year
        // (Y*1000+365 or 366) and the first of the next ((Y+1)*1000+1) never collide.
        synchronized (mFodLock) {
            if (todayStamp == mResolvedFodDayStamp) return false;
            // The stamp is set inside the lock, before SharedPreferences is consulted. So only the
            // first caller on a given day reaches computeFirstLaunchOfDay, and if that call fails,
            // later calls that day still return false.
            mResolvedFodDayStamp = todayStamp;
        }

        // If the stored date matches today → return false. Otherwise
        // write today's date and return true.
        return computeFirstLaunchOfDay(cal);
    }

    /**
     * Returns {@code true} when the date persisted in {@link #PREF_FILE_NAME} /
     * {@link #PREF_KEY_LAST_LAUNCH_DATE} differs from today's date (local time), storing
     * today's date with {@code apply()}; {@code false} otherwise or on failure.
     */
    private boolean computeFirstLaunchOfDay(@NonNull Calendar cal) {
        try {
            // The stored date outlives the process. A new process on the same day starts with
            // stamp -1, reaches this method, and returns false once the stored key matches today.
            SharedPreferences prefs = mAppContext.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
            // Calendar.MONTH is zero-based, hence the +1; for example, month index 0 becomes "01".
            // Locale.US keeps the digits ASCII, so the comparison with the stored string stays
            // stable.
            String todayKey = String.format(Locale.US, DATE_FORMAT_YYYY_MM_DD,
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.DAY_OF_MONTH));
            String stored = prefs.getString(PREF_KEY_LAST_LAUNCH_DATE, null);
            if (!todayKey.equals(stored)) {
                // apply() writes asynchronously, so true is returned before the value reaches
                // disk.
                prefs.edit().putString(PREF_KEY_LAST_LAUNCH_DATE, todayKey).apply();
                return true;
            }
        } catch (Exception e) {
            logFieldFailure("time: first-of-day (SharedPreferences)", e);
        }
        return false;
    }

    // -------------------------------------------------------------------------
    // Form-factor resolution helpers
    // -------------------------------------------------------------------------

    /**
     * Screen width fallback.  {@code smallestScreenWidthDp ≥ TABLET_MIN_SW_DP}
     * classifies as {@code "tablet"}, anything else as {@code "phone"}.
     *
     * @return {@code "tablet"} or {@code "phone"}; {@code null} on exception.
     */
    private String formFactorFromSmallestWidth() {
        // Because this returns a value for every width, resolveFormFactor reaches "unknown" only
        // if reading the configuration throws.
        try {
            int sw = mAppContext.getResources().getConfiguration().smallestScreenWidthDp;
            // Example: a smallest width of 600 dp or more gives "tablet", and 599 gives "phone".
            return sw >= TABLET_MIN_SW_DP ? "tablet" : "phone";
        } catch (Exception e) {
            logFieldFailure("form factor: smallestScreenWidthDp fallback", e);
        }
        return null;
    }

    /**
     * UI mode fallback.  Returns {@code "tv"} or {@code "auto"} when the device
     * declares itself as a TV or car via {@link UiModeManager}; {@code null} otherwise.
     *
     * @return {@code "tv"}, {@code "auto"}, or {@code null}.
     */
    private String formFactorFromUiMode() {
        try {
            UiModeManager umm = (UiModeManager)
                    mAppContext.getSystemService(Context.UI_MODE_SERVICE);
            if (umm == null) return null;
            // Checked after system features. It catches devices currently in TV or car UI mode
            // that declare neither the leanback nor the automotive feature.
            switch (umm.getCurrentModeType()) {
                case Configuration.UI_MODE_TYPE_TELEVISION: return "tv";
                case Configuration.UI_MODE_TYPE_CAR:        return "auto";
                default:                                    return null;
            }
        } catch (Exception e) {
            logFieldFailure("form factor: UiModeManager fallback", e);
        }
        return null;
    }

    /**
     * Primary signal — system feature declarations.  Returns {@code "tv"} or
     * {@code "auto"} when the device declares itself as a TV or car via the package
     * manager; {@code null} otherwise.
     *
     * @return {@code "tv"}, {@code "auto"}, or {@code null}.
     */
    private String formFactorFromSystemFeature() {
        try {
            PackageManager pm = mAppContext.getPackageManager();
            if (pm == null) return null;
            // Leanback is checked before automotive, so a device declaring both is reported as
            // "tv".
            if (pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) return "tv";
            if (pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) return "auto";
        } catch (Exception e) {
            logFieldFailure("form factor: PackageManager.hasSystemFeature", e);
        }
        return null;
    }

    /**
     * Re-derives a fresh, independent {@link JSONObject} from the pre-serialized
     * {@link #mCachedStaticJson} string so that the live readers in
     * {@link #getSignals()} can mutate it without affecting the cache.
     *
     * @return a fresh JSONObject pre-populated with the cached static signals
     */
    @NonNull
    private JSONObject rebuildStaticBase() {
        // A parse failure yields an empty root, so that call's payload carries only the live
        // sections.
        try {
            return new JSONObject(mCachedStaticJson);
        } catch (JSONException e) {
            logFieldFailure("getSignals: rebuild static base", e);
            return new JSONObject();   // fallback — live readers still run
        }
    }

    // -------------------------------------------------------------------------
    // Static signal reader — called once from constructor
    // -------------------------------------------------------------------------

    /**
     * Reads the signals that are cached at construction and not re-read on every
     * {@link #getSignals()} call.
     *
     * <p>Each section is isolated: a failure in one section logs the error and
     * continues to the next, so a single broken signal never discards the rest.
     *
     * @return a JSONObject containing all successfully read static signals, or
     *         an empty JSONObject if all sections failed (never {@code null})
     */
    @NonNull
    private JSONObject readStaticSignals() {
        // Each static section writes a different top-level key, so the order of these calls does
        // not change the content.
        JSONObject root = new JSONObject();

        runSectionSafely("form-factor", () -> addFormFactor(root));
        runSectionSafely("device-tier", () -> addDeviceTier(root));
        runSectionSafely("display-static", () -> addDisplayStatic(root));
        runSectionSafely("runtime-static", () -> addRuntimeStatic(root));
        runSectionSafely("time-static", () -> addTimeStatic(root));
        runSectionSafely("network-static", () -> addNetworkStatic(root));
        runSectionSafely("foldable", () -> addFoldable(root));
        return root;
    }

    /**
     * Runs the supplied section writer inside a try/catch so that a
     * failure in one section does not prevent the remaining sections from being
     * collected.  Any exception that escapes {@code writer} is caught, logged,
     * and swallowed.
     */
    private void runSectionSafely(@NonNull String sectionName, @NonNull Runnable writer) {
        // Only Exception is caught; an Error still propagates to the constructor or to the caller
        // of getSignals.
        try {
            writer.run();
        } catch (Exception e) {
            TBLLogger.e(TAG, "Failed section: " + sectionName + " — " + e.getMessage(), e);
        }
    }

    // -------------------------------------------------------------------------
    // Form-factor resolution
    // -------------------------------------------------------------------------

    /**
     * Resolves the form factor from system features, then UI mode, then smallest
     * screen width; {@code "unknown"} when none of them yields a value.
     */
    @NonNull
    private String resolveFormFactor() {
        // Example: a TV lacking the leanback feature but in TV UI mode reaches the second step and
        // gets "tv"; an ordinary phone falls through both and gets "phone" from the width step.
        String fromFeature = formFactorFromSystemFeature();
        if (fromFeature != null) return fromFeature;
        String fromUiMode = formFactorFromUiMode();
        if (fromUiMode != null) return fromUiMode;
        String fromWidth = formFactorFromSmallestWidth();
        if (fromWidth != null) return fromWidth;
        return "unknown";
    }

    /**
     * Returns null when no lifecycle was supplied. Otherwise it passes through the lifecycle's
     * Activity with no destroyed check, which addWindowModeSignals does itself.
     */
    public Activity getCurrentActivity() {
        return mLifecycle != null ? mLifecycle.getCurrentActivity() : null;
    }

    // -------------------------------------------------------------------------
    // Main entry point
    // -------------------------------------------------------------------------

    /**
     * Collects all device signals and returns them as a nested JSONObject.
     *
     * <p>The static section (populated once at construction time) is seeded into
     * the root by {@link #rebuildStaticBase()} — re-derived from the pre-serialized
     * cache string, giving an independent object on every call.  Each
     * live reader then mutates it in-place; it never allocates or replaces the root.
     *
     * @return a freshly populated JSONObject; never null
     */
    @NonNull
    public JSONObject getSignals() {

        // Parsing yields a new object on each call, so the live readers below can edit "dp", "nw",
        // "rt" and "tm" without affecting later calls.
        JSONObject root = rebuildStaticBase();

        // All section writers mutate `root` in-place. Each live reader uses
        // out.optJSONObject("xx") and mutates the existing sub-object when present.
        // A failure mid-way through a live reader may leave that sub-object partially
        // written; field failures are caught per-field inside each writer.

        runSectionSafely("battery", () -> addBattery(root));
        runSectionSafely("audio", () -> addAudio(root));
        runSectionSafely("memory", () -> addMemory(root));
        runSectionSafely("storage", () -> addStorage(root));
        runSectionSafely("thermal", () -> addThermal(root));
        runSectionSafely("accessibility", () -> addAccessibility(root));
        runSectionSafely("time-live", () -> addTimeLive(root));
        runSectionSafely("runtime-live", () -> addRuntimeLive(root));
        runSectionSafely("network-live", () -> addNetworkLive(root));
        runSectionSafely("display-live", () -> addDisplayLive(root));
        runSectionSafely("ui", () -> addUi(root));
        runSectionSafely("session", () -> addSession(root));

        return root;
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    /**
     * Returns the current default {@link Display} or {@code null} on failure.
     *
     * <p>On API 30+ {@link Context#getDisplay()} is tried first; if it is not
     * available or fails, {@link WindowManager#getDefaultDisplay()} is used.
     * The returned reference is read immediately by the caller and not stored.
     */
    private Display getDefaultDisplay() {
        // getDisplay() is API 30+ (Android 11) — preferred on supported versions.
        try {
            // On API 30+, whatever getDisplay returns is returned directly; the WindowManager path
            // runs only below API 30 or after getDisplay throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return mAppContext.getDisplay();
            }
        } catch (UnsupportedOperationException e) {
            // getDisplay throws this on a context not associated with a display, such as an
            // application context. It is logged only at debug level, then the fallback runs.
            TBLLogger.d(TAG, "getDisplay() unsupported on this context, falling back to WindowManager");
        } catch (Exception e) {
            logFieldFailure("display: getDisplay()", e);
        }
        // Fallback: WindowManager.getDefaultDisplay().
        try {
            WindowManager wm = (WindowManager)
                    mAppContext.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) return wm.getDefaultDisplay();
        } catch (Exception e) {
            logFieldFailure("display: WindowManager fallback", e);
        }
        return null;
    }

    /**
     * Yields "low" if the OS flags low RAM, otherwise a class based on total memory against 4 GiB.
     * Returns null when there is no ActivityManager or the size is unknown.
     */
    private String classifyRam(ActivityManager am, long totalMem) {
        if (am == null) return null;
        try {
            if (am.isLowRamDevice()) return "low";
        } catch(Exception e) {
            logFieldFailure("device: RAM class isLowRamDevice check", e);
        }

        // The low-RAM check comes first, so a low-RAM device is "low" even when its total memory
        // is unknown or above the threshold.
        if (totalMem == 0L) return null;

        // Example: 3 GiB (3,221,225,472 bytes) is below 4,294,967,296 and gives "medium"; exactly
        // 4 GiB or more gives "high".
        return totalMem >= RAM_MEDIUM_THRESHOLD_BYTES ? "high" : "medium";
    }

    /**
     * Error-level log with the stack trace, used for any field whose read threw.
     */
    private void logFieldFailure(@NonNull String fieldName, @NonNull Exception e) {
        TBLLogger.e(TAG, "Failed to read " + fieldName + ": " + e.getMessage(), e);
    }

    /**
     * Debug-level note for signals left out on purpose because a service, permission or API level
     * is missing.
     */
    private void logSignalSkipped(@NonNull String signalName, @NonNull String reason) {
        TBLLogger.d(TAG, "signal skipped [" + signalName + "]: " + reason);
    }

    /**
     * Writes {@code section} into {@code out} under {@code key}, but only when the sub-object
     * has at least one entry. This avoids emitting empty sub-objects (e.g. {@code "nw": {}},
     * {@code "au": {}}).
     *
     * @param out     the parent JSONObject to write into
     * @param key     the top-level field name (e.g. {@code "nw"}, {@code "au"})
     * @param section the sub-object to attach; silently dropped when empty
     */
    private void putIfNotEmpty(@NonNull JSONObject out,
                               @NonNull String key,
                               @NonNull JSONObject section) {
        // The empty check stops a reader that read nothing from adding its key. When a live reader
        // passes an object already stored under key, the put just replaces it with itself.
        if (section.length() == 0) return;
        try {out.put(key, section);} catch (JSONException putErr) {logFieldFailure(key + " (outer put)", putErr);}
    }

    // -------------------------------------------------------------------------
    // Constants
    // -------------------------------------------------------------------------

    private static final String PREF_FILE_NAME = "tbl_device_signals";

    /**
     * Key in the "tbl_device_signals" preferences file. Its value is the last date, in
     * DATE_FORMAT_YYYY_MM_DD form, on which first-of-day was reported as true.
     */
    private static final String PREF_KEY_LAST_LAUNCH_DATE = "last_launch_date";

    /** Settings.Secure key for high-text-contrast. */
    private static final String SETTING_A11Y_HIGH_CONTRAST = "high_text_contrast_enabled";

    /** Settings.Secure key for display color inversion. */
    private static final String SETTING_A11Y_COLOR_INVERSION = "accessibility_display_inversion_enabled";

    /**
     * RAM size threshold (bytes) that divides the "medium" and "high" RAM-class buckets.
     * Devices at or above this value are classified "high"; below it (but not flagged
     * as low-RAM by the OS) are classified "medium".
     * 4 GiB = 4 * 1024^3 bytes.
     */
    private static final long RAM_MEDIUM_THRESHOLD_BYTES = 4L * 1024 * 1024 * 1024;

    /** Package name for Google Play Services. */
    private static final String PACKAGE_GOOGLE_PLAY_SERVICES = "com.google.android.gms";

    /**
     * Minimum SIM operator string length required to split MCC (first three
     * chars) from MNC (remainder). Values shorter than this are skipped.
     */
    private static final int MIN_SIM_OPERATOR_LENGTH = 5;

    /** Number of characters that constitute the MCC portion of the SIM operator. */
    private static final int MCC_LENGTH = 3;

    /**
     * Minimum {@code smallestScreenWidthDp} that we classify as a tablet.
     */
    private static final int TABLET_MIN_SW_DP = 600;

    /**
     * ISO-8601 date format used for the first-launch-of-day persistence value.
     * Formatted with {@link Locale#US} so the stored date does not change format
     * with the device's default locale.
     * Example output: {@code "2024-01-15"}.
     */
    private static final String DATE_FORMAT_YYYY_MM_DD = "%04d-%02d-%02d";

    /**
     * Multiplier used to encode both the calendar year and day-of-year into a single
     * integer for the in-memory first-of-day cache
     * ({@code year * DAY_STAMP_YEAR_MULTIPLIER + dayOfYear}).
     * Keeps year-boundary calls (Dec 31 → Jan 1) distinct without a string key.
     */
    private static final int DAY_STAMP_YEAR_MULTIPLIER = 1000;
}
