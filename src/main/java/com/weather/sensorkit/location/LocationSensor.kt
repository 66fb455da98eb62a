package com.weather.sensorkit.location

/**
 * Location source with one-shot and last-known reads. Config defaults to a one-second interval
 * with balanced power priority.
 */
interface LocationSensor {

    /**
     * Read last available location event
     */
    suspend fun last(): LocationEvent?

    /**
     * Read current location event one time
     *
     * @param priority [Priority] assigned to request, to overwrite location provider selection
     */
    suspend fun read(
        priority: Priority = Priority.BalancedPowerAccuracy,
    ): LocationEvent?

    /**
     * Config to fine-tune location tracking
     */
    data class Config(
        val id: String = Any().toString(),
        val intervalInSeconds: Long = 1,
        val priority: Priority = Priority.BalancedPowerAccuracy,
    )
}
