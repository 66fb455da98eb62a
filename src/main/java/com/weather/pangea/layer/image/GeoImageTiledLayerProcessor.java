/*
 * Collects the images carried by the on-screen target tiles into one list and passes it to the
 * renderer each time the tile set is updated. Layer times are ignored.
 */
package com.weather.pangea.layer.image;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.layer.data.managed.TiledLayerProcessor;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.render.image.GeoImageRenderer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A {@link TiledLayerProcessor} for GeoImage layers.
 */
public class GeoImageTiledLayerProcessor implements TiledLayerProcessor<Collection<GeoImage>> {

    private final GeoImageRenderer renderer;

    public GeoImageTiledLayerProcessor(GeoImageRenderer renderer) {
        this.renderer = Preconditions.checkNotNull(renderer, "renderer cannot be null");
    }

    @Override
    public void setCurrentTiles(OnScreenLayerTiles<Collection<GeoImage>> tiles) {
        // A new list is built on every call, so it holds only the images of the current target
        // tiles. Tiles whose data is null add nothing, and the same image appearing in two tiles
        // is kept twice.
        Collection<GeoImage> images = new ArrayList<>();
        for (LayerTile<Collection<GeoImage>> tile : tiles.getTargetTiles()) {
            Collection<GeoImage> tileImages = tile.getData();
            if (tileImages != null) {
                images.addAll(tileImages);
            }
        }
        renderer.setImages(images);
    }

    @Override
    public void setLayerTimes(Collection<RequestTime> collection) {
        // do nothing
    }
}
