/*
 * Contract for the tile provider behind CustomFeatureSource: initialize runs once when the source
 * is built, a null result fails the source, and loadTile supplies each tile's features.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.Disposable
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import com.weather.pangea.source.Tileset

public interface CustomFeatureSourceDelegate: Disposable {
    public override fun dispose()

    public override val isDisposed: Boolean

    public suspend fun initialize(): Tileset?

    public suspend fun loadTile(tile: DataTile<Set<Feature>>): Set<Feature>
}
