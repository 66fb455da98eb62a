/*
 * Declares a barometer source that emits readings as a flow or returns single reads, where the
 * given Sampler decides how raw pressures combine into each reported value.
 */
package com.weather.sensorkit.pressure

import com.weather.sensorkit.samplers.DefaultSampler
import com.weather.sensorkit.samplers.Sampler
import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface BarometerSensor {
    data class Config(
        val id: String = UUID.randomUUID().toString(),
        val intervalInSeconds: Long = 1L,
        val sampler: Sampler = DefaultSampler()
    )

    fun flow(config: Config): Flow<BarometerEvent>

    suspend fun read(sampler: Sampler = DefaultSampler()): BarometerEvent?

    suspend fun last(): BarometerEvent?

}
