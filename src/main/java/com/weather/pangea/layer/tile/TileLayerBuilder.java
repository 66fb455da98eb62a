/*
 * Collects the settings for a tile layer, fills in every collaborator the caller left unset, and
 * then hands itself to the TileLayer constructor, which reads the results back through the
 * getters. build first runs createDefaults. That method validates the required fields and then
 * creates, in dependency order, the refresher, the primary and support product-type groups, the
 * id, the tile manager, the receiver chain and the requester. Only after the layer exists does
 * updateWithLayer connect it to the manager, the receiver and the refresher. setRenderer is the
 * one call that returns a different builder, copying every setting into it so the renderer type
 * can change.
 */
package com.weather.pangea.layer.tile;

import android.os.Handler;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.dal.TileReceiver;
import com.weather.pangea.dal.TileResultCombiner;
import com.weather.pangea.dal.ZoomCheckedTileDownloadCalculatorWrapper;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.EarlierTimeRequestGenerator;
import com.weather.pangea.layer.FallbackRequestGenerator;
import com.weather.pangea.layer.LaterTimeRequestGenerator;
import com.weather.pangea.layer.ValidTimesFilterer;
import com.weather.pangea.layer.internal.LayerLoadingStateHolder;
import com.weather.pangea.layer.internal.ProductInfoRefreshTask;
import com.weather.pangea.layer.internal.ProductInfoRefresher;
import com.weather.pangea.layer.tile.internal.ProductSettings;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;
import com.weather.pangea.model.tile.AbstractRequestGenerator;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.RequestGenerator;
import com.weather.pangea.render.tile.TileRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * RendererT is the concrete renderer type that the built layer exposes; setRenderer changes it to
 * the type of its argument.
 */
public class TileLayerBuilder<BaseRendererT extends TileRenderer, RendererT extends BaseRendererT> {

    private DataProvider<NativeBuffer> dataProvider;
    /**
     * Stays -1 until set. If this type is in neither product list, findIdentifier returns null for
     * both, so the primary group gets no observed and no future settings, and every collected type
     * becomes a support group.
     */
    private int primaryProductType = -1;
    /**
     * Empty by default; validateRequiredFields requires this list or futureProducts to be
     * non-empty.
     */
    private Collection<ProductIdentifier> observedProducts = Collections.emptyList();
    private Collection<ProductIdentifier> futureProducts = Collections.emptyList();
    /**
     * Built with the no-argument Android constructor, so it binds to the Looper of the thread that
     * creates the builder; it goes to the default ProductInfoRefresher and to the refresh task.
     */
    private Handler handler = new Handler();
    /**
     * Stays null unless set through the package-level setters; createDefaults builds this and the
     * next three collaborators only if they are still null.
     */
    private ProductInfoRefresher productInfoRefresher;
    private TileManager tileManager;
    private ProductTypeGroup primaryProductTypeGroup;
    private Collection<ProductTypeGroup> supportProductGroups;
    private TileRequester tileRequester;
    /**
     * Required. createDefaults may replace it with a zoom-checked wrapper around the caller's
     * calculator.
     */
    private TileDownloadCalculator tileDownloadCalculator;
    /**
     * Final, so the order of added combiners is kept, and setRenderer appends them to the new
     * builder's own list.
     */
    private final Collection<TileResultCombiner> resultCombiners = new ArrayList<>();
    /**
     * Outermost receiver of the chain built by createTileReceiver; it is null before build.
     */
    private TileReceiver<NativeBuffer, String> tileReceiver;
    /**
     * Innermost link of the same chain, kept separately so updateWithLayer can give it the failure
     * listener.
     */
    private TileManagerReceiver<String> tileManagerReceiver;
    private RendererT renderer;
    private String id;
    /**
     * Identity filterers by default. These two reach only the primary group, because support
     * groups always get identity filterers.
     */
    private ValidTimesFilterer pastValidTimeFilterer = IdentityValidTimeFilterer.getInstance();
    private ValidTimesFilterer futureValidTimeFilterer = IdentityValidTimeFilterer.getInstance();
    /**
     * Null is passed unchanged into the observed ProductSettings; the future pair below works the
     * same way for the future product.
     */
    private Long observedValidBackwards;
    private Long observedValidForwards;
    private Long futureValidBackwards;
    private Long futureValidForwards;
    /**
     * Null unless set, and read only when createDefaults builds the refresher itself.
     */
    private Long refreshRate;
    private boolean displayPlaceholders = true;
    private boolean loadedIncludesPlaceholders = true;
    /**
     * Inverted when passed to the future ProductSettings, so false here means true there.
     */
    private boolean showFutureTimesInThePast;
    private boolean pickClosestTime;
    private final PangeaConfig pangeaConfig;
    /**
     * The defaults 0 and Integer.MAX_VALUE mean no zoom limits. Changing either one makes
     * createDefaults wrap the download calculator, and a minimum above the maximum fails the
     * build.
     */
    private int minimumZoom;
    private int maximumZoom = Integer.MAX_VALUE;
    private LatLngBounds layerBounds = LatLngBounds.WORLD;

