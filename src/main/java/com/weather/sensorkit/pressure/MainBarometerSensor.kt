/*
 * Turns readings from the device's pressure sensor into sampled BarometerEvent values, either as a
 * shared flow per configuration or as one suspended reading. Each path registers its own
 * SensorEventListener, feeds raw values into a Sampler and builds an event only when the sampler
 * reports it is ready. The flow path registers on first subscriber, pauses while the application
 * is below STARTED and unregisters when collection ends. Both paths write the same `last` state,
 * so `last()` returns whichever reading finished most recently.
 */
package com.weather.sensorkit.pressure

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.weather.sensorkit.SensorKit
import com.weather.sensorkit.logger
import com.weather.sensorkit.logging.LoggingMetaTags
import com.weather.sensorkit.samplers.Sampler
import com.weather.util.android.ApplicationLifeCycleOwner
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.shareIn

/**
 * Implementation of BarometerSensor.
 * Shares one pressure flow per configuration ID and only collects while the
 * application is at least STARTED.
 */
class MainBarometerSensor : BarometerSensor {
    companion object {
        private const val TAG = "MainBarometerSensor"
    }

    // SensorManager and pressure sensor access
    private val sensorManager: SensorManager by lazy {
        // The `!!` throws on first access if the platform returns no SensorManager, which also
        // fails the first `pressureSensor` lookup.
        SensorKit.context().getSystemService(SensorManager::class.java)!!
    }

