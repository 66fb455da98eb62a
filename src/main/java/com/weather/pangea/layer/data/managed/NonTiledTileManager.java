/*
 * Manages layer tiles for data that is not split into map tiles. The download units of the
 * animation times decide which tiles are shown and fetched, and only the zoom of the screen bounds
 * is used. Setters for times and screen bounds recompute two outputs: the on-screen tiles from the
 * display time, and the missing tiles from the loading and prefetch times. Both are published on
 * behavior subjects together with a loading state, and download results come back through
 * onDownloadComplete. The tile index lives in the OkLayerTiles passed in, and nothing new is
 * published while the zoom is outside the range.
 */
package com.weather.pangea.layer.data.managed;

import androidx.annotation.Nullable;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadType;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.CleanupPolicy;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.data.AnimationTimes;
import com.weather.pangea.layer.data.LayerTimeInfo;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.util.Range;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * A tile manager that processes non tiled data
 *
 */
public class NonTiledTileManager<DataT> implements TileManager<DataT> {

    /**
     * Behavior subjects replay their latest value, so a subscriber that attaches later still gets
     * the current missing and on-screen tiles.
     */
    private final Subject<MissingTiles<DataT>> missingTilesSubject = BehaviorSubject.create();
    private final Subject<OnScreenLayerTiles<DataT>> targetTileSubject = BehaviorSubject.create();
    /**
     * Starts as LOADED, so a layer that never gets times or never enters its zoom range does not
     * report loading.
     */
    private final Subject<LayerLoadingState> loadingStateSubject = BehaviorSubject.createDefault(LayerLoadingState.LOADED);

    private final Range<Integer> zoomRange;
    private final OkLayerTiles<DataT> okLayerTiles;
    private AnimationTimes currentTimes;
    /**
     * Starts as an empty set rather than null, so clearErrors can be called before any missing
     * tiles have been computed.
     */
    private MissingTiles<DataT> currentMissingTiles = new MissingTiles<>(Collections.emptyList(),
                                                                         Collections.emptyList(),
                                                                         Collections.emptyList(),
                                                                         Collections.emptyList(),
                                                                         Collections.emptyList());
    /**
     * Stays false until the first setScreenBounds call, so times set before then are only stored.
     */
    private boolean mapInZoomRange;

    /**
     * Creates a new {@link NonTiledTileManager}.
     */
    public NonTiledTileManager(Range<Integer> zoomRange, OkLayerTiles<DataT> okLayerTiles) {
        this.zoomRange = Preconditions.checkNotNull(zoomRange, "zoomRange cannot be null");
        this.okLayerTiles = Preconditions.checkNotNull(okLayerTiles, "okLayerTiles cannot be null");
    }

    /**
     * Clears errors in both the missing set and the tile index. It returns only the missing set's
     * result, which callers use to decide whether to recompute tiles.
     */
    private boolean clearErrors() {
        boolean erroredTiles = currentMissingTiles.clearErrors();
        okLayerTiles.clearErrors();
        return erroredTiles;
    }

    private Collection<TileDownloadUnit> getDownloadUnits(@Nullable LayerTimeInfo layerTimeInfo) {
        // A null prefetch time yields no units, so prefetching is skipped.
        return layerTimeInfo == null ? Collections.emptyList() : layerTimeInfo.getDownloadUnits();
    }

    private void onLoadingFinished() {
        loadingStateSubject.onNext(LayerLoadingState.LOADED);
    }

    /**
     * Publishes empty on-screen and missing sets. Through the switchMap in PangeaDataLayer, the
     * empty missing set replaces any download in progress.
     */
    private void onViewOutOfRange() {
        targetTileSubject.onNext(new OnScreenLayerTiles<>(Collections.emptyList(), Collections.emptyList(), Collections.emptyList()));
        setMissingTiles(new MissingTiles<>(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList()
            , Collections.emptyList()));
    }

    private void setMissingTiles(MissingTiles<DataT> missingTile) {
        currentMissingTiles = missingTile;
        // The loading state is pushed before the missing set, so it reflects the new set when the
        // download starts.
        loadingStateSubject.onNext(currentMissingTiles.isLoaded() ? LayerLoadingState.LOADED : LayerLoadingState.LOADING);
        missingTilesSubject.onNext(currentMissingTiles);
    }

    private void updateCurrentTiles(Collection<TileDownloadUnit> units) {
        if (mapInZoomRange) {
            // Required tiles are all tiles for the units, and target tiles are those among them
            // that can already be shown. No placeholders are supplied.
            targetTileSubject.onNext(
                new OnScreenLayerTiles<>(okLayerTiles.getTiles(units), okLayerTiles.getTilesThatCanBeShown(units), Collections.emptyList())
            );
        }
    }

    private void updateMissingTiles(Collection<TileDownloadUnit> required, Collection<TileDownloadUnit> prefetch) {
        if (mapInZoomRange) {
            // Only the second and fourth slots are filled: missing tiles for the loading units and
            // for the prefetch units. The other slots are empty.
            setMissingTiles(new MissingTiles<>(Collections.emptyList(), okLayerTiles.getMissingTiles(required), Collections.emptyList(),
                                               okLayerTiles.getMissingTiles(prefetch), Collections.emptyList()));
        }
    }

    private void updateTiles(AnimationTimes animationTimes) {
        // The display time drives what is shown, while the loading time plus the optional prefetch
        // time drive what is downloaded.
        updateCurrentTiles(animationTimes.getDisplayTime().getDownloadUnits());
        updateMissingTiles(animationTimes.getLoadingTime().getDownloadUnits(), getDownloadUnits(animationTimes.getPrefetchTime()));
    }

