/*
 * Builds a radar advection layer from the base tile-layer settings plus two required calculators,
 * one for radar depiction tiles and one for motion field tiles. At build time createDefaults
 * checks that both calculators are set, wraps them in a RadarAdvectionTileDownloadCalculator and
 * installs that as the layer's tile download calculator, then lets the base class fill in its own
 * defaults before the layer is constructed from this builder. The inherited setters are overridden
 * to return this builder type so chained calls keep access to the two calculator setters. Product
 * types 3 and 4 get their own validation and grouping: they may come from the future or the
 * observed products, and the future product is preferred. The tile manager and tile requester are
 * advection-specific, and the manager gets a separate, smaller cache for motion tiles.
 */
package com.weather.pangea.layer.tile.radar;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.dal.TileResultCombiner;
import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.ValidTimesFilterer;
import com.weather.pangea.layer.tile.TileLayerBuilder;
import com.weather.pangea.layer.tile.TileManager;
import com.weather.pangea.layer.tile.TileRequester;
import com.weather.pangea.layer.tile.internal.ProductSettings;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.RequestGenerator;
import com.weather.pangea.render.tile.radar.RadarAdvectionRenderer;

import java.util.Collection;

/**
 * Builder for {@link RadarAdvectionLayer}.
 * @param <RendererT> the specific type of renderer
 */
