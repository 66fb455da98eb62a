package com.weather.sensorkit.samplers

/**
 * Moving Average Sampler - Sliding window filter
 *
 * Maintains a fixed-size window of samples and returns
 * the average of the most recent N readings.
 *
 * @param windowSize Number of samples to maintain (e.g., 10 = moving average of last 10)
 */
class MovingAverageSampler(private val windowSize: Int = 10) : Sampler {
    private val samples = ArrayDeque<Float>(windowSize)
    private var sum = 0f

    override fun addSample(pressureHPa: Float) {
        // If window is full, remove oldest sample from sum
        if (samples.size >= windowSize) {
            // Subtract the evicted value so that sum always covers exactly the window's contents.
            sum -= samples.removeFirst()
        }

        // Add new sample
        samples.addLast(pressureHPa)
        sum += pressureHPa
    }

    override fun getResult(): Float {
        // With no samples this is 0/0, which is NaN. A window of 3 after 1000, 1002, 1004, 1006
        // holds the last three, so the result is 3012 / 3 = 1004.
        return sum / samples.size
    }

    override fun isReady(): Boolean {
        // Ready as soon as we have at least one sample (partial window is fine)
        return samples.isNotEmpty()
    }

    override fun reset() {
        samples.clear()
        sum = 0f
    }
}
