package com.weather.pangea.source.particle

import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.SpeedUnit
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.grid.GridSource
import kotlin.time.Instant

/**
 * Used to describe a source of speed and direction data that can be rendered using the particle layer.
 *
 */
data class SpeedDirectionParticleSource
/**
 * Creates a new instance of [SpeedDirectionParticleSource].
 *
 * @constructor
 *
 * @param speedSource The source of speed.
 * @param directionSource The source of direction.
 * @param styleSource The source of style - a source whose values are converted into color indices, using the layer's
 * configured palette.
 * @param speedUnitsOverride The speed units to use when interpreting the source's data - if null, the source's own
 * units will be used.
 * @param directionUnitsOverride The direction units to use when interpreting the source's data - if null, the source's
 * own units will be used.
 */
    (
    /**
     * A description of the source of speed.
     */
    val speedSource: GridSource,
    /**
     * A description of the source of direction.
     */
    val directionSource: GridSource,
    /**
     * An optional description of the source of style - a source whose values are converted into color indices, using the
     * layer's configured palette.
     */
    val styleSource: GridSource? = null,
    private val speedUnitsOverride: SpeedUnit? = null,
    private val directionUnitsOverride: DirectionUnit? = null
) : ParticleSource(listOfNotNull(speedSource, directionSource, styleSource)) {
    // Equivalent to the primary constructor with no style source and no unit overrides.
    constructor(speedSource: GridSource, directionSource: GridSource) :
        this(speedSource, directionSource, null, null, null)

    // Equivalent to the primary constructor with no unit overrides.
    constructor(speedSource: GridSource, directionSource: GridSource, styleSource: GridSource?) :
        this(speedSource, directionSource, styleSource, null, null)

    /**
     * The speed units to use when interpreting the source's data - if null, the source's own units will be used.
     */
    val speedUnits: SpeedUnit
        get() {
            // as? binds tighter than ?:, so the override wins first. Next come the speed source's
            // units if they are a SpeedUnit, and otherwise meters per second.
            return speedUnitsOverride ?: speedSource.units as? SpeedUnit
            ?: SpeedUnit.METERS_PER_SECOND
        }

    /**
     * The direction units to use when interpreting the source's data - if null, the source's own units will be used.
     */
    val directionUnits: DirectionUnit
        get() {
            // Uses the override first, then the direction source's units if they are a
            // DirectionUnit, and otherwise radians.
            return directionUnitsOverride ?: directionSource.units as? DirectionUnit
            ?: DirectionUnit.RADIANS
        }

    // Yields null unless both the speed and direction sources are Tiled and each has a tileset for
    // the given time.
    override fun findTileset(time: Instant): SpeedDirectionParticleTileset? =
        (speedSource as? Tiled)?.findTileset(time)?.let { speed ->
            (directionSource as? Tiled)?.findTileset(time)?.let { direction ->
                (styleSource as? Tiled).let { style ->
                    if (style != null) {
                        // A Tiled style source with no tileset for this time makes the whole
                        // result null, rather than a tileset without style.
                        style.findTileset(time)?.let { tileset ->
                            SpeedDirectionParticleTileset(speed, direction, tileset)
                        }
                    } else {
                        // Reached when the style source is absent or is not Tiled, so the result
                        // carries no style.
                        SpeedDirectionParticleTileset(speed, direction, null)
                    }
                }
            }
        }
}
