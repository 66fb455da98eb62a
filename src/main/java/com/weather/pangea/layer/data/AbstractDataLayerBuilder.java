package com.weather.pangea.layer.data;

import androidx.annotation.CallSuper;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.animation.TimeProvider;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.EarlierTimeRequestGenerator;
import com.weather.pangea.layer.FallbackRequestGenerator;
import com.weather.pangea.layer.IdentityRequestTimesFilterer;
import com.weather.pangea.layer.LaterTimeRequestGenerator;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.RequestTimesFilterer;
import com.weather.pangea.layer.internal.AbstractRequestGenerator;
import com.weather.pangea.layer.internal.AdjustableTimer;
import com.weather.pangea.layer.internal.NearestTimeRequestGenerator;
import com.weather.pangea.layer.internal.ProductInfoRefresher;
import com.weather.pangea.layer.internal.ProductSettings;
import com.weather.pangea.layer.internal.ProductTypeGroup;
import com.weather.pangea.layer.internal.RequestGenerator;
import com.weather.pangea.layer.internal.SlidableRange;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.render.Renderer;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract builder for a data layer.
 *
 * @param <RendererT>  the type of renderer.
 * @param <DataT>      the type of data available from the data layer.
 * @param <LayerT>     the type of layer created by this builder.
 * @param <BuilderT>   the type of builder.
 * @param <DataProviderT> the type of data provider.
 */
