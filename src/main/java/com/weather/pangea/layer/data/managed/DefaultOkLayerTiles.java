/*
 * Tracks the tiles of each download unit for a non-tiled layer. The first request for a unit asks
 * LayerTileSupport for that unit's world tiles, interns them through a LayerTilePool and stores
 * the resulting list in a map. Query methods resolve units through that map and then let
 * LayerTileSupport filter the tiles. The retain methods only drop map entries, and cleanupTiles
 * later shrinks the pool to the tiles still referenced by the map.
 */
package com.weather.pangea.layer.data.managed;

import androidx.annotation.RestrictTo;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The default implementation that simply returns all tiles within the downloadUnits.
 *
 * @param <DataT> the data type
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class DefaultOkLayerTiles<DataT> implements OkLayerTiles<DataT> {

    /**
     * Entries stay until retainDownloadUnits or retainTimes removes them, so each unit's tile list
     * is built once and reused.
     */
    private final Map<TileDownloadUnit, Collection<LayerTile<DataT>>> downloadMap = new HashMap<>();
    private final LayerTilePool<DataT> pool;
    private final LayerTileSupport layerTileSupport;


    DefaultOkLayerTiles(final LayerTilePool<DataT> pool, final LayerTileSupport layerTileSupport) {
        this.pool = Preconditions.checkNotNull(pool, "pool cannot be null");
        this.layerTileSupport = Preconditions.checkNotNull(layerTileSupport,"layerTileSupport cannot be null");
    }

    private Collection<LayerTile<DataT>> getTiles(final TileDownloadUnit downloadUnit) {
        Collection<LayerTile<DataT>> tiles = downloadMap.get(downloadUnit);

        if (tiles == null) {
            // Interning makes a tile that was dropped from the map and later rebuilt come back as
            // the same pooled instance, with its data and flags, until cleanupTiles removes it.
            tiles = pool.getOrAddAllTiles(layerTileSupport.getWorldTiles(0, Collections.singleton(downloadUnit)));
            downloadMap.put(downloadUnit, tiles);
        }

        return tiles;
    }

    @Override
    public void cleanupTiles() {
        // Call this after the retain methods: it removes from the pool every tile no longer
        // reachable through the map.
        pool.retainAll(getAllTiles());
    }

    @Override
    public void clearAdded() {
        pool.clearAdded();
    }

    @Override
    public void clearErrors() {
        pool.clearErrors();
    }

    @Override
    public Collection<LayerTile<DataT>> createTiles(final
            Collection<TileDownloadUnit> downloadUnits) {
        // Unlike the query methods, this builds new tiles without storing them in the map or
        // interning them in the pool.
        return layerTileSupport.getWorldTiles(0, downloadUnits);
    }

    @Override
    public Collection<LayerTile<DataT>> getAllTiles() {
        final Collection<LayerTile<DataT>> allLayerTiles = new ArrayList<>();

        for (Collection<LayerTile<DataT>> layerTiles : downloadMap.values()) {
            allLayerTiles.addAll(layerTiles);
        }

        return allLayerTiles;
    }

    @Override
    public Collection<LayerTile<DataT>> getMissingTiles(final
            Collection<TileDownloadUnit> downloadUnits) {
        // Resolving the units creates map entries for units not seen before, so this query also
        // fills the map.
        return layerTileSupport.getMissingTiles(getTiles(downloadUnits));
    }

    @Override
    public Collection<LayerTile<DataT>> getTiles(
            final Collection<TileDownloadUnit> downloadUnits) {
        // The capacity is only an initial guess; one unit usually yields several tiles and the
        // list grows as needed.
        final Collection<LayerTile<DataT>> allLayerTiles = new ArrayList<>(downloadUnits.size());

        for (TileDownloadUnit downloadUnit : downloadUnits) {
            allLayerTiles.addAll(getTiles(downloadUnit));
        }

        return allLayerTiles;
    }

    @Override
    public Collection<LayerTile<DataT>> getTilesThatCanBeShown(final
            Collection<TileDownloadUnit> downloadUnits) {
        return layerTileSupport.getTilesThatCanBeShown(getTiles(downloadUnits));
    }

    @Override
    public void retainDownloadUnits(final Collection<TileDownloadUnit> downloadUnits) {
        // Removing through the key set view deletes whole map entries; the pool still holds their
        // tiles until cleanupTiles.
        downloadMap.keySet().retainAll(downloadUnits);
    }

    @Override
    public void retainTimes(final Collection<RequestTime> times) {
        // Entries are removed through the iterator so the key set can be changed while it is being
        // walked without a ConcurrentModificationException; a unit stays only if its request time
        // is among the given times.
        for (Iterator<TileDownloadUnit> it = downloadMap.keySet().iterator(); it
                .hasNext(); ) {
            if (!times.contains(it.next().getTileRequestTime())) {
                it.remove();
            }
        }
    }

}
