package com.weather.pangea;

import com.weather.pangea.graphics.MapTile;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Class that tracks tiles still being loaded, so transitions can wait until
 * everything is loaded
 */
class LoadingBucket {
    /**
     * A plain list, so a tile added twice must be removed twice.
     */
    private final Collection<MapTile> tilesBeingLoaded = new ArrayList<>(10);

    void addTile(MapTile tile) {
        // In some cases a tile may already be loaded
        if (!tile.isLoaded()) {
            tilesBeingLoaded.add(tile);
        }
    }

    boolean isEverythingLoaded() {
        return tilesBeingLoaded.isEmpty();
    }

    /**
     * Tiles that are not tracked are ignored.
     */
    void onTileComplete(MapTile tile) {
        tilesBeingLoaded.remove(tile);
    }

    void removeTile(MapTile tile) {
        tilesBeingLoaded.remove(tile);
    }
}
