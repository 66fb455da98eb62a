/*
 * Joins u, v and optional style grid sources into one particle tileset for a requested time. The
 * lookup returns null when u or v is not Tiled or has no tileset at that time. It also returns
 * null when a Tiled style source has none.
 */
package com.weather.pangea.source.particle

import com.weather.pangea.source.Tiled
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.GridSource
import kotlin.time.Instant

data class UVParticleSource(
    val uSource: GridSource,
    val vSource: GridSource,
    val styleSource: GridSource?
): ParticleSource(listOfNotNull(uSource, vSource, styleSource)) {

    constructor(uSource: GridSource, vSource: GridSource) : this(uSource, vSource, null)

    override fun findTileset(time: Instant): UVParticleTileset? {
        return if (uSource is Tiled) {
            uSource.findTileset(time)?.let { uTileset ->
                if (vSource is Tiled) {
                    vSource.findTileset(time)?.let { vTileset ->
                        var styleTileset: Tileset? = null
                        styleSource?.let { styleSource ->
                            if (styleSource is Tiled) {
                                styleTileset = styleSource.findTileset(time)
                                // The return exits findTileset itself, not just the let block, so
                                // a missing style tileset drops the whole result. A style source
                                // that is not Tiled just leaves the style tileset as null.
                                if (styleTileset == null) {
                                    // don't want to include until it is available
                                    return null
                                }
                            }
                        }
                        UVParticleTileset(uTileset, vTileset, styleTileset)
                    }
                } else null
            }
        } else null
    }
}
