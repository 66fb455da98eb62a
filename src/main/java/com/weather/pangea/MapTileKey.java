package com.weather.pangea;

import com.weather.pangea.geom.Tile;
import com.google.common.base.Preconditions;

/**
 * Key for tile maps; the key is the combination of the tile and a time which helps maps to uniquely
 * identify a tile.
 */
class MapTileKey {
    private final Tile tile;
    private final long time;

    MapTileKey(Tile tile, long time) {
        this.tile = Preconditions.checkNotNull(tile, "tile cannot be null");
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MapTileKey mapTileKey = (MapTileKey) o;

        // A tile at two different times gives two distinct keys.
        return time == mapTileKey.time && tile.equals(mapTileKey.tile);
    }

    @Override
    public int hashCode() {
        int result = tile.hashCode();
        // Folds the 64-bit time into 32 bits by XOR of its high and low halves, the same scheme
        // Long.hashCode uses.
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "MapTileKey{" +
                "tile=" + tile +
                ", time=" + time +
                '}';
    }
}
