package com.weather.sensorkit.heading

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
 * Main implementation of [HeadingSensor] that provides compass heading readings in degrees.
 *
 * This implementation uses the device's rotation vector sensor to determine the device's orientation.
 * The readings are smoothed by the configured [Sampler] to produce a stable compass heading.
 *
 * The sensor supports:
 * - Single-shot heading readings via [read]
 * - Continuous monitoring via [flow]
 * - Sampling to reduce noise and frequency via the configured [Sampler]
 * - Single-flow-per-config pattern to avoid duplicate work for the same sensor configuration
 *
 * @see HeadingSensor
 * @see HeadingEvent
 * @see HeadingSensor.Config
 */
class MainHeadingSensor : HeadingSensor {
    /**
     * Lazy, so SensorKit.context() is first needed when a flow is created or a read is made.
     */
    private val sensorManager by lazy { SensorKit.context().getSystemService(SensorManager::class.java)!! }
    /**
     * getDefaultSensor returns null on devices without a rotation vector sensor; both flow() and
     * read() check for that before registering.
     */
    private val rotationVectorSensor by lazy { sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) }

    // Map caching heading flow by config ID
    private val headingFlows = mutableMapOf<String, SharedFlow<HeadingEvent?>>()

    // Stores the last read heading event
    private val last = MutableStateFlow<HeadingEvent?>(null)

    // Scope for collecting sensor data
    private val scope =
        CoroutineScope(
            SupervisorJob() +
                CoroutineName("sensorkit-heading") +
                Dispatchers.IO +
                CoroutineExceptionHandler { _, throwable ->
                    logger.e(TAG, LoggingMetaTags.sensorkit, throwable) { "Coroutine error: $throwable" }
                },
        )

    // Lifecycle owner for the application
    private val applicationLifecycle by lazy { ApplicationLifeCycleOwner() }

    /**
     * Returns the last read heading event, or null if no reading has been taken yet.
     *
     * @return The most recent [HeadingEvent] or null
     */
    override suspend fun last(): HeadingEvent? = last.value

    /**
     * Retrieves or creates a [SharedFlow] of heading events for the given configuration.
     * 
     * This method ensures only one sensor stream runs per unique configuration ID:
     * - Returns the existing flow if a config with the same ID was already used
     * - Creates a new flow otherwise
     * - Filters out null values to simplify consumer code
     * 
     * @param config Configuration specifying the unique ID and sampler to use
     * @return A flow of heading events that continues emitting according to the configured sampler
     */
    override fun flow(config: HeadingSensor.Config): Flow<HeadingEvent> {
        logger.d(TAG, LoggingMetaTags.sensorkit) { "Creating heading flow with ID: ${config.id}" }

        // The cache is keyed by id alone, so a later call with the same id but a different sampler
        // gets the existing flow, and the new sampler is never used.
        return headingFlows.getOrPut(config.id) {
            createHeadingFlow(config)
        }.filterNotNull()
    }

    /**
     * Creates a heading flow for the specified configuration.
     * If the rotation vector sensor is not available, returns an empty flow.
     *
     * The flow:
     * 1. Creates a channel-based callbackFlow that listens to the rotation vector sensor
     * 2. Calculates heading values from the sensor data
     * 3. Applies the sampler from the config to smooth out the readings
     * 4. Sends heading events at the frequency determined by the sampler
     * 5. Replays the last emitted value to new collectors
     *
     * When no collectors are active, the flow automatically stops collecting sensor data
     * after a 5-second timeout. It retains the last emitted value
     * for use when collection resumes.
     *
     * @param config Configuration specifying the unique ID and sampler to use
     * @return A flow of heading events that continues emitting according to the configured sampler
     */
    private fun createHeadingFlow(config: HeadingSensor.Config): SharedFlow<HeadingEvent?> {
        // If rotation vector sensor is not available, return empty flow
        return if(rotationVectorSensor == null) {
            logger.d(TAG, LoggingMetaTags.sensorkit) { "Rotation vector sensor not available on this device" }
            // Without the sensor, the only replayed value is null, which filterNotNull in flow()
            // drops, so collectors wait forever and receive no events.
            MutableStateFlow<HeadingEvent?>(null).shareIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(),
                replay = 1
            )
        } else {
            // Runs only when shareIn starts it for a subscriber, so the sensor is registered only
            // while someone is collecting.
            callbackFlow {
                val sampler = config.sampler

                // Sensor event listener
                val sensorEventListener = object : SensorEventListener {
                    // Reused on every event to avoid allocating per callback; 9 elements means
                    // getRotationMatrixFromVector fills a 3x3 matrix, and the 3-element array
                    // receives azimuth, pitch and roll.
                    private val rotationMatrix = FloatArray(9)
                    private val orientationValues = FloatArray(3)

                    override fun onSensorChanged(event: SensorEvent) {
                        // The listener is only registered for the rotation vector sensor; the type
                        // check guards event.values having that sensor's layout.
                        if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
                            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                            SensorManager.getOrientation(rotationMatrix, orientationValues)
                            
                            // Convert the orientation angle (azimuth) from radians to degrees
                            // The first value (index 0) is the azimuth angle in radians
                            // Convert to degrees and normalize to 0-360 range
                            val heading = Math.toDegrees(orientationValues[0].toDouble()).let {
                                // getOrientation gives azimuth in -π..π, so degrees fall in
                                // -180..180; negatives are shifted up, for example -0.5 rad is
                                // -28.6° and becomes 331.4°, so the result is always within
                                // 0..360.
                                if (it < 0) it + 360 else it
                            }

                            // Process through sampler
                            sampler.addSample(heading.toFloat())
                            if (sampler.isReady()) {
                                val headingEvent = HeadingEvent(
                                    degrees = sampler.getResult().toDouble(),
                                    timestamp = System.currentTimeMillis()
                                )
                                // Update `last`
                                last.value = headingEvent
                                // Emit heading
                                trySend(headingEvent)
                                // The sampler is reset after each emission so the next
                                // isReady/result cycle starts over.
                                sampler.reset()
                            }
                        }
                    }

                    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                        // Not implemented
                    }
                }

                // Register sensor listener
                var sensorRegistered = sensorManager.registerListener(
                    sensorEventListener,
                    rotationVectorSensor,
                    SensorManager.SENSOR_DELAY_NORMAL
                )

                if (!sensorRegistered) {
                    logger.e(TAG, LoggingMetaTags.sensorkit) { "Failed to register rotation vector sensor listener" }
                    // close() lets awaitClose return at once, so this flow ends without emitting;
                    // the awaitClose block still runs and unregisters.
                    close()
                }

                // Keeps the listener registered until the producer is cancelled: the last
                // subscriber has been gone for 5 s, the app drops below STARTED, or the scope is
                // cancelled.
                awaitClose {
                    sensorManager.unregisterListener(sensorEventListener)
                    logger.d(TAG, LoggingMetaTags.sensorkit) { "Unregistered rotation vector sensor listener" }
                }
            }
            .flowWithLifecycle(
                lifecycle = applicationLifecycle.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            )
            .shareIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(5000), // 5 seconds timeout
                replay = 1 // Keep last emitted value
            )
        }
    }

    /**
     * Reads a single heading value from the compass.
     *
     * This method:
     * 1. Registers a one-time listener with the rotation vector sensor
     * 2. Calculates the heading from sensor data
     * 3. Passes the value through the provided sampler
     * 4. Returns the sampler result when ready or null if no reading is available
     * 5. Unregisters the listener
     *
     * The method suspends until a reading is available, or for at most five seconds.
     *
     * @param sampler Controls how individual readings are processed
     * @return The heading event according to the sampler, or null if the rotation vector sensor is not available or no reading was produced
     */
    override suspend fun read(sampler: Sampler): HeadingEvent? {
        // Check if rotation vector sensor is available
        if (rotationVectorSensor == null) {
            logger.d(TAG, LoggingMetaTags.sensorkit) { "Rotation vector sensor not available on this device" }
            return null
        }

        return withContext(Dispatchers.IO) {
            try {
                // Use suspendCancellableCoroutine to make the callback-based approach work with coroutines
                val headingEvent = withTimeoutOrNull(5.seconds) { suspendCancellableCoroutine<HeadingEvent?> { continuation ->
                    // Sensor event listener
                    val sensorEventListener = object : SensorEventListener {
                        private val rotationMatrix = FloatArray(9)
                        private val orientationValues = FloatArray(3)

                        override fun onSensorChanged(event: SensorEvent) {
                            if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
                                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                                SensorManager.getOrientation(rotationMatrix, orientationValues)
                                
                                // Convert the orientation angle (azimuth) from radians to degrees
                                // The first value (index 0) is the azimuth angle in radians
                                // Convert to degrees and normalize to 0-360 range
                                val heading = Math.toDegrees(orientationValues[0].toDouble()).let {
                                    if (it < 0) it + 360 else it
                                }

                                // Process through sampler
                                val samplerResult = sampler
                                // This is the caller's sampler and read() never resets it, so any
                                // samples it already holds count toward this reading.
                                samplerResult.addSample(heading.toFloat())

                                if (samplerResult.isReady()) {
                                    val headingEvent = HeadingEvent(
                                        degrees = samplerResult.getResult().toDouble(),
                                        timestamp = System.currentTimeMillis()
                                    )
                                    // Update `last`
                                    last.value = headingEvent
                                    // Unregister listener
                                    sensorManager.unregisterListener(this)
                                    // Use continuation to resume coroutine
                                    if (continuation.isActive) {
                                        // The isActive check avoids resuming twice if another
                                        // event arrives before unregistering takes effect, or
                                        // after cancellation.
                                        continuation.resume(headingEvent)
                                    }
                                }
                            }
                        }

                        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                            // Not implemented
                        }
                    }

                    // Register sensor listener
                    val sensorRegistered = sensorManager.registerListener(
                        sensorEventListener,
                        rotationVectorSensor,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )

                    if (!sensorRegistered) {
                        logger.e(TAG, LoggingMetaTags.sensorkit) { "Failed to register rotation vector sensor listener" }
                        // Registration failed, so there is no listener to clean up and no
                        // cancellation handler is installed.
                        continuation.resume(null)
                    } else {
                        // Handle cancellation
                        continuation.invokeOnCancellation {
                            // If the caller is cancelled before a reading arrives, the listener
                            // must not outlive the read.
                            sensorManager.unregisterListener(sensorEventListener)
                        }
                    }
                } }

                // Return null if we timed out
                headingEvent ?: run {
                    // Reached whenever headingEvent is null, including when registration failed.
                    logger.d(TAG, LoggingMetaTags.sensorkit) { "Heading reading timed out" }
                    null
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.sensorkit, e) { "Error reading rotation vector sensor" }
                null
            }
        }
    }

    companion object {
        private const val TAG = "MainHeadingSensor"
    }
}
