package com.weather.sensorkit.heading

import com.weather.sensorkit.samplers.DefaultSampler
import com.weather.sensorkit.samplers.Sampler
import kotlinx.coroutines.flow.Flow

/**
 * Heading sensor that tracks device heading direction in degrees
 */
interface HeadingSensor {

    /**
     * Read current heading reading one time
     *
     * @param sampler sampler strategy applied to the reading
     */
    suspend fun read(sampler: Sampler = DefaultSampler()): HeadingEvent?

    /**
     * Switch-on the heading sensor, and keep tracking heading change events
     *
     * @param config config parameters to fine-tune heading tracking
     */
    fun flow(config: Config): Flow<HeadingEvent>

    /**
     * @return previously read heading
     */
    suspend fun last(): HeadingEvent?

    /**
     * Config to fine-tune heading tracking
     */
    data class Config(
        val id: String = Any().toString(),
        val intervalInSeconds: Long = 1L,
        val sampler: Sampler = DefaultSampler(),
    )
}
