package com.weather.pangea.mapbox.internal;

import com.mapbox.mapboxsdk.geometry.LatLngQuad;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.ImageSource;
import com.mapbox.mapboxsdk.style.sources.TileSet;
import com.mapbox.mapboxsdk.style.sources.VectorSource;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.model.image.GeoImage;

/**
 * Wraps creating Mapbox map sources for easier testability, and provides a place for functionality
 * common to many source types.
 */
public class SourceFactory {
    private static final String VECTOR_TILE_SET_TYPE = "tileset";
    //Mapbox has a hard limit when using a latitude of +/-90.
    private static final float MAX_LATITUDE = 89.9999f;
    private static final float MIN_LATITUDE = -89.99999f;

    /**
     * Creates a {@link com.mapbox.mapboxsdk.style.sources.GeoJsonSource} for the specified source id.
     * @param sourceId The id of the source.
     *
     * @return The created geo json source.
     */
    public GeoJsonSource createGeoJsonSource(String sourceId) {
        return new GeoJsonSource(sourceId);
    }

    /**
     * Creates an {@link com.mapbox.mapboxsdk.style.sources.ImageSource} from the specified {@link GeoImage}.
     * @param sourceId The id of the source.
     * @param image The image to use that is transformed to a {@link com.mapbox.mapboxsdk.style.sources.ImageSource}.
     * @return The new image source.
     */
    public ImageSource createImageSource(String sourceId, GeoImage image) {
        // Image bounds are used as they are, without the latitude clipping applied to vector tile
        // sets.
        LatLngQuad quad = convertToQuad(image.getBounds());
        return new ImageSource(sourceId, quad, image.getImage());
    }

    /**
     * Creates a {@link com.mapbox.mapboxsdk.style.sources.VectorSource} specified by the source id.
     * @param sourceId The id of the source.
     * @param minimumZoom The minimum zoom of the tile set.
     * @param maximumZoom The maximum zoom of the tile set.
     * @param bounds The bounds of the tile set.
     * @param tileUrls The tile urls of the tile set.
     * @return The new vector source.
     */
    public VectorSource createVectorSource(
            String sourceId,
            int minimumZoom,
            int maximumZoom,
            LatLngBounds bounds,
            String... tileUrls) {
        // Zoom and bounds are applied to the tile set before the source is created, so the source
        // is built with its final limits.
        TileSet tileSet = new TileSet(VECTOR_TILE_SET_TYPE, tileUrls);
        tileSet.setMinZoom(minimumZoom);
        tileSet.setMaxZoom(maximumZoom);
        //Mapbox has a hard limit when using a latitude of +/-90.
        tileSet.setBounds(
                (float)bounds.getSouthWest().getLongitude(),
                clipLatitude((float)bounds.getSouthWest().getLatitude()),
                (float)bounds.getNorthEast().getLongitude(),
                clipLatitude((float)bounds.getNorthEast().getLatitude()));
        return new VectorSource(sourceId, tileSet);
    }

    /**
     * Clamps into the range Mapbox accepts. For example, 90 becomes 89.9999 and -90 becomes
     * -89.99999, while 45 passes unchanged.
     */
    private float clipLatitude(float latitude) {

        return Math.min(MAX_LATITUDE, Math.max(MIN_LATITUDE, latitude));
    }

    //Since the Mapbox SDK defines the same LatLng class name as the base Pangea SDK, the Mapbox
    // LatLng is written out with its full name.
    private LatLngQuad convertToQuad(LatLngBounds bounds) {
        //Just defines the corners
        LatLng ne = bounds.getNorthEast();
        LatLng sw = bounds.getSouthWest();
        //Define as top left, top right, bottom right, bottom left
        return new LatLngQuad(
                new com.mapbox.mapboxsdk.geometry.LatLng(ne.getLatitude(), sw.getLongitude()),
                new com.mapbox.mapboxsdk.geometry.LatLng(ne.getLatitude(), ne.getLongitude()),
                new com.mapbox.mapboxsdk.geometry.LatLng(sw.getLatitude(), ne.getLongitude()),
                new com.mapbox.mapboxsdk.geometry.LatLng(sw.getLatitude(), sw.getLongitude()));
    }
}
