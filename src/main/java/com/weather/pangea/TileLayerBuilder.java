package com.weather.pangea;

import android.os.Handler;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.TileDownloadCalculator;
import com.google.common.base.Preconditions;
import com.weather.pangea.render.TileRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * {@link TileLayerBuilder} builds a new {@link TileLayer}.
 */
public final class TileLayerBuilder<RendererT extends TileRenderer> {
    /**
     * Both lists default to empty. build requires at least one to be non-empty.
     */
    private Collection<ProductIdentifier> observedProducts = Collections.emptyList();
    /**
     * Left at -1 unless set. If no product has the primary type, the primary group is built with
     * null identifiers, and TileLayer's primaryProduct is null.
     */
    private int primaryProductType = -1;
    private Collection<ProductIdentifier> futureProducts = Collections.emptyList();
    private RendererT renderer;
    private TileDownloadCalculator tileDownloadCalculator;
    private DataProvider dataProvider;
    /**
     * A Handler built without a Looper binds to the calling thread's Looper. The builder must
     * therefore be created on a thread that has one.
     */
    private Handler handler = new Handler();
    private ProductInfoRefresher productInfoRefresher;
    private TileManager tileManager;
    private ProductTypeGroup primaryProductTypeGroup;
    private Collection<ProductTypeGroup> supportProductGroups;
    private TileRequester tileRequester;
    private final PangeaConfig pangeaConfig;
    private ValidTimesFilterer pastValidTimeFilterer = IdentityValidTimeFilterer.getInstance();
    private ValidTimesFilterer futureValidTimeFilterer = IdentityValidTimeFilterer.getInstance();

    TileLayerBuilder(PangeaConfig pangeaConfig) {
        this.pangeaConfig = pangeaConfig;
    }

    /**
     * The {@link Collection} of {@link ProductIdentifier} for observed data.
     *
     * @param observedProducts identifiers for data in the past
     *
     * @return <tt>this</tt> instance
     */
    public TileLayerBuilder<RendererT> setObservedProducts(Collection<ProductIdentifier> observedProducts) {
        // The list is copied and wrapped, so later changes to the caller's collection do not reach
        // the builder.
        this.observedProducts = Collections.unmodifiableList(new ArrayList<ProductIdentifier>(Preconditions.checkNotNull(observedProducts,
                "observedProducts cannot be null")));
        return this;
    }

    /**
     * The {@link Collection} of {@link ProductIdentifier} that are considered the future's equivalent for the {@link #setObservedProducts(java.util.Collection)} values.
     *
     * @param futureProducts identifiers for data in the future
     *
     * @return <tt>this</tt> instance
     */
    public TileLayerBuilder<RendererT> setFutureProducts(Collection<ProductIdentifier> futureProducts) {
        // The list is copied and wrapped, so later changes to the caller's collection do not reach
        // the builder.
        this.futureProducts = Collections.unmodifiableList(new ArrayList<ProductIdentifier>(Preconditions.checkNotNull(futureProducts,
                "futureProducts cannot be null")));
        return this;
    }

    /**
     * The {@link DataProvider} being used. This is required and if not set on the builder an exception will be thrown.
     *
     * @param dataProvider provider of data
     *
     * @return <tt>this</tt> instance
     */
    public TileLayerBuilder<RendererT> setDataProvider(DataProvider dataProvider) {
        this.dataProvider = Preconditions.checkNotNull(dataProvider, "dataProvider cannot be null");
        return this;
    }

    /**
     * The {@link TileDownloadCalculator} used to determine which tiles to download.
     *
     * @param tileDownloadCalculator calculator of tiles
     *
     * @return <tt>this</tt> instance
     */
    public TileLayerBuilder<RendererT> setTileDownloadCalculator(TileDownloadCalculator tileDownloadCalculator) {
        this.tileDownloadCalculator = Preconditions.checkNotNull(tileDownloadCalculator, "tileDownloadCalculator cannot be null");
        return this;
    }

    /**
     * The type of product that will be used to determine overall layer properties such as the time ranges.
     *
     * @param productType type of data to render
     *
     * @return <tt>this</tt> instance
     */
    public TileLayerBuilder<RendererT> setPrimaryProductType(int productType) {
        primaryProductType = productType;
        return this;
    }

