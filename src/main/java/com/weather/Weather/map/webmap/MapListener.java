/*
 * Callbacks from the web map back to Java: clicks on markers, alerts, hurricanes, storms and
 * bubbles, changes to bounds and the viewport, drag start, initialization, progress, tile clearing
 * and traffic toggles.
 */
package com.weather.Weather.map.webmap;

public interface MapListener {
    
    public abstract void onMarkerClick(String id);
    
    /**
     * The only callback that returns a value: a String for the tile at x, y and zoom z in the
     * given animation frame.
     */
    public abstract String getTileUrl(int x, int y, int z, int frameNumber);
    
    public abstract void boundsChanged(int zoom, int x1, int y1, int x2, int y2);
    
    public abstract void setMapBounds(int zoom, int x1, int y1, int x2, int y2);
    
    public abstract void onInit();
    
    public abstract void onAlertClick(int left, int top);
    
    public abstract void onHurricaneClick(String data, int index);
    
    public abstract void onStormClick(String data);
    
    public abstract void setCurrentTile(int x);
    
    public abstract void showZoomControls();
    
    public abstract void setProgress(String data);
    
    public abstract void showTraffic();
    
    public abstract void hideTraffic();
    
    public abstract void onTileCleared(String data);
    
    public abstract void onDragStart();
    
    public abstract void onViewPortChange(int zoom);
    
    public abstract void onBubbleClick(String data);
    
}
