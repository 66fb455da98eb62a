/*
 * Builds a rasterizer tile URL by filling query parameters on one OkHttp builder parsed from the
 * template, with apiKey added at construction. The time setters only record seconds and setTile
 * writes its parameter at once, while build writes the time parameters and renders the URL. Adding
 * templates is refused and named parameters are ignored.
 */
package com.weather.pangea.ssds.rasterizer;

import com.weather.pangea.dal.TemplatedUrlBuilder;
import com.weather.pangea.geom.Tile;
import com.google.common.base.Preconditions;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

class RasterizerTemplatedUrlBuilder implements TemplatedUrlBuilder{

    private final HttpUrl.Builder urlBuilder;

    private Long validTimeSeconds;
    private Long runTimeSeconds;

    RasterizerTemplatedUrlBuilder(String urlTemplate, String apiKey) {
        Preconditions.checkNotNull(urlTemplate, "url cannot be null");
        Preconditions.checkNotNull(apiKey, "apiKey cannot be null");

        this.urlBuilder = HttpUrl.parse(urlTemplate).newBuilder();
        urlBuilder.addQueryParameter("apiKey", apiKey);
    }

    @Override
    public TemplatedUrlBuilder addTemplatedUrl(String newUrl) {
        throw new UnsupportedOperationException("Cannot add templated Url");
    }

    @Override
    public RasterizerTemplatedUrlBuilder setValidTime(long time) {
        // Converting from milliseconds truncates toward zero, so 1500 ms becomes 1 s.
        this.validTimeSeconds = TimeUnit.SECONDS.convert(time, TimeUnit.MILLISECONDS);
        return this;
    }

    @Override
    public RasterizerTemplatedUrlBuilder setRunTime(long time) {
        this.runTimeSeconds = TimeUnit.SECONDS.convert(time, TimeUnit.MILLISECONDS);
        return this;
    }

    @Override
    public RasterizerTemplatedUrlBuilder setTile(Tile tile) {
        Preconditions.checkNotNull(tile);
        // The tile goes in as x:y:zoom, so tile 3,5 at zoom 4 gives xyz=3:5:4. setQueryParameter
        // replaces any earlier value, so the last tile set wins.
        urlBuilder.setQueryParameter("xyz", String.format(Locale.US, "%d:%d:%d", tile.getX(), tile.getY(), tile.getZoom()));
        return this;
    }

    @Override
    public RasterizerTemplatedUrlBuilder setParameter(String valueToken, String newValue) {
        //This Implementation ignores these parameters
        return this;
    }

    @Override
    public String build() {
        // With a run time, ts carries the run time and fts the valid time. Without one, ts carries
        // the valid time and no fts is written. For a run time of 1000000 ms and a valid time of
        // 2000000 ms this gives ts=1000 and fts=2000.
        if (runTimeSeconds == null) {
            if (validTimeSeconds != null) {
                urlBuilder.setQueryParameter("ts", String.valueOf(validTimeSeconds));
            }
        } else {
            urlBuilder.setQueryParameter("ts", String.valueOf(runTimeSeconds));
            if (validTimeSeconds != null) {
                urlBuilder.setQueryParameter("fts", String.valueOf(validTimeSeconds));
            }
        }
        return urlBuilder.build().toString();
    }
}
