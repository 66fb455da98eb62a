/*
 * Averages every pressure added since the last reset, including any past sampleCount; isReady
 * turns true at sampleCount readings, and getResult gives NaN while empty.
 */
package com.weather.sensorkit.samplers

class AveragingSampler(private val sampleCount: Int = 10) : Sampler {
    private val samples = mutableListOf<Float>()

    override fun addSample(pressureHPa: Float) {
        samples.add(pressureHPa)
    }

    override fun getResult(): Float = samples.average().toFloat()

    override fun isReady(): Boolean = samples.size >= sampleCount

    override fun reset() {
        samples.clear()
    }
}
