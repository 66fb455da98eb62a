/*
 * Connects a UV particle layer to the generic experimental particle adapter base by filling in
 * every UV-specific piece it needs. It builds a ParticleCustomLayer from the layer's style, sprite
 * bitmaps, movement, opacity and fade settings, particle count and map projection. Factories are
 * passed in to create the UV particle renderer and to wrap each tile's bounds, index and u, v and
 * style textures in a UVParticleTile. The u and v sources must be TiledGridSource or construction
 * throws, while a style source that is not tiled simply becomes null.
 */
package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.TextureDetails
import com.weather.pangea.internal.graphics.particle.GraphicsUVMovement
import com.weather.pangea.internal.graphics.particle.UVParticleTile
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.layer.particle.ParticleMovement
import com.weather.pangea.layer.particle.UVParticleTiledPullAdapter
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.OpacitySettings
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.source.particle.UVParticleSource
import com.weather.pangea.source.particle.UVParticleTileset
import com.weather.pangea.visual.ParticleSpriteStyle

/**
 * Sprite bitmaps are looked up by image name, and a name missing from map.images leaves a null in
 * its slot, so list positions stay aligned with the style's images: images [a, b] with only b
 * registered give [null, bitmapB]. Each tileset is split into its u, v and style parts, and the
 * tile size is always read from the u tileset.
 */
internal class UVExperimentalParticleAdapter(map: AbstractMapboxViewport, layer: ParticleLayer<UVParticleSource>, source: UVParticleSource) :
        BaseExperimentalParticleAdapter<GraphicsUVMovement, UVParticleSource, UVParticleTileset>(
                map, layer, ParticleCustomLayer(layer.style,
                // sprite bitmaps looked up by image name; empty for non-sprite styles
                (layer.style as? ParticleSpriteStyle)?.images?.map { map.images.get(it)?.bitmap }.orEmpty(),
                layer.movement.toGraphics(),
                OpacitySettings(layer.effectiveOpacity, layer.fadeIn, layer.fadeOut), layer.particleCount,
                map.projection,
                { context: RenderContext, tileSize: Size ->
                    mapboxFactory.createUVParticleRenderer(context, tileSize)
                },
                { tile: Tile, bounds: GeoBounds, index: Int, uTexture: TextureDetails?, vTexture: TextureDetails?, styleTexture: TextureDetails? ->
                    UVParticleTile(bounds, tile, index, uTexture, vTexture, styleTexture)
                }), source.uSource as TiledGridSource,
                source.vSource as TiledGridSource, source.styleSource as? TiledGridSource,
                { tileset: UVParticleTileset -> Triple(tileset.uTileset, tileset.vTileset, tileset.styleTileset) },
                { tileset: UVParticleTileset -> tileset.uTileset.tileSize },
                { movement: ParticleMovement<UVParticleSource> -> movement.toGraphics() }),
        UVParticleTiledPullAdapter