    /**
     * Set the {@link ValidTimesFilterer} to be used for filtering past tiles.
     *
     * @param pastValidTimeFilterer times to load for past times
     *
     * @return <tt>this</tt> instance
     */
    public TileLayerBuilder<RendererT> setPastValidTimeFilterer(ValidTimesFilterer pastValidTimeFilterer) {
        this.pastValidTimeFilterer = Preconditions.checkNotNull(pastValidTimeFilterer, "pastValidTimeFilterer cannot be null");
        return this;
    }

    /**
     * Set the {@link ValidTimesFilterer} to be used for filtering future times.
     *
     * @param futureValidTimeFilterer times to load for future times
     *
     * @return <tt>this</tt> instance
     */
    public TileLayerBuilder<RendererT> setFutureValidTimeFilterer(ValidTimesFilterer futureValidTimeFilterer) {
        this.futureValidTimeFilterer = Preconditions.checkNotNull(futureValidTimeFilterer, "futureValidTimeFilterer cannot be null");
        return this;
    }

    Collection<ProductIdentifier> getObservedProducts() {
        return observedProducts;
    }

    int getPrimaryProductType() {
        return primaryProductType;
    }

    Collection<ProductIdentifier> getFutureProducts() {
        return futureProducts;
    }

    DataProvider getDataProvider() {
        return dataProvider;
    }

    RendererT getRenderer() {
        return renderer;
    }

    Handler getHandler() {
        return handler;
    }

    ProductInfoRefresher getProductInfoRefresher() {
        return productInfoRefresher;
    }

    TileManager getTileManager() {
        return tileManager;
    }

    ProductTypeGroup getPrimaryProductTypeGroup() {
        return primaryProductTypeGroup;
    }

    Collection<ProductTypeGroup> getSupportProductGroups() {
        return supportProductGroups;
    }

    TileRequester getTileRequester() {
        return tileRequester;
    }

    /**
     * Set the {@link TileRenderer} that will provide the openGL rendering ability.
     *
     * @param renderer tile renderer
     * @param <NewRendererT> renderer type
     *
     * @return a new builder with this builder's settings and the given renderer
     */
    public <NewRendererT extends TileRenderer> TileLayerBuilder<NewRendererT> setRenderer(NewRendererT renderer) {
        Preconditions.checkNotNull(renderer, "renderer cannot be null");

        // Returns a new builder carrying every setting, including collaborators already built, except
        // that the tile manager and requester are kept only for the same renderer. The builder it
        // was called on keeps its own renderer.
        final TileLayerBuilder<NewRendererT> newBuilder = new TileLayerBuilder<NewRendererT>(pangeaConfig);
        newBuilder.observedProducts = observedProducts;
        newBuilder.futureProducts = futureProducts;
        newBuilder.dataProvider = dataProvider;
        newBuilder.primaryProductType = primaryProductType;
        newBuilder.tileDownloadCalculator = tileDownloadCalculator;
        newBuilder.handler = handler;
        newBuilder.productInfoRefresher = productInfoRefresher;
        newBuilder.tileManager = renderer == this.renderer ? tileManager : null;
        newBuilder.primaryProductTypeGroup = primaryProductTypeGroup;
        newBuilder.supportProductGroups = supportProductGroups;
        newBuilder.tileRequester = renderer == this.renderer ? tileRequester : null;
        newBuilder.renderer = renderer;
        newBuilder.tileRequester = renderer == this.renderer ? this.tileRequester : null;
        newBuilder.pastValidTimeFilterer = pastValidTimeFilterer;
        newBuilder.futureValidTimeFilterer = futureValidTimeFilterer;

        return newBuilder;
    }

