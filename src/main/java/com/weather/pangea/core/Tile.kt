/*
 * Represents a map tile by column x, row y and zoom z, with a pixel size that every derived tile
 * keeps. Ancestors come from shifting x and y right by the zoom difference, and isAncestor checks
 * the reverse left-shifted range. Equality and hashing cover all four fields, so tiles of
 * different size never match.
 */
package com.weather.pangea.core

open class Tile(val x: Int, val y: Int, val z: Int, val size: Size) {

    constructor(x: Int, y: Int, z: Int) : this(x, y, z, SIZE_256)

    companion object {
        @JvmField
        val SIZE_256 = Size(256.0, 256.0)

        @JvmField
        val SIZE_512 = Size(512.0, 512.0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes are compared, so a subclass instance never equals a plain Tile with the
        // same fields.
        if (other?.javaClass != javaClass) return false
        other as Tile
        if (z != other.z) return false
        if (x != other.x) return false
        if (y != other.y) return false
        if (size != other.size) return false
        return true
    }

    /** Find the ancestor of this Tile at the given zoom level [z] */
    open fun findAncestor(z: Int): Tile {
        require(z >= 0) { "z, $z, is negative" }
        require(z < this.z) { "z, $z, must be less than ${this.z}" }
        val levelDifference = this.z - z
        // Each zoom level halves the grid, so shifting right gives the covering cell; e.g. (x=5,
        // y=9, z=4) at z=2 becomes (1, 2, z=2).
        return Tile(x ushr levelDifference, y ushr levelDifference, this.z - levelDifference, size)
    }

    @Deprecated("Use findAncestor instead", ReplaceWith("findAncestor(z)"))
    open fun findParent(z: Int): Tile = findAncestor(z)

    /** The parent [Tile]. If called on a `z == 0` [Tile], returns null. */
    open val parent: Tile?
        get() = when (z) {
            0 -> null
            else -> Tile(x ushr 1, y ushr 1, z - 1, size)
        }

    override fun hashCode(): Int {
        var result = z
        result = 31 * result + x
        result = 31 * result + y
        result = 31 * result + size.hashCode()
        return result
    }

    /**
     * Inverts the Y value relative to zoom level and its neighbors to
     * convert from a flipped scheme (XYZ) to a TMS scheme and vice versa.
     */
    fun invertY(): Int {
        // Zoom z has 2^z rows, so row y maps to 2^z - 1 - y; e.g. y=1 at z=2 gives 2.
        return (1 shl z) - y - 1
    }

    open fun invertedY() = Tile(x, invertY(), z, size)

    /** Whether [ancestor] is an ancestor of this Tile */
    fun isAncestor(ancestor: Tile): Boolean {
        val relativeZoom = z - ancestor.z
        return when {
            relativeZoom <= 0 -> false
            // An ancestor spans 2^relativeZoom columns from ancestor.x shifted left; e.g. x=1 one
            // level up covers x 2..3. Size is not compared.
            x !in (ancestor.x shl relativeZoom)..(((ancestor.x + 1) shl relativeZoom) - 1) -> false
            y !in (ancestor.y shl relativeZoom)..(((ancestor.y + 1) shl relativeZoom) - 1) -> false
            else -> true
        }
    }

    @Deprecated("Use isAncestor instead", ReplaceWith("isAncestor(parent)"))
    fun isChild(parent: Tile): Boolean = isAncestor(parent)

    override fun toString() = "Tile(z=$z, x=$x, y=$y, size=$size)"
}
