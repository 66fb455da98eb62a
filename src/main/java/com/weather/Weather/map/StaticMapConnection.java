/*
 * Supplies base static map images from a lazily created FileCache in the cache directory, with
 * entries expiring after three days. On a miss, the loader builds a Google Static Maps URL or a
 * configured parameterized URL, based on StaticMapConfig, and downloads the bytes. The Google URL
 * also gets a pushpin at the user's current location when one is known.
 */
package com.weather.Weather.map;

import android.content.Context;
import android.net.TrafficStats;

import com.weather.Weather.R;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.commons.config.StaticMapConfig;
import com.weather.commons.locations.LocationManager;
import com.weather.dal2.cache.FileCache;
import com.weather.dal2.cache.FileCacheLoader;
import com.weather.dal2.locations.SavedLocation;
import com.weather.dal2.net.SimpleHttpGetRequest;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.maps.GoogleStaticMapsUrl;
import com.weather.util.maps.ParameterizeStaticMapUrl;
import com.weather.util.ui.Dimension;

import java.util.concurrent.TimeUnit;

public final class StaticMapConnection {
    /**
     * Three days is 4320 minutes.
     */
    private static final int EXPIRATION_IN_MINUTES = Long.valueOf(TimeUnit.DAYS.toMinutes(3)).intValue();
    private static FileCache<StaticMapCacheKey> instance;

    private StaticMapConnection() {

    }

    /**
     * Synchronized so that concurrent first calls create just one cache.
     */
    public static synchronized FileCache<StaticMapCacheKey> getInstance() {
        if (instance == null) {
            instance = FileCache.create(new StaticMapCacheLoader(), 30, EXPIRATION_IN_MINUTES, "STATIC_MAPS", FileCache.FileCacheDirectory.CACHE_DIR);
        }
        return instance;
    }

    private static final class StaticMapCacheLoader extends FileCacheLoader<StaticMapCacheKey> {

        private final StaticMapConfig staticMapConfig = StaticMapConfig.getInstance();

        @Override
        public byte[] getContentsBytes(StaticMapCacheKey request) throws Exception {

            // traffic stats tag for static map requests
            TrafficStats.setThreadStatsTag(61440);
            String fetchString;

            // The config is read on each miss, so a change of provider takes effect on the next
            // fetch that is not cached.
            if (staticMapConfig.isUsingGoogleMaps()) {
                fetchString = getGoogleUrl(request);
            } else {
                fetchString = getParameterizedUrl(request);
            }
            LogUtil.v("StaticMapConnection", LoggingMetaTags.TWC_UI, "requesting map tile. url=%s", fetchString);
            return new SimpleHttpGetRequest().fetchGoogleTWCUserAgentRequestBytes(fetchString);

        }

        private String getGoogleUrl(StaticMapCacheKey request) {
            GoogleStaticMapsUrl.MapLocation center = new GoogleStaticMapsUrl.MapLocation(request.getLat(), request.getLong());
            FlagshipApplication flagshipApplication = FlagshipApplication.getInstance();
            LocationManager locationManager = flagshipApplication.getLocationManager();
            SavedLocation savedLocation = locationManager.getCurrentLocation();


            int scale = request.getScale();
            // Width and height are divided by scale and the zoom is lowered. Example: zoom 11,
            // scale 2, width 512 give zoom 10, width 256, scale 2. Scale 1 leaves zoom and size
            // unchanged.
            GoogleStaticMapsUrl googleStaticMapsUrl = GoogleStaticMapsUrl.createWithCenter(center, scaledZoom(request.getZoom(), scale), request.getWidth() / scale, request.getHeight() / scale, scale);
            // With no current location the map has no marker.
            if (savedLocation != null) {
                GoogleStaticMapsUrl.MapLocation currentLocation = new GoogleStaticMapsUrl.MapLocation(savedLocation.getLat(), savedLocation.getLng());
                Context applicationContext = flagshipApplication.getApplicationContext();
                String color = applicationContext.getString(R.string.map_pushpin_color);
                String size = applicationContext.getString(R.string.map_pushpin_size);
                googleStaticMapsUrl = googleStaticMapsUrl.addMarker(new GoogleStaticMapsUrl.MapMarker(' ', size, color, currentLocation));
            }
            return googleStaticMapsUrl.get();
        }

        private String getParameterizedUrl(StaticMapCacheKey request) {
            // This URL takes longitude before latitude and the full unscaled size, but still uses
            // the scaled zoom.
            return ParameterizeStaticMapUrl.getUrl(staticMapConfig.getStaticMapsUrl(), request.getLong(), request.getLat(), scaledZoom(request.getZoom(), request.getScale()), new Dimension(request.getWidth(), request.getHeight()));
        }

        private int scaledZoom(int zoom, int scale) {
            // Integer division: scale 1 subtracts 0, scale 2 or 3 subtracts 1, and scale 4
            // subtracts 2.
            return (zoom - scale / 2);
        }
    }
}
