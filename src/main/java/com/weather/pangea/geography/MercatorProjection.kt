package com.weather.pangea.geography

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Point
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.convertToDegrees
import com.weather.pangea.core.convertToRadians
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.tan

/**
 * Translates latitude/longitude to coordinates that make a square world map
 */
object MercatorProjection {

    /**
     * Shifts from a center origin to the north-west corner, as a fraction of the world width.
     */
    private const val POINT_OFFSET = 0.5
    private const val QUARTER_CIRCLE_DEGREES = 90.0
    private const val FULL_CIRCLE_DEGREES = 4 * QUARTER_CIRCLE_DEGREES
    const val DEFAULT_DIMENSION = 256
    /**
     * Used as the world width in meters for the scale and zoom conversions.
     */
    const val EQUATORIAL_CIRCUMFERENCE_METERS = 4.007501668E7

    /**
     * This is the latitude at which Mercator y reaches the top edge, atan(sinh(π)) in degrees, so
     * the projected world is exactly square.
     */
    const val MAXIMUM_LATITUDE = 85.05112878 // max lat for Mercator projection
    const val MINIMUM_LATITUDE = -MAXIMUM_LATITUDE
    const val MAXIMUM_LONGITUDE = 180.0
    const val MINIMUM_LONGITUDE = -MAXIMUM_LONGITUDE

    const val MINIMUM_ZOOM = 0.0
    const val MAXIMUM_ZOOM = 25.0

    /**
     * The number of tiles at max zoom.
     */
    private val TILES_AT_MAX_ZOOM: Double = 2.0.pow(MAXIMUM_ZOOM)

    /**
     * Convert a geo-point (latitude, longitude) to an x,y coordinate in pixels
     * Default tile dimensions are 256x256
     * @param geoPoint a point of latitude and longitude
     * @param zoom split number of the world
     * @return a point in pixels
     */
    fun convertToPixel(geoPoint: GeoPoint, zoom: Double): Point {
        return convertToPixel(geoPoint, zoom, DEFAULT_DIMENSION)
    }

    /**
     * Convert a pixel coordinate to a geo-point (latitude, longitude)
     * @param pixel a coordinate in pixel values
     * @param zoom split number of the world
     * @param dimension the tile dimension
     * @return a point in latitude, longitude
     */
    fun convertToGeo(pixel: Point, zoom: Double, dimension: Int = DEFAULT_DIMENSION): GeoPoint {
        val pixels = calculateWorldWidth(zoom, dimension)

        // This inverts convertToPixelWithWidth. Pixel (world/2, world/2) maps to 0,0, and pixel y
        // 0 gives about 85.0511. Inputs are not clamped, so pixels outside the world give
        // latitudes past the Mercator limit and longitudes past ±180.
        val x = (pixel.x / pixels - POINT_OFFSET) * FULL_CIRCLE_DEGREES
        val y = QUARTER_CIRCLE_DEGREES -
            convertToDegrees(atan(exp(-(POINT_OFFSET - pixel.y / pixels) * 2.0 * PI)) * 2.0)

        return GeoPoint(x, y)
    }

    /**
     * Convert a pixel coordinate to tile using the default tile dimension and tile scheme
     * @param pixel a coordinate in pixel values
     * @param zoom split number of the world
     * @return a tile
     */
    fun convertToTile(pixel: Point, zoom: Double): Tile {
        return convertToTile(pixel, zoom, DEFAULT_DIMENSION, TileScheme.WMTS)
    }

    /**
     * Convert a pixel coordinate to tile using the default tile scheme
     * @param pixel a coordinate in pixel values
     * @param zoom split number of the world
     * @param dimension the tile dimension
     * @return a tile
     */
    fun convertToTile(pixel: Point, zoom: Double, dimension: Int): Tile {
        return convertToTile(pixel, zoom, dimension, TileScheme.WMTS)
    }

    /**
     * Convert a pixel coordinate to tile
     * @param pixel a coordinate in pixel values
     * @param zoom split number of the world
     * @param dimension the tile dimension
     * @param scheme the tile scheme
     * @return a tile
     */
    fun convertToTile(pixel: Point, zoom: Double, dimension: Int = DEFAULT_DIMENSION, scheme: TileScheme): Tile {
        // Tile zooms are integers, so a fractional zoom is floored: 3.7 uses zoom 3 tiles.
        return convertToTile(convertToGeo(pixel, zoom, dimension), floor(zoom).toInt(), dimension, scheme)
    }

