/*
 * Creates, updates and removes Mapbox style sources for Pangea data. Each `add*` extension builds
 * a source with the Mapbox DSL, hands option setup to a private `configure*` helper, and then adds
 * the result to the style. Custom raster sources come in two forms: one reports tile status
 * changes to a callback, and the other has its tiles drawn by a renderer adapter that reads the
 * pending GL error before each call it forwards. Update functions look up an existing source by id
 * and replace its data, throwing if the id is absent or has another type. Removal helpers drop a
 * source by id or the one the terrain refers to.
 */
package com.weather.pangea.mapbox.internal

import android.graphics.Bitmap
import android.opengl.GLES20
import com.mapbox.geojson.Feature
import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomGeometrySourceOptions
import com.mapbox.maps.CustomLayerRenderParameters
import com.mapbox.maps.CustomRasterSourceClient
import com.mapbox.maps.CustomRasterSourceOptions
import com.mapbox.maps.CustomRasterSourceTileData
import com.mapbox.maps.CustomRasterSourceTileStatus
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.Style
import com.mapbox.maps.StylePropertyValueKind
import com.mapbox.maps.TileOptions
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.customRasterSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.updateImage
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.generated.RasterDemSource
import com.mapbox.maps.extension.style.sources.generated.Scheme
import com.mapbox.maps.extension.style.sources.generated.VectorSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.generated.imageSource
import com.mapbox.maps.extension.style.sources.generated.rasterDemSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource
import com.mapbox.maps.extension.style.utils.unwrapToTyped
import com.weather.pangea.data.GeoImage
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.renderContext
import com.weather.pangea.mapbox.convertToPangeaZoom
import com.weather.pangea.mapbox.toMapboxCoordinate
import com.weather.pangea.mapbox.toMapboxImage

/**
 * Adds a custom raster source whose tile images are supplied from outside through setRasterData.
 * Mapbox reports each tile's status change to onTileStatusChange.
 */
@Suppress("FunctionName")
internal fun Style.addCustomRasterSource(
    id: String,
    tileSize: Int,
    minZoom: Int,
    maxZoom: Int,
    onTileStatusChange: (CanonicalTileID, CustomRasterSourceTileStatus) -> Unit
) {
    addSource(
        customRasterSource(id) { configureCustomRasterStatusBuilder(tileSize, minZoom, maxZoom, onTileStatusChange, this) })
}

@Suppress("FunctionName")
private fun configureCustomRasterStatusBuilder(
    tileSize: Int,
    minimumZoom: Int,
    maximumZoom: Int,
    onTileStatusChange: (CanonicalTileID, CustomRasterSourceTileStatus) -> Unit,
    builder: CustomRasterSourceOptions.Builder
) {
    builder.apply {
        // These are narrowing conversions, so tileSize must fit in a Short and the zooms in a
        // Byte. A zoom of 130 passed through toByte would become -126.
        tileSize(tileSize.toShort())
        minZoom(minimumZoom.toByte())
        maxZoom(maximumZoom.toByte())
        clientCallback(CustomRasterSourceClient(onTileStatusChange))
    }
}

/**
 * Adds a custom raster source whose tiles Mapbox asks the wrapped renderer to draw, rather than
 * having images pushed to it.
 */
@Suppress("FunctionName")
internal fun Style.addCustomRasterSource(
    id: String, tileSize: Int,
    minZoom: Int,
    maxZoom: Int,
    renderingHost: CustomRasterSourceTileRenderer
) {
    addSource(
        customRasterSource(id) {
            configureRenderCustomRasterBuilder(
                tileSize,
                minZoom,
                maxZoom,
                renderingHost,
                this
            )
        })
}

@Suppress("FunctionName")
private fun configureRenderCustomRasterBuilder(
    tileSize: Int,
    minimumZoom: Int,
    maximumZoom: Int,
    renderer: CustomRasterSourceTileRenderer,
    builder: CustomRasterSourceOptions.Builder
) {
    builder.apply {
        tileSize(tileSize.toShort())
        minZoom(minimumZoom.toByte())
        maxZoom(maximumZoom.toByte())
        // The Pangea renderer is wrapped by toMapbox, so every Mapbox callback goes through that
        // adapter.
        clientCallback(CustomRasterSourceClient(renderer.toMapbox()))
    }
}

/**
 * The features string is passed unchanged as the GeoJSON source's data.
 */
@Suppress("FunctionName")
internal fun Style.addGeoJsonSource(id: String, features: String) {
    addSource(
        geoJsonSource(id) { configureGeoJsonData(features, this) })
}

@Suppress("FunctionName")
private fun configureGeoJsonData(
    data: String,
    builder: GeoJsonSource.Builder
) {
    builder.apply {
        data(data)
    }
}

/**
 * With a null image, the source spans GeoBounds.WORLD and is added with no image. A non-null image
 * supplies both the bounds and the bitmap.
 */
