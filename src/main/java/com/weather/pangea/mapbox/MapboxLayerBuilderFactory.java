package com.weather.pangea.mapbox;

import android.graphics.Bitmap;

import androidx.annotation.MainThread;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.annotations.Beta;
import com.weather.pangea.layer.LayerBuilderFactory;
import com.weather.pangea.layer.ParticleType;
import com.weather.pangea.layer.choropleth.DataChoroplethLayerBuilder;
import com.weather.pangea.layer.choropleth.SimpleChoroplethLayerBuilder;
import com.weather.pangea.layer.choropleth.StreamingChoroplethLayerBuilder;
import com.weather.pangea.layer.image.DataGeoImageLayerBuilder;
import com.weather.pangea.layer.image.SimpleGeoImageLayerBuilder;
import com.weather.pangea.layer.image.StreamingGeoImageLayerBuilder;
import com.weather.pangea.layer.overlay.DataFeatureLayerBuilder;
import com.weather.pangea.layer.overlay.SimpleFeatureLayerBuilder;
import com.weather.pangea.layer.overlay.SimpleOverlayLayerBuilder;
import com.weather.pangea.layer.overlay.StreamingFeatureLayerBuilder;
import com.weather.pangea.layer.overlay.StreamingOverlayLayerBuilder;
import com.weather.pangea.layer.particle.ParticleConfigBuilder;
import com.weather.pangea.mapbox.layer.vector.DataVectorLayerBuilder;
import com.weather.pangea.mapbox.layer.vector.SimpleVectorLayerBuilder;
import com.weather.pangea.mapbox.renderer.choropleth.MapboxChoroplethRenderer;
import com.weather.pangea.mapbox.renderer.image.MapboxGeoImageRenderer;
import com.weather.pangea.mapbox.renderer.overlay.MapboxRuntimeStyleOverlayRenderer;
import com.weather.pangea.render.LayerTileRenderer;
import com.weather.pangea.render.graphics.ClientSideRenderer;
import com.weather.pangea.render.graphics.DataInspector;
import com.weather.pangea.render.graphics.GraphicsLayerTileWindstreamRenderer;
import com.weather.pangea.render.graphics.MessageSinkQueue;
import com.weather.pangea.render.graphics.ServerSideRenderer;
import com.weather.pangea.render.grid.LayerTileGridRenderer;
import com.weather.pangea.render.windstream.LayerTileWindstreamRenderer;
import com.weather.pangea.renderer.v2.Renderer;
import com.weather.pangea.renderer.v2.SyncRenderer;

/**
 * Factory that creates layer builders that produce layers with associated Mapbox renderers.
 * <p>
 * This factory is obtained from {@link MapboxPangeaMap#getLayerBuilderFactory()}.
 */
@MainThread
public class MapboxLayerBuilderFactory extends LayerBuilderFactory {

    /**
     * Package-private, so instances come only from MapboxPangeaMap.getLayerBuilderFactory, which
     * builds a new factory on every call.
     */
    MapboxLayerBuilderFactory(final PangeaConfig config) {
        super(config);
    }

    /**
     * Builder for a choropleth layer that is data driven (complex) data and animates when displayed.
     *
     * @param layerId id for this layer
     * @return builder instance
     */
    @Override
    @Beta
    public DataChoroplethLayerBuilder animatingChoroplethLayer(final String layerId) {
        // Each builder gets its own MapboxChoroplethRenderer, keyed by the same layerId given to
        // the base builder, so the renderer and the layer share one id.
        return super.animatingChoroplethLayer(layerId)
                .setRenderer(new MapboxChoroplethRenderer(layerId));
    }

    @Override
    public DataFeatureLayerBuilder animatingFeatureLayer() {
        // A new data-driven runtime-style renderer is made for each builder, built from the
        // application context held by the config.
        return super.animatingFeatureLayer()
                .setRenderer(MapboxRuntimeStyleOverlayRenderer.createDataDriven(config.getApplicationContext()));
    }

    @Override
    public DataGeoImageLayerBuilder animatingGeoImageLayer() {
        return super.animatingGeoImageLayer()
                .setRenderer(new MapboxGeoImageRenderer());
    }

    /**
     * Hook for the grid, raster and windstream renderers below, which all get their Renderer here,
     * so overriding it swaps the backend for all three. Each call returns a new instance and none
     * is shared.
     */
    protected Renderer createGraphicRenderer() {
        return new SyncRenderer();
    }

    @Override
    protected LayerTileGridRenderer createGridLayerRenderer() {
        // One Renderer and one MessageSinkQueue are passed to both the ClientSideRenderer and its
        // DataInspector, so inspection messages go through the same queue as rendering.
        Renderer renderer = createGraphicRenderer();
        MessageSinkQueue sinkQueue = new MessageSinkQueue(renderer);
        return new ClientSideRenderer(
                renderer,
                new DataInspector(sinkQueue),
                sinkQueue
        );
    }