    /**
     * Convert a geo-point to tile using the default tile dimension and tile scheme
     * @param geoPoint a point of latitude and longitude
     * @param zoom split number of the world
     * @return a tile
     */
    fun convertToTile(geoPoint: GeoPoint, zoom: Int): Tile {
        return convertToTile(geoPoint, zoom, DEFAULT_DIMENSION, TileScheme.WMTS)
    }

    /**
     * Convert a geo-point to tile using the default tile scheme
     * @param geoPoint a point of latitude and longitude
     * @param zoom split number of the world
     * @param dimension the tile dimension
     * @return a tile
     */
    fun convertToTile(geoPoint: GeoPoint, zoom: Int, dimension: Int): Tile {
        return convertToTile(geoPoint, zoom, dimension, TileScheme.WMTS)
    }

    /**
     * Convert a geo-point to tile
     * @param geoPoint a point of latitude and longitude
     * @param zoom split number of the world
     * @param dimension the tile dimension
     * @param scheme the tile scheme
     * @return a tile
     */
    fun convertToTile(
        geoPoint: GeoPoint,
        zoom: Int,
        dimension: Int = DEFAULT_DIMENSION,
        scheme: TileScheme
    ): Tile {
        val tileCount = calculateTileCount(zoom)

        val x = calculateTileX(geoPoint.normalizeLongitude(), tileCount)

        val y1 = calculateTileY(geoPoint.latitude, tileCount)
        val y = if (scheme == TileScheme.TMS) convertTms(y1, tileCount) else y1

        return Tile(x, y, zoom, Size(dimension.toDouble(), dimension.toDouble()))
    }

    /**
     * Convert a quad key into a tile using the default tile dimension and tile scheme
     * @param quadKey the quad key
     * @return a tile
     */
    fun convertToTile(quadKey: String): Tile {
        return convertToTile(quadKey, DEFAULT_DIMENSION, TileScheme.WMTS)
    }

    /**
     * Convert a quad key into a tile using the default tile scheme
     * @param quadKey the quad key
     * @param dimension the tile dimension
     * @return a tile
     */
    fun convertToTile(quadKey: String, dimension: Int): Tile {
        return convertToTile(quadKey, dimension, TileScheme.WMTS)
    }

    /**
     * Convert a quad key into a tile for the given tile scheme.
     * The length of the quad key is the tile's zoom.
     * @param quadKey the quad key
     * @param dimension the tile dimension
     * @param scheme the tile scheme
     * @return a tile
     */
    fun convertToTile(quadKey: String, dimension: Int = DEFAULT_DIMENSION, scheme: TileScheme): Tile {
        val zoom = quadKey.length
        var tileY = 0
        var tileX = 0

        for ((index, character) in quadKey.withIndex()) {
            // The first character sets the highest bit, so it is the coarsest level. "13" gives
            // zoom 2, x = 2|1 = 3 and y = 1. An empty key yields the single zoom 0 tile, and any
            // character outside 0-3 throws.
            val mask = 1 shl (zoom - index - 1)
            when (character) {
                '0' -> Unit
                '1' -> tileX = tileX or mask
                '2' -> tileY = tileY or mask
                '3' -> {
                    tileX = tileX or mask
                    tileY = tileY or mask
                }
                else -> throw IllegalArgumentException(
                    "quad key, $quadKey, contains invalid character, $character"
                )
            }
        }

        // Quad key digits count rows from the top, so TMS rows are flipped only after decoding.
        val y = if (scheme == TileScheme.TMS) convertTms(tileY, calculateTileCount(zoom)) else tileY

        return Tile(tileX, y, zoom, Size(dimension.toDouble(), dimension.toDouble()))
    }

    /**
     * Calculate the x value of a tile given their longitude
     * @param longitude in degrees
     * @param tileCount the number of tiles per row in the world (same as number of tiles per column)
     * @return the tile x value
     */
    private fun calculateTileX(longitude: Double, tileCount: Int): Int {
        // Longitude 180 gives exactly tileCount, which the clamp keeps in the last column.
        // Longitude 0 with tileCount 4 gives column 2.
        return floor(((longitude + MAXIMUM_LONGITUDE) / FULL_CIRCLE_DEGREES) * tileCount).toInt()
            .coerceIn(0, tileCount - 1)
    }

