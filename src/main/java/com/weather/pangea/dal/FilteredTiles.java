/*
 * Holds four immutable lists of tile download parameters (tiles to download, tiles with no data,
 * tiles with errors and filtered tiles). A filter fills them through the package-private Builder
 * and then freezes them with build(). The constructor copies each builder list, so adding to a
 * builder after build() leaves earlier instances unchanged. A single shared instance with all four
 * lists empty stands in wherever a group has no result.
 */
package com.weather.pangea.dal;

import static com.google.common.base.Preconditions.checkNotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Presented to a filter to communicate what tiles are in each download group.
 */
public class FilteredTiles {

    /**
     * Built once at class load and returned by getEmpty(). Its lists are unmodifiable, so handing
     * the same instance to every caller cannot carry changes from one caller to another.
     */
    private static final FilteredTiles EMPTY = FilteredTiles.builder().build();
    private final Collection<TileDownloadParameters> tilesToDownload;
    private final Collection<TileDownloadParameters> tilesWithNoData;
    private final Collection<TileDownloadParameters> tilesWithErrors;
    private final Collection<TileDownloadParameters> filteredTiles;

    private FilteredTiles(FilteredTiles.Builder builder) {
        // Copying before wrapping detaches this instance from the builder's mutable list. Wrapping
        // alone would still show tiles added to the builder later.
        this.tilesToDownload = Collections.unmodifiableList(new ArrayList<>(builder.tilesToDownload));
        this.tilesWithNoData = Collections.unmodifiableList(new ArrayList<>(builder.tilesWithNoData));
        this.tilesWithErrors = Collections.unmodifiableList(new ArrayList<>(builder.tilesWithErrors));
        this.filteredTiles = Collections.unmodifiableList(new ArrayList<>(builder.filteredTiles));
    }

    Collection<TileDownloadParameters> getTilesToDownload() {
        return tilesToDownload;
    }

    Collection<TileDownloadParameters> getTilesWithNoData() {
        return tilesWithNoData;
    }

    Collection<TileDownloadParameters> getTilesWithErrors() {
        return tilesWithErrors;
    }

    Collection<TileDownloadParameters> getFilteredTiles() {
        return filteredTiles;
    }

    static FilteredTiles getEmpty() {
        return EMPTY;
    }

    @Override
    public String toString() {
        return "FilteredTiles{"
                + "tilesToDownload=" + tilesToDownload
                + ", tilesWithNoData=" + tilesWithNoData
                + ", tilesWithErrors=" + tilesWithErrors
                + ", filteredTiles=" + filteredTiles
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (this == o) {
            equal = true;
        } else if (o != null && getClass() == o.getClass()) {
            FilteredTiles that = (FilteredTiles) o;

            // Equality is order sensitive. Two instances holding the same tiles in a different
            // insertion order within any one list are not equal.
            if (tilesToDownload.equals(that.tilesToDownload) && tilesWithNoData.equals(that.tilesWithNoData) &&
                    tilesWithErrors.equals(that.tilesWithErrors)) {
                equal = filteredTiles.equals(that.filteredTiles);
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Combines the same four lists that equals compares, in the same order, so equal instances
        // yield equal hashes.
        int result = tilesToDownload.hashCode();
        result = 31 * result + tilesWithNoData.hashCode();
        result = 31 * result + tilesWithErrors.hashCode();
        result = 31 * result + filteredTiles.hashCode();
        return result;
    }

    static FilteredTiles.Builder builder() {
        return new FilteredTiles.Builder();
    }

    /**
     * Accumulates tiles per category in insertion order. Each add method returns the builder for
     * chaining and rejects a null tile with a NullPointerException.
     */
    static final class Builder {

        private final Collection<TileDownloadParameters> tilesToDownload = new ArrayList<>();
        private final Collection<TileDownloadParameters> tilesWithNoData = new ArrayList<>();
        private final Collection<TileDownloadParameters> tilesWithErrors = new ArrayList<>();
        private final Collection<TileDownloadParameters> filteredTiles = new ArrayList<>();

        Builder addTileToDownload(TileDownloadParameters tile) {
            tilesToDownload.add(checkNotNull(tile, "cannot add null tile"));
            return this;
        }

        Builder addTileWithNoData(TileDownloadParameters tile) {
            tilesWithNoData.add(checkNotNull(tile, "cannot add null tile"));
            return this;
        }

        Builder addTileWithError(TileDownloadParameters tile) {
            tilesWithErrors.add(checkNotNull(tile, "cannot add null tile"));
            return this;
        }

        Builder addFilteredTile(TileDownloadParameters tile) {
            filteredTiles.add(checkNotNull(tile, "cannot add null tile"));
            return this;
        }

        /**
         * Can be called more than once. Each call snapshots the four lists as they stand at that
         * moment, so later additions appear only in later builds.
         */
        FilteredTiles build() {
            return new FilteredTiles(this);
        }
    }
}