    @Override
    protected LayerTileRenderer<Bitmap> createRasterRenderer() {
        // Raster tiles are Bitmaps and are drawn through a server-side graphics renderer.
        return new ServerSideRenderer(createGraphicRenderer());
    }

    @Override
    protected LayerTileWindstreamRenderer createWindstreamRenderer(ParticleType particleType) {
        String particleConfig;
        // Only SPRITE selects the sprite config. Every other particle type, including null, falls
        // back to line particles.
        if (particleType == ParticleType.SPRITE) {
            particleConfig = ParticleConfigBuilder.builderForWindstreamSprites(config.getApplicationContext())
                    .build();
        } else {
            particleConfig = ParticleConfigBuilder.builderForWindstreamLines(config.getApplicationContext())
                    .build();
        }

        // The particle config is built into a string first and passed to the renderer unchanged.
        return new GraphicsLayerTileWindstreamRenderer(
                createGraphicRenderer(),
                particleConfig
        );
    }

    /**
     * Builder for a choropleth layer that is data driven (complex) data and plays or animates when displayed.
     *
     * @param layerId id for this layer
     * @return builder instance
     */
    @Override
    @Beta
    public DataChoroplethLayerBuilder dataChoroplethLayer(final String layerId) {
        return super.dataChoroplethLayer(layerId)
                .setRenderer(new MapboxChoroplethRenderer(layerId));
    }

    @Override
    public DataFeatureLayerBuilder dataFeatureLayer() {
        return super.dataFeatureLayer()
                .setRenderer(MapboxRuntimeStyleOverlayRenderer.createDataDriven(config.getApplicationContext()));
    }

    /**
     * The dataGeoImageLayer function creates the DataGeoImageLayerBuilder with a Mapbox geo image renderer.
     */
    @Override
    public DataGeoImageLayerBuilder dataGeoImageLayer() {
        return super.dataGeoImageLayer()
                .setRenderer(new MapboxGeoImageRenderer());
    }

    /**
     * The dataVectorLayer function creates a DataVectorLayerBuilder object and sets the animating field to false.
     *
     * @return An instance of the DataVectorLayerBuilder class
     */
    public DataVectorLayerBuilder dataVectorLayer() {
        // Not taken from the base factory: the builder is made directly from the config, no
        // renderer is attached here, and it starts non-animating.
        return new DataVectorLayerBuilder(config)
                .setAnimating(false);
    }

    @Override
    public SimpleFeatureLayerBuilder featureLayer() {
        return super.featureLayer()
                .setRenderer(MapboxRuntimeStyleOverlayRenderer.createDataDriven(config.getApplicationContext()));
    }

    @Override
    public SimpleGeoImageLayerBuilder geoImageLayer() {
        return super.geoImageLayer()
                .setRenderer(new MapboxGeoImageRenderer());
    }

    @Override
    public SimpleOverlayLayerBuilder overlayLayer() {
        return super.overlayLayer()
                .setRenderer(MapboxRuntimeStyleOverlayRenderer.createDataDriven(config.getApplicationContext()));
    }

    /**
     * Builder for a simple choropleth layer (non-data driven).
     *
     * @param layerId id for this layer
     * @return builder instance
     */
    @Override
    public SimpleChoroplethLayerBuilder simpleChoroplethLayer(final String layerId) {
        return super.simpleChoroplethLayer(layerId)
                .setRenderer(new MapboxChoroplethRenderer(layerId));
    }

    /**
     * Builder for a streaming choropleth layer.
     *
     * @param layerId id for this layer
     * @return builder instance
     */
    @Override
    public StreamingChoroplethLayerBuilder streamingChoroplethLayer(final String layerId) {
        return super.streamingChoroplethLayer(layerId)
                .setRenderer(new MapboxChoroplethRenderer(layerId));
    }

    @Override
    public StreamingFeatureLayerBuilder streamingFeatureLayer() {
        return super.streamingFeatureLayer()
                .setRenderer(MapboxRuntimeStyleOverlayRenderer.createDataDriven(config.getApplicationContext()));
    }

    @Override
    public StreamingGeoImageLayerBuilder streamingGeoImageLayer() {
        return super.streamingGeoImageLayer()
                .setRenderer(new MapboxGeoImageRenderer());
    }

    @Override
    public StreamingOverlayLayerBuilder streamingOverlayLayer() {
        return super.streamingOverlayLayer()
                .setRenderer(MapboxRuntimeStyleOverlayRenderer.createDataDriven(config.getApplicationContext()));
    }

    /**
     * The vectorLayer function creates a SimpleVectorLayerBuilder object and returns it.
     *
     * @return A "SimpleVectorLayerBuilder" object
     */
    public SimpleVectorLayerBuilder vectorLayer() {
        // Made directly from the config, with no renderer attached here.
        return new SimpleVectorLayerBuilder(config);
    }

}