@Deprecated
public class RadarAdvectionLayerBuilder<RendererT extends RadarAdvectionRenderer>
        extends TileLayerBuilder<RadarAdvectionRenderer, RendererT> {

    /**
     * Log tag for the message written when a caller sets a tile download calculator that build
     * will replace.
     */
    private static final String TAG = "RadarAdvectionLayerBuilder";
    /**
     * The motion tile cache is the configured tile cache size divided by this with integer
     * division, so a cache of 100 gives 20 motion tiles and a cache of 4 gives 0.
     */
    private static final int MOTION_TILE_CACHE_DIVIDER = 5;

    /**
     * Required before build; both calculators are private to this class, so
     * copyToBuilderForNewRenderer has to carry them over explicitly.
     */
    private TileDownloadCalculator radarDownloadCalculator;
    private TileDownloadCalculator motionDownloadCalculator;

    public RadarAdvectionLayerBuilder(PangeaConfig pangeaConfig) {
        super(pangeaConfig);
    }

    /**
     * Sets the download calculator to be used for radar depiction tiles.
     *
     * This parameter is required.
     *
     * @param radarDownloadCalculator the calculator for radar depiction tiles
     * @return this builder
     */
    public RadarAdvectionLayerBuilder<RendererT> setRadarDownloadCalculator(
            TileDownloadCalculator radarDownloadCalculator) {
        // Null is rejected here, so the "must be set" check in createDefaults can only fail when
        // this setter was never called.
        Preconditions.checkNotNull(radarDownloadCalculator, "radarDownloadCalculator cannot be null");
        this.radarDownloadCalculator = radarDownloadCalculator;
        return this;
    }

    /**
     * Sets the download calculator to be used for motion field tiles.
     *
     * This parameter is required.
     *
     * @param motionDownloadCalculator the calculator for motion field tiles
     * @return this builder
     */
    public RadarAdvectionLayerBuilder<RendererT> setMotionDownloadCalculator(
            TileDownloadCalculator motionDownloadCalculator) {
        // Same rule as the radar setter: null fails at once, and never calling this makes build
        // fail in createDefaults.
        Preconditions.checkNotNull(motionDownloadCalculator, "motionDownloadCalculator cannot be null");
        this.motionDownloadCalculator = motionDownloadCalculator;
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setObservedProducts(Collection)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setObservedProducts(
            Collection<ProductIdentifier> observedProducts) {
        super.setObservedProducts(observedProducts);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setFutureProducts(Collection)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setFutureProducts(
            Collection<ProductIdentifier> futureProducts) {
        super.setFutureProducts(futureProducts);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setDataProvider(DataProvider)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setDataProvider(DataProvider<NativeBuffer> dataProvider) {
        super.setDataProvider(dataProvider);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setTileDownloadCalculator(TileDownloadCalculator)}
     *
     * Since this setter is unsupported in the advection layer, any value set here will be ignored
     * and set to a combination of the RadarDownloadCalculator and the MotionDownloadCalculator when
     * the layer is created.
     *
     * Do not call this method or use this parameter if you create a RadarAdvectionLayer.
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setTileDownloadCalculator(
            TileDownloadCalculator tileDownloadCalculator) {
        // The value is still stored, but createDefaults overwrites it with the combined radar and
        // motion calculator before the layer is constructed.
        LogUtil.i(TAG, "setTileDownloadCalculator value will be overridden when layer is built");
        super.setTileDownloadCalculator(tileDownloadCalculator);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setPrimaryProductType(int)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setPrimaryProductType(int primaryProductType) {
        super.setPrimaryProductType(primaryProductType);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setRefreshRate(Long)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setRefreshRate(Long refreshRate) {
        super.setRefreshRate(refreshRate);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setTileRequester(TileRequester)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setTileRequester(TileRequester tileRequester) {
        super.setTileRequester(tileRequester);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setPastValidTimeFilterer(ValidTimesFilterer)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setPastValidTimeFilterer(ValidTimesFilterer validTimeFilterer) {
        super.setPastValidTimeFilterer(validTimeFilterer);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setId(String)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setId(String id) {
        super.setId(id);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setObservedValidBackwards(Long)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setObservedValidBackwards(Long millis) {
        super.setObservedValidBackwards(millis);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setObservedValidForwards(Long)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setObservedValidForwards(Long millis) {
        super.setObservedValidForwards(millis);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setFutureValidTimeFilterer(ValidTimesFilterer)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setFutureValidTimeFilterer(ValidTimesFilterer validTimeFilterer) {
        super.setFutureValidTimeFilterer(validTimeFilterer);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setFutureValidBackwards(Long)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setFutureValidBackwards(Long millis) {
        super.setFutureValidBackwards(millis);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setFutureValidForwards(Long)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setFutureValidForwards(Long millis) {
        super.setFutureValidForwards(millis);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setDisplayPlaceholders(boolean)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setDisplayPlaceholders(boolean value) {
        super.setDisplayPlaceholders(value);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setLoadedIncludesPlaceholders(boolean)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> setLoadedIncludesPlaceholders(boolean value) {
        super.setLoadedIncludesPlaceholders(value);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#addResultCombiner(TileResultCombiner)}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> addResultCombiner(TileResultCombiner combiner) {
        super.addResultCombiner(combiner);
        return this;
    }

    /**
     * see {@link TileLayerBuilder#clearResultCombiners()}
     */
    @Override
    public RadarAdvectionLayerBuilder<RendererT> clearResultCombiners() {
        super.clearResultCombiners();
        return this;
    }

    /**
     * see {@link TileLayerBuilder#setRenderer(RadarAdvectionRenderer)}
     */
    @Override
    public <NewRendererT extends RadarAdvectionRenderer> RadarAdvectionLayerBuilder<NewRendererT> setRenderer(
            NewRendererT renderer) {
        Preconditions.checkNotNull(renderer, "renderer cannot be null");
        // The renderer type parameter changes, so a new builder is returned; callers must continue
        // with it, because settings made later on the old builder do not carry over.
        final RadarAdvectionLayerBuilder<NewRendererT> builder = new RadarAdvectionLayerBuilder<>(getPangeaConfig());
        copyToBuilderForNewRenderer(renderer, builder);
        return builder;
    }

    /**
     * See {@link TileLayerBuilder#copyToBuilderForNewRenderer}
     */
    @Override
    protected <NewRendererT extends RadarAdvectionRenderer> void copyToBuilderForNewRenderer(
            NewRendererT renderer, TileLayerBuilder<RadarAdvectionRenderer, NewRendererT> layerBuilder) {
        super.copyToBuilderForNewRenderer(renderer, layerBuilder);
        // The cast assumes layerBuilder is a RadarAdvectionLayerBuilder, as setRenderer supplies;
        // any other builder type would throw ClassCastException here.
        final RadarAdvectionLayerBuilder<NewRendererT> builder = (RadarAdvectionLayerBuilder<NewRendererT>) layerBuilder;
        builder.radarDownloadCalculator = this.radarDownloadCalculator;
        builder.motionDownloadCalculator = this.motionDownloadCalculator;
    }

    @Override
    public RadarAdvectionLayer<RendererT> build() {
        // Defaults must exist before the layer is constructed from this builder, so a missing
        // calculator fails here before any layer object is made.
        createDefaults();
        final RadarAdvectionLayer<RendererT> layer = new RadarAdvectionLayer<>(this);
        updateWithLayer(layer);
        return layer;
    }

    @Override
    protected void createDefaults() {
        // These checks throw IllegalStateException when a calculator was never set. The combined
        // calculator goes through super.setTileDownloadCalculator, which skips this class's log
        // message, and it is installed before super.createDefaults runs, so any base default built
        // from getTileDownloadCalculator sees the combined calculator rather than a caller's
        // value.
        Preconditions.checkState(radarDownloadCalculator != null, "radarDownloadCalculator must be set");
        Preconditions.checkState(motionDownloadCalculator != null, "motionDownloadCalculator must be set");
        super.setTileDownloadCalculator(new RadarAdvectionTileDownloadCalculator(radarDownloadCalculator, motionDownloadCalculator));
        super.createDefaults();
    }

    @Override
    protected TileManager createTileManager() {
        final int cacheSize = getPangeaConfig().getTileCacheSize();
        // For example, a configured tile cache of 50 gives 50 radar tiles and 10 motion tiles.
        final int motionTileCacheSize = cacheSize / MOTION_TILE_CACHE_DIVIDER;
        // The manager gets the two calculators separately rather than the combined one, along with
        // both cache sizes and the placeholder flags.
        return new RadarAdvectionTileManager(getRenderer(), radarDownloadCalculator, motionDownloadCalculator, getPrimaryProductTypeGroup(),
                cacheSize, motionTileCacheSize, getDisplayPlaceholders(), getLoadedIncludesPlaceholders());
    }

    @Override
    protected TileRequester createTileRequester() {
        final TileDownloadCalculator tileDownloadCalculator = getTileDownloadCalculator();
        // The calculator is normally the combined one installed by createDefaults; this check
        // throws IllegalStateException if none is present when the requester is created.
        Preconditions.checkState(tileDownloadCalculator != null, "cannot create tile request if calculator is null");
        return new AdvectionTileRequester(getId(), getTileManager(), getDataProvider(),
                tileDownloadCalculator, getPrimaryProductTypeGroup(), getSupportProductGroups(), getTileReceiver(), getEventBus(),
                getLayerBounds());
    }

    @Override
    protected void checkProductInRequiredSets(Integer productType) {
        // Switching on an Integer unboxes it, so a null productType throws NullPointerException
        // before any case is chosen.
        switch (productType) {
            // motion product types
            case 3:
            case 4:
                final Collection<ProductIdentifier> observedProducts = getObservedProducts();
                // Observed products may omit the type or hold it exactly once. For example,
                // observed {3} with future {} passes, while observed {3, 3} fails here.
                Preconditions.checkState(observedProducts.isEmpty() || getProductCount(observedProducts, productType) == 1,
                        "Observed products must contain one and only one of %s", productType);
                final int futureProductCount = getProductCount(getFutureProducts(), productType);
                // Without observed products, the future list is the only source and must hold the
                // type exactly once: future {} or {4, 4} fails for type 4. With observed products,
                // future may hold it zero times or once.
                if (observedProducts.isEmpty()) {
                    Preconditions.checkState(futureProductCount == 1, "Future products must contain one and only one %s if there are no observed products",
                            productType);
                } else {
                    Preconditions.checkState(futureProductCount == 0 || futureProductCount == 1,
                            "Future products must contain at most one %s if there are observed products", productType);
                }
                break;
            default:
                // All other product types follow the base builder's rules.
                super.checkProductInRequiredSets(productType);
                break;
        }
    }

    @Override
    protected ProductTypeGroup createProductTypeGroup(int productType, RequestGenerator requestGenerator,
            ValidTimesFilterer pastFilterer, ValidTimesFilterer futureFilterer) {
        switch (productType) {
            // motion product types
            case 3:
            case 4:
                // If there's a future product use that, otherwise fall back to the observed product
                final ProductIdentifier futureProduct = findIdentifier(getFutureProducts(), productType);
                if (futureProduct != null) {
                    // Use the default behavior
                    return super.createProductTypeGroup(productType, requestGenerator, pastFilterer, futureFilterer);
                }
                final ProductIdentifier observedProduct = findIdentifier(getObservedProducts(), productType);
                // Reaching here with neither list holding the type throws
                // IllegalArgumentException.
                Preconditions.checkArgument(observedProduct != null,
                        "Logic error, createProductTypeGroup called for product type that is not in the future or observed products");
                // The group is built only from the observed product, with the past filterer and
                // the observed valid-backwards window, and null is passed for the second settings
                // slot.
                final ProductSettings productSettings = new ProductSettings(observedProduct, pastFilterer,
                        getObservedValidBackwards(), -1L, false);
                return new ProductTypeGroup(productSettings, null, requestGenerator);
            default:
                // Types other than 3 and 4 use the base grouping.
                return super.createProductTypeGroup(productType, requestGenerator, pastFilterer, futureFilterer);
        }
    }

}