    public TileLayerBuilder(PangeaConfig pangeaConfig) {
        Preconditions.checkNotNull(pangeaConfig, "pangeaConfig cannot be null");
        this.pangeaConfig = pangeaConfig;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setObservedProducts(Collection<ProductIdentifier> observedProducts) {
        Preconditions.checkNotNull(observedProducts, "observedProducts cannot be null");
        // Copies into an unmodifiable list, so later changes to the caller's collection do not
        // reach the builder, and getObservedProducts returns a read-only list.
        this.observedProducts = Collections.unmodifiableList(new ArrayList<>(observedProducts));
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setFutureProducts(Collection<ProductIdentifier> futureProducts) {
        Preconditions.checkNotNull(futureProducts, "futureProducts cannot be null");
        this.futureProducts = Collections.unmodifiableList(new ArrayList<>(futureProducts));
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setDataProvider(DataProvider<NativeBuffer> dataProvider) {
        Preconditions.checkNotNull(dataProvider, "dataProvider cannot be null");
        this.dataProvider = dataProvider;
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setTileDownloadCalculator(TileDownloadCalculator tileDownloadCalculator) {
        Preconditions.checkNotNull(tileDownloadCalculator, "tileDownloadCalculator cannot be null");
        this.tileDownloadCalculator = tileDownloadCalculator;
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setPrimaryProductType(int primaryProductType) {
        this.primaryProductType = primaryProductType;
        return this;
    }

    /**
     * Determines how often the available times for the layer should be refreshed.
     *
     * @param refreshRate time in between refreshes
     */
    public TileLayerBuilder<BaseRendererT, RendererT> setRefreshRate(Long refreshRate) {
        // Null is allowed. The value is ignored if a refresher was supplied through
        // setProductInfoRefresher.
        this.refreshRate = refreshRate;
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setShowFutureTimesInThePast(boolean showFutureTimesInThePast) {
        this.showFutureTimesInThePast = showFutureTimesInThePast;
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setPickClosestTime(boolean pickClosestTime) {
        this.pickClosestTime = pickClosestTime;
        return this;
    }

    /**
     * Adds a TileResultCombiner to use for the layer. Each added combiner wraps the receiver
     * built from the previously added ones.
     * @param resultCombiner The object that will combine the tile results
     */
    public TileLayerBuilder<BaseRendererT, RendererT> addResultCombiner(TileResultCombiner resultCombiner) {
        resultCombiners.add(resultCombiner);
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> clearResultCombiners() {
        // Also removes combiners that setRenderer copied into this builder.
        resultCombiners.clear();
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setLayerBounds(LatLngBounds layerBounds) {
        Preconditions.checkNotNull(layerBounds, "layerBounds cannot be null");
        this.layerBounds = layerBounds;
        return this;
    }

    /** For internal use */
    TileLayerBuilder<BaseRendererT, RendererT> setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    /** For internal use */
    TileLayerBuilder<BaseRendererT, RendererT> setProductInfoRefresher(ProductInfoRefresher refresher) {
        this.productInfoRefresher = refresher;
        return this;
    }

    /** For internal use */
    TileLayerBuilder<BaseRendererT, RendererT> setTileManager(TileManager manager) {
        // A manager set here is used instead of a DefaultTileManager, so the builder does not
        // apply displayPlaceholders, loadedIncludesPlaceholders or the download calculator to it.
        this.tileManager = manager;
        return this;
    }

    /** For internal use */
    TileLayerBuilder<BaseRendererT, RendererT> setPrimaryProductTypeGroup(ProductTypeGroup primaryGroup) {
        this.primaryProductTypeGroup = primaryGroup;
        return this;
    }

    /** For internal use */
    TileLayerBuilder<BaseRendererT, RendererT> setSupportProductGroups(Collection<ProductTypeGroup> supportGroups) {
        // Copies the given collection. A null argument throws NullPointerException from the
        // ArrayList constructor. Setting this skips buildSupportProductGroups, so these groups are
        // used as given.
        this.supportProductGroups = new ArrayList<>(supportGroups);
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setTileRequester(TileRequester requester) {
        Preconditions.checkNotNull(requester, "tileRequester cannot be null");
        this.tileRequester = requester;
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setPastValidTimeFilterer(ValidTimesFilterer pastValidTimeFilterer) {
        Preconditions.checkNotNull(pastValidTimeFilterer, "pastValidTimeFilterer cannot be null");
        this.pastValidTimeFilterer = pastValidTimeFilterer;
        return this;
    }

    /**
     * Without this, createDefaults builds the id from the primary group's product name and a
     * random UUID.
     */
    public TileLayerBuilder<BaseRendererT, RendererT> setId(String id) {
        Preconditions.checkNotNull(id, "id cannot be null");
        this.id = id;
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setMinimumZoom(int minimumZoom) {
        this.minimumZoom = minimumZoom;
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setMaximumZoom(int maximumZoom) {
        this.maximumZoom = maximumZoom;
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setObservedValidBackwards(Long observedValidBackwards) {
        this.observedValidBackwards = observedValidBackwards;
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setObservedValidForwards(Long observedValidForwards) {
        this.observedValidForwards = observedValidForwards;
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setFutureValidTimeFilterer(ValidTimesFilterer futureValidTimeFilterer) {
        Preconditions.checkNotNull(futureValidTimeFilterer, "futureValidTimeFilterer cannot be null");
        this.futureValidTimeFilterer = futureValidTimeFilterer;
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setFutureValidBackwards(Long futureValidBackwards) {
        this.futureValidBackwards = futureValidBackwards;
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setFutureValidForwards(Long futureValidForwards) {
        this.futureValidForwards = futureValidForwards;
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setDisplayPlaceholders(boolean displayPlaceholders) {
        this.displayPlaceholders = displayPlaceholders;
        return this;
    }

    public TileLayerBuilder<BaseRendererT, RendererT> setLoadedIncludesPlaceholders(boolean loadedIncludesPlaceholders) {
        this.loadedIncludesPlaceholders = loadedIncludesPlaceholders;
        return this;
    }

    public PangeaConfig getPangeaConfig() {
        return pangeaConfig;
    }

    /**
     * @return all observed products
     */
    protected Collection<ProductIdentifier> getObservedProducts() {
        return observedProducts;
    }

    int getPrimaryProductType() {
        return primaryProductType;
    }

    /**
     * @return all future products
     */
    protected Collection<ProductIdentifier> getFutureProducts() {
        return futureProducts;
    }

    protected DataProvider<NativeBuffer> getDataProvider() {
        return dataProvider;
    }

    public RendererT getRenderer() {
        return renderer;
    }

    Handler getHandler() {
        return handler;
    }

    ProductInfoRefresher getProductInfoRefresher() {
        return productInfoRefresher;
    }

    public TileManager getTileManager() {
        return tileManager;
    }

    protected ProductTypeGroup getPrimaryProductTypeGroup() {
        return primaryProductTypeGroup;
    }

    protected Collection<ProductTypeGroup> getSupportProductGroups() {
        // Null before build unless set explicitly. The returned list is the builder's own mutable
        // list, not a copy.
        return supportProductGroups;
    }

    public TileRequester getTileRequester() {
        return tileRequester;
    }

    public TileDownloadCalculator getTileDownloadCalculator() {
        return tileDownloadCalculator;
    }

    /**
     * After build, this is the outermost combiner receiver, or the TileManagerReceiver itself when
     * no combiners were added.
     */
    protected TileReceiver<NativeBuffer, String> getTileReceiver() {
        return tileReceiver;
    }

    protected EventBus getEventBus() {
        return pangeaConfig.getEventBus();
    }

    protected boolean getDisplayPlaceholders() {
        return displayPlaceholders;
    }

    protected boolean getLoadedIncludesPlaceholders() {
        return loadedIncludesPlaceholders;
    }

    protected String getId() {
        return id;
    }

    protected LatLngBounds getLayerBounds() {
        return layerBounds;
    }

    Long getRefreshRate() {
        return refreshRate;
    }

    ValidTimesFilterer getPastValidTimeFilterer() {
        return pastValidTimeFilterer;
    }

    ValidTimesFilterer getFutureValidTimeFilterer() {
        return futureValidTimeFilterer;
    }

    protected Long getObservedValidBackwards() {
        return observedValidBackwards;
    }

    Long getObservedValidForwards() {
        return observedValidForwards;
    }

    Long getFutureValidBackwards() {
        return futureValidBackwards;
    }

    public Long getFutureValidForwards() {
        return futureValidForwards;
    }

    boolean isDisplayPlaceholders() {
        return displayPlaceholders;
    }

    boolean isLoadedIncludesPlaceholders() {
        return loadedIncludesPlaceholders;
    }

    int getMinimumZoom() {
        return minimumZoom;
    }

    int getMaximumZoom() {
        return maximumZoom;
    }

    /**
     * Leaves this builder unchanged and returns a new builder typed by the new renderer, so
     * callers must keep using the returned instance. Settings made afterwards on the old builder
     * do not reach the new one.
     */
    public <NewRendererT extends BaseRendererT> TileLayerBuilder<BaseRendererT, NewRendererT> setRenderer(NewRendererT renderer) {
        Preconditions.checkNotNull(renderer, "renderer cannot be null");

        // The new builder's constructor creates its own Handler, but the copy below overwrites it
        // with this builder's handler.
        final TileLayerBuilder<BaseRendererT, NewRendererT> result = new TileLayerBuilder<>(pangeaConfig);
        copyToBuilderForNewRenderer(renderer, result);

        return result;
    }

    /**
     * Copies references rather than contents, so product lists, support groups and collaborators
     * are shared by both builders; result combiners are appended to the new builder's own list.
     * The receivers are not copied because createDefaults always recreates them.
     */
    protected <NewRendererT extends BaseRendererT> void copyToBuilderForNewRenderer(NewRendererT renderer,
                                              TileLayerBuilder<BaseRendererT, NewRendererT> builder) {
        builder.id = id;
        builder.observedProducts = observedProducts;
        builder.futureProducts = futureProducts;
        builder.dataProvider = dataProvider;
        builder.primaryProductType = primaryProductType;
        builder.tileDownloadCalculator = tileDownloadCalculator;
        builder.handler = handler;
        builder.productInfoRefresher = productInfoRefresher;
        builder.tileManager = tileManager;
        builder.primaryProductTypeGroup = primaryProductTypeGroup;
        builder.supportProductGroups = supportProductGroups;
        builder.tileRequester = tileRequester;
        builder.renderer = renderer;
        builder.pastValidTimeFilterer = pastValidTimeFilterer;
        builder.futureValidTimeFilterer = futureValidTimeFilterer;
        builder.observedValidBackwards = observedValidBackwards;
        builder.observedValidForwards = observedValidForwards;
        builder.futureValidBackwards = futureValidBackwards;
        builder.futureValidForwards = futureValidForwards;
        builder.refreshRate = refreshRate;
        builder.displayPlaceholders = displayPlaceholders;
        builder.loadedIncludesPlaceholders = loadedIncludesPlaceholders;
        builder.showFutureTimesInThePast = showFutureTimesInThePast;
        builder.pickClosestTime = pickClosestTime;
        builder.resultCombiners.addAll(resultCombiners);
        builder.minimumZoom = minimumZoom;
        builder.maximumZoom = maximumZoom;
        builder.layerBounds = layerBounds;
    }

    public TileLayer<RendererT> build() {
        // Must run before the TileLayer constructor, which reads the collaborators through the
        // getters.
        createDefaults();
        final TileLayer<RendererT> result = new TileLayer<>(this);
        // Runs after construction because the loading-state holder, the failure listener and the
        // refresh task all need the layer instance.
        updateWithLayer(result);
        return result;
    }

    protected void updateWithLayer(TileLayer<RendererT> layer) {
        // Depends on createDefaults having created tileManagerReceiver, which is null before that.
        tileManager.setLoadingStateHolder(new LayerLoadingStateHolder(layer, getEventBus()));
        tileManagerReceiver.setFailureListener(
            new DefaultTileFailureListener(pangeaConfig.getEventBus(), layer));
        // The layer fills two separate constructor parameters, and the refresher receives a task
        // that holds a reference back to the refresher itself.
        productInfoRefresher.setRefreshTask(new ProductInfoRefreshTask(layer,
                                                                       pangeaConfig.getEventBus(),
                                                                       handler,
                                                                       dataProvider,
                                                                       layer,
                                                                       productInfoRefresher));
    }

    protected void createDefaults() {
        // Runs first so that nothing is built from incomplete settings and the wrapper below never
        // wraps a null calculator.
        validateRequiredFields();
        Preconditions.checkState(minimumZoom <= maximumZoom, "Minimum zoom should not be " +
                "greater than maximum zoom");
        reInitTileDownloadCalculator();

        // Collects the distinct product types across both lists. For example, observed types 1 and
        // 2 plus future type 1 give {1, 2}.
        Collection<Integer> productTypes = new HashSet<>(observedProducts.size());
        for (ProductIdentifier productIdentifier : observedProducts) {
            productTypes.add(productIdentifier.getType());
        }
        for (ProductIdentifier productIdentifier : futureProducts) {
            productTypes.add(productIdentifier.getType());
        }

        // With observed [type 1, type 2] and future [type 1], type 2 fails, because the future
        // list is non-empty but has no type 2.
        checkProductTypes(productTypes);

        if (productInfoRefresher == null) {
            productInfoRefresher = new ProductInfoRefresher(handler, refreshRate);
        }

        // Built before the id, because the default id uses this group's product name.
        if (primaryProductTypeGroup == null) {
            primaryProductTypeGroup = createProductTypeGroup(primaryProductType, createRequestGenerator(),
                                                             pastValidTimeFilterer, futureValidTimeFilterer);
        }

        if (id == null) {
            id = primaryProductTypeGroup.getProductName() + '_' + UUID.randomUUID();
        }

        if (supportProductGroups == null) {
            supportProductGroups = buildSupportProductGroups(productTypes);
        }

        // Created after the calculator wrap, so the default manager gets the zoom-checked
        // calculator.
        if (tileManager == null) {
            tileManager = createTileManager();
        }

        // Always recreated, and only after the manager exists, because the innermost receiver
        // wraps the manager.
        createTileReceiver();

        // Runs last because the default requester takes the id, the manager, the calculator, both
        // groups and the receiver chain.
        if (tileRequester == null) {
            tileRequester = createTileRequester();
        }
    }

    private void validateRequiredFields() {
        Preconditions.checkState(!observedProducts.isEmpty() || !futureProducts.isEmpty(),
            "Must add observed or future products");
        Preconditions.checkState(dataProvider != null, "DataProvider must be set");
        Preconditions.checkState(renderer != null, "Renderer must be set");
        Preconditions.checkState(tileDownloadCalculator != null,
                                 "tileDownloadCalculator must be set");
    }

    private void reInitTileDownloadCalculator() {
        // For minimumZoom 3 and the default maximum, the calculator is wrapped with limits 3 and
        // Integer.MAX_VALUE. With both defaults it is left as is.
        if (minimumZoom > 0 || maximumZoom < Integer.MAX_VALUE) {
            tileDownloadCalculator = new ZoomCheckedTileDownloadCalculatorWrapper(tileDownloadCalculator,
                                                                                  minimumZoom,
                                                                                  maximumZoom);
        }
    }

    private void createTileReceiver() {
        // If combiner A and then combiner B were added, the chain becomes B's receiver wrapping
        // A's receiver wrapping the manager receiver, and the requester is given B's receiver.
        tileManagerReceiver = new TileManagerReceiver<>(tileManager);
        tileReceiver = tileManagerReceiver;
        for (TileResultCombiner resultCombiner : resultCombiners) {
            tileReceiver = new TileCombinerReceiver<>(tileReceiver, resultCombiner);
        }
    }

    protected TileManager createTileManager() {
        // Passes the possibly wrapped calculator and the cache size taken from the config.
        return new DefaultTileManager(renderer, tileDownloadCalculator,
                                      pangeaConfig.getTileCacheSize(),
            displayPlaceholders, loadedIncludesPlaceholders);
    }

    protected TileRequester createTileRequester() {
        return new FrameBasedTileRequester(id, tileManager, dataProvider, tileDownloadCalculator,
                        primaryProductTypeGroup, supportProductGroups, tileReceiver, layerBounds);
    }

    private void checkProductTypes(Iterable<Integer> productTypes) {
        for (Integer productType : productTypes) {
            checkProductInRequiredSets(productType);
        }
    }

    protected void checkProductInRequiredSets(Integer productType) {
        // A product list passes when it is empty or holds exactly one identifier of the type. Two
        // identifiers of the same type fail, and so does none in a non-empty list.
        Preconditions.checkState(productsContainOneOfProductType(observedProducts, productType),
                "Observed products must contain one and only one of %s", productType);
        Preconditions.checkState(productsContainOneOfProductType(futureProducts, productType),
                "Future products must contain one and only one of %s", productType);
    }

    private Collection<ProductTypeGroup> buildSupportProductGroups(Collection<Integer> productTypes) {
        RequestGenerator generator = createRequestGenerator();

        // The capacity assumes the primary type is in the set, but it is only an initial size.
        Collection<ProductTypeGroup> groups = new ArrayList<>(productTypes.size() - 1); // don't include primary

        for (Integer productType : productTypes) {
            // Unboxes the Integer, so types are compared by value.
            if (productType != primaryProductType) {
                // All support groups share the one generator created above and get identity
                // filterers, so only the primary group is filtered.
                groups.add(createProductTypeGroup(productType, generator,
                        IdentityValidTimeFilterer.getInstance(),
                        IdentityValidTimeFilterer.getInstance() /* do not want to filter support */));
            }
        }

        return groups;
    }

    protected RequestGenerator createRequestGenerator() {
        // Chooses NearestTimeRequestGenerator when pickClosestTime is set. Otherwise it uses a
        // FallbackRequestGenerator over an earlier-time generator followed by a later-time
        // generator.
        return pickClosestTime ?
                new NearestTimeRequestGenerator() :
                new FallbackRequestGenerator(Arrays.asList(new AbstractRequestGenerator[]{new EarlierTimeRequestGenerator(),
                        new LaterTimeRequestGenerator()}));
    }

    protected ProductTypeGroup createProductTypeGroup(int productType,
                                              RequestGenerator requestGenerator,
                                              ValidTimesFilterer observedFilterer,
                                              ValidTimesFilterer futureFilterer) {
        // Either settings object is null when its list has no identifier of this type. For
        // example, a type found only in futureProducts gets null observed settings.
        final ProductIdentifier observedProduct = findIdentifier(observedProducts, productType);
        final ProductSettings observedProductSettings = observedProduct == null ? null :
                        new ProductSettings(observedProduct, observedFilterer,
                                            observedValidBackwards, observedValidForwards, false);

        final ProductIdentifier futureProduct = findIdentifier(futureProducts, productType);
        final ProductSettings futureProductSettings = futureProduct == null ? null :
                        new ProductSettings(futureProduct, futureFilterer,
                                            futureValidBackwards, futureValidForwards, !showFutureTimesInThePast);

        return new ProductTypeGroup(observedProductSettings, futureProductSettings, requestGenerator);
    }

    private boolean productsContainOneOfProductType(Collection<ProductIdentifier> productIdentifiers,
                                                    int productType) {
        // Empty lists pass, so a layer can have only observed products or only future products.
        return productIdentifiers.isEmpty() || getProductCount(productIdentifiers, productType) == 1;
    }

    protected int getProductCount(Iterable<ProductIdentifier> productIdentifiers, int productType) {
        int count = 0;
        for (ProductIdentifier productIdentifier : productIdentifiers) {
            if (productIdentifier.getType() == productType) {
                count++;
            }
        }

        return count;
    }

    protected ProductIdentifier findIdentifier(Iterable<ProductIdentifier> productIdentifiers,
                                               int productType) {
        // Returns the first match. During build, checkProductInRequiredSets has already ensured
        // that no non-empty list holds a type more than once.
        for (ProductIdentifier productIdentifier : productIdentifiers) {
            if (productIdentifier.getType() == productType) {
                return productIdentifier;
            }
        }

        return null;
    }

    Collection<TileResultCombiner> getResultCombiners() {
        // Read-only view of the live list, so later additions or clears still show through it.
        return Collections.unmodifiableCollection(resultCombiners);
    }
}
