/*
 * Groups a particle tile with its texture, update pipeline and trail framebuffer; dimension,
 * particle count and seed texture are read from the particle texture on each access.
 */
package com.weather.pangea.internal.graphics.particle

internal class TileInfo(
    internal var tile: SpeedDirectionParticleTile,
    private val particleTexture: ParticleTexture,
    internal var particleUpdater: GlParticleUpdatePipeline = GlParticleUpdatePipeline(),
    internal val tileTrailFbo: GlParticleTileTrailFbo = GlParticleTileTrailFbo()
) {

    /**
     * Starts out as the same texture the seed texture getter returns.
     */
    internal var previousPositionTexture = particleTexture.texture0

    internal val dimension get() = particleTexture.dimension

    internal val numParticles get() = particleTexture.count

    internal val seedTexture get() = particleTexture.texture0
}
