/*
 * An unbounded interning pool that maps each LayerTile to itself, so equal tiles share one
 * instance. Entries leave only through retainAll, and every method locks the map.
 */
package com.weather.pangea.layer.data.managed;

import androidx.annotation.CheckResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class LayerTilePool<DataT> {

    private final Map<LayerTile<DataT>, LayerTile<DataT>> pool = new HashMap<>();

    public void clearAdded() {
        synchronized (pool) {
            for (LayerTile<DataT> tile : getAllTiles()) {
                tile.clearAdded();
            }
        }
    }

    public void clearErrors() {
        synchronized (pool) {
            for (LayerTile<DataT> tile : getAllTiles()) {
                tile.setFailed(false);
            }
        }
    }

    public Collection<LayerTile<DataT>> getAllTiles() {
        synchronized (pool) {
            // Returns the map's live values view, not a copy. The lock covers only fetching the
            // view, so callers that iterate it outside a synchronized block on the pool can see
            // changes from other threads.
            return pool.values();
        }
    }

    @CheckResult
    public Collection<LayerTile<DataT>> getOrAddAllTiles(final
            Collection<LayerTile<DataT>> tilesIn) {
        synchronized (pool) {
            final Collection<LayerTile<DataT>> tiles = new ArrayList<>(tilesIn.size());

            for (LayerTile<DataT> tileIn : tilesIn) {
                tiles.add(getOrAddTile(tileIn));
            }

            return tiles;
        }
    }

    @CheckResult
    public LayerTile<DataT> getOrAddTile(final LayerTile<DataT> tileIn) {
        synchronized (pool) {
            final LayerTile<DataT> tile;

            // The first instance stored wins; later equal tiles are swapped for it, along with its
            // load state.
            if ((tile = pool.get(tileIn)) == null) {
                pool.put(tileIn, tileIn);
                return tileIn;
            }

            return tile;
        }
    }

    public void retainAll(final Collection<LayerTile<DataT>> tiles) {
        synchronized (pool) {
            // Retaining through the key set view removes the whole entry for every tile not in the
            // given collection.
            pool.keySet().retainAll(tiles);
        }
    }

}
