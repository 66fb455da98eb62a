/*
 * Keeps one process-wide file cache of Google static map images, keyed by StaticMapCacheKey and
 * created lazily on first request. On a miss the cache calls the loader, which builds a Static
 * Maps URL from the key's center, zoom, size and scale, adds a marker at the user's current
 * location when there is one, and downloads the image bytes. Entries expire after sixty days.
 */
package com.weather.Weather.map;

import android.content.Context;
import android.net.TrafficStats;

import com.weather.Weather.R;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.commons.locations.LocationManager;
import com.weather.dal2.cache.FileCache;
import com.weather.dal2.cache.FileCacheLoader;
import com.weather.dal2.locations.SavedLocation;
import com.weather.dal2.net.SimpleHttpGetRequest;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.maps.GoogleStaticMapsUrl;
import com.weather.util.maps.GoogleStaticMapsUrl.MapLocation;
import com.weather.util.maps.GoogleStaticMapsUrl.MapMarker;

import java.util.concurrent.TimeUnit;

public final class GoogleStaticMapConnection {
    private static FileCache<StaticMapCacheKey> instance = null;

    /**
     * Sixty days is 60 × 1440 = 86,400 minutes, which fits easily in an int.
     */
    private static final int EXPIRATION_IN_MINUTES = (int) TimeUnit.DAYS.toMinutes(60);

    private GoogleStaticMapConnection() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one cache.
     */
    public static synchronized FileCache<StaticMapCacheKey> getInstance() {
        if (null == instance) {
        instance = FileCache.create(new GoogleStaticMapCacheLoader(), 30, EXPIRATION_IN_MINUTES, "GOOGLE_STATIC_MAPS", FileCache.FileCacheDirectory.CACHE_DIR);
        }
        return instance;
    }

    private static final class GoogleStaticMapCacheLoader extends FileCacheLoader<StaticMapCacheKey> {

        @Override
        public byte[] getContentsBytes(final StaticMapCacheKey param) throws Exception {

            // Tag this thread's network traffic for traffic stats
            TrafficStats.setThreadStatsTag(0x0000F000);
            final String url = getUrl(param);

            LogUtil.v("GoogleStaticMapConnection", LoggingMetaTags.TWC_UI, "requesting map tile. url=%s", url);

            return new SimpleHttpGetRequest().fetchGoogleTWCUserAgentRequestBytes(url);
        }


        /**
         * Lowers the zoom by half the scale, using integer division: scale 1 keeps the zoom, scale
         * 2 lowers it by 1, scale 4 lowers it by 2.
         */
        private int scaledZoom(int zoom, int scale) {
            return zoom - ((scale / 2));
        }

        /**
         * Builds the request URL from the key, using the app's current location for the marker.
         */
        private String getUrl(final StaticMapCacheKey param) {
            final MapLocation center = new MapLocation(param.getLat(), param.getLong());

            final LocationManager locationManager = FlagshipApplication.getInstance().getLocationManager();
            final SavedLocation location = locationManager.getCurrentLocation();

            final int scale = param.getScale();
            // Width and height are divided by scale, so a 640 × 480 key at scale 2 requests a 320
            // × 240 map at scale 2 and one level lower zoom.
            GoogleStaticMapsUrl url = GoogleStaticMapsUrl.createWithCenter(center, scaledZoom(param.getZoom(),scale), param.getWidth() / scale, param.getHeight() / scale, scale);

            // With no current location, no marker is added and the map shows only the centered
            // area.
            final MapLocation defaultLocation = location == null ? null : new MapLocation(location.getLat(), location.getLng());
            if (defaultLocation != null) {
                final Context appCxt = FlagshipApplication.getInstance().getApplicationContext();
                final String color = appCxt.getString(R.string.google_maps_marker_color);
                final String markerSize = appCxt.getString(R.string.google_maps_marker_size);
                // The marker color and size come from string resources, and its label is a blank
                // character.
                url = url.addMarker(new MapMarker(' ', markerSize, color, defaultLocation));
            }

            return url.get();

        }
    }
}
