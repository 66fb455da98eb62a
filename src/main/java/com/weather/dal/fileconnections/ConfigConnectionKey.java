package com.weather.dal.fileconnections;

import com.weather.dal2.cache.SimpleKey;

/**
 * The key of a config file of the older data layer: the URL it is fetched from and the name of the
 * raw resource packaged as its default (e.g. "app_ratings.properties").
 */
public class ConfigConnectionKey extends SimpleKey {

    public ConfigConnectionKey(String url, String rawFilename) {
        super(url, rawFilename);
    }

    public String getUrl() {
        return (String) get(0);
    }

    public String getRawFilename() {
        return (String) get(1);
    }
}
