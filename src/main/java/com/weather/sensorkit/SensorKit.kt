/*
 * Bundles the heading, barometer and compound location sensors and keeps the process-wide context
 * and logger that the sensors read. create must run before anything calls context() or logger().
 * It stores the application context and the logger in the companion, then builds a SensorKit with
 * the default sensors.
 */
package com.weather.sensorkit

import android.annotation.SuppressLint
import android.content.Context

import com.weather.sensorkit.heading.HeadingSensor
import com.weather.sensorkit.heading.MainHeadingSensor
import com.weather.sensorkit.location.background.MainBackgroundLocationSensor
import com.weather.sensorkit.location.foreground.MainForegroundLocationSensor
import com.weather.sensorkit.pressure.BarometerSensor
import com.weather.sensorkit.pressure.MainBarometerSensor
import com.weather.util.logging.Logger

/**
 * Central entry point for creating and aggregating platform sensors.
 *
 * Usage:
 * ```
 * val sensorKit = SensorKit.create(context, logger)
 * ```
 */
public class SensorKit(
    public val heading: HeadingSensor = MainHeadingSensor(),
    public val barometer: BarometerSensor = MainBarometerSensor(),
    public val location: CompoundSensor = MainCompoundSensor(
        MainForegroundLocationSensor(),
        MainBackgroundLocationSensor(),
    ),
) {
    public companion object {
        @SuppressLint("StaticFieldLeak")
        private var appContext: Context? = null
        private var appLogger: Logger? = null

        public fun create(context: Context, logger: Logger): SensorKit {
            // Keeping the application context rather than the one passed in avoids holding an
            // Activity past its lifetime, which is why the static-field lint warning is
            // suppressed.
            appContext = context.applicationContext
            appLogger = logger
            return SensorKit()
        }

        /**
         * Throws IllegalStateException if create has not run yet.
         */
        internal fun context(): Context =
            checkNotNull(appContext) {
                "SensorKit is not initialized. Call SensorKit.create(context, logger) first."
            }

        internal fun logger(): Logger =
            checkNotNull(appLogger) {
                "SensorKit is not initialized. Call SensorKit.create(context, logger) first."
            }
    }
}
