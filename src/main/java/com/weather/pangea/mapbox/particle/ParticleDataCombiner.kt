package com.weather.pangea.mapbox.particle

import com.weather.pangea.cache.Buffer

/**
 * Interface for combining particle data buffers.
 */
interface ParticleDataCombiner {
    /**
     * Combines the two data buffers and the optional style buffer into a single buffer.
     *
     * @return Combined buffer, or null if none was produced
     */
    fun combine(buffer1: Buffer, buffer2: Buffer, styleBuffer: Buffer?): Buffer?
}
