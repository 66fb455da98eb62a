/*
 * An immutable value holding the tiles from one download together with its TileDownloadType. Both
 * are required, and the tiles are copied in order into an unmodifiable list. Two results are equal
 * only when their types are the same reference and they hold equal tiles in the same order.
 */
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.TileDownloadType;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class DownloadResults<DataT> {

    private final Collection<LayerTile<DataT>> tiles;
    private final TileDownloadType type;

    public DownloadResults(final TileDownloadType type, final Collection<LayerTile<DataT>> tiles) {
        // Checking before the copy fails with a descriptive message, rather than letting the
        // ArrayList constructor throw a bare NullPointerException.
        Preconditions.checkNotNull(tiles, "tiles cannot be null");
        this.type = Preconditions.checkNotNull(type, "type cannot be null");
        this.tiles = Collections.unmodifiableList(new ArrayList<>(tiles));
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final DownloadResults that = (DownloadResults) o;

        // The types are compared by reference, not with equals.
        if (type != that.type) {
            return false;
        }

        return tiles.equals(that.tiles);
    }

    public Collection<LayerTile<DataT>> getTiles() {
        return tiles;
    }

    public TileDownloadType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // The constructor rejects a null type, so no null guard is needed here.
        return 31 * type.hashCode() + tiles.hashCode();
    }

    @Override
    public String toString() {
        return "DownloadResult{"
                + "type=" + type + ", tiles=" + tiles + '}';
    }

}
