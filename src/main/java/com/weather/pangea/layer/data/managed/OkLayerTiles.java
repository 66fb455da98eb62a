package com.weather.pangea.layer.data.managed;

import androidx.annotation.RestrictTo;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;

import java.util.Collection;

/**
 * An interface that tracks the tile index for all added LayerTiles.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface OkLayerTiles<DataT> {

    /**
     * Clears the added status of the tiles in the index so they can be re-added.
     */
    void clearAdded();

    /**
     * Clears the error status of the tiles in the index.
     */
    void clearErrors();

    /**
     * Creates the tiles for the passed download units.
     */
    Collection<LayerTile<DataT>> createTiles(Collection<TileDownloadUnit> downloadUnits);


    /**
     * Gets all tiles in the index.
     */
    Collection<LayerTile<DataT>> getAllTiles();

    /**
     * Gets the missing tiles of the passed download units.
     */
    Collection<LayerTile<DataT>> getMissingTiles(Collection<TileDownloadUnit> downloadUnits);

    /**
     * Gets the tiles for the download units.
     */
    Collection<LayerTile<DataT>> getTiles(Collection<TileDownloadUnit> downloadUnits);

    /**
     * Gets the tiles for the download units that can be shown.
     */
    Collection<LayerTile<DataT>> getTilesThatCanBeShown(Collection<TileDownloadUnit> downloadUnits);

    /**
     * Remove all tiles that do not match the valid download units
     */
    void retainDownloadUnits(Collection<TileDownloadUnit> validDownloadUnits);

    /**
     * Remove all tiles that do not match the valid times
     */
    void retainTimes(Collection<RequestTime> validTimes);

    /**
     * Cleans up the tiles in the index.
     */
    void cleanupTiles();
}
