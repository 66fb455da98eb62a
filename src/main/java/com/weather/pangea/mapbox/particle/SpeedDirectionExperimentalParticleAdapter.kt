/*
 * Connects a speed/direction particle source to the shared experimental particle adapter. The
 * constructor passes the speed and direction grids as the two inputs, plus the style grid when it
 * is tiled. It also passes lambdas that pull the three tilesets, the tile size from the speed
 * tileset, and the movement converted to graphics form. The companion builds the render layer
 * before the superclass exists, from the layer's style, sprites, movement, opacity settings,
 * particle count and the map projection.
 */
package com.weather.pangea.mapbox.particle

import com.weather.pangea.internal.graphics.particle.SpeedDirectionMovement
import com.weather.pangea.internal.graphics.particle.SpeedDirectionParticleTile
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.layer.particle.SpeedDirectionTiledParticlePullAdapter
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.OpacitySettings
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.source.particle.SpeedDirectionParticleTileset
import com.weather.pangea.visual.ParticleSpriteStyle

class SpeedDirectionExperimentalParticleAdapter(
    map: AbstractMapboxViewport,
    layer: ParticleLayer<SpeedDirectionParticleSource>,
    private val source: SpeedDirectionParticleSource,
) : BaseExperimentalParticleAdapter<SpeedDirectionMovement, SpeedDirectionParticleSource, SpeedDirectionParticleTileset>(
    map = map,
    layer = layer,
    host = customLayer(map, layer, source),
    source1 = source.speedSource as TiledGridSource,
    source2 = source.directionSource as TiledGridSource,
    styleSource = source.styleSource as? TiledGridSource,
    { Triple(it.speedTileset, it.directionTileset, it.styleTileset) },
    { it.speedTileset.tileSize },
    { it.toGraphicsMovement(source.speedUnits, source.directionUnits) },
), SpeedDirectionTiledParticlePullAdapter {
    companion object {
        /**
         * Only a ParticleSpriteStyle yields sprites; other styles give an empty list. Images
         * missing from the map become null entries, so positions still match style.images.
         */
        private fun spriteBitmaps(
            map: AbstractMapboxViewport,
            layer: ParticleLayer<SpeedDirectionParticleSource>,
        ) = (layer.style as? ParticleSpriteStyle)?.images?.map { map.images[it]?.bitmap }.orEmpty()

        private fun customLayer(
            map: AbstractMapboxViewport,
            layer: ParticleLayer<SpeedDirectionParticleSource>,
            source: SpeedDirectionParticleSource,
        ) = ParticleCustomLayer(
            style = layer.style,
            spriteImages = spriteBitmaps(map, layer),
            initialMovement = layer.movement.toGraphicsMovement(source.speedUnits, source.directionUnits),
            opacitySettings = OpacitySettings(
                opacity = layer.effectiveOpacity,
                fadeIn = layer.fadeIn,
                fadeOut = layer.fadeOut,
            ),
            particleCount = layer.particleCount,
            projection = map.projection,
            { context, tileSize -> mapboxFactory.createParticleRenderer(context, tileSize) },
            { tile, bounds, index, speedTex, styleTex, directionTex ->
                SpeedDirectionParticleTile(bounds, tile, index, speedTex, styleTex, directionTex)
            },
        )
    }
}
