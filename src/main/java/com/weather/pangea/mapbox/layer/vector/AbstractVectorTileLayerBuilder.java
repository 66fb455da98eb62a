package com.weather.pangea.mapbox.layer.vector;

import com.mapbox.mapboxsdk.maps.MapView;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.LayerGroupFiller;
import com.weather.pangea.mapbox.MapboxResourceHandler;
import com.weather.pangea.mapbox.NoOpMapboxResourceHandler;
import com.weather.pangea.mapbox.renderer.vector.VectorTileRenderer;

/**
 * Self-referencing type parameter, so inherited setters return the concrete subclass builder and
 * calls can be chained.
 */
abstract class AbstractVectorTileLayerBuilder<BuilderT extends AbstractVectorTileLayerBuilder<BuilderT, LayerT>,
        LayerT extends AbstractVectorTileLayer>{

    private final PangeaConfig pangeaConfig;
    private final MapView mapView;
    /**
     * Defaults to a no-op handler. The setter rejects null, so this value is never null.
     */
    private MapboxResourceHandler mapboxResourceHandler = new NoOpMapboxResourceHandler();
    /**
     * layerId and renderer start as null. DataVectorTileLayer's constructor rejects a build where
     * either is still unset.
     */
    private String layerId;
    private VectorTileRenderer renderer;
    /**
     * Stays null unless setLayerGroupFiller is called, so getLayerGroupFiller may return null.
     */
    private LayerGroupFiller layerGroupFiller;
    /**
     * Defaults to world bounds. Data layers intersect these bounds with the product's coverage
     * bounds.
     */
    private LatLngBounds layerBounds = LatLngBounds.WORLD;
    /**
     * Layers are clickable by default. The flag only gates findVectorTouchedAt.
     */
    private boolean clickable = true;

    /**
     * Creates a builder for layers rendered on the given {@link MapView}.
     * @param pangeaConfig the {@link PangeaConfig} used to create the layer
     * @param mapView the {@link MapView} this layer will be rendered on
     */
    AbstractVectorTileLayerBuilder(final PangeaConfig pangeaConfig, final MapView mapView) {
        this.pangeaConfig = Preconditions.checkNotNull(pangeaConfig, "pangeaConfig cannot be null.");
        this.mapView = Preconditions.checkNotNull(mapView, "mapView cannot be null");
    }

    /**
     * Sets the Layer ID of this layer
     *
     * @param layerId The id of the layer
     */
    public BuilderT setLayerId(final String layerId) {
        this.layerId = Preconditions.checkNotNull(layerId, "layerId cannot be null");
        return getBuilder();
    }

    /**
     * Sets the {@link MapboxResourceHandler} to use for adding and removing resources with the Mapbox SDK.
     *
     * @param mapboxResourceHandler a non-null {@link MapboxResourceHandler}
     */
    public BuilderT setMapboxResourceHandler(final MapboxResourceHandler mapboxResourceHandler) {
        this.mapboxResourceHandler = Preconditions.checkNotNull(mapboxResourceHandler, "mapboxResourceHandler cannot be null.");
        return getBuilder();
    }

    /**
     * Set the bounds of where to display layer.  By default it assume world bounds.
     * @param layerBounds valid {@link LatLngBounds}
     */
    public BuilderT setLayerBounds(final LatLngBounds layerBounds) {
        Preconditions.checkNotNull(layerBounds, "bounds cannot be null.");
        this.layerBounds = layerBounds;
        return getBuilder();
    }

    /**
     * Sets if this layer can receive feature find events.  Default is True.
     * @param clickable True if layer can receive touch events for displayed features, false if not.
     * @return builder
     */
    public BuilderT setClickable(final boolean clickable) {
        this.clickable = clickable;
        return getBuilder();
    }

    /**
     * Sets the {@link LayerGroupFiller} if any for this layer
     * @param layerGroupFiller the {@link LayerGroupFiller} who has the actual Layer Group settings.
     * @return parameterized builder
     */
    public BuilderT setLayerGroupFiller(final LayerGroupFiller layerGroupFiller) {
        Preconditions.checkNotNull(layerGroupFiller, "layerGroupFiller cannot be null.");
        this.layerGroupFiller = layerGroupFiller;
        return getBuilder();
    }

    /**
     * Subclasses must return this, or setter chaining would continue on a different builder.
     */
    abstract BuilderT getBuilder();

    /**
     * Set the {@link VectorTileRenderer} use for the built layer.
     *
     * @param renderer nonnull {@link VectorTileRenderer}
     * @return parameterized builder
     */
    BuilderT setRenderer(final VectorTileRenderer renderer) {
        // Package-private, so only builders in this package choose the renderer.
        this.renderer = Preconditions.checkNotNull(renderer, "renderer cannot be null");
        return getBuilder();
    }

    /**
     * @return The built layer
     */
    abstract LayerT build();

    PangeaConfig getPangeaConfig() {
        return pangeaConfig;
    }

    String getLayerId() {
        return layerId;
    }

    VectorTileRenderer getRenderer() {
        return renderer;
    }

    LayerGroupFiller getLayerGroupFiller() {
        return layerGroupFiller;
    }

    boolean isClickable() {
        return clickable;
    }

    MapView getMapView() {
        return mapView;
    }

    MapboxResourceHandler getMapboxResourceHandler() {
        return mapboxResourceHandler;
    }

    LatLngBounds getLayerBounds() {
        return layerBounds;
    }
}