    /**
     * Null when the device has no pressure sensor, and every public method checks this before
     * touching the manager.
     */
    private val pressureSensor: Sensor? by lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)
    }

    // Cache of flows by configuration ID
    private val pressureFlows = mutableMapOf<String, SharedFlow<BarometerEvent?>>()

    // Latest value storage
    private val last = MutableStateFlow<BarometerEvent?>(null)

    // Coroutine scope for flows
    private val scope = CoroutineScope(
        SupervisorJob() +
        CoroutineName("sensorkit-barometer") +
        Dispatchers.IO +
        CoroutineExceptionHandler { context, throwable ->
            logger.e(TAG, LoggingMetaTags.sensorkit, throwable) { "Coroutine error: $throwable" }
        }
    )

    // Application lifecycle for managing flow
    private val applicationLifecycle by lazy { ApplicationLifeCycleOwner() }

    /**
     * Calls with the same config id reuse the first cached shared flow, so a later config's
     * sampler is ignored for that id. `filterNotNull` hides the null placeholder, so
     * unavailable-sensor collectors receive nothing and never complete.
     */
    override fun flow(config: BarometerSensor.Config): Flow<BarometerEvent> {
        logger.d(TAG, LoggingMetaTags.sensorkit) { "Creating pressure flow with ID: ${config.id}" }

        // Return existing flow or create new one
        return pressureFlows.getOrPut(config.id) {
            createPressureFlow(config)
        }.filterNotNull() // Remove null values
    }

    private fun createPressureFlow(config: BarometerSensor.Config): SharedFlow<BarometerEvent?> {
        // Create a dummy empty flow if pressure sensor isn't available
        if (pressureSensor == null) {
            logger.d(TAG, LoggingMetaTags.sensorkit) { "Pressure sensor not available on this device" }
            // Only holds null, and that value is filtered out downstream, so this flow stays
            // silent without registering a listener.
            return MutableStateFlow<BarometerEvent?>(null)
                .shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)
        }

        // First create a flow of raw pressure events
        val pressureFlow = callbackFlow<BarometerEvent> {
            // One sampler instance is shared by every activation of this upstream, so samples
            // persist across lifecycle pauses until a result is produced.
            val sampler = config.sampler

            val listener = object : SensorEventListener {
                override fun onSensorChanged(event: SensorEvent) {
                    if (event.sensor.type == Sensor.TYPE_PRESSURE) {
                        // For TYPE_PRESSURE, `values[0]` is the ambient pressure in hPa.
                        val pressureValue = event.values[0]
                        sampler.addSample(pressureValue)

                        if (sampler.isReady()) {
                            val barometerEvent = BarometerEvent(
                                sampler.getResult(),
                                System.currentTimeMillis()
                            )

                            // Update latest value and emit to flow
                            last.value = barometerEvent
                            // `trySend` does not suspend inside the sensor callback, and its
                            // result is not checked.
                            trySend(barometerEvent)

                            // Resetting after each emitted result means the next event is built
                            // from a fresh batch of samples rather than a running total.
                            sampler.reset()
                        }
                    }
                }

                override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                    // Accuracy changes are ignored
                }
            }

            // Register listener
            val registered = sensorManager.registerListener(
                listener,
                pressureSensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )

            if (!registered) {
                logger.e(TAG, LoggingMetaTags.sensorkit) { "Failed to register pressure sensor listener" }
                // Closing completes the flow, and awaitClose below still runs, so unregister is
                // called even for a listener that never registered.
                close()
            }

            // Clean up when flow is closed
            awaitClose {
                // This runs on cancellation too, including when flowWithLifecycle stops collecting
                // below STARTED or sharing stops.
                sensorManager.unregisterListener(listener)
                logger.d(TAG, LoggingMetaTags.sensorkit) { "Unregistered pressure sensor listener" }
            }
        }

        // Collect only while the app is STARTED; keep the upstream alive 5s after the last subscriber
        val startedTimeoutMs = 5000L

        // Below STARTED the upstream is cancelled, unregistering the listener, and it is
        // re-subscribed when the app returns to STARTED. After the last subscriber leaves, the
        // sensor stays registered for 5000 ms, and replay = 1 gives new subscribers the latest
        // event.
        return pressureFlow
            .flowWithLifecycle(
                lifecycle = applicationLifecycle.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            )
            .shareIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(startedTimeoutMs),
                replay = 1
            )
    }

    /**
     * Unlike the flow path, the passed sampler is not reset after producing a result. The caller
     * owns its state between calls.
     */
    override suspend fun read(sampler: Sampler): BarometerEvent? {
        // No reading if pressure sensor isn't available
        if (pressureSensor == null) {
            logger.d(TAG, LoggingMetaTags.sensorkit) { "Pressure sensor not available on this device" }
            return null
        }

        // Execute on IO dispatcher
        return withContext(Dispatchers.IO) {
            try {
                // Create a suspend coroutine to wait for a single reading
                val result = withTimeoutOrNull(5.seconds) { suspendCancellableCoroutine<BarometerEvent?> { continuation ->
                    val listener = object : SensorEventListener {
                        override fun onSensorChanged(event: SensorEvent) {
                            if (event.sensor.type == Sensor.TYPE_PRESSURE) {
                                val pressureValue = event.values[0]
                                sampler.addSample(pressureValue)

                                if (sampler.isReady()) {
                                    val barometerEvent = BarometerEvent(
                                        sampler.getResult(),
                                        System.currentTimeMillis()
                                    )

                                    // Update last value
                                    last.value = barometerEvent

                                    // Clean up and resume coroutine with result
                                    sensorManager.unregisterListener(this)
                                    // Events already queued may still arrive after unregistering,
                                    // so this guard stops a second resume, which would throw.
                                    if (continuation.isActive) {
                                        continuation.resume(barometerEvent)
                                    }
                                }
                            }
                        }

                        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                            // Accuracy changes are ignored
                        }
                    }

                    // Register listener
                    val registered = sensorManager.registerListener(
                        listener,
                        pressureSensor,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )

                    if (!registered) {
                        logger.e(TAG, LoggingMetaTags.sensorkit) { "Failed to register pressure sensor listener" }
                        // Resuming with null here yields a null result, which the check below logs
                        // as a timeout.
                        continuation.resume(null)
                    } else {
                        // Handle cancellation
                        continuation.invokeOnCancellation {
                            sensorManager.unregisterListener(listener)
                        }
                    }
                } }

                // Null here means either the timeout elapsed or registration failed.
                if (result == null) {
                    logger.d(TAG, LoggingMetaTags.sensorkit) { "Pressure reading timed out" }
                }
                result
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.sensorkit, e) { "Error reading pressure sensor" }
                null
            }
        }
    }

    /**
     * Returns the most recent event from either `flow` or `read`, or null before any sampled
     * reading has completed.
     */
    override suspend fun last(): BarometerEvent? {
        return last.value
    }
}
