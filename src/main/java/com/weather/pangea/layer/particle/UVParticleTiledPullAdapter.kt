package com.weather.pangea.layer.particle

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.source.particle.UVParticleSource
import com.weather.pangea.source.particle.UVParticleTileset

/**
 * A [ParticleTiledPullAdapter] for particles moved by u and v wind component data.
 *
 * @suppress for internal use only.
 */
@InternalPangeaApi
public interface UVParticleTiledPullAdapter :
    ParticleTiledPullAdapter<UVParticleSource, UVParticleTileset>
