/*
 * Captures facts about the device the code runs on and checks whether a Config entry applies to
 * it. create reads Build fields and Os.uname(). defaultEnvironment holds the result built once
 * when the companion is first used, and getDefault returns that same instance. matches compares
 * the config's sdkVersion against a fixed version string and each non-null device field against
 * the matching Android field.
 */
package com.confiant.android.sdk

import android.os.Build
import android.system.Os

@ConfiantAPIRuntime
class Environment(
    val android: Android
) {

    // A null field in the config matches any value
    fun matches(c: Config): Boolean {
        // All conditions must hold, using exact, case-sensitive string comparisons. For example, a
        // config with only device.model set matches any device whose model equals it, and a config
        // with no sdkVersion and no device matches every environment.
        return (c.sdkVersion == null || "6.1.1-2" == c.sdkVersion)
                && (c.device?.manufacturer == null || android.manufacturer == c.device.manufacturer)
                && (c.device?.model == null || android.model == c.device.model)
                && (c.device?.versionCodename == null || android.versionCodename == c.device.versionCodename)
                && (c.device?.versionIncremental == null || android.versionIncremental == c.device.versionIncremental)
                && (c.device?.versionSdkInt == null || android.versionSDKInt == c.device.versionSdkInt)
                && (c.device?.versionRelease == null || android.versionRelease == c.device.versionRelease)
                && (c.device?.sysname == null || android.utsSysname == c.device.sysname)
                && (c.device?.machine == null || android.utsMachine == c.device.machine)
                && (c.device?.release == null || android.utsRelease == c.device.release)
                && (c.device?.version == null || android.utsVersion == c.device.version)
    }

    /**
     * The first six fields come from Build and the four uts fields from uname.
     */
    @ConfiantAPIRuntime
    class Android(
        @ConfiantAPIRuntime val manufacturer: String,
        @ConfiantAPIRuntime val model: String,
        @ConfiantAPIRuntime val versionCodename: String,
        @ConfiantAPIRuntime val versionIncremental: String,
        @ConfiantAPIRuntime val versionSDKInt: Int,
        @ConfiantAPIRuntime val versionRelease: String,
        val utsSysname: String,
        val utsMachine: String,
        val utsRelease: String,
        val utsVersion: String
    ) {
        companion object
    }

    companion object {

        /**
         * Later changes to Build or uname values are not reflected here.
         */
        val defaultEnvironment = create()

        /**
         * Each call reads fresh values and returns a new Environment.
         */
        fun create(): Environment {
            val utsName = Os.uname()
            return Environment(
                Android(
                    Build.MANUFACTURER,
                    Build.MODEL,
                    Build.VERSION.CODENAME,
                    Build.VERSION.INCREMENTAL,
                    Build.VERSION.SDK_INT,
                    Build.VERSION.RELEASE,
                    utsName.sysname,
                    utsName.machine,
                    utsName.release,
                    utsName.version
                )
            )
        }

        fun getDefault(): Environment {
            return defaultEnvironment
        }
    }
}