    /**
     * Calculate the y value of a tile given their latitude
     * @param latitude in degrees
     * @param tileCount the number of tiles per column in the world (same as number of tiles per row)
     * @return the tile y value
     */
    private fun calculateTileY(latitude: Double, tileCount: Int): Int {
        // Clamping keeps tan and 1/cos finite, since at ±90 they would be infinite.
        val latitudeRadians = convertToRadians(latitude.coerceIn(MINIMUM_LATITUDE, MAXIMUM_LATITUDE))

        // ln(tan φ + sec φ) runs from -π to π over the clamped range, so d runs from 2 at the
        // south limit, through 1 at the equator, to 0 at the north limit.
        val d = 1.0 - (ln(tan(latitudeRadians) + (1 / cos(latitudeRadians))) / PI)

        // Halving d gives the fraction down from the top, so with tileCount 4, latitude 0 is row
        // 2. The south limit lands on row tileCount, and the clamp keeps it in the last row.
        return floor((d / 2) * tileCount).toInt().coerceIn(0, tileCount - 1)
    }

    /**
     * Convert a tile into a quad key using the default tile scheme.
     * @param tile a tile
     * @return the quad key.
     */
    fun convertToQuadKey(tile: Tile): String {
        return convertToQuadKey(tile, TileScheme.WMTS)
    }

    /**
     * Convert a tile into a quad key for the given tile scheme.
     * Each character encodes one zoom level, so the key length is equal to the tile's zoom.
     * 0: neither bit set
     * 1: x bit set
     * 2: y bit set
     * 3: both bits set
     * @param tile a tile
     * @param scheme the tile scheme
     * @return the quad key.
     */
    fun convertToQuadKey(tile: Tile, scheme: TileScheme): String {
        val sb = StringBuilder(tile.z)

        // TMS rows are flipped to top-origin first, so the key matches the one convertToTile
        // decodes for the same tile and scheme.
        val y = if (scheme == TileScheme.TMS) convertTms(tile.y, calculateTileCount(tile.z)) else tile.y

        // Bits are emitted from the highest down, so the first character is the coarsest level.
        // Tile (3, 1) at zoom 2 becomes "13", and zoom 0 gives an empty string.
        for (i in tile.z downTo 1) {
            val mask = 1 shl (i - 1)

            val value: Int = when {
                (tile.x and mask) != 0 && (y and mask) != 0 -> 3
                (tile.x and mask) != 0 -> 1
                (y and mask) != 0 -> 2
                else -> 0
            }

            // append(Int) writes the value as its decimal digit.
            sb.append(value)
        }

        return sb.toString()
    }

    /**
     * Convert zoom to a scale
     * @param zoomLevel the zoom level
     * @return a scale
     */
    fun convertToScale(zoomLevel: Double): Double {
        return convertToScale(zoomLevel, DEFAULT_DIMENSION)
    }

    /**
     * Convert zoom to a scale
     * @param zoomLevel the zoom level
     * @param dimension the tile dimension
     * @return a scale
     */
    fun convertToScale(zoomLevel: Double, dimension: Int): Double {
        val worldSize = calculateWorldWidth(zoomLevel, dimension)
        // This is pixels per meter along the equator: zoom 0 with dimension 256 gives 256 /
        // 4.0075e7 ≈ 6.39e-6.
        return worldSize / EQUATORIAL_CIRCUMFERENCE_METERS
    }

    /**
     * Convert a scale to a zoom
     * @param scale the scale
     * @return a zoom
     */
    fun convertToZoom(scale: Double): Double {
        return convertToZoom(scale, DEFAULT_DIMENSION)
    }

    /**
     * Convert a scale to a zoom
     * @param scale the scale
     * @param dimension the tile dimension
     * @return a zoom
     */
    fun convertToZoom(scale: Double, dimension: Int): Double {
        val dimensionMeters = scale * EQUATORIAL_CIRCUMFERENCE_METERS
        // This inverts convertToScale as log2(scale * circumference / dimension), so 6.39e-6 with
        // 256 gives about 0.
        return log2(dimensionMeters) - log2(dimension.toDouble())
    }

    /**
     * Calculate a pixel size given a zoom
     * @param zoom the zoom level
     * @return size of the canvas in pixels
     */
    fun calculateSize(zoom: Double): Size {
        return calculateSize(zoom, DEFAULT_DIMENSION)
    }

