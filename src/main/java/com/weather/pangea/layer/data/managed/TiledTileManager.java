/*
 * Tracks the screen bounds, product info, layer bounds and animation times, and once all are
 * known, rebuilds three download frames (displayed, loading and prefetch) on every change. Each
 * frame pairs a tile grid, computed at a level of detail derived from the zoom and an LOD offset,
 * with the download units of one animation time. Only frames that differ from the last ones are
 * passed to the abstract hooks, which publish on-screen and missing tiles through the shared
 * subjects. Cache-trim policies call overridable retain hooks. Completed current downloads refresh
 * the on-screen tiles and report when loading ends.
 */
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.TileDownloadType;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.geom.TileGrid;
import com.weather.pangea.layer.CleanupPolicy;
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
import java.util.List;
import java.util.Map;

import static com.weather.pangea.internal.Preconditions.checkArgument;
import static com.weather.pangea.internal.Preconditions.checkNotNull;

/**
 * Manages the transfer of tiles to the tile layers.
 *
 */
public abstract class TiledTileManager<DataT> implements TileManager<DataT> {
    /**
     * Only read by isOverScan, where an animation in progress turns it off.
     */
    private final boolean overScan;
    private final int nonAnimatingLodOffset;
    private final int animatingLodOffset;
    private final Range<Integer> zoomRange;
    private final ProductIdentifier product;

    /**
     * BehaviorSubjects replay their latest value to late subscribers; subclasses emit into these
     * two from their hooks.
     */
    protected final Subject<OnScreenLayerTiles<DataT>> targetTileSubject = BehaviorSubject.create();
    protected final Subject<MissingTiles<DataT>> missingTilesSubject = BehaviorSubject.create();
    /**
     * Seeded in the constructor, so a subscriber always gets an offset at once; getLodOffsetStream
     * drops repeats.
     */
    private final Subject<Integer> displayOffsetSubject = BehaviorSubject.create();
    protected final LayerTileSupport layerTileSupport;
    /**
     * Starts as the whole world, so until setLayerBounds is called the screen bounds alone limit
     * the tile grid.
     */
    private LatLngBounds layerBounds = LatLngBounds.WORLD;
    private AnimationTimes animationTimes;
    private ScreenBounds screenBounds;
    private ProductInfo productInfo;
    private int loadingOffset;
    private int displayOffset;
    /**
     * Each latest frame starts with a null grid and no download units; equals against these
     * decides whether the hooks run again.
     */
    private DownloadFrame latestCurrentFrame = new DownloadFrame(null, Collections.emptyList());
    private DownloadFrame latestLoadingFrame = new DownloadFrame(null, Collections.emptyList());
    private DownloadFrame latestPrefetchFrame = new DownloadFrame(null, Collections.emptyList());


    /**
     * The offsets are not range checked. Display and loading offsets both start at the
     * non-animating value until animation times arrive.
     */
    protected TiledTileManager(int nonAnimatingLodOffset, int animatingLodOffset, Range<Integer> zoomRange,
            LayerTileSupport layerTileSupport, ProductIdentifier product, boolean overScan) {
        this.nonAnimatingLodOffset = nonAnimatingLodOffset;
        this.animatingLodOffset = animatingLodOffset;
        this.layerTileSupport = checkNotNull(layerTileSupport, "layerTileSupport cannot be null");
        this.zoomRange = checkNotNull(zoomRange, "zoomRange cannot be null");
        this.product = checkNotNull(product, "product cannot be null");
        this.overScan = overScan;
        displayOffset = nonAnimatingLodOffset;
        loadingOffset = nonAnimatingLodOffset;
        displayOffsetSubject.onNext(displayOffset);
    }

    /**
     * Returns a null grid when lod is negative (zoom outside zoomRange) or when the layer and
     * requested bounds do not intersect. A null time info gives an empty unit list. For lod -1 and
     * a display time the result is a frame with no grid but with that time's units.
     */
    private DownloadFrame createFrame(LatLngBounds forBounds, int lod, LayerTimeInfo layerTimeInfo) {
        TileGrid tileGrid = null;
        if (lod >= 0) {
            LatLngBounds downloadBounds = layerBounds.getIntersection(forBounds);

            if (downloadBounds != null) {
                tileGrid = Tile.tilesInBounds(downloadBounds, lod);
            }
        }

        List<TileDownloadUnit> downloadUnits = layerTimeInfo == null ? Collections.emptyList() : layerTimeInfo.getDownloadUnits();

        return new DownloadFrame(tileGrid, downloadUnits);
    }

    /**
     * For example, a zoom outside zoomRange gives -1, which createFrame turns into a frame without
     * tiles.
     */
    private int getTargetLod(ScreenBounds screenBounds, ProductInfo productInfo, int lodOffset) {
        return zoomRange.contains(screenBounds.getZoom()) ? productInfo.getDownloadLevelOfDetail(screenBounds.getZoom(), lodOffset) : -1;
    }

    /**
     * Does nothing until screen bounds have been set.
     */
    private void trimByCurrentBounds() {
        if (screenBounds != null) {
            LatLngBounds bounds = screenBounds.getBounds();
            retainBounds(bounds);
        }
    }

