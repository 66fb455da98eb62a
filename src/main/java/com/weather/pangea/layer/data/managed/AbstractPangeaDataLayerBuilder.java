/*
 * Collects the settings for a managed data layer's tile pipeline and supplies defaults for the
 * parts the caller leaves unset. The constructor sizes the shared LRU tile cache from the config.
 * The setters store replacements and return the builder for chaining. preBuild then fills in what
 * is still missing, in order: it builds a tile requester from the data provider and the mapping
 * function, and picks a tile manager from the tiled, offline and low-resolution settings. It then
 * gives the layer bounds to the manager and the processor, and the zoom offset to the processor.
 * The tile processor has no default here, so it must be set before preBuild runs.
 */
package com.weather.pangea.layer.data.managed;

import androidx.annotation.RestrictTo;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.AbstractDataLayerBuilder;
import com.weather.pangea.layer.data.managed.offline.LruOfflineTileManager;
import com.weather.pangea.layer.data.managed.offline.OfflineTileHelper;
import com.weather.pangea.render.Renderer;
import com.weather.pangea.util.Function;
import com.weather.pangea.util.IdentityFunction;
import com.weather.pangea.util.Range;

import java.util.Collection;

public abstract class AbstractPangeaDataLayerBuilder<
        RendererT extends Renderer,
        DataT,
        DataProviderT extends DataProvider<DataT>,
        LayerT extends PangeaDataLayer<RendererT, DataT>,
        BuilderT extends AbstractPangeaDataLayerBuilder<RendererT, DataT, DataProviderT, LayerT, BuilderT>>
        extends AbstractDataLayerBuilder<RendererT, DataT, DataProviderT, LayerT, BuilderT> {

    private boolean includeLowResolutionTiles;
    private Function<Collection<TileResult<DataT>>, Collection<TileResult<DataT>>> mappingFunction;
    /**
     * The cache that tiled managers are built with; createTileManager reads it only during
     * preBuild, so setCache must be called before that to take effect.
     */
    protected LayerTileLruCache<DataT> cache;
    private TileManager<DataT> tileManager;
    private TileRequester<DataT> tileRequester;
    private TiledLayerProcessor<DataT> tileProcessor;

    protected AbstractPangeaDataLayerBuilder(final PangeaConfig pangeaConfig) {
        super(pangeaConfig);
        // The default capacity comes from the config's tile cache size; setCache swaps in a
        // different instance.
        this.cache = new LayerTileLruCache<>(pangeaConfig.getTileCacheSize());
    }

    /**
     * Picks the manager variant: tiled and offline gives the offline manager, even if
     * low-resolution tiles are requested. Tiled and online gives the low-resolution or the plain
     * LRU manager. Non-tiled layers get a manager that ignores the shared cache and the
     * level-of-detail offsets.
     */
    protected TileManager<DataT> createTileManager() {
        // The minimum and maximum zoom from the base builder set the zoom range that every variant
        // is built with.
        final Range<Integer> zoomRange = new Range<>(getMinimumZoom(), getMaximumZoom());
        final LayerTileSupport layerTileSupport = new LayerTileSupport();
        final TileManager<DataT> tileManager;

        if (isTiled()) {
            // Each tiled variant uses only the first product the collection's iterator yields, so
            // at least one product must be set.
            if (isOffline()) {
                tileManager =
                        new LruOfflineTileManager<>(
                                getDataLevelOfDetailOffset(),
                                getAnimatingDataLevelOfDetailOffset(),
                                zoomRange,
                                layerTileSupport,
                                getProducts().iterator().next(),
                                cache,
                                new OfflineTileHelper());
            } else if (includeLowResolutionTiles) {
                tileManager =
                        new LowResolutionLruCacheTiledTileManager<>(
                                getDataLevelOfDetailOffset(),
                                getAnimatingDataLevelOfDetailOffset(),
                                zoomRange,
                                layerTileSupport,
                                getProducts().iterator().next(),
                                cache,
                                isPlaceholdersEnabled(),
                                isOverScan());
            } else {
                tileManager =
                        new LruCacheTiledTileManager<>(
                                getDataLevelOfDetailOffset(),
                                getAnimatingDataLevelOfDetailOffset(),
                                zoomRange,
                                layerTileSupport,
                                getProducts().iterator().next(),
                                cache,
                                isPlaceholdersEnabled(),
                                isOverScan());
            }
        } else {
            // The non-tiled manager gets its own fresh LayerTilePool, so its tiles are never held
            // in, or evicted from, the shared LRU cache.
            tileManager =
                    new NonTiledTileManager<>(
                            zoomRange,
                            new DefaultOkLayerTiles<>(new LayerTilePool<>(), layerTileSupport));
        }
        return tileManager;
    }

    public LayerTileLruCache<DataT> getCache() {
        return cache;
    }

    public Function<Collection<TileResult<DataT>>, Collection<TileResult<DataT>>> getMappingFunction() {
        return mappingFunction;
    }

    public TileManager<DataT> getTileManager() {
        return tileManager;
    }

    public TiledLayerProcessor<DataT> getTileProcessor() {
        return tileProcessor;
    }

    public TileRequester<DataT> getTileRequester() {
        return tileRequester;
    }

    @Override
    protected void preBuild() {
        super.preBuild();

        // The requester is built only when none was supplied. A mapping function set alongside a
        // supplied requester is therefore never used, and with no mapping function, tiles pass
        // through the identity function unchanged.
        if (tileRequester == null) {
            tileRequester = new TileRequester<>(getDataProvider(),
                    mappingFunction == null ? new IdentityFunction<>() : mappingFunction);
        }

        // A manager passed to setTileManager is kept as is; otherwise one is created now, after
        // the requester, from the current settings.
        if (tileManager == null) {
            tileManager = createTileManager();
        }

        // Bounds are pushed on every preBuild, including to a supplied manager, and the processor
        // also gets the data level-of-detail offset as its zoom offset.
        tileManager.setLayerBounds(getLayerBounds());
        tileProcessor.setLayerBounds(getLayerBounds());
        tileProcessor.setZoomOffset(getDataLevelOfDetailOffset());
    }

    /**
     * Sets the tile cache for use by the data layers.
     *
     * @param cache the cache instance
     * @return the BuilderT instance used to construct the layer
     */
    public BuilderT setCache(final LayerTileLruCache<DataT> cache) {
        this.cache = cache;
        return getThis();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public BuilderT setIncludeLowResolutionTiles(final boolean includeLowResolutionTiles) {
        this.includeLowResolutionTiles = includeLowResolutionTiles;
        return getThis();
    }

    /**
     * Sets the mapping function for use by the {@link TileRequester}.
     *
     * @param mappingFunction mapping which is applied to all downloaded tiles
     *
     * @return the BuilderT instance used to construct the layer
     */
    public BuilderT setMappingFunction(final
            Function<Collection<TileResult<DataT>>, Collection<TileResult<DataT>>> mappingFunction) {
        this.mappingFunction = mappingFunction;

        return getThis();
    }

    /**
     * Sets the tile manager for use by the data layers.
     *
     * @param tileManager the tile manager instance
     * @return the BuilderT instance used to construct the layer
     */
    public BuilderT setTileManager(final TileManager<DataT> tileManager) {
        // Null is rejected here and in setTileProcessor. setTileRequester accepts null, which
        // simply leaves preBuild to build the default requester.
        this.tileManager = Preconditions.checkNotNull(tileManager, "tileManager cannot be null");
        return getThis();
    }

    public BuilderT setTileProcessor(final TiledLayerProcessor<DataT> tileProcessor) {
        this.tileProcessor = Preconditions.checkNotNull(tileProcessor, "tileProcessor cannot be null");
        return getThis();
    }

    /**
     * Sets the tile requester for use by the data layers.
     *
     * @param tileRequester the tile requester instance
     * @return the BuilderT instance used to construct the layer
     */
    public BuilderT setTileRequester(final TileRequester<DataT> tileRequester) {
        this.tileRequester = tileRequester;
        return getThis();
    }
}
