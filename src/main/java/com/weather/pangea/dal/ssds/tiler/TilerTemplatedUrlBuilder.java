package com.weather.pangea.dal.ssds.tiler;

import android.text.TextUtils;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TemplatedUrlBuilder;
import com.weather.pangea.dal.ssds.UrlSharder;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.util.Table;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

/**
 * A TemplatedUrlBuilder that provides a simple method to fill in the template URL with appropriate
 * values.
 */
class TilerTemplatedUrlBuilder implements TemplatedUrlBuilder {
    /**
     * Keeps the apiKey parameter set in the constructor; build() adds every collected parameter to
     * it and then applies host sharding.
     */
    private final UrlSharder urlSharder;
    private final boolean isValid;
    private final HttpUrl.Builder urlBuilder;

    /**
     * A Map from the value for a dimension (i.e. {t}) to the name of the query parameter. For
     * example in a URL like
     * <pre>{@code
     * .../dataUrl?param1=value1&rt={rt}&t={t}
     * }</pre>
     * the map would contain the result
     * <pre>{@code
     * "{rt}": ["rt"],
     * "{t}": ["t"]
     * }</pre>
     */
    private final Map<String, Collection<String>> parametersValueToNameMap = new HashMap<>();

    /**
     * A Table containing all of the query parameters and their values, along with its sub index.
     * There is one row for each templated url added, since a dataUrl may have more than one set of parameters.
     */
    private final Table<String, String> parameterValueTable = new Table<>("-1");

    /**
     * Constructor.
     *
     * @param url        the url template
     * @param apiKey     the api key.
     * @param shardCount the number of shards available to query
     */
    TilerTemplatedUrlBuilder(String url, String apiKey, int shardCount) {
        checkNotNull(url, "url cannot be null");
        checkNotNull(apiKey, "apiKey cannot be null");

        this.urlSharder = new UrlSharder(shardCount);

        // The template's own query parameters seed the first row, so dimensions set before any
        // addTemplatedDataUrl call fill this url. An unparseable template adds no row.
        addNewUrl(url);

        HttpUrl httpUrl = HttpUrl.parse(url);
        isValid = httpUrl != null;

        // An unparseable template still gets a blank builder so the apiKey can be set, but build()
        // then returns an empty string.
        urlBuilder = isValid ? httpUrl.newBuilder() : new HttpUrl.Builder();
        urlBuilder.setQueryParameter("apiKey", apiKey);

        if (!isValid) {
            LogUtil.w("TilerTemplatedUrlBuilder", "Unable to process URL template %s", url);
        }
    }

    private void addNewUrl(String newUrl) {
        HttpUrl httpUrl = HttpUrl.parse(newUrl);

        if (httpUrl == null) {
            return;
        }

        Set<String> queryParameters = httpUrl.queryParameterNames();
        // Start a new row, so values set from now on apply to this url's parameters
        parameterValueTable.addRow();

        for (String key : queryParameters) {
            String name = httpUrl.queryParameter(key);
            // Several parameters may share one placeholder, e.g. "a={t}&b={t}" maps "{t}" to ["a",
            // "b"], so one dimension fills both.
            Collection<String> keys = parametersValueToNameMap.get(name);
            if (keys == null) {
                keys = new HashSet<>();
                keys.add(key);
                parametersValueToNameMap.put(name, keys);
            } else {
                keys.add(key);
            }

            // The literal products value is stored in this url's row so build() can join the
            // products of every added url into one parameter.
            if (key.equals("products") && name != null) {
                parameterValueTable.putValue("products", parameterValueTable.getNumberOfRows() - 1, name);
            }
        }
    }

    private void setRunTime(long runTime) {
        addExtraDimension("rt", String.valueOf(runTime));
    }

    private void setValidTime(long time) {
       addExtraDimension("t", String.valueOf(time));
    }

    @Override
    public TilerTemplatedUrlBuilder addExtraDimension(String key, String value) {
        checkNotNull(key, "dimensionName cannot be null");
        checkNotNull(value, "newValue cannot be null");

        // Dimensions match by braced placeholder, e.g. key "lod" fills any parameter whose
        // template value is "{lod}". A key with no matching placeholder is silently ignored.
        String mapKey = "{" + key + "}";
        Collection<String> names = parametersValueToNameMap.get(mapKey);

        if (names != null) {
            for (String name : names) {
                // Values always go into the last row, the url added most recently.
                parameterValueTable.putValue(name, parameterValueTable.getNumberOfRows() - 1, String.valueOf(value));
            }
        }

        return this;
    }

    @Override
    public TemplatedUrlBuilder addTemplatedDataUrl(ProductInfo productInfo) {
        String dataUrl = productInfo.getMetaData().getDataUrl();
        addNewUrl(dataUrl);
        return this;
    }

    @Override
    public String build() {
        if (!isValid) {
            return "";
        }

        // The actual set of GET parameters is formed here
        for (Map.Entry<String, List<String>> entry : parameterValueTable.getColumns()) {
            String value = TextUtils.join(",", entry.getValue()); // If the value is a list of products they will be converted into a comma separated list.
            // setQueryParameter replaces the template's placeholder value instead of adding a
            // second parameter with the same name.
            urlBuilder.setQueryParameter(entry.getKey(), value);
        }

        // Runs after all parameters are set, on the same builder, so only the host changes.
        urlSharder.shardHostName(urlBuilder);

        return urlBuilder.build().toString();
    }

    @Override
    public TemplatedUrlBuilder setId(String id) {
        LogUtil.w("TilerTemplatedUrlBuilder", "setId() is not supported for Tiler");
        return this;
    }

    /**
     * This method takes a query parameter and its value and adds it to the final URL. No validation
     * is performed on the key pair.
     */
    @Override
    public TilerTemplatedUrlBuilder setParameter(String key, String value) {
        parameterValueTable.putValue(key, parameterValueTable.getNumberOfRows() - 1, value);
        return this;
    }

    @Override
    public TemplatedUrlBuilder setRequestTime(RequestTime requestTime) {
        setValidTime(requestTime.getTime());

        // Run time is optional. When it is null, no rt value is stored and any "{rt}" placeholder
        // stays as written in the template.
        Long runTime = requestTime.getRunTime();

        if (runTime != null) {
            setRunTime(runTime);
        }

        return this;
    }

    @Override
    public TilerTemplatedUrlBuilder setTile(Tile tile) {
        checkNotNull(tile);
        addExtraDimension("lod", String.valueOf(tile.getZoom()));
        addExtraDimension("x", String.valueOf(tile.getX()));
        addExtraDimension("y", String.valueOf(tile.getY()));
        return this;
    }
}
