/*
 * An OkLayerTiles that tracks nothing: every query returns an empty list and every cleanup or
 * retain call does nothing. A manager using it therefore never finds tiles to load, show or keep.
 */
package com.weather.pangea.layer.data.managed;

import androidx.annotation.RestrictTo;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;

import java.util.Collection;
import java.util.Collections;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DisabledOkLayerTiles<DataT> implements OkLayerTiles<DataT> {
    @Override
    public void cleanupTiles() {

    }

    @Override
    public void clearAdded() {

    }

    @Override
    public void clearErrors() {

    }

    @Override
    public Collection<LayerTile<DataT>> createTiles(Collection<TileDownloadUnit> downloadUnits) {
        // Collections.emptyList is immutable, so callers must not try to add to any list returned
        // here.
        return Collections.emptyList();
    }

    @Override
    public Collection<LayerTile<DataT>> getAllTiles() {
        return Collections.emptyList();
    }

    @Override
    public Collection<LayerTile<DataT>> getMissingTiles(Collection<TileDownloadUnit> downloadUnits) {
        return Collections.emptyList();
    }

    @Override
    public Collection<LayerTile<DataT>> getTiles(Collection<TileDownloadUnit> downloadUnits) {
        return Collections.emptyList();
    }

    @Override
    public Collection<LayerTile<DataT>> getTilesThatCanBeShown(Collection<TileDownloadUnit> downloadUnits) {
        return Collections.emptyList();
    }

    @Override
    public void retainDownloadUnits(Collection<TileDownloadUnit> downloadUnits) {

    }

    @Override
    public void retainTimes(Collection<RequestTime> times) {

    }
}