    /**
     * Retains tiles at the loading LOD, not the display LOD, and needs both screen bounds and
     * product info.
     */
    private void trimByCurrentLod() {
        if (screenBounds != null && productInfo != null) {
            int lod = getTargetLod(screenBounds, productInfo, loadingOffset);
            retainLod(lod);
        }
    }

    /**
     * Keeps the units of every animation time, not just the displayed one.
     */
    private void trimByTime() {
        if (animationTimes != null) {
            retainDownloadUnits(animationTimes.getAllDownloadUnits());
        }
    }

    /**
     * Returns true only when the new frame differs and the on-screen tiles were pushed to the
     * subclass.
     */
    private boolean updateCurrentFrame(DownloadFrame currentFrame) {
        boolean updated = false;
        if (!currentFrame.equals(latestCurrentFrame)) {
            updateCurrentTiles(currentFrame);
            latestCurrentFrame = currentFrame;
            updated = true;
        }

        return updated;
    }

    /**
     * Errors are cleared first so failed tiles count as missing again; when any were cleared,
     * missing tiles are republished even if the frames did not change. The display frame uses the
     * display offset and display time, while loading and prefetch share the loading LOD with
     * different times.
     */
    private void updateRequiredTiles(final ScreenBounds screenBounds, ProductInfo productInfo, AnimationTimes animationTimes) {
        boolean errorsCleared = clearErrors();

        final int loadingLod = getTargetLod(screenBounds, productInfo, loadingOffset);
        final int displayLod = getTargetLod(screenBounds, productInfo, displayOffset);
        final LatLngBounds bounds = screenBounds.getBounds();

        boolean tilesChanged = updateCurrentFrame(createFrame(bounds, displayLod, animationTimes.getDisplayTime()));

        final DownloadFrame loadingFrame = createFrame(bounds, loadingLod, animationTimes.getLoadingTime());
        final DownloadFrame prefetchFrame = createFrame(bounds, loadingLod, animationTimes.getPrefetchTime());

        if (errorsCleared || !loadingFrame.equals(latestLoadingFrame) || !prefetchFrame.equals(latestPrefetchFrame)) {
            updateMissingTiles(loadingFrame, prefetchFrame);
            latestLoadingFrame = loadingFrame;
            latestPrefetchFrame = prefetchFrame;
            tilesChanged = true;
        }

        // Cleanup runs only after the current or missing tiles actually changed.
        if (tilesChanged) {
            cleanupTiles();
        }
    }

    /**
     * Removes all errored tiles from the current on screen tiles
     *
     * @return true if any tiles were removed
     */
    protected abstract boolean clearErrors();

    /**
     * Clears any tiles currently added to the on-screen tiles that have
     * been set via {@link #updateCurrentTiles(DownloadFrame)}. This are the tiles that are targeted
     * for display on the screen.
     */
    protected abstract void clearAdded();

    /**
     * Called with the display frame when it changes, after a current download completes while
     * display and loading frames match, and from reAddTiles.
     */
    protected abstract void updateCurrentTiles(DownloadFrame downloadFrame);

    /**
     * Updates the missing tiles where {@code loadingFrame} is higher priority than
     * {@code prefetchFrame}.
     *
     * @param loadingFrame  the frame for the time actually requested
     * @param prefetchFrame the frame for the prefetch time
     */
    protected abstract void updateMissingTiles(DownloadFrame loadingFrame, DownloadFrame prefetchFrame);

    @Override
    public Observable<OnScreenLayerTiles<DataT>> getCurrentTileStream() {
        return targetTileSubject;
    }

    @Override
    public Observable<Integer> getLodOffsetStream() {
        return displayOffsetSubject.distinctUntilChanged();
    }

    @Override
    public Observable<MissingTiles<DataT>> getMissingTileStream() {
        return missingTilesSubject;
    }

    /**
     * Uses the non-animating offset whatever the animation state, and leaves the latest frames
     * untouched. Returns an empty list until product info is set.
     */
    @Override
    public Collection<LayerTile<DataT>> getTilesRequiredFor(ScreenBounds screenBounds,
            LayerTimeInfo layerTimeInfo) {
        if (productInfo == null) {
            return Collections.emptyList();
        }

        int targetLod = getTargetLod(screenBounds, productInfo, nonAnimatingLodOffset);

        DownloadFrame frame = createFrame(screenBounds.getBounds(), targetLod, layerTimeInfo);
        return layerTileSupport.getTilesForFrame(frame);

    }

    /**
     * Controls whether the layer should overscan beyond the bounds of the screen. Overscan is
     * disabled while an animation is in progress.
     *
     * @return whether the layer should overscan when setting its bounds to the tile manager
     */
    protected boolean isOverScan() {
        boolean animating = animationTimes != null && animationTimes.isAnimationInProgress();
        return overScan && !animating;
    }

