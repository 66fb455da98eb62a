package com.weather.pangea.layer.data.managed;

import androidx.annotation.Nullable;

import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.Tile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * A container class to keep the required, target and placeholder LayerTiles separate.
 *
 */
public class OnScreenLayerTiles<DataT> {

    /**
     * Each collection is copied and wrapped unmodifiable, so later changes to the caller's
     * collections do not affect this object.
     */
    private final Collection<LayerTile<DataT>> requiredTiles;
    private final Collection<LayerTile<DataT>> placeholderTiles;
    private final Collection<LayerTile<DataT>> targetTiles;

    /**
     * Parameter order is required, target, placeholder, which differs from the field order.
     */
    public OnScreenLayerTiles(Collection<LayerTile<DataT>> requiredTiles, Collection<LayerTile<DataT>> targetTiles,
                              Collection<LayerTile<DataT>> placeholderTiles) {
        this.requiredTiles = Collections.unmodifiableList(new ArrayList<>(requiredTiles));
        this.placeholderTiles = Collections.unmodifiableList(new ArrayList<>(placeholderTiles));
        this.targetTiles = Collections.unmodifiableList(new ArrayList<>(targetTiles));
    }

    /**
     * Find a placeholder LayerTile that matches the passed Tile coordinate and download unit.
     *
     * @param coordinate the Tile coordinate to search for matching LayerTiles to use as placeholders
     * @param downloadUnit the download unit of the requested LayerTiles
     *
     * @return a placeholder LayerTile that can be used while the target is loading, null if there is none available
     */
    @Nullable
    private LayerTile<DataT> findPlaceholder(Tile coordinate, TileDownloadUnit downloadUnit) {
        // Linear scan. A tile must match both coordinate and download unit, and the first match
        // wins.
        for (LayerTile<DataT> layerTile : placeholderTiles) {
            if (layerTile.getCoordinate().equals(coordinate) && layerTile.getDownloadUnit().equals(downloadUnit)) {
                return layerTile;
            }
        }
        return null;
    }

    /**
     * Check if there is a parent LayerTile that can be used as a placeholder.
     *
     * @param layerTile the LayerTile to request the placeholder LayerTile for
     *
     * @return a placeholder LayerTile that can be used while the target is loading, null if there is none available
     */
    @Nullable
    private LayerTile<DataT> findPlaceholder(LayerTile<DataT> layerTile) {
        // Parents are tried in the order the iterable yields them, and the first one with a
        // placeholder is returned.
        for (Tile parent : layerTile.getCoordinate().getParentIterable()) {
            LayerTile<DataT> placeholder = findPlaceholder(parent, layerTile.getDownloadUnit());
            if (placeholder != null) {
                return placeholder;
            }
        }

        return null;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // Requires the exact same class, so subclasses never compare equal.
        if (o == null || !getClass().equals(o.getClass())) { return false; }
        OnScreenLayerTiles<?> that = (OnScreenLayerTiles<?>) o;

        if (!requiredTiles.equals(that.requiredTiles)) { return false; }
        if (!targetTiles.equals(that.targetTiles)) { return false; }
        return placeholderTiles.equals(that.placeholderTiles);
    }

    public Collection<LayerTile<DataT>> getPlaceholderTiles() {
        return placeholderTiles;
    }

    public Collection<LayerTile<DataT>> getRequiredTiles() {
        return requiredTiles;
    }

    public Collection<LayerTile<DataT>> getTargetTiles() {
        return targetTiles;
    }

    /**
     * Construct a collection of the required LayerTiles with their placeholder LayerTiles
     *
     * @return the collection of required LayerTiles with their placeholder LayerTiles
     */
    public Collection<LayerTileWithPlaceholder<DataT>> getTilesWithPlaceholders() {
        // Yields one entry per required tile, in the same order.
        Collection<LayerTileWithPlaceholder<DataT>> layerTiles = new ArrayList<>(requiredTiles.size());

        for (LayerTile<DataT> modelKey : requiredTiles) {
            // A required tile that is also a target is its own placeholder. Otherwise a parent is
            // searched for, and the placeholder may be null.
            LayerTile<DataT> placeholder = targetTiles.contains(modelKey) ? modelKey : findPlaceholder(modelKey);

            layerTiles.add(new LayerTileWithPlaceholder<>(modelKey, placeholder));
        }

        return layerTiles;
    }

    @Override
    public int hashCode() {
        // Uses the same three collections as equals, keeping the two consistent.
        int result = requiredTiles.hashCode();
        result = (31 * result) + targetTiles.hashCode();
        result = (31 * result) + placeholderTiles.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "OnScreenLayerTiles{" +
               "requiredTiles=" + requiredTiles +
               ", targetTiles=" + targetTiles +
               ", placeholderTiles=" + placeholderTiles +
               '}';
    }
}
