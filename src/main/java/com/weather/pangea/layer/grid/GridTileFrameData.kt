package com.weather.pangea.layer.grid

import com.weather.pangea.source.Tileset

/**
 * The tileset may be null. The pull adapters then forward null data to prefetch and bind.
 */
public data class GridTileFrameData(
  public val tileset: GridTileset?,
  /**
   * The sequence of data [Tileset] published by grid sources. This sequence contains
   * [Tileset]s with pixel data.
   **/
  public val dataSequence: List<Tileset>,
  /**
   * The sequence of palette [Tileset] published by grid sources.
   * This sequence contains [Tileset]s with configuration data required to
   * transform pixels after shaders execution.
   **/
  public val paletteSequence: List<Tileset>,
)