@SuppressWarnings("PMD.UseObjectForClearerAPI")
public abstract class AbstractDataLayerBuilder<RendererT extends Renderer,
        DataT,
        DataProviderT extends DataProvider<DataT>,
        LayerT extends Layer,
        BuilderT extends AbstractDataLayerBuilder<RendererT, DataT, DataProviderT, LayerT, BuilderT>

        > extends AbstractLayerBuilder<RendererT, LayerT, BuilderT> {


    private boolean animating;
    /**
     * Boxed so that null can mean "not set"; see getAnimatingDataLevelOfDetailOffset().
     */
    private Integer animatingDataLevelOfDetailOffset;
    private boolean overScan;
    private int dataLevelOfDetailOffset;
    private DataProviderT dataProvider;
    private boolean offline;
    private LatLngBounds layerBounds;
    private LayerProductSupport layerProductSupport;
    /**
     * Nullable; it is passed as is to the AdjustableTimer when the refresher is created in
     * preBuild.
     */
    private Long refreshRate;
    private RequestTimesFilterer requestTimesFilterer;
    private Long validBackwards;
    private Long validForwards;
    private LayerTimeManager timeManager;
    private ProductInfoRefresher productInfoRefresher;
    private Collection<ProductIdentifier> products;
    private boolean pickClosestTime;
    private boolean tiled;
    private boolean placeholdersEnabled;

    /**
     * Constructor.
     *
     * @param config the Pangea configuration.
     */
    protected AbstractDataLayerBuilder(PangeaConfig config) {
        super(config);
        // Defaults: no products, identity filtering, whole-world bounds, and tiled, animating and
        // over-scanned layers. Offline, closest-time picking and placeholders start false.
        products = Collections.emptyList();
        requestTimesFilterer = IdentityRequestTimesFilterer.getInstance();
        layerBounds = LatLngBounds.WORLD;
        tiled = true;
        animating = true;
        overScan = true;
    }

    /**
     * Builds one ProductTypeGroup per product, in the products' iteration order. All groups share
     * a single RequestGenerator instance. An empty product list yields a LayerProductSupport with
     * no groups, but build() rejects empty products before preBuild reaches this.
     */
    private void createLayerProductSupport() {

        RequestGenerator requestGenerator = createRequestGenerator();

        List<ProductTypeGroup> groups = new ArrayList<>(products.size());
        for (ProductIdentifier product : products) {

            // Use provided times filterer for first product type group, use identity filterer for rest of the groups
            RequestTimesFilterer timesFilterer = groups.isEmpty() ? requestTimesFilterer : IdentityRequestTimesFilterer.getInstance();

            ProductTypeGroup group = createProductTypeGroup(product, requestGenerator, timesFilterer);
            groups.add(group);
        }

        layerProductSupport = new LayerProductSupport(groups);
    }

    private ProductTypeGroup createProductTypeGroup(ProductIdentifier product,
                                                    RequestGenerator requestGenerator,
                                                    RequestTimesFilterer requestTimesFilterer) {

        // validBackwards and validForwards are read here, during preBuild. Changing them after
        // build has no effect on a layer already built.
        ProductSettings productSettings = new ProductSettings(product, requestTimesFilterer, validBackwards, validForwards);

        return new ProductTypeGroup(productSettings, requestGenerator);
    }

    @Override
    protected String createId() {
        // The override depends on layerProductSupport already existing. That is why preBuild
        // creates it before calling super.preBuild(), which is where createId() runs.
        Preconditions.checkNotNull(layerProductSupport, "layerProductSupport cannot be null");
        return createId(layerProductSupport.getPrimaryProductName());
    }

    protected abstract String createId(String productName);

    protected RequestGenerator createRequestGenerator() {

        // A new generator is created on each call. When pickClosestTime is false, the fallback
        // generator is given the earlier-time generator first and the later-time generator second.
        return pickClosestTime ? new NearestTimeRequestGenerator()
                : new FallbackRequestGenerator(Arrays.asList(new AbstractRequestGenerator[]{new EarlierTimeRequestGenerator(),
                new LaterTimeRequestGenerator()}));
    }

    /**
     * Returns the data level-of-detail offset to use when the layer is animating.
     *
     * @return the data LOD offset.
     */
    public int getAnimatingDataLevelOfDetailOffset() {
        // A null offset means it was never set, so this follows the current non-animating offset,
        // including later changes to it.
        return animatingDataLevelOfDetailOffset == null ? getDataLevelOfDetailOffset() : animatingDataLevelOfDetailOffset;
    }

    /**
     * Returns the data level-of-detail offset.
     * Use a smaller value when performance is less critical and more detailed imagery is desired.
     * Use a larger value when performance is more critical and less detailed imagery is acceptable.
     *
     * @return the data offset.
     */
    public int getDataLevelOfDetailOffset() {
        return dataLevelOfDetailOffset;
    }

    /**
     * @return the data provider.
     */
    public DataProviderT getDataProvider() {
        return dataProvider;
    }

    /**
     * @return data layer bounds or null
     */
    public LatLngBounds getLayerBounds() {
        return layerBounds;
    }

    /**
     * @return set of supported layer products
     */
    public LayerProductSupport getLayerProductSupport() {
        return layerProductSupport;
    }

    /**
     * @return tne {@link ProductIdentifier} for the builder if this value has been set
     */
    public ProductIdentifier getProduct() {
        // Returns the first product, or null while products is still the default empty list.
        for (ProductIdentifier product : getProducts()) {
            return product;
        }
        return null;
    }

    /**
     * Returns the product info refresher.
     *
     * @return the refresher.
     */
    public ProductInfoRefresher getProductInfoRefresher() {
        return productInfoRefresher;
    }

    /**
     * Returns the product info for all products
     * from the given data provider.
     *
     * @param dataProvider data provider instance to fetch the product info from
     * @return product info single
     */
    protected Single<Map<ProductIdentifier, ProductInfo>> getProductInfoSingle(DataProvider<?> dataProvider) {
        // Requests info for this builder's products, not the products of any supplied
        // LayerProductSupport.
        return dataProvider.refreshProductInfo(products);
    }

    /**
     * @return a set of {@link ProductIdentifier}s
     */
    public Collection<ProductIdentifier> getProducts() {
        return products;
    }

    /**
     * @return the refresh rate in milliseconds
     */
    public Long getRefreshRate() {
        return refreshRate;
    }

    /**
     * @return the {@link RequestTimesFilterer} to be applied to all times available from data provider
     */
    public RequestTimesFilterer getRequestTimesFilterer() {
        return requestTimesFilterer;
    }

    /**
     * Returns the time manager.
     *
     * @return the time manager.
     */
    public LayerTimeManager getTimeManager() {
        return timeManager;
    }

    /**
     * @return the maximum data validity in milliseconds before the displayed layer time
     */
    public Long getValidBackwards() {
        return validBackwards;
    }

    /**
     * @return the maximum data validity in milliseconds after the displayed layer time
     */
    public Long getValidForwards() {
        return validForwards;
    }

    /**
     * Returns whether this layer is animating.
     *
     * @return true if it's animating, else false if it's not.
     */
    public boolean isAnimating() {
        return animating;
    }

    /**
     * @return true if the layer is offline.
     */
    public boolean isOffline() {
        return offline;
    }

    /**
     * Returns whether over scan is enabled or not.
     * If enabled, the layer will be over scanned appropriately.
     *
     * @return true if enabled, else false.
     */
    public boolean isOverScan() {
        return overScan;
    }

    /**
     * Returns whether the pick closest time is enabled or not.
     * If enabled, the closest time will be picked during fetch time.
     *
     * @return true if enabled, else false.
     */
    public boolean isPickClosestTime() {
        return pickClosestTime;
    }

    /**
     * Returns if placeholders are enabled.
     *
     * @return true if placeholders are enabled, else false.
     */
    public boolean isPlaceholdersEnabled() {
        return placeholdersEnabled;
    }

    /**
     * @return true if the layer is tiledLayer.
     */
    public boolean isTiled() {
        return tiled;
    }

    @Override
    @CallSuper
    protected void preBuild() {

        // Each step runs only when the value was not supplied through its setter. refreshRate and
        // dataProvider are read now; validateReadyForBuild has already ensured dataProvider is
        // non-null.
        if (productInfoRefresher == null) {
            productInfoRefresher = new ProductInfoRefresher(new AdjustableTimer(refreshRate), getProductInfoSingle(dataProvider));
        }

        // A supplied LayerProductSupport is used as given. Products, requestTimesFilterer,
        // validity windows and pickClosestTime do not shape it, though products are still required
        // and still feed the refresher.
        if (layerProductSupport == null) {
            createLayerProductSupport();
        }

        // Must run after layerProductSupport exists, because both time managers are built on it. A
        // supplied time manager makes the animating flag irrelevant.
        if (timeManager == null) {
            EventBus eventBus = pangeaConfig.getEventBus();
            timeManager = animating ?
                    new AnimatingTimeManager(layerProductSupport, new SlidableRange(eventBus), eventBus) :
                    new NonAnimatingTimeManager(layerProductSupport, new TimeProvider());
        }

        // Runs last so the subclass's createId(productName) can read the layer product support
        // created above.
        super.preBuild();
    }

    /**
     * @param animating true if the layer is animating.
     * @return this builder
     */
    public BuilderT setAnimating(boolean animating) {
        this.animating = animating;
        return getThis();
    }

    /**
     * Sets the offset for data level-of-detail only when the layer is animating.
     * Use a smaller value when looking for better tile quality,
     * and use a larger value when looking for better performance.
     *
     * @param animatingDataLevelOfDetailOffset the offset value.
     * @return this builder
     */
    public BuilderT setAnimatingDataLevelOfDetailOffset(int animatingDataLevelOfDetailOffset) {
        // Once set, the animating offset no longer follows dataLevelOfDetailOffset. This setter
        // cannot clear it back to null.
        this.animatingDataLevelOfDetailOffset = animatingDataLevelOfDetailOffset;
        return getThis();
    }

    /**
     * Use a smaller value when performance is less critical and more detailed imagery is desired.
     * Use a larger value when performance is more critical and less detailed imagery is acceptable.
     * Sets the data level-of-detail offset.
     * Note the default value is 0.
     *
     * @param dataLevelOfDetailOffset the offset to set.
     * @return this builder
     */
    public BuilderT setDataLevelOfDetailOffset(int dataLevelOfDetailOffset) {
        this.dataLevelOfDetailOffset = dataLevelOfDetailOffset;
        return getThis();
    }

    /**
     * Sets the data provider to use for fetching data.
     *
     * @param dataProvider the data provider.
     * @return this builder
     */
    public BuilderT setDataProvider(DataProviderT dataProvider) {
        this.dataProvider = Preconditions.checkNotNull(dataProvider, "dataProvider cannot be null");
        return getThis();
    }

    /**
     * @param layerBounds set the layer bounds so that layer will only show up inside the boundaries.
     * @return this
     */
    public BuilderT setLayerBounds(LatLngBounds layerBounds) {
        this.layerBounds = layerBounds;
        return getThis();
    }

    /**
     * Sets the layer product support and precludes the builder from creating the layer product support itself from the product set via {@link #setProducts(Collection)}.
     *
     * @param layerProductSupport the time range support.
     * @return this builder
     */
    public BuilderT setLayerProductSupport(LayerProductSupport layerProductSupport) {
        this.layerProductSupport = layerProductSupport;
        return getThis();
    }

    /**
     * Sets whether the layer is offline or not.
     *
     * @param offline true if the layer should be offline.
     * @return this builder.
     */
    public BuilderT setOffline(boolean offline) {
        this.offline = offline;
        return getThis();
    }

    /**
     * Sets whether over scan is enabled or not.
     * If enabled, the layer will be over scanned appropriately.
     *
     * @param overScan true if enabled, else false.
     * @return this builder.
     */
    public BuilderT setOverScan(boolean overScan) {
        this.overScan = overScan;
        return getThis();
    }

    /**
     * Enables to fetch closest time instead of prev/next.
     *
     * @param pickClosestTime pickClosestTime value.
     * @return this
     */
    public BuilderT setPickClosestTime(boolean pickClosestTime) {
        this.pickClosestTime = pickClosestTime;
        return getThis();
    }

    /**
     * Sets if the placeholders are enabled or not.
     *
     * @param placeholdersEnabled true if placeholders are enabled, else false.
     * @return this builder.
     */
    public BuilderT setPlaceholdersEnabled(boolean placeholdersEnabled) {
        this.placeholdersEnabled = placeholdersEnabled;
        return getThis();
    }

    /**
     * Sets the product to use when creating the layer.
     *
     * @param product the product.
     * @return this builder
     */
    public BuilderT setProduct(final ProductIdentifier product) {
        Preconditions.checkNotNull(product, "product cannot be null");
        // Replaces any earlier products with a single-element immutable list.
        this.products = Collections.singletonList(product);
        return getThis();
    }

    /**
     * Sets the product info refresher.
     *
     * @param productInfoRefresher the refresher.
     * @return this builder.
     */
    public BuilderT setProductInfoRefresher(ProductInfoRefresher productInfoRefresher) {
        this.productInfoRefresher = productInfoRefresher;
        return getThis();
    }

    /**
     * @param products the {@link Collection} of {@link ProductIdentifier}s
     * @return this
     */
    protected BuilderT setProducts(Collection<ProductIdentifier> products) {
        // The copy detaches the builder from later changes to the caller's collection and keeps
        // its order, so the first element stays the primary product.
        this.products = Collections.unmodifiableList(new ArrayList<>(products));
        Preconditions.checkArgument(!this.products.isEmpty(), "Requires at least one product");
        return getThis();
    }

    /**
     * Sets the time period in milliseconds at which the product info is refreshed.
     *
     * @param refreshRate the refresh rate.
     * @return this builder.
     */
    public BuilderT setRefreshRate(Long refreshRate) {
        this.refreshRate = refreshRate;
        return getThis();
    }

    /**
     * @param requestTimesFilterer the {@link RequestTimesFilterer}
     * @return this
     */
    public BuilderT setRequestTimesFilterer(RequestTimesFilterer requestTimesFilterer) {
        this.requestTimesFilterer = Preconditions.checkNotNull(requestTimesFilterer, "requestTimesFilterer cannot be null");
        return getThis();
    }

    /**
     * Sets whether this is tiledLayer or not.
     *
     * @param tiled true if it's tiledLayer.
     * @return this builder.
     */
    public BuilderT setTiled(boolean tiled) {
        this.tiled = tiled;
        return getThis();
    }

    /**
     * Sets the time manager.
     *
     * @param timeManager the time manager.
     * @return this builder.
     */
    public BuilderT setTimeManager(LayerTimeManager timeManager) {
        this.timeManager = timeManager;
        return getThis();
    }

    /**
     * @param validBackwards the maximum data validity in milliseconds before the displayed layer time
     * @return this
     */
    public BuilderT setValidBackwards(Long validBackwards) {
        this.validBackwards = validBackwards;
        return getThis();
    }

    /**
     * @param validForwards the maximum data validity in milliseconds after the displayed layer time
     * @return this
     */
    public BuilderT setValidForwards(Long validForwards) {
        this.validForwards = validForwards;
        return getThis();
    }

    @Override
    @CallSuper
    protected void validateReadyForBuild() {
        super.validateReadyForBuild();
        Preconditions.checkState(dataProvider != null, "cannot build layer without setting a DataProvider");
        // Products start empty, so setProduct or setProducts is required even when a
        // LayerProductSupport is supplied.
        Preconditions.checkState(!products.isEmpty(), "cannot build layer without products");
    }
}
