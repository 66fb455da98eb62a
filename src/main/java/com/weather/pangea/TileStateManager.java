package com.weather.pangea;

import android.util.LruCache;
import android.util.SparseArray;

import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.geom.TileGrid;
import com.weather.pangea.graphics.MapTile;
import com.weather.pangea.graphics.NativeBuffer;
import com.google.common.base.Preconditions;
import com.weather.pangea.model.ProductInfo;
import com.weather.pangea.render.TileRenderer;
import com.weather.pangea.util.LogUtil;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Manages the state of tiles.
 * On creation, tiles are not added to the renderer. As they are needed, they are added in the order they're needed.
 * <p>
 * For instance, tile A is added at LOD L and zoom Z. The user zooms in to level
 * 1.2*Z. The necessary tiles are now at LOD 2L and zoom 1.2*Z. A is added to the renderer,
 * but as a blank tile. As its completeness state reaches zoom 1.2*Z, it is set to that image
 * instead of the blank tile.
 * </p>
 */
class TileStateManager {
    /**
     * Keyed by level of detail. updateScreenBounds leaves only the target level here; other levels
     * are added on demand by onTileUpdated.
     */
    private final SparseArray<LoadingBucket> loadingBuckets = new SparseArray<>(10);
    /**
     * A set, so a tile queued more than once is added to the renderer only once.
     */
    private final Collection<MapTile> tilesToAdd = new HashSet<>();
    private final TileRenderer renderer;
    private final TileDownloadCalculator calculator;
    private final LruCache<MapTileKey, MapTile> allTiles;
    private final ProductInfo productInfo;
    private ScreenBounds screenBounds;
    private int targetLod;
    /**
     * Fixed for this instance; every cache key uses it.
     */
    private final long currentTime;
    private final TileFinder tileFinder;

    private TileStateManager(final TileRenderer renderer,
            final TileDownloadCalculator calculator,
            final LruCache<MapTileKey, MapTile> tileCache,
            final ProductInfo productInfo,
            final ScreenBounds screenBounds,
            final long currentTime) {

        this.renderer = Preconditions.checkNotNull(renderer, "render cannot be null");
        this.calculator = Preconditions.checkNotNull(calculator, "calculator cannot be null");
        this.allTiles = Preconditions.checkNotNull(tileCache, "tileCache cannot be null");
        this.productInfo = Preconditions.checkNotNull(productInfo, "productInfo cannot be null");
        this.screenBounds = Preconditions.checkNotNull(screenBounds, "screenBounds cannot be null");
        this.currentTime = currentTime;
        this.tileFinder = new TileFinder(allTiles);
    }

    /**
     * Create the tile state manager.
     *
     * @param renderer      Renderer used to create and display tiles.
     * @param calculator    Used to determine what type of tile is appropriate for the current screen bounds.
     * @param tileCache     Map used to keep track of tiles.
     * @param productInfo   The productInfo used to set up the product
     * @param screenBounds  The initial ScreenBounds
     * @param currentTime   The current time for this product
     * @return The constructed TileStateManager
     */
    static TileStateManager create(
            final TileRenderer renderer,
            final TileDownloadCalculator calculator,
            final LruCache<MapTileKey, MapTile> tileCache,
            final ProductInfo productInfo,
            final ScreenBounds screenBounds,
            final long currentTime) {

        return new TileStateManager(renderer, calculator, tileCache, productInfo, screenBounds, currentTime);
    }

    /**
     * Update the screen bounds.
     * Recalculates the target level of detail and rebuilds the loading bucket for it.
     *
     * @param updatedScreenBounds  the bounds of the current screen.
     * @param addPlaceholders true if you want to add placeholders when creating buckets
     */
    void updateScreenBounds(final ScreenBounds updatedScreenBounds,
            final boolean addPlaceholders) {

        this.screenBounds = Preconditions.checkNotNull(updatedScreenBounds, "screen bounds cannot be null");
        this.targetLod = calculator.getTargetLevelOfDetail(productInfo, updatedScreenBounds);
        final LoadingBucket newLoadingBucket = this.createBucketForLod(updatedScreenBounds.getBounds(), targetLod, addPlaceholders);
        // Buckets for earlier levels are dropped, so tiles still arriving for them start fresh
        // buckets through onTileUpdated.
        loadingBuckets.clear();
        loadingBuckets.put(targetLod, newLoadingBucket);
        // Cached tiles may already complete the new bucket, so the renderer can switch at once.
        this.checkAllTilesLoaded(targetLod);
    }