    /**
     * Calculate a pixel size given a zoom
     * @param zoom the zoom level
     * @param dimension the tile dimension
     * @return size of the canvas in pixels
     */
    fun calculateSize(zoom: Double, dimension: Int): Size {
        val worldSize = calculateWorldWidth(zoom, dimension)
        return Size(worldSize, worldSize)
    }

    /**
     * Convert a geo-point to a pixel coordinate offset from the NW corner of the map
     * @param geoPoint the geo-point
     * @param zoom split number of the world
     * @param dimension the tile dimension
     * @return pixel coordinate offset from NW
     */
    fun convertToPixel(geoPoint: GeoPoint, zoom: Double, dimension: Int): Point {
        return convertToPixelWithWidth(geoPoint, calculateWorldWidth(zoom, dimension))
    }

    /**
     * Zoom out a bounds given a pixel offset. For example a zoom of 2 being offset 256 could
     * be zoomed by 1.
     * @param bounds to zoom out
     * @param zoomLevel current zoom
     * @param pixels pixel amount to offset
     * @return zoomed out bounds
     */
    fun padBounds(bounds: GeoBounds, zoomLevel: Double, pixels: Double): GeoBounds {
        return padBounds(bounds, zoomLevel, pixels, DEFAULT_DIMENSION)
    }

    /**
     * Zoom out a bounds given a pixel offset. For example a zoom of 2 being offset 256 could
     * be zoomed by 1.
     * @param bounds to zoom out
     * @param zoomLevel current zoom
     * @param pixels pixel amount to offset
     * @param dimension the tile dimension
     * @return zoomed out bounds
     */
    fun padBounds(bounds: GeoBounds, zoomLevel: Double, pixels: Double, dimension: Int): GeoBounds {
        val maxValue = calculateWorldWidth(zoomLevel, dimension)

        // Moving north-east means larger x and smaller y. y is clamped to 0..maxValue so the
        // latitude stays within the Mercator range. x is not clamped, so longitudes can go past
        // ±180.
        val northEastPixels = convertToPixel(bounds.northEast, zoomLevel, dimension)
            .let { Point(it.x + pixels, (it.y - pixels).coerceIn(0.0..maxValue)) }
        val northEastBounds = convertToGeo(northEastPixels, zoomLevel, dimension)

        val southWestPixels = convertToPixel(bounds.southWest, zoomLevel, dimension)
            .let { Point(it.x - pixels, (it.y + pixels).coerceIn(0.0..maxValue)) }
        val southWestBounds = convertToGeo(southWestPixels, zoomLevel, dimension)

        return GeoBounds(
            southWestBounds.longitude, southWestBounds.latitude,
            northEastBounds.longitude, northEastBounds.latitude
        )
    }

    /**
     * Calculate the tiles for the provided bounds using the default tile dimension and tile scheme
     * @param bounds the bounds to calculate tiles within
     * @param zoom zoom level for the bounds.
     * @return a list of tiles for the provided bounds
     */
    fun calculateTiles(bounds: GeoBounds, zoom: Int): List<Tile> =
        calculateTiles(bounds, zoom, DEFAULT_DIMENSION, TileScheme.WMTS, ::Tile)

    /**
     * Calculate the tiles for the provided bounds using the default tile scheme
     * @param bounds the bounds to calculate tiles within
     * @param zoom zoom level for the bounds.
     * @param dimension the tile dimension
     * @return a list of tiles for the provided bounds
     */
    fun calculateTiles(bounds: GeoBounds, zoom: Int, dimension: Int): List<Tile> =
        calculateTiles(bounds, zoom, dimension, TileScheme.WMTS, ::Tile)

    /**
     * Calculate the tiles for the provided bounds
     * @param bounds the bounds to calculate tiles within
     * @param zoom zoom level for the bounds.
     * @param dimension the tile dimension
     * @param scheme the tile scheme
     * @return a list of tiles for the provided bounds
     */
    fun calculateTiles(
        bounds: GeoBounds,
        zoom: Int,
        dimension: Int = DEFAULT_DIMENSION,
        scheme: TileScheme
    ): List<Tile> =
        calculateTiles(bounds, zoom, dimension, scheme, ::Tile)

