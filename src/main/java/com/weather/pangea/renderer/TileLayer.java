package com.weather.pangea.renderer;

/**
 * A renderer layer whose data comes in map tiles for one time at a time.
 */
public interface TileLayer {
    long getTime();

    void setTime(long value);

    ZoomRange getZoomRange();

    void setZoomRange(ZoomRange value);

    int getZoomOffset();

    void setZoomOffset(int value);

    GeodeticBoundingBox getBoundingBox();

    void setBoundingBox(GeodeticBoundingBox value);

    boolean getEnablePlaceholders();

    void setEnablePlaceholders(boolean value);

    void setFadeInMinMax(double min, double max, boolean enabled);

    void setFadeOutMinMax(double min, double max, boolean enabled);

    void clearAllTiles();

    void cancelPendingTileRequests();

    void purgeTextureCache();
}