    private void updateRendererLevelOfDetail(final int lod) {
        // The renderer is shared across times; only the manager whose time is on screen may change
        // its level of detail.
        if (renderer.getCurrentTime() == currentTime) {
            renderer.setLevelOfDetail(lod);
        }
    }

    /**
     * Create and fill a bucket to keep track of which tiles need to be filled before displaying this LOD.
     * @param geoBounds Geographical bounds
     * @param lod Level of detail
     * @param addPlaceholders true if you want to add placeholders when creating buckets
     * @return LoadingBucket fully filled with tiles that need to be loaded
     */
    private LoadingBucket createBucketForLod(final LatLngBounds geoBounds,
            final int lod, final boolean addPlaceholders) {
        final LoadingBucket newLoadingBucket = new LoadingBucket();
        final TileGrid tilesNeeded = Tile.tilesInBounds(geoBounds, lod);

        for (final Tile t : tilesNeeded) {
            addTileToBucket(newLoadingBucket, t);
        }

        // Placeholders are looked up only when at least one needed tile is still incomplete.
        if (addPlaceholders && !newLoadingBucket.isEverythingLoaded()) {
            //fill in placeholders here if requested
            final Map<Tile, MapTile> placeholders = tileFinder.findPlaceholders(geoBounds, lod, currentTime);
            for (final Tile t : tilesNeeded) {
                final MapTile mapTile = allTiles.get(new MapTileKey(t, currentTime));
                final MapTile parentTile = placeholders.get(t);
                if (parentTile != null) {
                    renderer.addTileWithPlaceholder(mapTile, parentTile);
                }
            }
            // The renderer switches to the target level as soon as placeholders cover the gaps,
            // without waiting for the full load.
            if (!placeholders.isEmpty()) {
                this.updateRendererLevelOfDetail(targetLod);
            }
        }

        return newLoadingBucket;
    }

    private void addTileToBucket(final LoadingBucket loadingBucket, final Tile tile) {
        final MapTileKey tileKey = new MapTileKey(tile, currentTime);
        MapTile mapTile = allTiles.get(tileKey);
        // A cache miss creates the tile and its native resources; the LruCache may evict it later,
        // after which it is created again.
        if (mapTile == null) {
            mapTile = renderer.createTile(productInfo, tile, currentTime);
            mapTile.createNative();
            allTiles.put(tileKey, mapTile);
        }
        // Tiles needing an add are queued and handed to the renderer once their level's bucket is
        // complete.
        if (mapTile.needsAdd()) {
            tilesToAdd.add(mapTile);
        }
        loadingBucket.addTile(mapTile);
    }


    /**
     * Notify that new tile data has been loaded.
     *
     * @param tile          tile that the data is for
     * @param productType   the product type for which the new tile data exists
     * @param data          the new tile data
     * @param tileRunTime   The run time for the tile
     */
    void onMapTileDataLoaded(final Tile tile, final int productType, final NativeBuffer data, final Long tileRunTime) {
        final MapTile mapTile = getOrCreateTile(tile);
        mapTile.setRunTime(tileRunTime);
        // The first data that completes a tile wins; later data is ignored, though the run time
        // above is still updated.
        if (!mapTile.isLoaded()) {
            mapTile.setData(productType, data);
            // tiles above the target level of detail are not drawn
            if (tile.getZoom() <= targetLod) {
                // Queued only once setData leaves the tile loaded; partial data still reaches
                // onTileUpdated, which then only makes sure a bucket exists.
                if (mapTile.isLoaded()) {
                    tilesToAdd.add(mapTile);
                }
                onTileUpdated(tile, mapTile, mapTile.isLoaded());
            }
        }
        //else, we already have loaded tile data, and the new data is ignored.
    }

