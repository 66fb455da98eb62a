/*
 * Chooses what the particle layer renders. It keeps the tileset whose data was last shown, along
 * with its tiles, and clears the layer when no tileset matches.
 */
package com.weather.pangea.mapbox.particle

class ParticleDisplay<TilesetT>(private val layer: ParticleCustomLayer<*, *>) {
    private var dataTileset: TilesetT? = null
    private var tiles: Tiles = Tiles()

    internal fun hide() {
        if (dataTileset != null) {
            dataTileset = null
            tiles = Tiles()
            layer.render(tiles)
        }
    }

    internal fun show(displayTileset: TilesetT?, dataTileset: TilesetT?, tiles: Tiles) {
        if (displayTileset == dataTileset) {
            this.tiles = tiles
            this.dataTileset = dataTileset
            layer.render(tiles)
        } else if (displayTileset == this.dataTileset) {
            val newTiles = this.tiles.copy(tiles.coveringTiles)
            layer.render(newTiles)
        } else if (this.dataTileset != null) {
            hide()
        }
    }
}