    /**
     * @param bounds the bounds to calculate tiles within. When provided bounds are within a single tile, a partial tile is returned with the bounds
     *              to only render within the provided bounds.
     * @param zoom zoom level for the bounds.
     * @param dimension the tile dimension
     * @param scheme the tile scheme
     * @param factory a factory to create a tile given x, y, z, and size
     * @return a list of tiles for the provided bounds
     */
    fun <TileT : Tile> calculateTiles(
        bounds: GeoBounds,
        zoom: Int,
        dimension: Int = DEFAULT_DIMENSION,
        scheme: TileScheme = TileScheme.WMTS,
        factory: (Int, Int, Int, Size) -> TileT
    ): List<TileT> =
        calculateTileGrid(bounds, zoom, dimension, scheme).createTiles(factory).toList()

    private fun calculateTileGrid(
        bounds: GeoBounds,
        zoom: Int,
        dimension: Int = DEFAULT_DIMENSION,
        scheme: TileScheme = TileScheme.WMTS
    ): MercatorTileGrid {
        val tileCount = calculateTileCount(zoom)

        // Normalize longitudes to ensure they represent the same position across the world
        val swLon = GeoPoint.normalizeLongitude(bounds.west)
        val neLon = GeoPoint.normalizeLongitude(bounds.east)

        // The span is taken from the raw east and west before normalizing, so a span of 360
        // degrees or more selects every column even when both edges normalize to the same
        // longitude.
        val degrees = bounds.east - bounds.west
        // Automatically view the full world when total degrees are a full world
        val maxTiles = (degrees >= FULL_CIRCLE_DEGREES)

        var westX = if (maxTiles) 0 else calculateTileX(swLon, tileCount)
        var eastX = if (maxTiles) tileCount - 1 else calculateTileX(neLon, tileCount)

        // Handle the seam of the world wrapping. The west longitude may be greater than the east longitude.
        if (neLon < swLon) {
            eastX += tileCount
            val totalX = eastX - westX + 1

            // Use all X tiles when the total X is at least the tile count
            if (totalX >= tileCount) {
                westX = 0
                eastX = tileCount - 1
            }
        }

        // Rows grow southward here, so the north edge gives the smaller row. After the TMS flip,
        // northY becomes the larger one.
        val ty1 = calculateTileY(bounds.north, tileCount)
        val ty2 = calculateTileY(bounds.south, tileCount)

        val northY: Int = if (scheme == TileScheme.TMS) convertTms(ty1, tileCount) else ty1
        val southY: Int = if (scheme == TileScheme.TMS) convertTms(ty2, tileCount) else ty2

        // 256 and 512 reuse the shared Tile sizes, and any other dimension gets a new Size.
        val size = dimension.convertToTileSize()

        return MercatorTileGrid(westX, eastX, northY, southY, zoom, scheme == TileScheme.TMS, size)
    }

    /**
     * Calculate tile bounds from a large bounds and a zoom value
     * @param bounds the geo-bounds
     * @param zoom the zoom value
     * @param scheme the tile scheme
     * @return the tile bounds
     */
    fun calculateTileBounds(bounds: GeoBounds, zoom: Int, scheme: TileScheme = TileScheme.WMTS): GeoBounds {
        return calculateTileGrid(bounds, zoom, scheme = scheme).bounds
    }

    /**
     * Calculate a zoom level based on bounds and size using the default tile dimension
     * @param bounds the geo-bounds
     * @param size size the view model should zoom to
     * @return the zoom value
     */
    fun convertToZoom(bounds: GeoBounds, size: Size): Double {
        return convertToZoom(bounds, size, DEFAULT_DIMENSION)
    }

    /**
     * Calculate a zoom level based on bounds and size
     * @param bounds the geo-bounds
     * @param size size the view model should zoom to
     * @param dimension the tile dimension
     * @return the zoom value
     */
    fun convertToZoom(bounds: GeoBounds, size: Size, dimension: Int): Double {
        // The view size and the pixel span are both at MAXIMUM_ZOOM scale. log2(view * 2^25 / span
        // at zoom 25) therefore equals log2(view / span at zoom 0), the zoom at which the bounds
        // fill the view.
        val viewWidth = size.width * TILES_AT_MAX_ZOOM
        val viewHeight = size.height * TILES_AT_MAX_ZOOM

        val ne = convertToPixel(bounds.northEast, MAXIMUM_ZOOM, dimension)
        val sw = convertToPixel(bounds.southWest, MAXIMUM_ZOOM, dimension)

        // Clamped at MINIMUM_ZOOM so that bounds wider than the view at zoom 0 give 0 rather than
        // a negative zoom.
        val zoomX = ((ln(viewWidth / (ne.x - sw.x)) / ln(2.0)).coerceAtLeast(MINIMUM_ZOOM))
        val zoomY = ((ln(viewHeight / (sw.y - ne.y)) / ln(2.0)).coerceAtLeast(MINIMUM_ZOOM))

        // The smaller zoom is the one at which the bounds fit in both directions.
        return min(zoomX, zoomY)
    }