    /**
     * Prefetch and offscreen results change nothing here.
     */
    @Override
    public void onDownloadComplete(DownloadResults<DataT> results) {
        TileDownloadType downloadType = results.getType();
        if (downloadType == TileDownloadType.CURRENT_OK || downloadType == TileDownloadType.CURRENT_TARGET) {
            // only update the current tiles when the displayed frame is the one being loaded
            if (latestCurrentFrame.equals(latestLoadingFrame)) {
                updateCurrentTiles(latestCurrentFrame);
            }
            // Only the target set ends loading; completing the OK set alone does not.
            if (downloadType == TileDownloadType.CURRENT_TARGET) {
                onLoadingFinished();
            }
        }
    }

    /**
     * Called each time a CURRENT_TARGET download result arrives.
     */
    protected abstract void onLoadingFinished();

    /**
     * Clears first so the replayed latest frames rebuild the added tiles from scratch; before any
     * update these are empty frames.
     */
    @Override
    public void reAddTiles() {
        this.clearAdded();
        updateCurrentTiles(latestCurrentFrame);
        updateMissingTiles(latestLoadingFrame, latestPrefetchFrame);
    }

    /**
     * Retains only {@link LayerTile} that are in the provided {@code bounds}
     *
     * @param bounds the requested bounds whose tiles need to be preserved in the internal storage
     */
    protected void retainBounds(LatLngBounds bounds) {
    }

    /**
     * Default keeps everything; trimByTime passes the units of all animation times.
     */
    protected void retainDownloadUnits(Collection<TileDownloadUnit> downloadUnits) {
    }

    /**
     * Retains only {@link LayerTile} that use the given {@code lod}
     *
     * @param lod the requested LOD whose tiles need to be preserved in the internal storage
     */
    protected void retainLod(int lod) {
    }

    /**
     * Default does nothing; called only after updateRequiredTiles saw changed tiles.
     */
    protected void cleanupTiles() {
    }

    /**
     * Republishes missing tiles only when errored tiles were removed; the current frame is not
     * recomputed.
     */
    @Override
    public void retryFailed() {
        if (clearErrors()) {
            updateMissingTiles(latestLoadingFrame, latestPrefetchFrame);
        }
    }

    /**
     * On the first call, or while the frame is not changing, the display offset follows the
     * animation state, so the displayed LOD does not switch mid-frame-change. The loading offset
     * is updated on every call. Example: an animation in progress during a frame change sets the
     * loading offset to the animating value while the display offset stays as it was.
     */
    @Override
    public void setAnimationTimes(AnimationTimes animationTimes) {
        boolean cleanupNeeded = this.animationTimes == null;
        this.animationTimes = checkNotNull(animationTimes, "animationTimes cannot be null");

        if (cleanupNeeded || !animationTimes.isFrameChanging()) {
            int offset = animationTimes.isAnimationInProgress() ? animatingLodOffset : nonAnimatingLodOffset;
            displayOffset = offset;
            displayOffsetSubject.onNext(offset);
        }

        loadingOffset = animationTimes.isAnimationInProgress() ? animatingLodOffset : nonAnimatingLodOffset;

        // Tiles are only recomputed once screen bounds and product info are also known.
        if (screenBounds != null && productInfo != null) {
            updateRequiredTiles(screenBounds, productInfo, animationTimes);
        }
    }

    @Override
    public void setLayerBounds(LatLngBounds layerBounds) {
        this.layerBounds = checkNotNull(layerBounds, "layerBounds cannot be null");
        if (screenBounds != null && productInfo != null && animationTimes != null) {
            updateRequiredTiles(screenBounds, productInfo, animationTimes);
        }
    }

    /**
     * Throws when the product is missing, keeping the previous info. Does not recompute tiles; the
     * next bounds or time update uses the new info.
     */
    @Override
    public void setProductInfoMap(Map<ProductIdentifier, ProductInfo> productInfoMap) {
        ProductInfo productInfo = productInfoMap.get(product);
        checkArgument(productInfo != null, "productInfoMap did not contain expected product `%s`", product);
        this.productInfo = productInfo;
    }

    /**
     * Every call with all state present recomputes the frames, though hooks run only on
     * differences.
     */
    @Override
    public void setScreenBounds(ScreenBounds screenBounds) {
        this.screenBounds = checkNotNull(screenBounds, "screenBounds cannot be null");
        if (productInfo != null && animationTimes != null) {
            updateRequiredTiles(screenBounds, productInfo, animationTimes);
        }
    }

    /**
     * REMOVE_ALL applies the time, LOD and bounds trims in that order; the other named policies
     * run one trim each.
     */
    @Override
    public void trimCacheWithPolicy(CleanupPolicy cleanupPolicy) {
        switch (cleanupPolicy) {
            case REMOVE_ALL:
                trimByTime();
                trimByCurrentLod();
                trimByCurrentBounds();
                break;
            case REMOVE_NON_CURRENT_LOD:
                trimByCurrentLod();
                break;
            case REMOVE_NON_VISIBLE_TIMES:
                trimByTime();
                break;
            case REMOVE_OFFSCREEN:
                trimByCurrentBounds();

                break;
            default:
                // other policies trim nothing
        }
    }
}
