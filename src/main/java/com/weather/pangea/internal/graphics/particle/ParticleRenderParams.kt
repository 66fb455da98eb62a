/*
 * Bundles tile size, particle cap, speed, drop rate and draw mode for particle rendering.
 */
package com.weather.pangea.internal.graphics.particle

/**
 * Data class holding parameters for particle rendering.
 */
internal data class ParticleRenderParams(
    internal val tileSize: Short,
    internal val particleLimit: Int,
    internal val speedFactor: Float,
    internal val dropRate: Float,
    internal val drawMode: Int = 0
) {
    companion object {
        /**
         * Defaults are 512-sized tiles, up to 1000 particles, unit speed, a 0.003 drop rate and
         * mode 0.
         */
        internal val DEFAULT = ParticleRenderParams(
            tileSize = 512,
            particleLimit = 1000,
            speedFactor = 1f,
            dropRate = 3.0e-3f,
            drawMode = 0
        )
    }
}
