/*
 * Bridges native map controls and an HTML map page inside a WebView. The constructor enables
 * JavaScript and registers a bridge object under the name "android", so page scripts call back
 * into the inner class, which forwards each event to the MapListener. Commands in the other
 * direction are built as "javascript:" URLs and posted to the WebView's UI thread. Every command
 * except loadMap is dropped until the page calls onInit, which sets the ready flag; loadMap is
 * what loads the page, so it must run first. String arguments pass through jsString before they
 * are placed in a script.
 */
package com.weather.Weather.map.webmap;

import android.annotation.SuppressLint;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weather.commons.config.ConfigurationManagers;
import com.weather.util.config.ConfigException;

import org.json.JSONArray;

import java.util.Locale;

public class WebMapInterfaceImpl implements MapInterface {
    /**
     * Template for placeMarker. All eight values arrive as quoted JavaScript strings, and the
     * latitude and longitude slots are wrapped in Number() so the page receives them as numbers,
     * e.g. '33.7' becomes 33.7.
     */
    private static final String PLACE_JS = "javascript:placeMarker(%s, %s, %s, Number(%s), Number(%s), %s, %s, %s)";

    private static final String TAG = WebMapInterfaceImpl.class.getSimpleName();
    private final WebView webView;
    private final MapListener listener;
    
    /**
     * nanoTime of the last callout click, or of construction before any click; read and rewritten
     * by shouldShowCallout.
     */
    private long lastClick;

