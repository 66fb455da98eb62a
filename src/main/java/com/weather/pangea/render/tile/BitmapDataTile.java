/*
 * Describes one map tile image by position, zoom and times, and holds its pixel buffer from
 * setData until markAdded releases it. A tile counts as loaded once pixels arrive or the data is
 * marked empty, and needsAdd is true only for a loaded tile not yet added, so a caller adds it
 * once and then calls markAdded to free the buffer.
 */
package com.weather.pangea.render.tile;

import com.weather.pangea.graphics.NativeBuffer;

import java.nio.Buffer;

import static com.weather.pangea.internal.Preconditions.checkArgument;

/**
 * A DataTile that takes a bitmap buffer of pixels, four bytes per pixel.
 */
public class BitmapDataTile implements DataTile {
    /**
     * The only data type this tile accepts; setData, markDataEmpty and getData ignore any other
     * type.
     */
    public static final int PIXEL_DATA_TYPE = 5;
    private final int x;
    private final int y;
    private final int zoom;
    private final long currentTime;
    private final int width;
    private final int height;
    private Long runTime;
    private NativeBuffer pixelBuffer;
    private boolean added;
    private boolean dataLoaded;
    private boolean dataMissing;

    /**
     * Constructs a new instance.
     * @param height the image height
     * @param width the image width
     * @param x the tile's x
     * @param y the tile's y
     * @param zoom the tile's zoom
     * @param currentTime the tile's current time
     * @param runTime the tile's run time
     */
    public BitmapDataTile(int width, int height, int x, int y, int zoom, long currentTime, Long runTime) {
        // Width and height must be positive and x, y and zoom non-negative; the times are not
        // checked.
        checkArgument(width > 0, "width must be greater than zero.");
        checkArgument(height > 0, "height must be greater than zero.");
        checkArgument(x > -1, "x cannot be negative.");
        checkArgument(y > -1, "y cannot be negative.");
        checkArgument(zoom > -1, "zoom cannot be negative.");
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.zoom = zoom;
        this.currentTime = currentTime;
        this.runTime = runTime; // May be null; it can be set later.
    }

    @Override
    public void destroy() {
        if(pixelBuffer != null) {
            pixelBuffer.destroy();
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZoom() {
        return zoom;
    }

    @Override
    public long getCurrentTime() {
        return currentTime;
    }

    @Override
    public Long getRunTime() {
        return runTime;
    }

    @Override
    public void setRunTime(Long runTime) {
        this.runTime = runTime;
    }

    @Override
    public boolean isLoaded() {
        // Empty data also counts as loaded, so a tile with no pixels is still reported ready to
        // add.
        return dataLoaded || dataMissing;
    }

    @Override
    public boolean needsAdd() {
        return !added && isLoaded();
    }

    @Override
    public void markAdded() {
        // Freeing the buffer here means getData returns null for a tile already added, and a later
        // destroy has nothing to free.
        added = true;
        if(pixelBuffer != null) {
            pixelBuffer.destroy();
            pixelBuffer = null;
        }
    }

    @Override
    public void setData(int type, NativeBuffer buffer) {
        if(type == PIXEL_DATA_TYPE) {
            // A buffer of the wrong size fails before it is stored, leaving the tile unloaded.
            validateBufferIsNativeAndCorrectSize(buffer.getBuffer());
            pixelBuffer = buffer;
            dataLoaded = true;
        }
    }

    @Override
    public void markDataEmpty(int type) {
        if(type == PIXEL_DATA_TYPE) {
            dataMissing = true;
        }
    }

    @Override
    public boolean isDataEmpty() {
        return dataMissing;
    }

    @Override
    public NativeBuffer getData(int type) {
        return (type == PIXEL_DATA_TYPE) ? pixelBuffer : null;
    }

    @Override
    public void createNative() {
    }

    private void validateBufferIsNativeAndCorrectSize(Buffer buffer) {
        // Four bytes per pixel: a 256 by 256 tile needs a capacity of 256 * 256 * 4 = 262144.
        int expectedSize = width * height * 4;
        checkArgument(buffer.capacity() == expectedSize, "buffer wrong size, expected %s; was %s", expectedSize, buffer.capacity());
    }
}
