package com.weather.pangea.render.tile;

import com.weather.pangea.graphics.NativeBuffer;

/**
 * Represents a single map tile whose data is handed to the tile renderers.
 *
 */
public interface DataTile {
    public void createNative();

    public void destroy();

    public boolean isLoaded();

    public boolean needsAdd();

    public int getX();

    public int getY();

    public int getWidth();

    public int getHeight();

    public int getZoom();

    public long getCurrentTime();

    /**
     * Stores the data for the given data source on this tile.
     *
     * @param dataSource the data source the data belongs to
     * @param data NativeBuffer object holding the data
     */
    public void setData(int dataSource, NativeBuffer data);

    /**
     * A null result means the tile has no data for that source; ParticleSystemBitmapManager then
     * leaves the tile unmarked.
     */
    public NativeBuffer getData(int dataSource);

    public void markDataEmpty(int dataSource);

    public boolean isDataEmpty();

    public Long getRunTime();

    public void setRunTime(Long runTime);

    /**
     * ParticleSystemBitmapManager calls this after copying a tile's pixels, or when the tile lies
     * outside its bounds.
     */
    public void markAdded();
}