internal fun Style.addImageSource(source: String, image: com.weather.pangea.data.GeoImage?) {
    val imageSource = imageSource(source) {
        configureImageCoordinates(image?.bounds ?: GeoBounds.WORLD, this)
    }

    // updateImage acts on the source as registered in this style, so the source is added before
    // the bitmap is set.
    addSource(imageSource)
    image?.bitmap?.toMapboxImage()?.let {
        imageSource.updateImage(it)
    }
}

@Suppress("FunctionName")
private fun configureImageCoordinates(
    bounds: GeoBounds,
    builder: ImageSource.Builder
) {
    // Corners run clockwise from the north-west: NW, NE, SE, SW. Each corner is a [longitude,
    // latitude] pair, the corner order that Mapbox image sources expect.
    builder
        .coordinates(
            listOf(
                listOf(bounds.northWest.longitude, bounds.northWest.latitude),
                listOf(bounds.northEast.longitude, bounds.northEast.latitude),
                listOf(bounds.southEast.longitude, bounds.southEast.latitude),
                listOf(bounds.southWest.longitude, bounds.southWest.latitude),
            )
        )
}

/**
 * Adds a raster DEM source configured with the given url, tile size and zoom range.
 */
@Suppress("FunctionName")
internal fun Style.addRasterDemSource(
    source: String,
    url: String,
    tileSize: Int,
    minimumZoom: Int,
    maximumZoom: Int
) {
    addSource(
        rasterDemSource(source) { configureRasterDemBuilder(url, tileSize, minimumZoom, maximumZoom, this) })
}

@Suppress("FunctionName")
private fun configureRasterDemBuilder(
    templateUrl: String,
    tileSize: Int,
    minimumZoom: Int,
    maximumZoom: Int,
    builder: RasterDemSource.Builder
) {
    builder.apply {
        url(templateUrl)
        tileSize(tileSize)
        minzoom(minimumZoom)
        maxzoom(maximumZoom)
    }
}

/**
 * Adds a vector source from a list of tile URL templates instead of a single url.
 */
@Suppress("FunctionName")
internal fun Style.addVectorSource(
    source: String,
    templates: List<String>,
    minimumZoom: Int,
    maximumZoom: Int,
    tileScheme: TileScheme
) {
    addSource(
        vectorSource(source) { configureVectorTemplatesBuilder(minimumZoom, maximumZoom, templates, tileScheme, this) })
}

@Suppress("FunctionName")
private fun configureVectorTemplatesBuilder(
    minimumZoom: Int,
    maximumZoom: Int,
    templates: List<String>,
    scheme: TileScheme,
    builder: VectorSource.Builder
) {
    builder.apply {
        minzoom(minimumZoom)
        maxzoom(maximumZoom)
        tiles(templates)
        // Only TileScheme.TMS maps to Scheme.TMS. Every other TileScheme value becomes Scheme.XYZ.
        scheme(if (scheme == TileScheme.TMS) Scheme.TMS else Scheme.XYZ)
    }
}

/**
 * Adds a vector source from a single url. The zoom range and tile scheme are handled the same way
 * as in the template overload.
 */
@Suppress("FunctionName")
internal fun Style.addVectorSource(
    source: String,
    url: String,
    minimumZoom: Int,
    maximumZoom: Int,
    tileScheme: TileScheme
) {
    addSource(
        vectorSource(source) { configureVectorUrlBuilder(minimumZoom, maximumZoom, url, tileScheme, this) })
}

@Suppress("FunctionName")
private fun configureVectorUrlBuilder(
    minimumZoom: Int,
    maximumZoom: Int,
    url: String,
    scheme: TileScheme,
    builder: VectorSource.Builder
) {
    builder.apply {
        minzoom(minimumZoom)
        maxzoom(maximumZoom)
        url(url)
        scheme(if (scheme == TileScheme.TMS) Scheme.TMS else Scheme.XYZ)
    }
}

// Reads and thereby resets the pending GL error flag left by Mapbox.
internal fun clearMapboxErrors() {
    GLES20.glGetError()
}

internal fun Style.removeSource(id: String) {
    removeStyleSource(id)
}

/**
 * Reads the terrain's "source" property. When it is UNDEFINED, no terrain source is set and
 * nothing is removed. Otherwise the property is unwrapped to its id and that source is removed,
 * while the terrain property itself is left as it is.
 */
internal fun Style.removeTerrainSource() {
    val terrainSourcePropertyValue = getStyleTerrainProperty("source")
    if (terrainSourcePropertyValue.kind == StylePropertyValueKind.UNDEFINED) return

    removeStyleSource(terrainSourcePropertyValue.value.unwrapToTyped())
}

/**
 * Supplies the features for a single tile of a custom geometry source, such as one added by
 * addCustomGeoJsonSource, whose tileCallback receives the same CanonicalTileID.
 */
internal fun Style.setCustomGeoJsonFeature(
    sourceId: String,
    tile: CanonicalTileID,
    features: List<Feature>
) {
    setStyleCustomGeometrySourceTileData(sourceId, tile, features)
}

