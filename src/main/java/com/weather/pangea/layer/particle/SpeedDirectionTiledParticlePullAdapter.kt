package com.weather.pangea.layer.particle

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.source.particle.SpeedDirectionParticleTileset

/**
 * A [ParticleTiledPullAdapter] for particles moved by speed and direction data.
 *
 * @suppress for internal use only.
 */
@InternalPangeaApi
public interface SpeedDirectionTiledParticlePullAdapter :
    ParticleTiledPullAdapter<SpeedDirectionParticleSource, SpeedDirectionParticleTileset>
