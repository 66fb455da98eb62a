package com.weather.pangea.render.tile;

import com.weather.pangea.graphics.MapTile;
import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.graphics.OpenGLResourceSystem;
import com.weather.pangea.internal.Preconditions;

/**
 * Wrapping the pangea tile so that it matches the required layer interface.
 *
 */
public class MapTileWrapper implements DataTile {

    /**
     * The map tile that is wrapped to match a multiple layer interface.
     */
    private final MapTile mapTile;

    /**
     * The resource creator for creating OpenGL related resources on this class.
     */
    private final OpenGLResourceSystem glResourceSystem;

    /**
     * Creates a new instance of the map tile wrapper with the given map tile and resource creator.
     *
     * @param mapTile The map tile that is being wrapped.
     * @param glResourceSystem The resource creator for creating OpenGL related resources on this map tile.
     */
    public MapTileWrapper(final MapTile mapTile, final OpenGLResourceSystem glResourceSystem) {
        // Both arguments are checked here so every later delegate call can use them without null
        // checks.
        Preconditions.checkNotNull(mapTile, "mapTile cannot be null.");
        this.mapTile = mapTile;
        Preconditions.checkNotNull(glResourceSystem, "glResouceSystem cannot be null.");
        this.glResourceSystem = glResourceSystem;
    }

    /**
     * Gets the map tile that this class is wrapping.
     *
     * @return The map tile that this class is wrapping.
     */
    public MapTile getMapTile() {
        // Returns the wrapped instance itself, so changes to it are seen through this wrapper.
        return mapTile;
    }

    @Override
    public void createNative() {
        // Native resources are built with the resource system given at construction, not one
        // passed per call.
        mapTile.createNative(glResourceSystem);
    }

    @Override
    public void destroy() {
        // Delegates directly, so the wrapped tile's own rules about destroy order and repeated
        // calls apply.
        mapTile.destroy();
    }

    /**
     * Can be used for positioning in stitched bitmap
     *
     * @return the x coordinate
     */
    @Override
    public int getX() {
        return mapTile.getX();
    }

    /**
     * Can be used for positioning in stitched bitmap
     *
     * @return the y coordinate
     */
    @Override
    public int getY() {
        return mapTile.getY();
    }

    /**
     * Allows mapping to stitched bitmaps
     *
     * @return the width of elements in this tile
     */
    @Override
    public int getWidth() {
        return mapTile.getWidth();
    }

    /**
     * Allows mapping to stitched bitmaps
     *
     * @return the height of elements in this tile
     */
    @Override
    public int getHeight() {
        return mapTile.getHeight();
    }

    @Override
    public int getZoom() {
        return mapTile.getZoom();
    }

    @Override
    public long getCurrentTime() {
        return mapTile.getCurrentTime();
    }

    @Override
    public Long getRunTime() {
        // A null run time is passed through unchanged in both directions.
        return mapTile.getRunTime();
    }

    @Override
    public void setRunTime(Long runTime) {
        mapTile.setRunTime(runTime);
    }

    @Override
    public boolean isLoaded() {
        return mapTile.isLoaded();
    }

    @Override
    public boolean needsAdd() {
        // The add state comes from the wrapped tile; markAdded here does not change it.
        return mapTile.needsAdd();
    }

    @Override
    public void markAdded() {
        // No-op.
    }

    @Override
    public void setData(int dataSource, NativeBuffer data) {
        mapTile.setData(dataSource, data);
    }

    @Override
    public void markDataEmpty(int dataSource) {
        mapTile.markDataEmpty(dataSource);
    }

    @Override
    public boolean isDataEmpty() {
        return mapTile.isDataEmpty();
    }

    @Override
    public NativeBuffer getData(int dataSource) {
        return null;
    }
}