/**
 * Pushes a batch of tile images to a custom raster source. MapboxRasterSourceTileData builds the
 * entries.
 */
internal fun Style.setRasterData(sourceId: String, data: List<CustomRasterSourceTileData>) {
    setStyleCustomRasterSourceTileData(sourceId, data)
}

/**
 * A null bitmap produces an entry with a null image for that tile.
 */
internal fun MapboxRasterSourceTileData(
    tileId: CanonicalTileID,
    image: Bitmap?
): CustomRasterSourceTileData {
    return CustomRasterSourceTileData(tileId, image?.toMapboxImage())
}

// Adapts a Pangea tile renderer to the Mapbox renderer interface, clearing GL errors before each call.
private fun CustomRasterSourceTileRenderer.toMapbox(): com.mapbox.maps.CustomRasterSourceTileRenderer {
    // Every forwarded call except contextLost first reads the pending GL error with
    // clearMapboxErrors, so the Pangea renderer starts with no error from earlier Mapbox drawing.
    // contextLost forwards directly.
    return object : com.mapbox.maps.CustomRasterSourceTileRenderer {
        override fun contextLost() {
            this@toMapbox.contextLost()
        }

        override fun deinitialize() {
            clearMapboxErrors()
            this@toMapbox.deinitialize()
        }

        override fun initialize() {
            clearMapboxErrors()
            // Mapbox's initialize has no arguments, so the renderContext value is supplied here.
            this@toMapbox.initialize(renderContext)
        }

        override fun isTileRenderable(
            tileID: CanonicalTileID,
            status: CustomRasterSourceTileStatus
        ): Boolean {
            clearMapboxErrors()
            return this@toMapbox.isTileRenderable(tileID, status)
        }

        override fun prerender(layerRenderParameters: CustomLayerRenderParameters) {
            clearMapboxErrors()
            // Only the zoom of the layer parameters is forwarded, after conversion to Pangea's
            // zoom scale by convertToPangeaZoom.
            this@toMapbox.prerender(layerRenderParameters.zoom.convertToPangeaZoom())
        }

        override fun renderToTile(tileID: CanonicalTileID) {
            clearMapboxErrors()
            // Every tile is drawn through the same CommandEncoder object.
            this@toMapbox.renderTile(tileID, CommandEncoder())
        }
    }
}

/**
 * Adds a custom geometry source with default zooms 0 to 25, clipping on and wrapping off. Mapbox
 * calls tileCallback for each tile it needs and cancelTileCallback for tiles no longer wanted.
 * Tile features are then supplied through setCustomGeoJsonFeature. The size and zoom values
 * undergo the same Short and Byte narrowing as the raster sources.
 */
@Suppress("FunctionName")
internal fun Style.addCustomGeoJsonSource(
    id: String,
    size: Int,
    minimumZoom: Int = 0,
    maximumZoom: Int = 25,
    clip: Boolean = true,
    wrap: Boolean = false,
    cancelTileCallback: (CanonicalTileID) -> Unit = { },
    tileCallback: (CanonicalTileID) -> Unit
) {
    val options = CustomGeometrySourceOptions.Builder()
        .cancelTileFunction { cancelTileCallback(it) }
        .fetchTileFunction { tileCallback(it) }
        .minZoom(minimumZoom.toByte())
        .maxZoom(maximumZoom.toByte())
        .tileOptions(
            TileOptions.Builder()
                .tileSize(size.toShort())
                .wrap(wrap)
                .clip(clip)
                .build()
        ).build()

    addStyleCustomGeometrySource(id, options)
}

/**
 * When sourceId is missing or is not a GeoJsonSource, a warning is logged and the `!!` then throws
 * NullPointerException. Nothing is updated in that case.
 */
@Suppress("FunctionName")
internal fun Style.updateGeoJson(sourceId: String, features: String) {
    val found = getSource(sourceId)
    val source = if (found is GeoJsonSource) {
        found
    } else {
        MapboxLogger.logW("StyleSourcePlugin", "Given sourceId = $sourceId is not requested type in getSourceAs.")
        null
    }
    source!!.data(features)
}

/**
 * Follows the same lookup and throw as updateGeoJson, but for ImageSource. The coordinates are set
 * from the image bounds first, then the bitmap is replaced.
 */
@Suppress("FunctionName")
internal fun Style.updateImageSource(sourceId: String, image: com.weather.pangea.data.GeoImage) {
    val found = getSource(sourceId)
    val source = if (found is ImageSource) {
        found
    } else {
        MapboxLogger.logW("StyleSourcePlugin", "Given sourceId = $sourceId is not requested type in getSourceAs.")
        null
    }!!
    val coordinates = image.bounds.toMapboxCoordinate()
    source.coordinates(coordinates)
    val mapboxImage = image.bitmap.toMapboxImage()
    source.updateImage(mapboxImage)
}
