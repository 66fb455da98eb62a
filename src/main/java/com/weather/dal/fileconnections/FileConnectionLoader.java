package com.weather.dal.fileconnections;

import com.weather.dal2.cache.FileCacheLoader;
import com.weather.dal2.net.SimpleHttpGetRequest;

/**
 * Loads a file cache's key, a URL, from the network: the body of its GET.
 */
public class FileConnectionLoader extends FileCacheLoader<String> {

    @Override
    public byte[] getContentsBytes(String url) throws Exception {
        return new SimpleHttpGetRequest().fetchGoogleTWCUserAgentRequestBytes(url);
    }
}
