/*
 * Holds a filter's outcome for one tile request as a map from DownloadGroup to FilteredTiles, with
 * a getter for each of the four groups. A group missing from the map reads as the shared empty
 * FilteredTiles, so the getters never return null.
 */
package com.weather.pangea.dal;

import static com.google.common.base.Preconditions.checkNotNull;

import java.util.EnumMap;
import java.util.Map;

/**
 * The result of filtering a tile request, containing all the filter results and the original request.
 */
class TileDownloadFilterResult {

    private final TileRequest originalRequest;
    private final Map<DownloadGroup, FilteredTiles> filteredParameters;

    TileDownloadFilterResult(TileRequest originalRequest, Map<DownloadGroup,
            FilteredTiles> filteredParameters) {
        this.originalRequest = checkNotNull(originalRequest, "originalRequest cannot be null");
        checkNotNull(filteredParameters, "filteredParameters cannot be null");
        // EnumMap's copy constructor throws IllegalArgumentException for an empty map that is not
        // itself an EnumMap, so empty input gets a fresh EnumMap instead. In both branches the
        // caller's map is copied.
        this.filteredParameters = filteredParameters.isEmpty()
                ? new EnumMap<DownloadGroup, FilteredTiles>(DownloadGroup.class)
                : new EnumMap<>(filteredParameters);
    }

    public TileRequest getOriginalRequest() {
        return originalRequest;
    }

    public FilteredTiles getVisibleOkLodTiles() {
        return getFilteredTiles(DownloadGroup.VISIBLE_OK_TILES);
    }

    public FilteredTiles getVisibleTargetLodTiles() {
        return getFilteredTiles(DownloadGroup.VISIBLE_TARGET_TILES);
    }

    public FilteredTiles getOffscreenOkLodTiles() {
        return getFilteredTiles(DownloadGroup.OFFSCREEN_OK_TILES);
    }

    public FilteredTiles getOffscreenTargetLodTiles() {
        return getFilteredTiles(DownloadGroup.OFFSCREEN_TARGET_TILES);
    }

    private FilteredTiles getFilteredTiles(DownloadGroup downloadGroup) {
        FilteredTiles tiles = filteredParameters.get(downloadGroup);
        // This fallback also covers a group that is explicitly mapped to null.
        if (tiles == null) {
            tiles = FilteredTiles.getEmpty();
        }
        return tiles;
    }
}