    /**
     * Creates a new {@link TileLayer} using the parameters passed into this builder.
     *
     * @return new layer
     */
    public TileLayer<RendererT> build() {
        // An empty list on one side is allowed. Empty lists on both sides are not.
        Preconditions.checkState(!(observedProducts.isEmpty() && futureProducts.isEmpty()), "Must add observed or future products");
        Preconditions.checkState(dataProvider != null, "DataProvider must be set");
        Preconditions.checkState(renderer != null, "Renderer must be set");
        Preconditions.checkState(tileDownloadCalculator != null, "tileDownloadCalculator must be set");

        // These are the distinct product types across both lists. The size only sets the initial
        // capacity.
        final Collection<Integer> productTypes = new HashSet<Integer>(observedProducts.size());
        for(ProductIdentifier product : observedProducts) {
            productTypes.add(product.getType());
        }
        for(ProductIdentifier product : futureProducts) {
            productTypes.add(product.getType());
        }

        // Each type found in either list must appear exactly once in every non-empty list. For
        // example, observed {type 1, type 2} with future {type 1} fails for type 2. Two type-1
        // products in one list also fail.
        checkProductTypes(productTypes);

        // Collaborators are created only when unset, and they are stored on the builder. A second
        // build() on the same builder therefore shares the tile manager, groups and requester with
        // the first layer.
        if(productInfoRefresher == null) {
            productInfoRefresher = new ProductInfoRefresher(handler);
        }

        if(tileManager == null) {
            tileManager = new TileManager(renderer, tileDownloadCalculator, pangeaConfig.getTileCacheSize());
        }

        if(primaryProductTypeGroup == null) {
            // Only the primary group gets the configured time filterers. Support groups always use
            // the identity filterer.
            primaryProductTypeGroup = createProductTypeGroup(primaryProductType, new PrimaryRequestGenerator(), pastValidTimeFilterer, futureValidTimeFilterer);
        }

        if(supportProductGroups == null) {
            supportProductGroups = buildSupportProductGroups(productTypes);
        }

        if(tileRequester == null) {
            // The identity hash tells apart two layers built for the same product name.
            final String layerName = primaryProductTypeGroup.getProductName() + "@" + System.identityHashCode(primaryProductTypeGroup);
            tileRequester = new TileRequester(layerName, tileManager, dataProvider, tileDownloadCalculator, primaryProductTypeGroup,
            supportProductGroups);
        }

        return new TileLayer<RendererT>(this);
    }

    private void checkProductTypes(Iterable<Integer> productTypes) {
        for(Integer productType : productTypes) {
            Preconditions.checkState(productsContainOneOfProductType(observedProducts, productType), "Observed products must contain one and only one of %s", productType);
            Preconditions.checkState(productsContainOneOfProductType(futureProducts, productType), "Future products must contain one and only one of %s", productType);
        }
    }

    private Collection<ProductTypeGroup> buildSupportProductGroups(Collection<Integer> productTypes) {
        final RequestGenerator requestGenerator = new SupportRequestGenerator();

        // productTypes is never empty here because build requires a product, so this capacity is
        // at least 0. The list grows if the primary type is not among the types.
        final Collection<ProductTypeGroup> productGroups = new ArrayList<ProductTypeGroup>(productTypes.size() - 1);

        for(Integer productType : productTypes) {
            // productType is unboxed, so this compares values, not Integer references.
            if(productType != primaryProductType) {
                productGroups.add(createProductTypeGroup(productType, requestGenerator, IdentityValidTimeFilterer.getInstance(), IdentityValidTimeFilterer.getInstance()));
            }
        }

        return productGroups;
    }

    private ProductTypeGroup createProductTypeGroup(int productType, RequestGenerator requestGenerator, ValidTimesFilterer pastFilter, ValidTimesFilterer futureFilter) {
        // An identifier is null when that list lacks the type, for example when the future list is
        // empty.
        return new ProductTypeGroup(findIdentifier(observedProducts, productType), findIdentifier(futureProducts, productType), pastFilter, futureFilter, requestGenerator);
    }

    private boolean productsContainOneOfProductType(Collection<ProductIdentifier> products, int productType) {
        int primaryTypeCount = 0;

        for(ProductIdentifier product : products) {
            if(product.getType() == productType) {
                primaryTypeCount++;
            }
        }

        // An empty list always passes. A non-empty list needs exactly one product of the type.
        return products.isEmpty() || primaryTypeCount == 1;
    }

    private ProductIdentifier findIdentifier(Iterable<ProductIdentifier> products, int productType) {
        // Find the first product of the given type, or null if there is none
        for(ProductIdentifier product : products) {
            if(product.getType() == productType) {
                return product;
            }
        }

        return null;
    }
}