    /**
     * Find the number of tiles per row at the given zoom
     * @param zoom the zoom level to compute tile count at
     * @return the number of tiles per row in the world (same as number of tiles per column)
     */
    internal fun calculateTileCount(zoom: Int): Int {
        // Negative zooms are rejected, since shl would not treat a negative shift count as a
        // smaller tile count. Zoom 3 gives 8 tiles per row.
        require(zoom >= 0) { "Zoom, $zoom, cannot be negative" }
        return 1 shl zoom
    }

    /**
     * Convert a tile y value to latitude
     * @param y the tile y value
     * @param zoom split number of the world
     */
    @InternalPangeaApi
    fun tileToLatitude(y: Double, zoom: Int): Double {
        // A fractional y gives positions inside a tile. y 0 gives about 85.0511, and y = 2^zoom
        // gives about -85.0511.
        val n = PI - 2.0 * PI * y / 2.0.pow(zoom.toDouble())
        return convertToDegrees(atan(sinh(n)))
    }

    /**
     * Convert a tile x value to longitude
     * @param x the tile x value
     * @param zoom split number of the world
     */
    @InternalPangeaApi
    fun tileToLongitude(x: Double, zoom: Int): Double {
        // x 0 gives -180, and x = 2^zoom gives 180.
        return (x / 2.0.pow(zoom.toDouble()) * 360.0) - 180
    }

    /**
     * Convert a geo-point to a pixel coordinate using geo-coordinate for origin.
     * @param geoPoint the geo-point
     * @param worldWidth the world width from calculateWorldWidth()
     * @return pixel coordinate using geo-coordinate for origin
     */
    @InternalPangeaApi
    fun convertToPixelWithWidth(geoPoint: GeoPoint, worldWidth: Double): Point {
        // Clamping keeps 1 - sin above zero, since at ±90 the logarithm would be infinite.
        // Longitude is not clamped, so x can fall outside 0..worldWidth.
        val latitude = geoPoint.latitude.coerceIn(MINIMUM_LATITUDE, MAXIMUM_LATITUDE)

        val sin = sin(convertToRadians(latitude))
        val x = (geoPoint.longitude / FULL_CIRCLE_DEGREES + POINT_OFFSET) * worldWidth
        // This is atanh(sin φ) = ln(tan φ + sec φ). Dividing by -2π and adding 0.5 puts the
        // equator at half the world width and the maximum latitude at y = 0, where atanh reaches
        // π.
        val y = (0.5 * ln((1 + sin) / (1 - sin)) / -(2.0 * PI) + POINT_OFFSET) * worldWidth
        return Point(x, y)
    }

    /**
     * Convert a tile to its bounds given the tile scheme
     * @param tile the tile
     * @param scheme the tile scheme
     */
    fun convertToBounds(tile: Tile, scheme: TileScheme): GeoBounds {
        // TMS rows are converted to top-origin first because tileToLatitude counts rows from the
        // north.
        val tileY = if (scheme == TileScheme.TMS) convertTms(tile.y, calculateTileCount(tile.z)) else tile.y

        val westLongitude = tileToLongitude(tile.x.toDouble(), tile.z)
        val eastLongitude = tileToLongitude((tile.x + 1).toDouble(), tile.z)

        // Rows count from the top here, so the next row marks the southern edge of the tile.
        val southLatitude = tileToLatitude((tileY + 1).toDouble(), tile.z)
        val northLatitude = tileToLatitude(tileY.toDouble(), tile.z)

        return GeoBounds(westLongitude, southLatitude, eastLongitude, northLatitude)
    }

    /**
     * Convert a tile to its bounds given the default tile scheme
     * @param tile the tile
     */
    fun convertToBounds(tile: Tile): GeoBounds {
        return convertToBounds(tile, TileScheme.WMTS)
    }

