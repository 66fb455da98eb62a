package com.weather.Weather.map;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A base map style of the map configuration: its id (e.g. "light"), its style URL per locale key (a
 * language code such as "fr", or "india"; {@link #getUrl(String)}) and the id of its roads layer,
 * which the map screen moves above or below the weather layers.
 */
public final class MapStyle {
    private final String id;
    private final Map<String, String> urls;
    private final String roadsLayerId;

    public MapStyle(String id, Map<String, String> urls, String roadsLayerId) {
        this.id = id;
        this.urls = Collections.unmodifiableMap(new HashMap<>(urls));
        this.roadsLayerId = roadsLayerId;
    }

    public String getId() {
        return id;
    }

    /** The style URL for {@code key}, or null when the style has none for it. */
    @Nullable
    public String getUrl(String key) {
        return urls.get(key);
    }

    public String getRoadsLayerId() {
        return roadsLayerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MapStyle)) {
            return false;
        }
        MapStyle other = (MapStyle) o;
        return id.equals(other.id) && urls.equals(other.urls) && roadsLayerId.equals(other.roadsLayerId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, urls, roadsLayerId);
    }

    @Override
    public String toString() {
        return "MapStyle{id=" + id + ", roadsLayerId=" + roadsLayerId + '}';
    }
}
