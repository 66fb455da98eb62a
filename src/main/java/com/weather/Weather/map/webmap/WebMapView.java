/*
 * Hosts the interactive map as a WebView subclass. Construction builds a WebMapInterfaceImpl for
 * commands and a GeoDataManager, then loads the page at the current saved location. The page's
 * callbacks come back through MapListener, where this class records span and center, maps frame
 * numbers to tile-map indices, and forwards clicks and bounds changes to GeoDataManager and the
 * hosting InteractiveWebMapActivity, which each callback gets by casting the context. The
 * destroying flag makes most entry points no-ops once set. initTwcLayer or its selected-frame form
 * sets numFrames and activeTileMapSize, which setCurrentTile and getTileUrl then use.
 */
package com.weather.Weather.map.webmap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ZoomControls;

import com.weather.Weather.R;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.commons.locations.LocationManager;
import com.weather.dal2.locations.SavedLocation;
import com.wsi.android.framework.ui.map.GeoPointInterface;
import com.wsi.android.framework.ui.map.MapViewInterface;
import com.wsi.android.framework.ui.map.TwcGeoPoint;

public class WebMapView extends WebView implements MapListener, MapViewInterface {

    private MapInterface map;
    private GeoDataManager geoDataManager;
    private LocationManager locationManager;
    private boolean animating = false;
    private int numFrames;
    private int activeTileMapSize;
    private int latitudeSpan;
    private int longitudeSpan;
    private TwcGeoPoint mapCenterGeneric;
    private Zoom zoom;
    private boolean inited = false;
    private boolean destroying = false;

    public WebMapView(Context context) {
        super(context);
        initializeWebMap(context);
    }
    