    fun calculateBounds(geoPoint: GeoPoint, zoomLevel: Double, size: Size): GeoBounds =
        calculateBounds(geoPoint, zoomLevel, size, DEFAULT_DIMENSION)

    /**
     * Calculate the bounds surrounding the provided geo-point and canvas size.
     * @param geoPoint the center of the bounds
     * @param zoomLevel zoom level
     * @param size map canvas size in pixels
     * @param dimension the tile dimension
     * @return geo-bounds
     */
    fun calculateBounds(geoPoint: GeoPoint, zoomLevel: Double, size: Size, dimension: Int): GeoBounds {
        val point = convertToPixel(geoPoint, zoomLevel, dimension)

        val cornerDistanceX = size.width / 2
        val cornerDistanceY = size.height / 2
        val corner1 = Point(point.x - cornerDistanceX, point.y - cornerDistanceY)
        val corner2 = Point(point.x + cornerDistanceX, point.y + cornerDistanceY)

        val geo1 = convertToGeo(corner1, zoomLevel, dimension)
        val geo2 = convertToGeo(corner2, zoomLevel, dimension)

        val south = geo1.latitude
        val west = geo1.longitude
        val north = geo2.latitude
        val east = geo2.longitude

        // corner1 has the smaller pixel y, so geo1 carries the northern latitude and geo2 the
        // southern one, whatever these names say. The arguments are therefore west, southern
        // latitude, east, northern latitude, the same order convertToBounds uses.
        return GeoBounds(west, north, east, south)
    }

    /**
     * Convert a tile zoom to a dimension, relative to the default tile dimension.
     * @param zoom the tile zoom.
     * @param dimension size of the map view as 256px or 512px
     * @return the zoom level for the dimension, at least 0
     */
    fun convertZoomToDimension(zoom: Int, dimension: Int): Int {
        return convertZoomToDimension(zoom, dimension, DEFAULT_DIMENSION)
    }

    fun convertZoomToDimension(zoom: Int, dimension: Int, from: Int): Int {
        return convertZoomToDimension(zoom.toDouble(), dimension, from)
    }

    /**
     * Convert a tile zoom to a dimension, relative to the default tile dimension.
     * @param zoom the tile zoom.
     * @param dimension size of the map view as 256px or 512px
     * @return the zoom level for the dimension, at least 0
     */
    fun convertZoomToDimension(zoom: Double, dimension: Int): Int {
        return convertZoomToDimension(zoom, dimension, DEFAULT_DIMENSION)
    }

    /**
     * Convert a tile zoom to a dimension.
     * @param zoom the tile zoom.
     * @param dimension size of the map view as 256px or 512px
     * @param from size of tile as 256px or 512px
     * @return the zoom level for the dimension, at least 0
     */
    fun convertZoomToDimension(zoom: Double, dimension: Int, from: Int): Int {
        val ratio = dimension.toDouble() / from.toDouble()
        // A larger tile covers the same area at a lower zoom. 512 from 256 gives ratio 2, so zoom
        // 5.4 becomes round(4.4) = 4. Zoom 0 would give -1 and is raised to 0.
        return (zoom - log2(ratio)).roundToInt().coerceAtLeast(0)
    }

    /**
     * Convert a tile dimension to a tile size
     * @return the tile size
     */
    private fun Int.convertToTileSize(): Size {
        return when (this) {
            256 -> Tile.SIZE_256
            512 -> Tile.SIZE_512
            else -> Size(toDouble(), toDouble())
        }
    }

    /**
     * Calculate the width of the world in pixels at the given zoom
     * @param zoom the zoom level
     * @param tileDimension the tile dimension
     * @return the world width in pixels
     */
    private fun calculateWorldWidth(zoom: Double, tileDimension: Int): Double {
        // Zoom 0 with 256 gives 256, and zoom 1.5 gives about 724, so fractional zooms give widths
        // between whole tile multiples.
        return 2.0.pow(zoom) * tileDimension
    }

    /**
     * Convert a tile y value between the top-left and bottom-left origin.
     */
    private fun convertTms(value: Int, numberOfTiles: Int): Int {
        // This flips a row between top and bottom origin, and applying it twice returns the input.
        // With 4 tiles, 0↔3 and 1↔2.
        return numberOfTiles - value - 1
    }
}
