/*
 * Extension functions expose each edge of a row-major square float tile as a DataStripe, whose
 * lambda maps a position along the edge to an array index and reads the array on every call.
 */
package com.weather.pangea.source.interpolation

/**
 * One edge of a tile's data, a row or a column, read by position along the edge.
 */
fun interface DataStripe {
    fun valueAt(position: Int): Float
}

/**
 * The stripe of a neighbor that is not there; it holds no values.
 */
object EmptyDataStripe : DataStripe {
    override fun valueAt(position: Int): Float = Float.NaN
}

/**
 * Top edge of a square data patch, i.e. tile, whose side is [dimension] values long.
 */
internal fun FloatArray.topStripe(dimension: Int): DataStripe {
    // An empty array yields EmptyDataStripe whatever the dimension; the other edge builders do the
    // same.
    if (isEmpty()) {
        return EmptyDataStripe
    }
    return DataStripe { this[it] }
}

/**
 * Bottom edge (last row) of a square data patch, i.e. tile, whose side is [dimension] values long.
 */
internal fun FloatArray.bottomStripe(dimension: Int): DataStripe {
    if (isEmpty()) {
        return EmptyDataStripe
    }
    // For dimension 4, the last row starts at 12, so positions 0..3 read indices 12..15.
    val offset = (dimension - 1) * dimension
    return DataStripe { this[offset + it] }
}

/**
 * Left edge (first column) of a square data patch, i.e. tile, whose side is [dimension] values long.
 */
internal fun FloatArray.leftStripe(dimension: Int): DataStripe {
    if (isEmpty()) {
        return EmptyDataStripe
    }
    return DataStripe { this[it * dimension] }
}

/**
 * Right edge (last column) of a square data patch, i.e. tile, whose side is [dimension] values long.
 */
internal fun FloatArray.rightStripe(dimension: Int): DataStripe {
    if (isEmpty()) {
        return EmptyDataStripe
    }
    val lastColumn = dimension - 1
    // For dimension 4, position 2 reads index 2*4+3 = 11.
    return DataStripe { this[it * dimension + lastColumn] }
}
