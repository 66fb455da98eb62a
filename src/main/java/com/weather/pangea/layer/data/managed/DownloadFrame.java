/*
 * An immutable value that pairs a tile grid with an ordered list of download units. Equality and
 * hashing use both; the grid may be null, and the units are compared as a list, so the same units
 * in a different order make a different frame.
 */
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.TileGrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class DownloadFrame {

    private final TileGrid grid;
    private final Collection<TileDownloadUnit> downloadUnits;

    public DownloadFrame(final TileGrid grid, final List<TileDownloadUnit> downloadUnits) {
        this.grid = grid;
        // The copy protects the frame from later changes to the caller's list, and the
        // unmodifiable wrapper stops getDownloadUnits callers from changing it; a null list throws
        // from the ArrayList constructor.
        this.downloadUnits = Collections.unmodifiableList(new ArrayList<>(downloadUnits));
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final DownloadFrame that = (DownloadFrame) o;

        // A null grid equals only another null grid; in hashCode it counts as 0.
        if (grid != null ? !grid.equals(that.grid) : that.grid != null) {
            return false;
        }

        return downloadUnits.equals(that.downloadUnits);

    }

    public Collection<TileDownloadUnit> getDownloadUnits() {
        return downloadUnits;
    }

    public TileGrid getGrid() {
        return grid;
    }

    @Override
    public int hashCode() {
        return 31 * (grid != null ? grid.hashCode() : 0) + downloadUnits.hashCode();
    }

    @Override
    public String toString() {
        return "DownloadFrame{" + "grid=" + grid + ", timeInfo=" + downloadUnits + '}';
    }

}
