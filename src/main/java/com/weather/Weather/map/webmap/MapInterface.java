/*
 * Lists the calls the Java side makes on the web map: loading and layer setup, centering, drawing
 * and clearing hurricanes, alerts and storms, markers and bubbles, animation, zoom, map type and
 * traffic.
 */
package com.weather.Weather.map.webmap;

import org.json.JSONArray;

public interface MapInterface {
    
    // main map call
    public abstract void loadMap(float px, float pz, String src);
    
    public abstract void initGoogleLayer(String access_key);
    
    public abstract void initTwcLayer(int status);
    
    public abstract void initTwcLayerWithSelectedFrame(int mapVersion, int frame);
    
    public abstract void setCenter(float latitude, float longitude);
    
    // placing things.
    public abstract void drawHurricane(JSONArray data);
    
    /**
     * Like drawHurricane and drawStorm, this takes an array in the layout produced by the matching
     * GeoDataUtil *2JSON method.
     */
    public abstract void drawAlert(JSONArray data);
    
    public abstract void drawStorm(JSONArray data);
    
    /**
     * Single-item clears take a String argument, while the plural clear methods take none and
     * cover every item of that kind.
     */
    public abstract void clearHurricane(String data);
    
    public abstract void clearAlert(String data);
    
    public abstract void clearStorm(String data);
    
    public abstract void clearHurricanes();
    
    public abstract void clearAlerts();
    
    public abstract void clearStorms();
    
    public abstract void clearLayers();
    
    public abstract void centerAndShowBubble(String data);
    
    public abstract void startAnimation();
    
    public abstract void stopAnimation();
    
    public abstract void zoomIn();
    
    public abstract void zoomOut();
    
    public abstract void setMapType(String type);
    
    /**
     * Every marker field, including width and height, is passed as a String.
     */
    public abstract void placeMarker(String id, String title, String lat, String lon, String type, String digest, String width,
            String height);
    
    public abstract void removeAllMarkers();
    
    public abstract void showBubble(String id);
    
    public abstract void remove(String id);
    
    public abstract boolean isReady();
    
    public abstract void hideTraffic();
    
    public abstract void showTraffic();

    public int getZoomLevel();
    
}
