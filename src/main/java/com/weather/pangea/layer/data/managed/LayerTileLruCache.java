/*
 * An Android LruCache that maps each LayerTile to itself, so equal tiles resolve to one shared
 * instance and its loaded state is reused. Capacity counts entries, since LruCache's default
 * sizeOf is 1. The get-or-add and retain methods lock the cache object, which makes a lookup
 * followed by an insert, or a scan followed by removals, atomic with respect to each other. The
 * retain methods walk a snapshot and remove entries that do not match the filter.
 */
package com.weather.pangea.layer.data.managed;

import android.util.LruCache;

import androidx.annotation.CheckResult;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.LatLngBounds;

import java.util.ArrayList;
import java.util.Collection;

public class LayerTileLruCache<DataT> {

    private final LruCache<LayerTile<DataT>, LayerTile<DataT>> cache;

    public LayerTileLruCache(final int maxTileCount) {
        // LruCache requires a positive maximum size and throws IllegalArgumentException for zero
        // or less.
        this.cache = new LruCache<>(maxTileCount);
    }

    public LayerTileLruCache(final LruCache<LayerTile<DataT>, LayerTile<DataT>> cache) {
        this.cache = cache;
    }

    /**
     * With no zoom levels given this returns false for every tile, so retainZooms() with no
     * arguments empties the cache.
     */
    private boolean tileInZooms(final LayerTile<?> tile, final int... zoomLevels) {
        final int tileZoom = tile.getCoordinate().getZoom();

        for (int zoom : zoomLevels) {
            if (tileZoom == zoom) {
                return true;
            }
        }

        return false;
    }

    public void clear() {
        cache.evictAll();
    }

    /**
     * This and clearErrors change the tile objects in a snapshot without taking the lock, so a
     * tile evicted meanwhile may still be changed.
     */
    public void clearAdded() {
        for (LayerTile<DataT> tile : getAllTiles()) {
            tile.clearAdded();
        }
    }

    public void clearErrors() {
        for (LayerTile<DataT> tile : getAllTiles()) {
            tile.setFailed(false);
        }
    }

    public Collection<LayerTile<DataT>> getAllTiles() {
        // snapshot copies the entries, ordered from least to most recently used, so callers can
        // remove from the cache while iterating the result.
        return cache.snapshot().values();
    }

    @CheckResult
    public Collection<LayerTile<DataT>> getOrAddAllTiles(final
            Collection<LayerTile<DataT>> tilesIn) {
        synchronized (cache) {
            final Collection<LayerTile<DataT>> tiles = new ArrayList<>(tilesIn.size());

            for (LayerTile<DataT> tileIn : tilesIn) {
                tiles.add(getOrAddTile(tileIn));
            }

            return tiles;
        }
    }

    @CheckResult
    public LayerTile<DataT> getOrAddTile(final LayerTile<DataT> tileIn) {
        synchronized (cache) {
            final LayerTile<DataT> tile;

            // The get counts as an access and marks the tile most recently used. The put may evict
            // the least recently used entry: with capacity 2 holding A then B, adding C evicts A.
            if ((tile = cache.get(tileIn)) == null) {
                cache.put(tileIn, tileIn);
                return tileIn;
            }

            return tile;
        }
    }

    /**
     * Returns null when no equal tile is cached; a hit also counts as an access.
     */
    public LayerTile<DataT> getTile(final LayerTile<DataT> tile) {
        return cache.get(tile);
    }

    public void retainBounds(final LatLngBounds latLngBounds) {
        synchronized (cache) {
            for (LayerTile<DataT> tile : getAllTiles()) {
                // Tiles whose bounds do not intersect the given bounds are evicted; tiles that
                // touch the area, even partly, stay.
                if (!latLngBounds.intersects(tile.getCoordinate().getBounds())) {
                    cache.remove(tile);
                }
            }
        }
    }

    public void retainDownloadUnits(final Collection<TileDownloadUnit> downloadUnits) {
        synchronized (cache) {
            for (LayerTile<DataT> tile : getAllTiles()) {
                if (!downloadUnits.contains(tile.getDownloadUnit())) {
                    cache.remove(tile);
                }
            }
        }
    }

    public void retainTimes(final Collection<RequestTime> times) {
        synchronized (cache) {
            for (LayerTile<DataT> tile : getAllTiles()) {
                if (!times.contains(tile.getDownloadUnit().getTileRequestTime())) {
                    cache.remove(tile);
                }
            }
        }
    }

    public void retainZooms(final int... zoomLevelsToKeep) {
        synchronized (cache) {
            for (LayerTile<DataT> tile : getAllTiles()) {
                if (!tileInZooms(tile, zoomLevelsToKeep)) {
                    cache.remove(tile);
                }
            }
        }
    }

}
