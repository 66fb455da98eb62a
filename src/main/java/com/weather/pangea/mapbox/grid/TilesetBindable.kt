/*
 * Lets a rendering host be told which tileset, or none, to draw.
 */
package com.weather.pangea.mapbox.grid

import com.weather.pangea.source.Tileset

public interface TilesetBindable {
    public fun bind(tileset: Tileset?)
}
