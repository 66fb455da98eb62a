package com.weather.pangea.mapbox;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.MapView;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.PyramidTileDownloadCalculator;
import com.weather.pangea.layer.image.DataGeoImageLayerBuilder;
import com.weather.pangea.layer.image.GeoImageLayerBuilder;
import com.weather.pangea.layer.overlay.AnimatingFeatureLayerBuilder;
import com.weather.pangea.layer.overlay.DataFeatureLayerBuilder;
import com.weather.pangea.layer.overlay.FeatureLayerBuilder;
import com.weather.pangea.layer.overlay.OverlayLayerBuilder;
import com.weather.pangea.layer.overlay.TiledFeatureLayerBuilder;
import com.weather.pangea.mapbox.layer.vector.DataVectorTileLayerBuilder;
import com.weather.pangea.mapbox.layer.vector.VectorTileLayerBuilder;
import com.weather.pangea.mapbox.renderer.image.MapboxGeoImageRenderer;
import com.weather.pangea.mapbox.renderer.overlay.MapboxRuntimeStyleOverlayRenderer;
import com.weather.pangea.util.measurements.Dp;

/**
 * Factories for builders that are already wired to a Mapbox renderer for the given MapView. The
 * class is static-only and cannot be instantiated.
 */
public final class AdditionalPangeaLayers {

    /**
     * Tile edge length in dp. getTileSizePixels converts it to pixels for the current device.
     */
    private static final int MAPBOX_TILE_SIZE = 512;

    private AdditionalPangeaLayers() {

    }

    /**
     * @param pangeaConfig PangeaConfig
     * @param mapView MapView
     * @return FeatureLayerBuilder with data driven Mapbox renderer
     */
    public static FeatureLayerBuilder featureLayer(final PangeaConfig pangeaConfig, final MapView mapView) {
        // The casts restore the concrete builder type lost through the setter return types. Each
        // call creates a new data-driven renderer for the map view, so builders never share a
        // renderer.
        return (FeatureLayerBuilder) ((FeatureLayerBuilder) new FeatureLayerBuilder(pangeaConfig)
                .setRenderer(MapboxRuntimeStyleOverlayRenderer.createDataDriven(mapView)))
                .setMapTileSize(getTileSizePixels(pangeaConfig.getApplicationContext()));
    }

    /**
     * @param pangeaConfig PangeaConfig
     * @param mapView MapView
     * @return DataFeatureLayerBuilder with data driven Mapbox renderer
     */
    public static DataFeatureLayerBuilder dataFeatureLayer(final PangeaConfig pangeaConfig, final MapView mapView) {
        return (DataFeatureLayerBuilder) ((DataFeatureLayerBuilder) new DataFeatureLayerBuilder(pangeaConfig)
                .setRenderer(MapboxRuntimeStyleOverlayRenderer.createDataDriven(mapView)))
                .setMapTileSize(getTileSizePixels(pangeaConfig.getApplicationContext()));
    }

    /**
     * @param pangeaConfig PangeaConfig
     * @param mapView MapView
     * @return TiledFeatureLayerBuilder with data driven Mapbox renderer
     */
    public static TiledFeatureLayerBuilder tiledFeatureLayer(final PangeaConfig pangeaConfig, final MapView mapView) {
        // Tiled and animating feature builders also get a PyramidTileDownloadCalculator. Their
        // setters keep the concrete type, so no casts are needed.
        return new TiledFeatureLayerBuilder(pangeaConfig)
                .setTileDownloadCalculator(new PyramidTileDownloadCalculator())
                .setRenderer(MapboxRuntimeStyleOverlayRenderer.createDataDriven(mapView))
                .setMapTileSize(getTileSizePixels(pangeaConfig.getApplicationContext()));
    }

    /**
     * @param pangeaConfig PangeaConfig
     * @param mapView MapView
     * @return AnimatingFeatureLayerBuilder with data driven Mapbox renderer
     */
    public static AnimatingFeatureLayerBuilder animatingFeatureLayer(final PangeaConfig pangeaConfig, final MapView mapView) {
        return new AnimatingFeatureLayerBuilder(pangeaConfig)
                .setTileDownloadCalculator(new PyramidTileDownloadCalculator())
                .setRenderer(MapboxRuntimeStyleOverlayRenderer.createDataDriven(mapView))
                .setMapTileSize(getTileSizePixels(pangeaConfig.getApplicationContext()));
    }

    /**
     * @param pangeaConfig PangeaConfig
     * @param mapView MapView
     * @return OverlayLayerBuilder with data driven Mapbox renderer
     */
    public static OverlayLayerBuilder overlayLayer(final PangeaConfig pangeaConfig, final MapView mapView) {
        // Unlike the feature builders, the overlay builder gets no map tile size.
        return (OverlayLayerBuilder) new OverlayLayerBuilder(pangeaConfig)
                .setRenderer(MapboxRuntimeStyleOverlayRenderer.createDataDriven(mapView));
    }

    /**
     * @param pangeaConfig PangeaConfig
     * @param mapView MapView
     * @return VectorTileLayerBuilder with built in Mapbox renderer
     */
    public static VectorTileLayerBuilder vectorTileLayer(final PangeaConfig pangeaConfig, final MapView mapView) {
        // Vector tile builders take the MapView directly. They are not given a renderer here.
        return new VectorTileLayerBuilder(pangeaConfig, mapView);
    }

    /**
     * @param pangeaConfig PangeaConfig
     * @param mapView MapView
     * @return DataVectorTileLayerBuilder with built in Mapbox renderer
     */
    public static DataVectorTileLayerBuilder dataVectorTileLayer(final PangeaConfig pangeaConfig, final MapView mapView) {
        return new DataVectorTileLayerBuilder(pangeaConfig, mapView);
    }

    /**
     * @param pangeaConfig PangeaConfig
     * @param mapView MapView
     * @return GeoImageLayerBuilder with built in Mapbox renderer
     */
    public static GeoImageLayerBuilder geoImageLayer(final PangeaConfig pangeaConfig, final MapView mapView) {
        // Geo image builders use a MapboxGeoImageRenderer rather than the data-driven overlay
        // renderer, and get no map tile size.
        return (GeoImageLayerBuilder) new GeoImageLayerBuilder(pangeaConfig).setRenderer(new MapboxGeoImageRenderer(mapView));
    }

    /**
     * @param pangeaConfig PangeaConfig
     * @param mapView MapView
     * @return DataGeoImageLayerBuilder with built in Mapbox renderer
     */
    public static DataGeoImageLayerBuilder dataGeoImageLayer(final PangeaConfig pangeaConfig, final MapView mapView) {
        return (DataGeoImageLayerBuilder) new DataGeoImageLayerBuilder(pangeaConfig).setRenderer(new MapboxGeoImageRenderer(mapView));
    }

    /**
     * The int cast truncates rather than rounds, so a conversion result of 767.9 becomes 767.
     */
    private static int getTileSizePixels(final Context context) {
        return (int) Dp.toPixel(MAPBOX_TILE_SIZE, context);
    }
}
