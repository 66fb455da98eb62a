/*
 * Wraps SensorKit's foreground location and barometer sources in Sensor objects and exposes their
 * events as the Sensors flows. On construction it starts a coroutine on the process lifecycle
 * scope that triggers both sensors whenever the app process enters STARTED, and location can also
 * be triggered on demand.
 */
package com.weather.corgikit.sensor

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weather.permissions.PermissionLevelReader
import com.weather.sensorkit.SensorKit
import com.weather.sensorkit.sensors.events.BarometerEvent
import com.weather.sensorkit.sensors.events.LocationEvent
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Sensors implementation backed by [SensorKit].
 *
 * The sensors are triggered again every time the process returns to the started state.
 */

class MainSensors(
    private val sensorKit: SensorKit,
    logger: Logger,
    private val permissionLevelReader: PermissionLevelReader,
) : Sensors {

    /**
     * The shouldTrigger lambda is true when the reader reports location allowed all the time or
     * only while in use.
     */
    @VisibleForTesting
    internal val locationSensor =
        Sensor(
            sensor = sensorKit.location.foreground,
            shouldTrigger = {
                permissionLevelReader.isAllowAllTheTime || permissionLevelReader.isOnlyWhileInUse
            },
            logger = logger,
        )

    override val location = locationSensor.events

    /**
     * Barometer's shouldTrigger is constantly true, with no permission check.
     */
    @VisibleForTesting
    internal val barometerSensor =
        Sensor(sensor = sensorKit.barometer, shouldTrigger = { true }, logger = logger)

    override val barometer = barometerSensor.events

    /**
     * Both sensor properties are declared above this block, so they are already initialized when
     * it runs; moving it higher would reach them uninitialized.
     */
    init {
        val processLifecycleOwner = ProcessLifecycleOwner.get()

        // Trigger both sensors each time the process reaches the STARTED state.
        processLifecycleOwner.lifecycleScope.launch {
            // The block restarts on every return to STARTED and is cancelled when the process
            // drops below it.
            processLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                locationSensor.trigger()
                barometerSensor.trigger()
            }
        }
    }

    override suspend fun triggerLocationSensor() {
        locationSensor.trigger()
    }
}
