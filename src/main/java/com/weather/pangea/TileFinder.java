package com.weather.pangea;

import android.support.annotation.NonNull;
import android.util.LruCache;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.geom.TileGrid;
import com.weather.pangea.graphics.MapTile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeSet;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Finder class to find map placeholder tiles from the cache.
 */
public class TileFinder {

    private final LruCache<MapTileKey, MapTile> tileCache;
    /**
     * Steppers return null when there is no earlier or later cached time, which ends the search.
     */
    private final TimeLookupStepper pastTimeStep = new TimeLookupStepper() {
        @Override
        public Long nextStep(NavigableSet<Long> availableTimes, Long currentTime) {
            return availableTimes.lower(currentTime);
        }
    };
    private final TimeLookupStepper futureTimeStep = new TimeLookupStepper() {
        @Override
        public Long nextStep(NavigableSet<Long> availableTimes, Long currentTime) {
            return availableTimes.higher(currentTime);
        }
    };

    TileFinder(@NonNull LruCache<MapTileKey, MapTile> tileCache) {
        this.tileCache = checkNotNull(tileCache, "tileCache cannot be null");
    }

    /**
     * Returns a map of existing map tiles that will serve as a placeholder based on the information
     * passed in.
     *
     * @param bounds                the bounds to get the tiles for.
     * @param desiredLevelOfDetail  the level of detail to use.
     * @param time                  the animation time to find the best matching tile for.
     *
     * @return map of bounds input tile to existing map tile found.
     */
    @NonNull
    public Map<Tile, MapTile> findPlaceholders(@NonNull LatLngBounds bounds,
                                               int desiredLevelOfDetail,
                                               long time) {
        // The snapshot is a copy, so reads from it do not change LRU order and are unaffected by
        // concurrent cache changes.
        final Map<MapTileKey, MapTile> cacheSnapshot = tileCache.snapshot();
        // The distinct times across all cached tiles, sorted ascending.
        final NavigableSet<Long> times = getPossibleTimes(cacheSnapshot);

        // Get the centerpoint for each tile.
        final TileGrid tilesNeedingData = Tile.tilesInBounds(bounds, desiredLevelOfDetail);
        final Map<Tile, LatLng> tileCenters = new HashMap<>(tilesNeedingData.size());
        for (Tile tile : tilesNeedingData) {
            // The center of the tile is used to find covering tiles in other LODs.
            // It's not required to be the exact center, just a place inside the tile.
            tileCenters.put(tile, tile.getBounds().getCenter());
        }

        // Start with nearest past time.
        Map<Tile, MapTile> mapTileCache = recursiveTilesLookup(tileCenters,
                                                               desiredLevelOfDetail,
                                                               time,
                                                               times,
                                                               cacheSnapshot,
                                                               pastTimeStep);

        if (!mapTileCache.isEmpty()) {
            // Mark the found tiles as recently used in the cache.
            markTilesAsUsed(mapTileCache.values());
        } else {
            // Now try future times.
            mapTileCache = recursiveTilesLookup(tileCenters,
                                                desiredLevelOfDetail,
                                                time,
                                                times,
                                                cacheSnapshot,
                                                futureTimeStep);
            markTilesAsUsed(mapTileCache.values());
        }

        return mapTileCache;
    }

    private NavigableSet<Long> getPossibleTimes(Map<MapTileKey, MapTile> cacheSnapshot) {
        // Build times sorted set.
        final NavigableSet<Long> times = new TreeSet<>();
        for (MapTileKey tileKey : cacheSnapshot.keySet()) {
            times.add(tileKey.getTime());
        }
        return times;
    }

    private Map<Tile, MapTile> recursiveTilesLookup(Map<Tile, LatLng> tilesNeedingData,
                                                    int desiredLevelOfDetail,
                                                    long time,
                                                    NavigableSet<Long> times,
                                                    Map<MapTileKey, MapTile> cacheSnapshot,
                                                    TimeLookupStepper stepper) {
        Long currentTime = time;
        // The starting time need not be cached; lower and higher still step from a value absent
        // from the set.
        while (currentTime != null) {
            final Map<Tile, MapTile> tiles = findAnyTilesForTime(tilesNeedingData,
                                                                 currentTime,
                                                                 desiredLevelOfDetail,
                                                                 cacheSnapshot);
            if (!tiles.isEmpty()) {
                return tiles;
            } else {
                currentTime = stepper.nextStep(times, currentTime);
            }
        }

        return Collections.emptyMap();
    }

    private Map<Tile, MapTile> findAnyTilesForTime(Map<Tile, LatLng> tilesNeedingData,
                                                  long time,
                                                  int desiredLevelOfDetail,
                                                  Map<MapTileKey, MapTile> cacheSnapshot) {
        Map<Tile, MapTile> tileCache;
        // Steps from the desired level down to 0. The first level where every tile is found wins,
        // so all results share one level and one time.
        for (int level = desiredLevelOfDetail; level >= 0; level--) {
            tileCache = findTilesForTimeAndLevel(tilesNeedingData, time, level, cacheSnapshot);
            if (!tileCache.isEmpty()) {
                return tileCache;
            }
        }

        return Collections.emptyMap();
    }

    private Map<Tile, MapTile> findTilesForTimeAndLevel(Map<Tile, LatLng> tilesNeedingData,
                                                       long time,
                                                       int levelOfDetail,
                                                       Map<MapTileKey, MapTile> cacheSnapshot) {
        Map<Tile, MapTile> tileMap = new HashMap<>();

        for (Map.Entry<Tile, LatLng> tileEntry : tilesNeedingData.entrySet()) {
            // At coarser levels several requested tiles can map to the same cached tile.
            final Tile tileToLookup = Tile.fromLatLon(tileEntry.getValue(), levelOfDetail);

            // Does the cache have the tile?
            final MapTile mapTile = cacheSnapshot.get(new MapTileKey(tileToLookup, time));
            // All or nothing: one missing or unloaded tile rejects this level and time entirely.
            if (mapTile == null || !mapTile.isLoaded()) {
                tileMap = Collections.emptyMap();
                break;
            } else {
                tileMap.put(tileEntry.getKey(), mapTile);
            }
        }

        return tileMap;
    }

    private void markTilesAsUsed(Iterable<MapTile> tiles) {
        for (MapTile mapTile : tiles) {
            // mark tile as used by getting it from the cache
            tileCache.get(new MapTileKey(Tile.fromCoordinates(mapTile.getX(),
                                                              mapTile.getY(),
                                                              mapTile.getZoom()),
                                         mapTile.getCurrentTime()));
        }
    }

    private interface TimeLookupStepper {
        Long nextStep(NavigableSet<Long> availableTimes, Long currentTime);
    }
}