    @Override
    public Observable<OnScreenLayerTiles<DataT>> getCurrentTileStream() {
        return targetTileSubject;
    }

    @Override
    public Observable<LayerLoadingState> getLoadingStateStream() {
        // distinctUntilChanged drops repeats, such as LOADING pushed by each new missing set
        // during a load.
        return loadingStateSubject.distinctUntilChanged();
    }

    @Override
    public Observable<Integer> getLodOffsetStream() {
        // Always 0, since untiled data has no level-of-detail offset.
        return Observable.just(0);
    }

    @Override
    public Observable<MissingTiles<DataT>> getMissingTileStream() {
        return missingTilesSubject;
    }

    @Override
    public Collection<LayerTile<DataT>> getTilesRequiredFor(ScreenBounds screenBounds, LayerTimeInfo prefetchTime) {
        // Only the zoom of the bounds is checked; the area itself does not affect which tiles are
        // returned.
        if (!zoomRange.contains(screenBounds.getZoom())) {
            return Collections.emptyList();
        }

        // prefetchTime is dereferenced, so it must not be null here.
        return okLayerTiles.createTiles(prefetchTime.getDownloadUnits());
    }

    @Override
    public void onDownloadComplete(DownloadResults<DataT> results) {
        // Only results for the current target are handled, and only after times have been set;
        // other download types are ignored.
        if (results.getType() == TileDownloadType.CURRENT_TARGET && currentTimes != null) {
            AnimationTimes animationTimes = currentTimes;
            // When the loading time equals the display time, the finished tiles are the visible
            // ones, so the on-screen tiles are republished to include them.
            if (animationTimes.getLoadingTime().equals(animationTimes.getDisplayTime())) {
                updateCurrentTiles(animationTimes.getDisplayTime().getDownloadUnits());
            }
            onLoadingFinished();
        }
    }

    @Override
    public void reAddTiles() {
        // needed when the rendering context is replaced
        okLayerTiles.clearAdded();
        AnimationTimes animationTimes = currentTimes;
        if (animationTimes != null && mapInZoomRange) {
            updateTiles(animationTimes);
        }
    }

    @Override
    public void retryFailed() {
        if (clearErrors()) {
            // Recomputes the missing set only if errors were actually cleared, so tiles that
            // failed are requested again.
            updateMissingTiles(currentTimes.getLoadingTime().getDownloadUnits(), getDownloadUnits(currentTimes.getPrefetchTime()));
        }
    }

    @Override
    public void setAnimationTimes(AnimationTimes animationTimes) {
        if (mapInZoomRange) {
            // Clearing errors on each time change in range means failed tiles are retried whenever
            // the times move.
            boolean errorCleared = clearErrors();
            if (currentTimes == null || errorCleared) {
                updateTiles(animationTimes);
            } else {
                // Outputs are republished only for the parts whose units changed. For example, new
                // loading units with the same display units emit only a missing set.
                if (!animationTimes.getDisplayTime().getDownloadUnits().equals(currentTimes.getDisplayTime().getDownloadUnits())) {
                    updateCurrentTiles(animationTimes.getDisplayTime().getDownloadUnits());
                }
                if (!animationTimes.getLoadingTime().getDownloadUnits().equals(currentTimes.getLoadingTime().getDownloadUnits()) ||
                    !getDownloadUnits(animationTimes.getPrefetchTime()).equals(getDownloadUnits(currentTimes.getPrefetchTime()))) {
                    updateMissingTiles(animationTimes.getLoadingTime().getDownloadUnits(),
                                       getDownloadUnits((animationTimes.getPrefetchTime())));
                }
            }
        }
        // Stored even when out of range, so setScreenBounds can use these times when the zoom
        // returns to range.
        currentTimes = animationTimes;
    }

    @Override
    public void setLayerBounds(LatLngBounds layerBounds) {
        // no-op
    }

    @Override
    public void setLayerTimes(Collection<RequestTime> times) {
        // Drops tiles whose times are no longer valid, then cleans up the index.
        okLayerTiles.retainTimes(times);
        okLayerTiles.cleanupTiles();
    }

    @Override
    public void setProductInfoMap(Map<ProductIdentifier, ProductInfo> productInfoMap) {
        // no-op;  this implementation doesn't need product info currently
    }

    @Override
    public void setScreenBounds(ScreenBounds screenBounds) {
        boolean displayedWasInRange = mapInZoomRange;
        mapInZoomRange = zoomRange.contains(screenBounds.getZoom());
        // Empty sets are emitted only on the transition from in range to out of range, not on
        // every camera change outside it.
        if (!mapInZoomRange) {
            if (displayedWasInRange) {
                onViewOutOfRange();
            }
        } else if (currentTimes != null) {
            boolean errorCleared = clearErrors();
            // Moving from an out-of-range zoom into range triggers a full update. Panning within
            // range does so only after errors are cleared, since the units do not depend on the
            // area.
            if (errorCleared || !displayedWasInRange) {
                updateTiles(currentTimes);
            }
        }
    }

    @Override
    public void trimCacheWithPolicy(CleanupPolicy cleanupPolicy) {
        // Only these two policies trim. Tiles are kept for every current download unit, or none
        // before any times are set.
        if (cleanupPolicy == CleanupPolicy.REMOVE_NON_VISIBLE_TIMES || cleanupPolicy == CleanupPolicy.REMOVE_ALL) {
            okLayerTiles.retainDownloadUnits(currentTimes == null ? Collections.emptyList() : currentTimes.getAllDownloadUnits());
            okLayerTiles.cleanupTiles();
        }
    }
}
