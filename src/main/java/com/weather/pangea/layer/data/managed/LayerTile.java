/*
 * One tile position paired with the download unit it belongs to, plus mutable load state: data, an
 * empty-data marker and the added and failed flags. Equality and hashing use only the position and
 * the unit. Caches and pools keyed by LayerTile therefore find the one shared instance whatever
 * its load state, and new instances are used as lookup keys.
 */
package com.weather.pangea.layer.data.managed;

import androidx.annotation.Nullable;

import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.CollectionUtils;

public class LayerTile<DataT> {

    private final Tile coordinate;
    private final TileDownloadUnit downloadUnit;

    private boolean added;
    private DataT data;
    /**
     * Marks a load that finished with null data, so such a tile counts as loaded rather than still
     * waiting for data.
     */
    private boolean dataEmpty;
    private boolean failed;

    public LayerTile(final Tile coordinate, final TileDownloadUnit downloadUnit) {
        this.coordinate = Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        this.downloadUnit = Preconditions.checkNotNull(downloadUnit, "downloadUnit cannot be null");
    }

    /**
     * Also resets dataEmpty, so a tile whose load returned null needs loading again, while
     * non-null data is kept.
     */
    public void clearAdded() {
        dataEmpty = false;
        added = false;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final LayerTile tile = (LayerTile) obj;

        if (!coordinate.equals(tile.coordinate)) {
            return false;
        }
        return downloadUnit.equals(tile.downloadUnit);
    }

    public Tile getCoordinate() {
        return coordinate;
    }

    @Nullable
    public DataT getData() {
        return data;
    }

    public TileDownloadUnit getDownloadUnit() {
        return downloadUnit;
    }

    /**
     * Each call makes a new instance that has no load state; to reach shared state, look it up in
     * the cache or pool. Returns null when the coordinate has no parent.
     */
    @Nullable
    LayerTile<DataT> getParent() {
        final Tile parentTile = coordinate.getParent();
        return parentTile == null ? null : new LayerTile<>(parentTile, downloadUnit);
    }

    /**
     * Returns an Iterable over this LayerTile's parents, each with the same download unit as this tile.
     *
     * @return an Iterable over the parent LayerTiles
     */
    Iterable<LayerTile<DataT>> getParentIterable() {
        // Each parent is likewise a new stateless instance carrying this tile's download unit.
        return CollectionUtils.lazyMap(coordinate.getParentIterable(),
                tile -> new LayerTile<>(tile, downloadUnit));
    }

    @Override
    public int hashCode() {
        return 31 * coordinate.hashCode() + downloadUnit.hashCode();
    }

    public boolean isAdded() {
        return added;
    }

    public boolean isFailed() {
        return failed;
    }

    /**
     * For example, a new tile (no data, not empty, not failed, not added) needs loading; after
     * markAdded, setFailed(true) or setData of anything, it no longer does.
     */
    public boolean isLoadRequired() {
        return !(isLoaded() || failed || added);
    }

    public boolean isLoaded() {
        return dataEmpty || data != null;
    }

    public void markAdded() {
        added = true;
    }

    /**
     * Passing null records an empty result, so isLoaded becomes true. Any call clears the failed
     * flag.
     */
    public void setData(@Nullable final DataT data) {
        this.data = data;
        dataEmpty = data == null;
        failed = false;
    }

    public void setFailed(final boolean failed) {
        this.failed = failed;
    }

    @Override
    public String toString() {
        return "LayerTile{" +
                "coordinate=" + coordinate +
                ", downloadUnit=" + downloadUnit +
                ", hasData=" + (data != null) +
                ", dataEmpty=" + dataEmpty +
                ", added=" + added +
                ", failed=" + failed +
                '}';
    }

}
