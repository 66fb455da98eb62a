/*
 * Holds the optional speed and direction units read for a speed/direction particle source and
 * hands them, with the caller's grid sources, to a new SpeedDirectionParticleSource. When a unit
 * field is absent, its default wraps null.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.SpeedUnit
import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import kotlinx.serialization.Serializable

@Serializable
internal class SpeedDirectionParticleSourceOptionsDto(
    private val directionUnit: NullForUndefined<@Serializable(with = DirectionUnitSerializer::class) DirectionUnit> =
        NullForUndefined(null),
    private val speedUnit: NullForUndefined<@Serializable(with = SpeedUnitSerializer::class) SpeedUnit> =
        NullForUndefined(null),
) {
    /**
     * Speed unit is passed before direction unit, the reverse of the field order here. The style
     * source may be null and is forwarded as given.
     */
    internal fun createParticleSource(
        speedSource: GridSource,
        directionSource: GridSource,
        styleSource: GridSource?,
    ) = SpeedDirectionParticleSource(
        speedSource,
        directionSource,
        styleSource,
        speedUnit.value,
        directionUnit.value,
    )
}
