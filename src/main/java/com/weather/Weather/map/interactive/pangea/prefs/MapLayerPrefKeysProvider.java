/*
 * Maps each map layer's id string to the preference key that stores that layer's opacity slider
 * value, held by one shared instance. The private constructor fills an immutable map from layer id
 * to a small holder. getOpacityPrefKey looks up the holder by id and returns its key. Callers
 * reach the map only through getInstance.
 */
package com.weather.Weather.map.interactive.pangea.prefs;

import com.google.common.collect.ImmutableMap;
import com.weather.Weather.map.MapLayerId;

/**
 * provides the preference keys for the map layer opacity sliders.
 *
 */
public class MapLayerPrefKeysProvider {
    /**
     * Created eagerly when the class loads, so the map is built once and every getInstance call
     * returns this same object.
     */
    private static final MapLayerPrefKeysProvider INSTANCE = new MapLayerPrefKeysProvider();
    private final ImmutableMap<String, PrefKeys> preferences;

    private MapLayerPrefKeysProvider() {
        // Guava's builder throws IllegalArgumentException at build time on a repeated key, so two
        // layers whose getId values match would make class initialization fail.
        preferences = ImmutableMap.<String, PrefKeys>builder()
                .put(MapLayerId.CLOUDS.getId(), new PrefKeys(MapLayerPrefKeys.CLOUDS_OPACITY))
                .put(MapLayerId.DDI.getId(), new PrefKeys(MapLayerPrefKeys.DDI_OPACITY))
                .put(MapLayerId.DEW_POINT.getId(), new PrefKeys(MapLayerPrefKeys.DEW_POINT_OPACITY))
                .put(MapLayerId.FEELS_LIKE.getId(), new PrefKeys(MapLayerPrefKeys.FEELS_LIKE_OPACITY))
                .put(MapLayerId.NONE.getId(), new PrefKeys(MapLayerPrefKeys.NONE_OPACITY))
                .put(MapLayerId.PRECIP_24_HR.getId(), new PrefKeys(MapLayerPrefKeys.PRECIP_24HOUR_OPACITY))
                .put(MapLayerId.PRECIP_48_HR_FUTURE.getId(), new PrefKeys(MapLayerPrefKeys.PRECIP_48_HOUR_FUTURE_OPACITY))
                .put(MapLayerId.RADAR.getId(), new PrefKeys(MapLayerPrefKeys.RADAR_OPACITY))
                .put(MapLayerId.RADAR_CLOUDS.getId(), new PrefKeys(MapLayerPrefKeys.RADAR_CLOUDS_OPACITY))
                .put(MapLayerId.SNOW_24_HR_PAST.getId(), new PrefKeys(MapLayerPrefKeys.SNOW_24HOUR_OPACITY))
                .put(MapLayerId.SNOW_48_HR_FUTURE.getId(), new PrefKeys(MapLayerPrefKeys.SNOW_48HOUR_FUTURE_OPACITY))
                .put(MapLayerId.TEMPERATURE.getId(), new PrefKeys(MapLayerPrefKeys.TEMPERATURE_OPACITY))
                .put(MapLayerId.TEMPERATURE_CHANGE.getId(), new PrefKeys(MapLayerPrefKeys.TEMPERATURE_CHANGE_OPACITY))
                .put(MapLayerId.UV_INDEX.getId(), new PrefKeys(MapLayerPrefKeys.UV_INDEX_OPACITY))
                .put(MapLayerId.WINDSPEED.getId(), new PrefKeys(MapLayerPrefKeys.WINDSPEED_OPACITY))
                .put(MapLayerId.LIGHTNING.getId(), new PrefKeys(MapLayerPrefKeys.LIGHTNING_OPACITY))
                .build();
    }

    public static MapLayerPrefKeysProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Gets opacity pref key.
     *
     * @param layerId the layer id this key is for
     * @return the opacity key for this particular layer
     */
    public MapLayerPrefKeys getOpacityPrefKey(final String layerId) {
        // An id outside the listed layers, or null, makes get return null, and reading opacityPref
        // then throws NullPointerException, so callers must pass one of the mapped ids.
        return preferences.get(layerId).opacityPref;
    }

    /**
     * Wraps the single opacity key, so the map's value type can later carry more keys per layer
     * without changing its signature.
     */
    private static class PrefKeys {
        private final MapLayerPrefKeys opacityPref;

        private PrefKeys(final MapLayerPrefKeys opacityPref) {
            this.opacityPref = opacityPref;
        }
    }
}