    /**
     * volatile because onInit sets it on the thread WebView uses for JavascriptInterface calls,
     * while isReady is read by callers on other threads.
     */
    private volatile boolean mMapsInited = false;
    /**
     * Local zoom count starting at 9. Only zoomIn and zoomOut change it, whether or not the map is
     * ready, and the zoom reported by the page's bounds callbacks is not stored here.
     */
    private int zoomLevel = 9;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"}) 
    public WebMapInterfaceImpl(WebView webView, MapListener listener) {
        this.webView = webView;
        this.listener = listener;
        this.lastClick = System.nanoTime();

        // JavaScript must be on before the page loads, since the bridge below and every command
        // method depend on script execution.
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes the inner class to page scripts as window.android; only its methods marked
        // @JavascriptInterface are callable from the page.
        webView.addJavascriptInterface(new JavaScriptInterface(), "android");
        // App cache for the page, capped at 1 MiB and stored in the app's cache directory.
        webView.getSettings().setAppCacheMaxSize(1024* 1024);
        String appCachePath = webView.getContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Delegates to the default handling, so alerts from the page behave as they would
                // without an override.
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    /**
     * Receives calls from the page's scripts. WebView invokes these on its own background thread
     * rather than the UI thread, so the listener methods run there too.
     */
    private class JavaScriptInterface {
        @JavascriptInterface
        public void setCurrentTile(final int frame) {
            listener.setCurrentTile(frame);
        }

        @JavascriptInterface
        public void logEvent(final String msg) {
        }

        @JavascriptInterface
        public void onInit() {
            mMapsInited = true;
            listener.onInit();
        }

        @JavascriptInterface
        public void onViewPortChange(int visibleRegionType) {
            listener.onViewPortChange(visibleRegionType);
        }

        @JavascriptInterface
        public void showZoomControls() {
            listener.showZoomControls();
        }

        @JavascriptInterface
        public void onMarkerClick(final String handleID) {
            listener.onMarkerClick(handleID);
        }

        @JavascriptInterface
        public void onTileCleared(final String tile) {
            listener.onTileCleared(tile);
        }

        @JavascriptInterface
        public void onBubbleClick(final String handleID) {
            listener.onBubbleClick(handleID);
        }

        @JavascriptInterface
        public String getTileUrl(final int tileX, final int tileY, final int tileZoom, final int frameTime) {
            return listener.getTileUrl(tileX, tileY, tileZoom, frameTime);
        }

        @JavascriptInterface
        public void onDragStart() {
            listener.onDragStart();
        }

        @JavascriptInterface
        public void setProgress(final String percent) {
            listener.setProgress(percent);
        }

        @JavascriptInterface
        public void boundsChanged(String mapXSpan, String mapYSpan, String mapLon, String mapLat, int currentZoom) {
            // The strings are parsed as ints, so a non-integer value from the page throws
            // NumberFormatException inside this bridge call. The four values are passed by
            // position, and WebMapView reads them as north-east longitude, south-west latitude,
            // south-west longitude and north-east latitude.
            listener.boundsChanged(Integer.parseInt(mapXSpan), Integer.parseInt(mapYSpan), Integer.parseInt(mapLon), Integer.parseInt(mapLat), currentZoom);
        }

        @JavascriptInterface
        public void setMapBounds(String mapXSpan, String mapYSpan, String mapLon, String mapLat, int currentZoom) {
            logEvent("java setMapBounds: " + mapXSpan + ", "+ mapLon + ", " + mapLat + ", " + mapYSpan +  ", " + currentZoom);
            listener.setMapBounds(Integer.parseInt(mapXSpan), Integer.parseInt(mapYSpan), Integer.parseInt(mapLon), Integer.parseInt(mapLat), currentZoom);
        }

        @JavascriptInterface
        public void onStormClick(String stormMarkerId) {
            // Storm, hurricane and alert clicks share one throttle, so a click within one second
            // of any earlier click of these kinds is ignored.
            if (shouldShowCallout()) {
                listener.onStormClick(stormMarkerId);
            }
        }

        @JavascriptInterface
        public void onHurricaneClick(String uniqueId, int timeStamp) {
            if (shouldShowCallout()) {
                listener.onHurricaneClick(uniqueId, timeStamp);
            }
        }

        @JavascriptInterface
        public void onAlertClick(String lat, String lng) {
            if (shouldShowCallout()) {
                // The coordinates arrive as strings and must parse as ints before the listener
                // sees them.
                listener.onAlertClick(Integer.parseInt(lat), Integer.parseInt(lng));
            }
        }
    }

    /**
     * Turns any value into a single-quoted JavaScript string literal. String.valueOf maps null to
     * the text null and a JSONArray to its JSON text, so the draw methods hand the page a string,
     * not an array.
     */
    private static String jsString(Object value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c >= 0x7f || c == '\'' || c == '"' || c == '\\' || c == '%'
                    || c == '<' || c == '>' || c == '&') {
                // Locale.US keeps the hex digits ASCII whatever the device locale.
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * Returns true only if more than 1000 ms have passed since the previous call, and resets the
     * timer either way, so steady clicking keeps suppressing callouts. Example: calls 0.5 s and
     * 1.2 s after construction give gaps of 500 ms and 700 ms, both false; a call at 2.5 s gives a
     * gap of 1300 ms, true.
     */
    private boolean shouldShowCallout() {
        boolean showCallout = false;
        long now = System.nanoTime();
        // nanoTime differences are meaningful between readings in the same process; dividing by
        // 1000000 turns nanoseconds into milliseconds.
        long diff = (now - lastClick) / 1000000;
        if (diff > 1000) {
            showCallout = true;
        }

        lastClick = now;
        return showCallout;
    }

    @Override
    public void startAnimation() {
        if (isReady()) {
            // WebView methods must be called on the UI thread; posting lets every command here be
            // issued from any thread, including the bridge thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:startAnimation()");
                }
            });
        }
    }

    @Override
    public void stopAnimation() {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:stopAnimation()");
                }
            });
        }
    }

    @Override
    public void loadMap(final float lat, final float lon, final String mapTypeId) {
        try {
            // Not gated on isReady, because loading this URL is what later triggers onInit. The
            // page URL comes from the flagship config with lat, lon and type appended as query
            // parameters, e.g. ?lat=40.7&lon=-74.0&type=roadmap.
            final String url = ConfigurationManagers.getInstance().getFlagshipConfig().webMapUrl + "?lat=" + lat + "&lon=" + lon + "&type=" + mapTypeId;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        } catch (ConfigException e) {
            // A config failure is only logged; no page is loaded, so this call never leads to the
            // map becoming ready.
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void initGoogleLayer(final String mapTypeId) {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // The type id is quoted by jsString like every string argument, while numeric
                    // arguments in the methods below are concatenated directly.
                    webView.loadUrl("javascript:initGoogleLayers(" + jsString(mapTypeId) + ")");
                }
            });
        }
    }

    @Override
    public void clearLayers() {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:clearLayers()");
                }
            });
        }
    }

    @Override
    public void initTwcLayer(final int numTiles) {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:initLayers(" + numTiles + ")");
                }
            });
        }
    }

    @Override
    public void initTwcLayerWithSelectedFrame(final int numTiles, final int selectedTimestamp) {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:initLayersWithSelectedFrame(" + numTiles + ", " + selectedTimestamp + ")");
                }
            });
        }
    }

    @Override
    public void setMapType(final String mapTypeId) {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:setMapType(" + jsString(mapTypeId) + ")");
                }
            });
        }
    }

    @Override
    public void setCenter(final float lat, final float lon) {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:centerAt(" + lat + "," + lon + ")");
                }
            });
        }
    }

    @Override
    public void zoomIn() {
        // The counter moves before the readiness check, so it changes even when the command is
        // dropped.
        zoomLevel = zoomLevel + 1;
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:zoomIn()");
                }
            });
        }
    }

    @Override
    public void zoomOut() {
        zoomLevel = zoomLevel - 1;
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:zoomOut()");
                }
            });
        }
    }
    
    @Override
    public void remove(final String handle) {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:removeMarker(" + jsString(handle) + ")");
                }
            });
        }
    }

    @Override
    public void removeAllMarkers() {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:removeAllMarkers()");
                }
            });
        }
    }

    @Override
    public boolean isReady() {
        // Set to true by onInit and never reset in this class, so once true it stays true for this
        // instance.
        return mMapsInited;
    }
    
    @Override
    public void placeMarker(final String guid, final String icon, final String name, final String lat,
                            final String lng, final String alertCount, final String temp, final String handle) {
        if (isReady()) {
            // Formatting happens on the calling thread before posting. The arguments are already
            // escaped, and String.format does not re-read % signs inside the arguments.
            final String js = String.format(PLACE_JS, jsString(guid), jsString(icon), jsString(name), jsString(lat),
                    jsString(lng), jsString(alertCount), jsString(temp), jsString(handle));
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(js);
                }
            });
        }
    }
    
    @Override
    public void showBubble(final String handle) {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:showBubble(" + jsString(handle) + ")");
                }
            });
        }
    }
    
    @Override
    public void centerAndShowBubble(final String handle) {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:centerAndShowBubble(" + jsString(handle) + ")");
                }
            });
        }
    }
    
    @Override
    public void clearAlert(final String alertId) {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:clearAlert(" + jsString(alertId) + ")");
                }
            });
        }
    }
    
    @Override
    public void clearAlerts() {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:clearAlerts()");
                }
            });
        }
    }

    @Override
    public void drawAlert(final JSONArray jsonA) {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // The JSON text reaches addAlert as a quoted string; drawStorm and
                    // drawHurricane pass theirs the same way.
                    webView.loadUrl("javascript:addAlert(" + jsString(jsonA) + ")");
                }
            });
        }
    }

    @Override
    public void clearStorms() {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:clearStorms()");
                }
            });
        }
    }

    @Override
    public void drawStorm(final JSONArray jsonA) {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:addStorm(" + jsString(jsonA) + ")");
                }
            });
        }
     }

    @Override
    public void clearStorm(final String stormCellId) {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:clearStorm(" + jsString(stormCellId) + ")");
                }
            });
        }
    }

    @Override
    public void clearHurricane(final String stormId) {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:clearHurricane(" + jsString(stormId) + ")");
                }
            });
        }
    }

    @Override
    public void clearHurricanes() {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:clearHurricanes()");
                }
            });
        }
    }
    
    @Override
    public void drawHurricane(final JSONArray jsonA) {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:addHurricane(" + jsString(jsonA) + ")");
                }
            });
        }
    }
        
    @Override
    public void showTraffic() {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:showTraffic()");
                }
            });
        }
    }
    
    @Override
    public void hideTraffic() {
        if (isReady()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:hideTraffic()");
                }
            });
        }
    }

    @Override
    public int getZoomLevel(){
        // Returns the local counter, not a value read from the page.
        return zoomLevel;
    }
}
