/*
 * Describes a rectangular block of Mercator tiles at one zoom level as an x range and a y range,
 * and turns that block into tile objects or into a geographic extent. The secondary constructor
 * puts the y bounds in ascending order when the inputs follow the chosen scheme's north/south
 * convention, and computeBounds reads north and south back out of that same ordering. createTiles
 * walks x in the outer loop and y in the inner loop. It wraps each x by the tile count from
 * MercatorProjection and passes every (x, y, z, tileSize) to the caller's factory. The bounds
 * value is computed once, on first access, from the north-east and south-west corner tiles.
 */
package com.weather.pangea.geography

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile

/**
 * Represents a grid of Mercator projection tiles within a given tile range and zoom level.
 * Horizontal position indexes can be outside of the standard bounds (e.g. [0, max)) and will be wrapped by modulo.
 * Tiles can be instantiated in either the WMTS or TMS coordinate systems.
 */
data class MercatorTileGrid(
        val horizontalRange: IntRange,
        val verticalRange: IntRange,
        val z: Int,
        val isTms: Boolean,
        val tileSize: Size
) {

    /**
     * @param westX The x positional index of the leftmost position to include in the grid
     * @param eastX The x positional index of the rightmost position to include in the grid
     * @param northY The y positional index of the topmost position to include in the grid
     * @param southY The y positional index of the bottommost position to include in the grid
     * @param isTms If true, Y specifiers be treated according to the TMS rules (e.g. northY is assumed to be GREATER than
     * southY). Otherwise, use standard tooling rules (e.g. northY is assumed to be lesser than southY).
     */
    constructor(westX: Int, eastX: Int, northY: Int, southY: Int, z: Int, isTms: Boolean, tileSize: Size) : this(
            IntRange(westX, eastX),
            if (isTms) IntRange(southY, northY) else IntRange(northY, southY),
            z,
            isTms,
            tileSize
    )

    /** The minimum bounding geographical area that contains all of the tiles included in the grid */
    val bounds by lazy { computeBounds() }

    /**
     * Creates the grid of tiles for this grid given a [factory] lambda that produces the grid elements given (x, y, z,
     * size). The returned sequence is lazily evaluated and the x index positions are wrapped by modulo if needed.
     */
    fun <TileT: Tile> createTiles(factory: (x: Int, y: Int, z: Int, size: Size) -> TileT): Sequence<TileT> {
        // Number of tile columns at this zoom, used as the modulus for wrapping x indices.
        val tileCount = MercatorProjection.calculateTileCount(z)
        // Tiles come out column by column, and nothing is built until the sequence is consumed;
        // for example, the range 3..5 with a tile count of 4 yields the columns 3, 0, 1.
        return horizontalRange.asSequence()
                .map { it.wrapIndex(tileCount) }
                .flatMap { createTileSequence(factory, it) }
    }

    private fun computeBounds(): GeoBounds {
        // In TMS the larger y index lies further north, so north is the range end; in WMTS north
        // is the range start.
        val northY = if (isTms) verticalRange.endInclusive else verticalRange.start
        val southY = if (isTms) verticalRange.start else verticalRange.endInclusive
        val westX = horizontalRange.start
        val eastX = horizontalRange.endInclusive
        // Only the east index is wrapped, so eastX 5 with a tile count of 4 takes the north-east
        // corner from column 1, while the west column is used as given.
        val wrappedEastX = eastX % MercatorProjection.calculateTileCount(z)
        val scheme = if (isTms) TileScheme.TMS else TileScheme.WMTS
        val northEast = MercatorProjection
                .convertToBounds(Tile(wrappedEastX, northY, z, tileSize), scheme)
                .northEast
        val southWest = MercatorProjection
                .convertToBounds(Tile(westX, southY, z, tileSize), scheme)
                .southWest
        return normalizedGeoBoundsFrom(southWest.longitude, southWest.latitude, northEast.longitude, northEast.latitude)
    }

    /**
     * The result lies in [0, modulus) for any input; with a modulus of 4, 9 gives 1 and -1 gives 3.
     */
    private fun Int.wrapIndex(modulus: Int) = mod(modulus)

    /**
     * Builds one column: a tile for every y in verticalRange at a fixed, already wrapped x.
     */
    private fun <TileT: Tile> createTileSequence(
            factory: (x: Int, y: Int, z: Int, size: Size) -> TileT,
            x: Int
    ) = verticalRange.asSequence().map { y -> createTile(factory, x, y) }

    private fun <TileT: Tile> createTile(
            factory: (x: Int, y: Int, z: Int, size: Size) -> TileT,
            x: Int,
            y: Int
    ) = factory(x, y, z, tileSize)
}
