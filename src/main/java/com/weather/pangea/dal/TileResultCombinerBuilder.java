package com.weather.pangea.dal;

import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>TileResultCombinerBuilder</code> is builder pattern class used for constructing
 * {@link com.weather.pangea.dal.TileResultCombiner}.
 */
public class TileResultCombinerBuilder {

    private static final String TAG = "TileResultCombinerBuild";
    /**
     * Holds both required and optional types. Every optional type is also a combined type.
     */
    private final List<Integer> allProducts = new ArrayList<>();
    private final List<Integer> optionalProducts = new ArrayList<>();
    /**
     * Boxed so that null means unset. build() refuses to run without it.
     */
    private Integer primaryProductType;
    /**
     * When null, build() picks KeepProductsTileResultCombineStrategy. Otherwise it picks
     * NewProductTileResultCombineStrategy with this type.
     */
    private Integer replacementType;
    private DataCombiner dataCombiner;
    private TileCombineResultOrganizer resultOrganizer;
    private TileResultCombineStrategy<NativeBuffer> resultCombineStrategy;

    /**
     * Adds the required products data that the <code>TileResultCombiner</code> will combine.
     *
     * @param products product types that are required for combining. The associated product
     *                 constants are located in {@link com.weather.pangea.geom.Tile.ProductType}.
     * @return <code>TileResultCombinerBuilder</code> for chaining.
     */
    public TileResultCombinerBuilder addRequiredProducts(int... products) {
        CollectionUtils.addIntsToList(allProducts, products);
        return this;
    }

    /**
     * Adds the optional products data that the <code>TileResultCombiner</code> will combine.
     *
     * @param products product types that are optional for combining. The associated product
     *                 constants are located in {@link com.weather.pangea.geom.Tile.ProductType}.
     * @return <code>TileResultCombinerBuilder</code> for chaining.
     */
    public TileResultCombinerBuilder addOptionalProducts(int... products) {
        // Optional types go into both lists. The organizer combines them like required ones and
        // only ignores their NO_DATA and UNAVAILABLE results.
        CollectionUtils.addIntsToList(allProducts, products);
        CollectionUtils.addIntsToList(optionalProducts, products);
        return this;
    }

    /**
     * @param productType is the primary product type for a combined tile result. Default is null.
     * @return <code>TileResultCombinerBuilder</code> for chaining.
     */
    public TileResultCombinerBuilder setPrimaryProductType(int productType) {
        this.primaryProductType = productType;
        return this;
    }

    /**
     * @param productType the type which will be suppressed by combining
     * @return <code>TileResultCombinerBuilder</code> for chaining.
     */
    public TileResultCombinerBuilder setReplacementType(int productType) {
        this.replacementType = productType;
        return this;
    }

    /**
     * The <code>dataCombiner</code> is used by the <code>TileResultCombiner</code> for combining
     * different types of products into single tile. It can be supplied by the library or someone can
     * create a custom implementation to combine tiles in their desired way.
     *
     * @param dataCombiner defines how to combine data. Cannot be <code>null</code>.
     * @return <code>TileResultCombinerBuilder</code> for chaining.
     */
    public TileResultCombinerBuilder setDataCombiner(DataCombiner dataCombiner) {
        this.dataCombiner = Preconditions.checkNotNull(dataCombiner, "dataCombiner cannot be null");
        return this;
    }

    /**
     * Sets the <code>TileCombineResultOrganizer</code> instead of creating it from the
     * <code>TileResultCombinerBuilder</code>'s above setting methods.
     *
     * @param resultOrganizer which is used to organize combined tile results. Cannot be <code>null
     *                        </code>.
     * @return <code>TileResultCombinerBuilder</code> for chaining.
     */
    TileResultCombinerBuilder setResultOrganizer(TileCombineResultOrganizer resultOrganizer) {
        // A supplied organizer replaces the one build() would create from the product lists.
        // Products added here are then ignored.
        this.resultOrganizer =
            Preconditions.checkNotNull(resultOrganizer, "resultOrganizer cannot be null");
        return this;
    }

    /**
     * The <code>TileResultCombineStrategy</code> controls how combining of product tiles is done.
     *
     * @param resultCombineStrategy defines how combining works. Cannot be <code>null</code>.
     * @return <code>TileResultCombinerBuilder</code> for chaining.
     */
    public TileResultCombinerBuilder setResultCombineStrategy(TileResultCombineStrategy<NativeBuffer>
                                                                  resultCombineStrategy) {
        this.resultCombineStrategy = Preconditions.checkNotNull(resultCombineStrategy,
            "resultCombineStrategy cannot be null");
        return this;
    }

    /**
     * @return the current <code>DataCombiner</code> for this builder.
     */
    DataCombiner getDataCombiner() {
        return dataCombiner;
    }

    /**
     * @return the current <code>TileCombineResultOrganizer</code> for this builder.
     */
    TileCombineResultOrganizer getResultOrganizer() {
        return resultOrganizer;
    }

    /**
     * @return the current <code>TileResultCombineStrategy</code> for this builder.
     */
    TileResultCombineStrategy<NativeBuffer> getResultCombineStrategy() {
        return resultCombineStrategy;
    }

    /**
     * @return a new <code>TileResultCombiner</code> instance.
     */
    public TileResultCombiner build() {
        Preconditions.checkState(dataCombiner != null, "must specify a dataCombiner");
        Preconditions.checkState(primaryProductType != null, "must specify a primary product type");

        // Used only when no strategy was set. An explicitly set strategy wins, and replacementType
        // is then ignored.
        boolean createNewProduct = replacementType == null;
        if (resultCombineStrategy == null) {
            // Assigned to the builder field, so a later build() reuses this same strategy even if
            // the replacement type changed in between.
            resultCombineStrategy = createNewProduct ?
                new KeepProductsTileResultCombineStrategy(primaryProductType) :
                new NewProductTileResultCombineStrategy<>(replacementType, primaryProductType);
        }
        if (resultOrganizer == null) {
            // With no products, the organizer matches nothing, and every result passes through
            // uncombined.
            if (allProducts.isEmpty()) {
                LogUtil.d(TAG, "Creating a TileResultCombiner with no products will no products " +
                    "will do nothing");
            } else {
                // Integer equality is used, so the boxed primary type matches the same value in
                // the list.
                Preconditions.checkState(allProducts.contains(primaryProductType),
                    "primaryProduct, %s, is not in products, %s", primaryProductType,
                    allProducts);
            }
            // Cached like the strategy. Products added after the first build() do not reach later
            // builds.
            resultOrganizer = new TileCombineResultOrganizer(allProducts, optionalProducts);
        }

        return new TileResultCombiner(this);
    }
}
