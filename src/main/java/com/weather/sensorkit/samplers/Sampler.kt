package com.weather.sensorkit.samplers

/**
 * Sampler interface - transforms a stream of barometer readings into a single result
 *
 * Samplers control how barometer samples are collected and processed.
 * They accumulate samples via addSample() and provide a result when appropriate.
 *
 * @see DefaultSampler for one-shot sampling
 * @see MovingAverageSampler for smoothed continuous monitoring
 * @see AveragingSampler for batch averaging
 * @see OutlierFilteringSampler for noise reduction
 */
interface Sampler {
    /**
     * Add a pressure sample to the collection
     * @param pressureHPa Barometric pressure in hectopascals
     */
    fun addSample(pressureHPa: Float)

    /**
     * Get the processed result from accumulated samples
     * @return Single pressure value in hectopascals
     */
    fun getResult(): Float

    /**
     * Check if sampler has enough samples to produce a result
     * @return true if getResult() will return a meaningful value
     */
    fun isReady(): Boolean

    /**
     * Reset the sampler to initial state
     */
    fun reset()
}
