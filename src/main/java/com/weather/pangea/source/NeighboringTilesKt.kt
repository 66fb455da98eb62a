/*
 * Computes the adjacent tiles at the same zoom, time, size and scheme. Left and right neighbours
 * wrap around the x axis. Top and bottom neighbours return null at the y edges.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile

/**
 * At zoom z there are 2^z tiles per axis. For example, z=2 gives a highest index of 3.
 */
private fun Tile.getMaxIndex() = (1 shl z) - 1

internal fun<DataT> DataTile<DataT>.getLeftTile(): DataTile<DataT>{
  // With z=2, the left neighbour of x=0 wraps to x=3.
  return if (x == 0) {
    DataTile(getMaxIndex(), y, z, size, time, scheme = this.scheme)
  } else {
    DataTile(x - 1, y, z, size, time, scheme = this.scheme)
  }
}

internal fun<DataT> DataTile<DataT>.getRightTile(): DataTile<DataT>{
  return if (x == getMaxIndex()) {
    DataTile(0, y, z, size, time, scheme = this.scheme)
  } else {
    DataTile(x + 1, y, z, size, time, scheme = this.scheme)
  }
}

internal fun<DataT> DataTile<DataT>.getTopTile(): DataTile<DataT>?{
  // The top row has no tile above it.
  return if (y == 0){
    null
  } else {
    DataTile(x, y-1, z, size, time, scheme = this.scheme)
  }
}

internal fun<DataT> DataTile<DataT>.getBottomTile(): DataTile<DataT>?{
  return if (y == getMaxIndex()) {
    null
  } else {
    DataTile(x, y+1, z, size, time, scheme = this.scheme)
  }
}
