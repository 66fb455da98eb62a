/*
 * Assembles incoming tile pixels into one bitmap per valid time and zoom, sized to cover the grid
 * of tiles inside the configured bounds. It hands the particle system the bitmap for the currently
 * selected time and zoom. Tiles are placed by their grid position, and getCurrentBitmap rebuilds
 * only when the builder has new pixels or the selection has changed since the last bitmap it
 * returned.
 */
package com.weather.pangea.render.tile;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.geom.TileGrid;
import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.internal.Preconditions;

/**
 * Responsible for creating and keeping track of all the images to be rendered by a ParticleSystem.
 */
class ParticleSystemBitmapManager {
    /**
     * Keyed first by valid time, then by zoom; removeTime drops every zoom for a time at once.
     */
    private final LongSparseArray<SparseArray<TiledBitmapBuilder>> imageBuilders =
            new LongSparseArray<>();

    /**
     * -1 means not yet selected; getCurrentBitmap returns null while either value is negative.
     */
    private int levelOfDetail = -1;
    private long currentTime = -1;
    /**
     * The time and zoom of the last bitmap returned, used to skip rebuilding an unchanged image.
     */
    private long displayedTime = -1;
    private int displayedLevelOfDetail = -1;
    private LatLngBounds bounds = LatLngBounds.WORLD;

    void setBounds(LatLngBounds bounds) {
        Preconditions.checkNotNull(bounds, "bounds cannot be null.");
        this.bounds = bounds;
    }

    void removeTime(long validTime) {
        imageBuilders.delete(validTime);
    }

    void setLevelOfDetail(int levelOfDetail) {
        this.levelOfDetail = levelOfDetail;
    }

    void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    void addTile(DataTile tile) {
        int zoom = tile.getZoom();
        Tile t = Tile.fromCoordinates(tile.getX(), tile.getY(), zoom);
        TileGrid grid = Tile.tilesInBounds(bounds, zoom);

        // Early return here if incoming tile's bounds is not within this Render's bounds
        if (!grid.contains(t)) {
            // Tiles outside the grid are marked added and dropped without touching any builder.
            tile.markAdded();
            return;
        }

        int nativeTileWidth = tile.getWidth();
        int nativeTileHeight = tile.getHeight();

        // The image spans the whole grid: 256-pixel tiles in a 4 by 3 grid give a 1024 by 768
        // image.
        int imageWidth = nativeTileWidth * grid.getWidth();
        int imageHeight = nativeTileHeight * grid.getHeight();

        Point position = grid.getPosition(t);

        // With 256-pixel tiles, a tile at grid position (2, 1) starts at pixel (512, 256).
        int startX = nativeTileWidth * position.x;
        int startY = nativeTileHeight * position.y;

        // The image size is fixed by the first tile seen for a time and zoom; later tiles reuse
        // that builder.
        TiledBitmapBuilder builder = findOrCreateImageBuilder(tile.getCurrentTime(), tile.getZoom(),
            imageWidth, imageHeight);

        // data source 5 holds the tile's RGBA pixels
        NativeBuffer nb = tile.getData(5);
        if (nb != null) {
            builder.addPixels(startX, startY, nativeTileWidth, nativeTileHeight,
                nb.getBuffer().asIntBuffer());
            // A tile without pixel data is left unmarked.
            tile.markAdded();
        }
    }

    /**
     * Returns the valid time/zoom combination that needs to be displayed next. If current time/zoom
     * combination is either 'time not set', 'detail not set', or 'builder not yet having a bitmap
     * yet', null will be returned.
     */
    Bitmap getCurrentBitmap() {
        if (currentTime < 0 || levelOfDetail < 0) {
            return null;
        }

        TiledBitmapBuilder builder = findImageBuilder(currentTime, levelOfDetail);
        boolean isDisplaying = currentTime == displayedTime &&
            levelOfDetail == displayedLevelOfDetail;
        // Rebuilds when new pixels have arrived or when the selected time or zoom differs from
        // what was last shown; otherwise null means keep the current image.
        if (builder != null && (builder.isDirty() || !isDisplaying)) {
            displayedLevelOfDetail = levelOfDetail;
            displayedTime = currentTime;
            return builder.build();
        }
        return null;
    }

    LatLngBounds getCurrentBitmapBounds() {
        // Before any bitmap is shown, the configured bounds are used; afterwards the bounds of the
        // tile grid at the shown zoom, matching the image's extent.
        if (displayedLevelOfDetail < 0) {
            return bounds;
        }
        return Tile.tilesInBounds(bounds, displayedLevelOfDetail).getBounds();
    }

    protected TiledBitmapBuilder findOrCreateImageBuilder(long time, int zoom,
                                                          int imageWidth, int imageHeight) {
        SparseArray<TiledBitmapBuilder> levelBuilders = imageBuilders.get(time);
        if (levelBuilders == null) {
            levelBuilders = new SparseArray<>();
            imageBuilders.put(time, levelBuilders);
        }

        TiledBitmapBuilder builder = levelBuilders.get(zoom);
        if (builder == null) {
            builder = new TiledBitmapBuilder(imageWidth, imageHeight, 0xff808080, false);
            levelBuilders.put(zoom, builder);
        }
        return builder;
    }

    protected TiledBitmapBuilder findImageBuilder(long time, int zoom) {
        SparseArray<TiledBitmapBuilder> levelBuilders = imageBuilders.get(time);
        if (levelBuilders != null) {
            TiledBitmapBuilder builder = levelBuilders.get(zoom);
            if (builder != null) {
                return builder;
            }
        }
        return null;
    }
}
