/*
 * Keeps only the most recent pressure, each new sample replacing the previous one, and reports
 * ready from the first sample until reset.
 */
package com.weather.sensorkit.samplers

class DefaultSampler : Sampler {
    private var sample: Float = 0.0f
    private var hasSample = false

    override fun addSample(pressureHPa: Float) {
        sample = pressureHPa
        hasSample = true
    }

    override fun getResult(): Float = sample

    override fun isReady(): Boolean = hasSample

    override fun reset() {
        hasSample = false
    }
}
