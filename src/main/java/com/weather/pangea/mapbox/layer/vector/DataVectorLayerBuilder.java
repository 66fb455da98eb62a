/*
 * Collects a PangeaConfig and collaborators into a DataVectorLayer and fills in defaults for
 * whatever the caller left unset. validateReadyForBuild creates a MapLayerVectorRenderer when none
 * was given, which requires a layer group filler, a tile URL template creator and at least one
 * product. preBuild creates a default finder from the clickable flag and the renderer, and a
 * default details fetcher from the first product and the data provider. postBuild then links the
 * finder to the finished layer. Only the first product in the product collection is ever used.
 */
package com.weather.pangea.mapbox.layer.vector;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.FeatureDataProvider;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.AbstractDataLayerBuilder;
import com.weather.pangea.layer.data.DataLayerBuilder;
import com.weather.pangea.layer.internal.FeatureDetailsFetcher;
import com.weather.pangea.layer.internal.RequestGenerator;
import com.weather.pangea.layer.overlay.FeatureRequestGenerator;
import com.weather.pangea.mapbox.LayerGroupFiller;
import com.weather.pangea.mapbox.MapboxResourceHandler;
import com.weather.pangea.mapbox.NoOpMapboxResourceHandler;
import com.weather.pangea.mapbox.renderer.vector.MapLayerVectorRenderer;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.product.ProductIdentifier;

import java.util.Collection;
import java.util.UUID;

public class DataVectorLayerBuilder
        extends AbstractDataLayerBuilder<MapLayerVectorRenderer, Collection<Feature>,
        FeatureDataProvider, DataVectorLayer, DataVectorLayerBuilder>
        implements VectorLayerBuilder<DataVectorLayer, DataVectorLayerBuilder>,
        DataLayerBuilder<Collection<Feature>, FeatureDataProvider, DataVectorLayer, DataVectorLayerBuilder> {

    /**
     * Needed only when the builder has to create the renderer itself; the setter rejects null.
     */
    private LayerGroupFiller layerGroupFiller;
    private TileUrlTemplateCreator templateCreator;
    private VectorLayerFeatureFinder finder;
    /**
     * Starts as a no-op handler, and its setter rejects null, so the created renderer never
     * receives a null handler.
     */
    private MapboxResourceHandler mapboxResourceHandler = new NoOpMapboxResourceHandler();
    private FeatureDetailsFetcher featureDetailsFetcher;
    /**
     * Read once, when preBuild creates the default finder; changing it afterwards does not affect
     * that finder.
     */
    private boolean clickable = true;

    /**
     * Creates a builder for the specified {@link com.weather.pangea.PangeaConfig}.
     * @param pangeaConfig The config to use with the builder.
     */
    public DataVectorLayerBuilder(PangeaConfig pangeaConfig) {
        super(pangeaConfig);
    }

    @Override
    protected String createId(String idHint) {
        // For example, the hint "radar" gives "data_vector_layer_radar_" followed by a random
        // UUID, so builds with the same hint still get distinct ids.
        return "data_vector_layer_" + idHint + "_" + UUID.randomUUID();
    }

    @Override
    protected DataVectorLayer createLayer() {
        // The layer constructor reads the finder, the fetcher and the config from this builder, so
        // these must already be set here.
        return new DataVectorLayer(this);
    }

    @Override
    protected RequestGenerator createRequestGenerator() {
        return new FeatureRequestGenerator();
    }

    /**
     * These package-private accessors let code in this package inject or read the finder and
     * fetcher in place of the defaults.
     */
    FeatureDetailsFetcher getFeatureDetailsFetcher() {
        return featureDetailsFetcher;
    }

    VectorLayerFeatureFinder getFinder() {
        return finder;
    }

    @Override
    public LayerGroupFiller getLayerGroupFiller() {
        return layerGroupFiller;
    }

    @Override
    public MapboxResourceHandler getMapboxResourceHandler() {
        return mapboxResourceHandler;
    }

    public TileUrlTemplateCreator getTileUrlTemplateCreator() {
        return templateCreator;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    protected void postBuild(DataVectorLayer layer) {
        // The finder was created before the layer existed, so it is bound here, before the base
        // class runs its own post-build steps.
        finder.setLayer(layer);

        super.postBuild(layer);
    }

    @Override
    protected void preBuild() {
        // An injected finder is kept as it is; the default one captures the current clickable flag
        // and renderer.
        if(getFinder() == null) {
            finder = new VectorLayerFeatureFinder(clickable, getRenderer());
        }
        if(getFeatureDetailsFetcher() == null) {
            // Takes only the first product from the iterator, and iterator().next() throws
            // NoSuchElementException when the product collection is empty.
            featureDetailsFetcher = new FeatureDetailsFetcher(getProducts().iterator().next(), getDataProvider());
        }

        super.preBuild();
    }

    @Override
    public DataVectorLayerBuilder setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    DataVectorLayerBuilder setFeatureDetailsFetcher(
            FeatureDetailsFetcher featureDetailsFetcher) {
        this.featureDetailsFetcher = featureDetailsFetcher;
        return this;
    }

    DataVectorLayerBuilder setFinder(VectorLayerFeatureFinder finder) {
        this.finder = finder;
        return this;
    }

    @Override
    public DataVectorLayerBuilder setLayerGroupFiller(LayerGroupFiller layerGroupFiller) {
        this.layerGroupFiller = Preconditions.checkNotNull(layerGroupFiller, "layerGroupFiller cannot be null");
        return this;
    }

    @Override
    public DataVectorLayerBuilder setMapboxResourceHandler(MapboxResourceHandler mapboxResourceHandler) {
        this.mapboxResourceHandler =
                Preconditions.checkNotNull(mapboxResourceHandler, "mapboxResourceHandler cannot be null");
        return this;
    }

    public DataVectorLayerBuilder setTileUrlTemplateCreator(TileUrlTemplateCreator templateCreator) {
        this.templateCreator = Preconditions.checkNotNull(templateCreator, "templateCreate cannot be null");
        return this;
    }

    @Override
    protected void validateReadyForBuild() {
        // A renderer supplied by the caller skips all three checks below and the renderer
        // creation.
        if (getRenderer() == null) {
            Preconditions.checkState(layerGroupFiller != null, "layerGroupFiller cannot be null");
            Preconditions.checkState(templateCreator != null, "templateCreate cannot be null");
            Preconditions.checkState(!getProducts().isEmpty(), "cannot build layer without products");
            // With products A and B, the renderer is built for whichever comes first in iteration
            // order, and the other is ignored here.
            ProductIdentifier productId = getProducts().iterator().next();
            // Layer bounds and the zoom range come from the base builder's settings.
            setRenderer(new MapLayerVectorRenderer(
                    layerGroupFiller,
                    mapboxResourceHandler,
                    templateCreator,
                    productId,
                    getLayerBounds(),
                    getMinimumZoom(),
                    getMaximumZoom()));
        }
        // Runs after the renderer is set, so the base validation sees the created renderer.
        super.validateReadyForBuild();
    }
}