    public WebMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeWebMap(context);
    }
    
    public WebMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeWebMap(context);
    }
    
    private void initializeWebMap(Context context) {
        map = new WebMapInterfaceImpl((WebView) findViewById(R.id.mapview), this);
        geoDataManager = new GeoDataManager(context, this, map);
        
        locationManager = FlagshipApplication.getInstance().weatherDataManager.locationManager;
        
        SavedLocation loc = locationManager.getCurrentLocation();
        if (loc != null) {
            // Without a current location, no page is loaded here.
            map.loadMap((float)loc.getLat(), (float)loc.getLng(), "roadmap");
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean touchResult;
        if (isDestroying()) {
            // While destroying, touches are reported as unhandled and no activity call is made.
            touchResult = false;
        } else {
            // stop the animation when the user touches the map while it is running
            if (ev.getActionIndex() == 2 || animating){
                // The cast requires this view to live in an InteractiveWebMapActivity. A pointer
                // at index 2 also stops the animation, even when none is running.
                InteractiveWebMapActivity activity = (InteractiveWebMapActivity) getContext();
                activity.turnOffAnimation();
            }
            touchResult = super.onTouchEvent(ev);
        }
        return touchResult;
    }
    
    public GeoDataManager getGeoDataManager() {
        return geoDataManager;
    }
    
    public boolean isInited() {
        return inited;
    }

    @Override
    public void setCurrentTile(final int frame) {
        if (!isDestroying()) {
            InteractiveWebMapActivity activity = (InteractiveWebMapActivity) getContext();
            // Frames index the last numFrames entries of the tile map: with activeTileMapSize 12
            // and numFrames 6, frame 0 maps to index 6 and frame 5 to index 11.
            int mapIndex = activeTileMapSize - numFrames + frame;
            Long ts = activity.getTileTime(mapIndex);
            activity.updateTimestamp(mapIndex, ts);
        }
    }

    
    @Override
    public void onInit() {
        if (!isDestroying()) {
            // inited only goes from false to true, so isInited reports whether the page has
            // signalled readiness at least once.
            if(!inited){
                inited=true;
            }
            
            final WebView wvMap = (WebView) findViewById(R.id.mapview);
            
            // The font-size dimension and image-scale integer are sent as quoted strings. The call
            // is posted because onInit arrives on the bridge thread and loadUrl needs the UI
            // thread.
            final String call = "javascript:setFontSizeImageScale('" + getContext().getResources().getDimension(
                    R.dimen.ajax_maps_font_size) + "', '" + getContext().getResources().getInteger(
                    R.integer.ajax_maps_image_scale) + "')";
            wvMap.post(new Runnable() {
                @Override
                public void run() {
                    wvMap.loadUrl(call);
                }
            });
            
            SavedLocation loc = locationManager.getCurrentLocation(); 
            if (loc != null) {
                map.setCenter((float)loc.getLat(), (float)loc.getLng());
            }
            
            onDisplayOptionChange();
        }
    }

    private void onDisplayOptionChange() {
        if (!isDestroying()) {
            // Goes straight to the map interface, so unlike this class's initTwcLayer it leaves
            // numFrames and activeTileMapSize unchanged.
            map.initTwcLayer(1);
        }
    }

    @Override
    public void onViewPortChange(final int visibleRegionType) {
    }
    
    @Override
    public void showZoomControls() {
        // zoom is created only by initializeZoomControls, so that must have run before the page
        // asks for zoom controls.
        zoom.show();
    }
    
    @Override
    public void onMarkerClick(final String handle ) {
    }

    @Override
    public void onTileCleared(final String tile) {
    }

    @Override
    public void onBubbleClick(final String handle) {
    }

    @Override
    public String getTileUrl(final int tileX, final int tileY, final int tileZoom, final int frameTime) {
        if (isDestroying()) {
            return null;
        }else{
            // get the Activity to provide combination of temp directory and webserver URL
            InteractiveWebMapActivity activity = (InteractiveWebMapActivity) getContext();
            
            // Page tile rows count from the opposite edge: at zoom 2 there are 4 rows, so row 0
            // becomes 3 and row 3 becomes 0.
            int invertedTileY = (1 << tileZoom) - tileY - 1;
            // Shift binds tighter than XOR, so this clears every bit at or above tileZoom and
            // keeps tileX modulo 2^tileZoom. At zoom 2, 5 becomes 1 and -1 becomes 3, which wraps
            // columns past either edge back onto the map.
            int invertedTileX = tileX ^ (tileX >> tileZoom) << tileZoom; // wrap to correct x location in tile map.   

            // Uses the same frame-to-index mapping as setCurrentTile.
            int mapIndex = activeTileMapSize - numFrames + frameTime;
            return activity.getTileUrl(invertedTileX, invertedTileY, tileZoom, mapIndex);
        }
    }

    @Override
    public void setProgress(final String percent) {
    }

    @Override
    public void boundsChanged(final int longitudeNorthEast, final int latitudeSouthWest, final int longitudeSouthWest, final int latitudeNorthEast, final int currentZoom) {
        if (!isDestroying()) {
            latitudeSpan = latitudeNorthEast-latitudeSouthWest;
            int lon;
            // A south-west longitude above the north-east one means the box crosses the ±180000000
            // seam, so the span is the pieces on either side added together. Example: SW 175000000
            // and NE -165000000 give k 5000000, j 15000000 and span 20000000; k < j, so the center
            // is NE minus half the span, -175000000.
            if(longitudeSouthWest>longitudeNorthEast){
                int k = 180000000-longitudeSouthWest;
                int j = longitudeNorthEast+180000000;
                longitudeSpan=k+j;
                if(k<j){
                    lon = longitudeNorthEast - (longitudeSpan / 2);
                } else {
                    lon = longitudeSouthWest + (longitudeSpan / 2);
                }
            } else {
                longitudeSpan=longitudeNorthEast-longitudeSouthWest;
                // Without a wrap, SW -10000000 and NE 10000000 give span 20000000 and center 0.
                lon = longitudeSouthWest + (longitudeSpan / 2);
            }
            
            mapCenterGeneric = new TwcGeoPoint(latitudeSouthWest + (latitudeSpan / 2), lon);
            
            InteractiveWebMapActivity activity = (InteractiveWebMapActivity) getContext();
            // Every bounds change stops the animation before GeoDataManager hears of the new box.
            activity.turnOffAnimation();
            geoDataManager.boundsChanged(longitudeNorthEast, latitudeSouthWest, longitudeSouthWest, latitudeNorthEast, currentZoom);
        }
    }

    @Override
    public void setMapBounds(int longitudeNorthEast, int latitudeSouthWest, int longitudeSouthWest, int latitudeNorthEast,
            int currentZoom) {
        // not used by Interactive Map currently
    }

    @Override
    public int getLatitudeSpan() {
        return latitudeSpan;
    }

    @Override
    public int getLongitudeSpan() {
        return longitudeSpan;
    }

    @Override
    public GeoPointInterface getMapCenterGeneric() {
        return mapCenterGeneric;
    }

    public void setMapType(final String mapTypeId) {
        if (!isDestroying()) {
            map.setMapType(mapTypeId);
        }
    }
    
    public void setCenter(float lat, float lng) {
        if (!isDestroying()) {
            map.setCenter(lat, lng);
        }
    }
    
    public void clearLayers() {
        if (!isDestroying()) {
            map.clearLayers();
        }
    }
    
    public void initTwcLayer(final int numFrames, final int activeTileMapSize) {
        if (!isDestroying()) {
            this.numFrames = numFrames;
            // With numFrames 1, the mapIndex formula in setCurrentTile and getTileUrl becomes 1 -
            // 1 + frame, so the frame number is used as the index directly.
            if (numFrames == 1) {
                // a single frame uses a single active tile map
                this.activeTileMapSize = 1;
            } else {
                this.activeTileMapSize = activeTileMapSize;
            }
            map.initTwcLayer(numFrames);
        }
    }

    public void initTwcLayerWithSelectedFrame(final int numFrames, final int activeTileMapSize, final int selectedTileMapIndex) {
        if (!isDestroying()) {
            this.numFrames = numFrames;
            if (numFrames == 1) {
                // a single frame uses a single active tile map
                this.activeTileMapSize = 1;
            } else {
                this.activeTileMapSize = activeTileMapSize;
            }

            // Only the frame count and selected index go to the page; activeTileMapSize stays here
            // for index mapping.
            map.initTwcLayerWithSelectedFrame(numFrames, selectedTileMapIndex);
        }
    }
    
    /**
     * Synchronized with isDestroying, so a flag set on the UI thread is seen by callbacks on the
     * bridge thread.
     */
    public synchronized void setDestroying(boolean destroying) {
        this.destroying = destroying;
    }
    
    public synchronized boolean isDestroying() {
        return destroying;
    }
    
    public void startAnimation() {
        map.startAnimation();
        // animating is set even when the map drops the command because it is not ready yet.
        animating = true;
    }
    
    public void stopAnimation() {
        // Only sends stopAnimation to the page while this view believes an animation is running.
        if (animating) {
            animating = false;
            map.stopAnimation();
        }
    }
    
    public void initializeZoomControls(ZoomControls zoomControls) {
        zoom = new Zoom(map, zoomControls);
        zoom.show();
    }

    @Override
    public void onStormClick(String stormMarkerId) {
        // A null holder means the manager has nothing for this id, and no callout is shown; the
        // one-second click throttle has already been applied in the bridge.
        GeoCalloutHolder holder = geoDataManager.getStormCellCalloutHolder(stormMarkerId);
        if (holder != null) {
            InteractiveWebMapActivity activity = (InteractiveWebMapActivity) getContext();
            activity.showGeoCallout(holder);
        }
    }

    @Override
    public void onHurricaneClick(String uniqueId, int timeStamp) {
        GeoCalloutHolder holder = geoDataManager.getHurricaneCalloutHolder(uniqueId, timeStamp);
        if (holder != null) {
            InteractiveWebMapActivity activity = (InteractiveWebMapActivity) getContext();
            activity.showGeoCallout(holder);
        }
    }
    
    @Override
    public void onAlertClick(int lat, int lng) {
        GeoCalloutHolder holder = geoDataManager.getAlertCalloutHolder(lat, lng);
        if (holder != null) {
            InteractiveWebMapActivity activity = (InteractiveWebMapActivity) getContext();
            activity.showGeoCallout(holder);
        }
    }
    
    @Override
    public void showTraffic() {
        map.showTraffic();
    }
    
    @Override
    public void hideTraffic() {
        map.hideTraffic();
    }

    @Override
    public void onDragStart() {
        InteractiveWebMapActivity activity = (InteractiveWebMapActivity) getContext();
        activity.turnOffAnimation();
    }
}
