/*
 * Averages a batch of readings after dropping the trimCount lowest and highest values, and is
 * ready once sampleCount samples arrive.
 */
package com.weather.sensorkit.samplers

class OutlierFilteringSampler(
    private val sampleCount: Int = 12,
    private val trimCount: Int = 2
) : Sampler {
    private val samples = mutableListOf<Float>()

    override fun addSample(pressureHPa: Float) {
        samples.add(pressureHPa)
    }

    override fun getResult(): Float {
        val sorted = samples.sorted()
        // With the defaults, twelve sorted readings keep the middle eight; fewer than twice
        // trimCount samples make subList throw.
        val filtered = sorted.subList(trimCount, sorted.size - trimCount)
        return filtered.average().toFloat()
    }

    override fun isReady(): Boolean = samples.size >= sampleCount

    override fun reset() {
        samples.clear()
    }
}
