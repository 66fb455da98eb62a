/*
 * Represents an immutable map tile that carries an optional time, data payload, load state and
 * tiling scheme. The change methods return new instances instead of mutating this one. Equality
 * and hashing use the base Tile's fields plus time and scheme, so copies that differ only in data
 * or state compare equal. Ancestor and parent tiles are built without data, so they fall back to
 * the UNLOADED state.
 */
package com.weather.pangea.data

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.TileScheme

class DataTile<out DataT>(
    x: Int,
    y: Int,
    z: Int,
    size: Size = Tile.SIZE_256,
    public val time: DataTime? = null,
    public val data: DataT? = null,
    state: TileState = TileState.UNLOADED,
    public val scheme: TileScheme = TileScheme.WMTS
) : Tile(x, y, z, size) {

    constructor(x: Int, y: Int, z: Int, options: DataTileOptions<DataT>) : this(
        x,
        y,
        z,
        options.size,
        options.time,
        options.data,
        options.state,
        options.scheme
    )

    constructor(x: Int, y: Int, z: Int) : this(x, y, z, Tile.SIZE_256)

    /**
     * Non-null data always forces LOADED, whatever state was passed in; the given state survives
     * only when data is null.
     */
    public val state: TileState = if (data != null) TileState.LOADED else state

    @Suppress("unused")
    fun changeData(newData: @UnsafeVariance DataT & Any): DataTile<DataT> =
        DataTile(x, y, z, size, time, newData, TileState.LOADED, scheme)

    fun changeScheme(newScheme: TileScheme): DataTile<DataT> {
        return if (newScheme == scheme) {
            this
        } else {
            // Y is flipped only when exactly one of the two schemes is TMS. For example, WMTS to
            // TMS flips it, but a switch between two non-TMS schemes keeps y unchanged.
            val newY = if ((scheme == TileScheme.TMS) != (newScheme == TileScheme.TMS)) {
                invertY()
            } else {
                y
            }
            DataTile(x, newY, z, size, time, data, state, newScheme)
        }
    }

    /**
     * A LOADED tile is returned as is, so this method cannot move it back to another state.
     * Otherwise newData replaces the existing data, and its default of null drops it. Any non-null
     * newData still ends up LOADED.
     */
    fun changeState(newState: TileState, newData: @UnsafeVariance DataT? = null): DataTile<DataT> {
        return if (state == TileState.LOADED) {
            this
        } else {
            DataTile(x, y, z, size, time, newData, newState, scheme)
        }
    }

    /**
     * Shifting x and y right by the zoom difference finds the ancestor. For example, x=5, y=3 at
     * z=3 asked for z=1 shifts by 2, giving x=1, y=0.
     */
    override fun findAncestor(z: Int): DataTile<DataT> {
        require(z >= 0) { "z, $z, is negative" }
        require(z < this.z) { "z, $z, must be less than ${this.z}" }
        val zShift = this.z - z
        return DataTile(
            x = x ushr zShift,
            y = y ushr zShift,
            z = this.z - zShift,
            size = size,
            time = time,
            scheme = scheme
        )
    }

    @Deprecated("Use findAncestor")
    override fun findParent(z: Int) = findAncestor(z)

    /**
     * Applies the one-level version of findAncestor, with z 0 having no parent.
     */
    override val parent: DataTile<DataT>? get() {
        return if (z == 0) null else DataTile(
            x = x ushr 1,
            y = y ushr 1,
            z = z - 1,
            size = size,
            time = time,
            scheme = scheme
        )
    }

    /**
     * Takes coordinates from the base inversion but keeps this tile's time, data, state and scheme
     * unchanged.
     */
    override fun invertedY(): DataTile<DataT> {
        val baseTile = super.invertedY()
        return DataTile(baseTile.x, baseTile.y, baseTile.z, baseTile.size, time, data, state, scheme)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        if (!super.equals(other)) return false

        other as DataTile<*>

        if (time != other.time) return false
        if (scheme != other.scheme) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, and a null time hashes to 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + scheme.hashCode()
        return result
    }

    override fun toString(): String =
        "DataTile(z=$z, x=$x, y=$y, size=$size, time=$time, data=$data, state=$state, scheme=$scheme)"
}