    /**
     * Notify that the current MapTile data is empty.
     *
     * @param tile        tile that is empty
     * @param productType the product type to remove
     * @param tileRunTime The run time for the tile
     */
    void onMapTileDataEmpty(final Tile tile, final int productType, final Long tileRunTime) {
        final MapTile mapTile = getOrCreateTile(tile);

        mapTile.setRunTime(tileRunTime);

        if (!mapTile.isLoaded() && tile.getZoom() <= targetLod) {
            mapTile.markDataEmpty(productType);
            // An empty tile is not queued for drawing, but it still counts as complete in its
            // bucket.
            if (mapTile.isLoaded() && !mapTile.isDataEmpty()) {
                tilesToAdd.add(mapTile);
            }
            onTileUpdated(tile, mapTile, mapTile.isLoaded());
        }
    }

    /**
     * Notify that there was an error retrieving the tile data.
     *
     * @param tile tile that could not be complete
     */
    void onMapTileDataError(final Tile tile) {
        final MapTile mapTile = getOrCreateTile(tile);
        if (!mapTile.isLoaded() && tile.getZoom() <= targetLod) {
            // A failed tile is treated as complete so it cannot hold its level back from being
            // shown.
            onTileUpdated(tile, mapTile, true);
        }
    }

    /**
     * Drops the tile from the pending set and from its zoom level's bucket so it no longer blocks
     * that level.
     */
    void removeTile(final MapTile tile) {
        tilesToAdd.remove(tile);
        final LoadingBucket bucket = loadingBuckets.get(tile.getZoom());
        if (bucket != null) {
            bucket.removeTile(tile);
        }
    }

    private void onTileUpdated(final Tile tile, final MapTile mapTile, final boolean tileIsComplete) {
        // A bucket for a level other than the target is built on demand from the current screen
        // bounds, without placeholders.
        LoadingBucket bucket = loadingBuckets.get(tile.getZoom());
        if (bucket == null) {
            bucket = createBucketForLod(screenBounds.getBounds(), tile.getZoom(), false);
            loadingBuckets.put(tile.getZoom(), bucket);
        }
        if (tileIsComplete) {
            bucket.onTileComplete(mapTile);
            this.checkAllTilesLoaded(tile.getZoom());
        }
    }

    private MapTile getOrCreateTile(final Tile tile) {
        final MapTileKey tileKey = new MapTileKey(tile, currentTime);
        MapTile mapTile = allTiles.get(tileKey);
        if (mapTile == null) {
            mapTile = renderer.createTile(productInfo, tile, currentTime);
            mapTile.createNative();
            allTiles.put(tileKey, mapTile);
            LogUtil.v("TileStateManager", "allTiles.size = %d", allTiles.size());
        }
        return mapTile;
    }

    private void checkAllTilesLoaded(final int lod) {
        // Requires a bucket for this level; both callers store one before calling.
        if (loadingBuckets.get(lod).isEverythingLoaded()) {
            if (lod == targetLod) {
                this.updateRendererLevelOfDetail(targetLod);
                addAllPendingTiles(tilesToAdd);
            } else {
                // A complete lower level only raises the renderer's level, never lowers it, and
                // adds just the tiles at or below that zoom; deeper tiles stay pending.
                if (renderer.getLevelOfDetail() < lod) {
                    this.updateRendererLevelOfDetail(lod);
                }
                addSomePendingTiles(lod, tilesToAdd);
            }
        }
    }

    private void addSomePendingTiles(final int maxLod, final Iterable<MapTile> mapTiles) {
        // The explicit iterator allows removal during the loop.
        for (final Iterator<MapTile> i = mapTiles.iterator(); i.hasNext();) {
            final MapTile mapTile = i.next();
            if (mapTile.getZoom() <= maxLod) {
                renderer.addTile(mapTile);
                i.remove();
            }
        }
    }

    private void addAllPendingTiles(final Collection<MapTile> mapTiles) {
        for (final MapTile mapTile : mapTiles) {
            renderer.addTile(mapTile);
        }
        // Cleared after the loop, since removing inside a for-each would throw
        // ConcurrentModificationException.
        mapTiles.clear();
    }
}
