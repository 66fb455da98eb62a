package com.weather.pangea.source

import com.weather.pangea.data.DataTile

//Combination of a center tile and its neighboring tiles
class NeighboringTiles<DataT>(
  internal val center: DataTile<DataT>,
  internal val left: DataTile<DataT>? = null,
  internal val right: DataTile<DataT>? = null,
  internal val top: DataTile<DataT>? = null,
  internal val bottom: DataTile<DataT>? = null
){
  //Return the tiles that are present
  internal val tiles: List<DataTile<DataT>>
    // Absent neighbors are dropped and center always comes first, so the list holds 1 to 5 tiles.
    get() = listOfNotNull(center, left, right, top, bottom)
}
