/*
 * Turns a TileServer JSON product response into ProductInfo objects, one for each key of the given
 * metadata map. For each product it reads the object under seriesInfo keyed by the product key's
 * string form. From that object it derives run and valid times from the series entries, and builds
 * metadata from a data URL under the root, the maxZoom value and the bounding box. Times come out
 * in milliseconds. JSON errors become ValidationException and fail the whole parse, except
 * bounding box problems, which fall back to world bounds.
 */
package com.weather.pangea.dal.ssds.tileserver;

import com.weather.pangea.dal.ProductInfoParser;
import com.weather.pangea.dal.ValidationException;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductInfoBuilder;
import com.weather.pangea.model.product.ProductMetaData;
import com.weather.pangea.model.product.ProductMetaDataBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

/**
 * A ProductInfoParser for TileServer.
 */
public class TileServerProductInfoParser implements ProductInfoParser {
    private static final String TAG = "TileServerProductInfoParser";

    private static final String SERIES_LIST_KEY = "series";
    private static final String ROOT_OBJ_KEY = "seriesInfo";
    private static final String FUTURE_TIME_SLICES_KEY = "fts";
    private static final String TIME_SLICE_KEY = "ts";

    private static final String TILE_PATH_SEG = "tile";

    private static final String MAX_ZOOM_KEY = "maxZoom";
    private static final String BOUNDING_BOX_KEY = "bb";
    private static final String TOP_LEFT_BOX_POINT_KEY = "tl";
    private static final String BOTTOM_RIGHT_BOX_POINT_KEY = "br";
    private static final String LATITUDE_KEY = "lat";
    private static final String LONGITUDE_KEY = "lng";

    private final String rootUrl;

    /**
     * Constructs a new TileServerProductInfoParser with
     * {@link TileServerDataProviderBuilder#DEFAULT_PRODUCTION_URL} as it's base path
     */
    public TileServerProductInfoParser() {
        this(TileServerDataProviderBuilder.DEFAULT_PRODUCTION_URL);
    }

    /**
     * Constructs a new TileServerProductInfoParser
     *
     * @param rootUrl the base Tile Server URL
     * @throws NullPointerException if rootUrl is null
     */
    public TileServerProductInfoParser(String rootUrl) {
        this.rootUrl = checkNotNull(rootUrl, "rootUrl cannot be null");
    }

    /**
     * Plain string joining with no encoding: root R and product key K give "R/tile/K", using the
     * key's toString.
     */
    private String generateDataUrl(ProductIdentifier productIdentifier) {
        return rootUrl + "/" + TILE_PATH_SEG + "/" + productIdentifier.getProductKey();
    }

    private LatLngBounds getCoverageBounds(JSONObject jsonObject) {
        LatLngBounds coverageBounds;

        try {
            JSONObject boundingBoxJSONObject = jsonObject.getJSONObject(BOUNDING_BOX_KEY);
            JSONObject topLeftBoxJSONObjectPoint = boundingBoxJSONObject.getJSONObject(TOP_LEFT_BOX_POINT_KEY);
            JSONObject bottomRightBoxJSONObjectPoint = boundingBoxJSONObject.getJSONObject(BOTTOM_RIGHT_BOX_POINT_KEY);

            double topLeftLat = Double.parseDouble(topLeftBoxJSONObjectPoint.getString(LATITUDE_KEY));
            double topLeftLon = Double.parseDouble(topLeftBoxJSONObjectPoint.getString(LONGITUDE_KEY));
            double bottomRightLat = Double.parseDouble(bottomRightBoxJSONObjectPoint.getString(LATITUDE_KEY));
            double bottomRightLon = Double.parseDouble(bottomRightBoxJSONObjectPoint.getString(LONGITUDE_KEY));

            // The corners are recombined. The top-left latitude with the bottom-right longitude
            // gives the north-east point, and the reverse pair gives south-west, so tl (50, -10)
            // and br (40, 20) become NE (50, 20) and SW (40, -10).
            LatLng northEastPoint = getValidLatLng(topLeftLat, bottomRightLon);
            LatLng southWestPoint = getValidLatLng(bottomRightLat, topLeftLon);
            // Only latitudes are compared. A box whose top lies below its bottom is replaced by
            // world bounds, while longitudes pass through as given.
            if (northEastPoint.getLatitude() >= southWestPoint.getLatitude()) {
                coverageBounds = new LatLngBounds(northEastPoint, southWestPoint);
            } else {
                coverageBounds = LatLngBounds.WORLD;
            }
        } catch (JSONException | NumberFormatException e) {
            LogUtil.e(TAG, "Unable to parse bounding box", e);
            coverageBounds = LatLngBounds.WORLD;
        }

        return coverageBounds;
    }

    private TileServerProductTimes getLatestProductTimes(Iterable<TileServerProductTimes> productTimesList) {
        Long maxRunTime = null;
        TileServerProductTimes times = null;

        for (TileServerProductTimes timeSeries : productTimesList) {
            Long runTime = timeSeries.getRunTime();

            // Only series with a run time compete, and the strict comparison keeps the first of
            // equal run times. With no such series, including an empty list, null is returned.
            if (runTime != null && (maxRunTime == null || runTime.compareTo(maxRunTime) > 0)) {
                maxRunTime = timeSeries.getRunTime();
                times = timeSeries;
            }
        }

        return times;
    }

    private ProductMetaData getMetaData(JSONObject productObj, ProductIdentifier productId)
            throws ValidationException {
        checkNotNull(productObj, "productObj cannot be null");
        checkNotNull(productId, "product cannot be null");
        try {
            String dataUrlTemplate = generateDataUrl(productId);

            // Unlike the bounding box, a missing or unreadable maxZoom throws here and is rethrown
            // below as ValidationException.
            int maxZoom = productObj.getInt(MAX_ZOOM_KEY);
            LatLngBounds coverageBounds = getCoverageBounds(productObj);

            return new ProductMetaDataBuilder()
                    .setDataUrl(dataUrlTemplate)
                    .setMaximumLevelOfDetail(maxZoom)
                    .setCoverageBounds(coverageBounds)
                    .build();
        } catch (JSONException jsonEx) {
            throw new ValidationException("unable to parse json product metadata", jsonEx);
        }
    }

    private TileServerProductTimes getProductTimes(JSONObject productSeriesObj) throws JSONException {
        // The ts value is read in seconds and scaled to milliseconds, so 1500 becomes 1500000.
        // TimeUnit.convert saturates at Long.MAX_VALUE rather than overflowing.
        Long runTime = TimeUnit.MILLISECONDS.convert(productSeriesObj.getLong(TIME_SLICE_KEY), TimeUnit.SECONDS);

        Collection<Long> validTimes = new ArrayList<>();

        // isNull is true both for a missing fts key and for an explicit JSON null.
        if (!productSeriesObj.isNull(FUTURE_TIME_SLICES_KEY)) {
            JSONArray futureTimes = productSeriesObj.getJSONArray(FUTURE_TIME_SLICES_KEY);
            int futureTimesLength = futureTimes.length();
            for (int i = 0; i < futureTimesLength; i++) {
                long validTime = TimeUnit.MILLISECONDS.convert(futureTimes.getLong(i), TimeUnit.SECONDS);
                validTimes.add(validTime);
            }
        }

        Long timesRunTime;
        // A series without future slices gets its own ts as its only valid time and a null run
        // time. That keeps it out of getLatestProductTimes and sends it to the merge in
        // getTimesToUse.
        if (validTimes.isEmpty()) {
            // Need to use the runTime as the validTime
            validTimes.add(runTime);
            timesRunTime = null;
        } else {
            timesRunTime = runTime;
        }

        return new TileServerProductTimes(timesRunTime, validTimes);
    }

    private List<TileServerProductTimes> getTimesList(JSONObject productObj) throws ValidationException {
        checkNotNull(productObj, "productObj cannot be null");
        try {
            // A missing or null series entry yields an empty list, which later produces empty
            // valid times with no run time.
            if (productObj.isNull(SERIES_LIST_KEY)) {
                return Collections.emptyList();
            }

            JSONArray seriesArrayObj = productObj.getJSONArray(SERIES_LIST_KEY);
            List<TileServerProductTimes> tileServerProductTimes = new ArrayList<>();
            int seriesListSize = seriesArrayObj.length();
            for (int i = 0; i < seriesListSize; i++) {
                JSONObject productSeriesObj = seriesArrayObj.getJSONObject(i);
                TileServerProductTimes tileProductTime = getProductTimes(productSeriesObj);
                tileServerProductTimes.add(tileProductTime);
            }

            return tileServerProductTimes;
        } catch (JSONException jsonEx) {
            throw new ValidationException("unable to parse json product series data", jsonEx);
        }
    }

    private TileServerProductTimes getTimesToUse(Iterable<TileServerProductTimes> productTimesList) {
        // Any series that had future times wins outright, and its valid times are used unchanged.
        TileServerProductTimes latestTimes = getLatestProductTimes(productTimesList);
        if (latestTimes != null) {
            return latestTimes;
        } else {
            // No series has a run time, so combine all of the valid times and remove the oldest one
            List<Long> validTimes = new ArrayList<>();
            for (TileServerProductTimes times : productTimesList) {
                validTimes.addAll(times.getValidTimes());
            }
            // Example: three series with ts 100, 200 and 300 seconds merge to 100000, 200000 and
            // 300000 ms, and dropping the oldest leaves 200000 and 300000.
            removeOldestTime(validTimes);

            return new TileServerProductTimes(null, validTimes);
        }
    }

    private LatLng getValidLatLng(double lat, double lon) {
        if (LatLng.isValid(lat, lon)) {
            return new LatLng(lat, lon);
        } else {
            // Coordinates outside the valid range are clipped to it
            return LatLng.makeClipped(lat, lon);
        }
    }

    /**
     * Removes the oldest time from the given list, if it has any entries.
     */
    private void removeOldestTime(Collection<Long> productTimes) {
        if (productTimes.isEmpty()) {
            return;
        }

        // Starting at Long.MAX_VALUE makes any entry the first candidate.
        long timeToRemove = Long.MAX_VALUE;
        for (long time : productTimes) {
            if (time < timeToRemove) {
                timeToRemove = time;
            }
        }
        // Collection.remove(Object) takes out a single matching entry, so when the oldest time is
        // duplicated only one copy goes.
        productTimes.remove(timeToRemove);
    }

    /**
     * Only the map's keys are used. Its metadata values are never read, and the returned metadata
     * is rebuilt from the JSON.
     */
    @Override
    public Map<ProductIdentifier, ProductInfo> parse(String productStr, Map<ProductIdentifier, ProductMetaData> metaDataMap)
            throws ValidationException {
        checkNotNull(productStr, "Cannot parse null string");
        checkNotNull(metaDataMap, "metaDataMap cannot be null");

        try {
            JSONObject rootJsonObj = new JSONObject(productStr);
            JSONObject rootObject = rootJsonObj.getJSONObject(ROOT_OBJ_KEY);

            Map<ProductIdentifier, ProductInfo> productsToDAL = new HashMap<>(metaDataMap.size());
            for (Map.Entry<ProductIdentifier, ProductMetaData> entry : metaDataMap.entrySet()) {
                ProductIdentifier productIdentifier = entry.getKey();
                // Every requested product must appear under seriesInfo. One missing key throws
                // JSONException and fails the whole parse, not just that product.
                JSONObject productObj = rootObject.getJSONObject(productIdentifier.getProductKey().toString());

                List<TileServerProductTimes> productTimesList = getTimesList(productObj);
                TileServerProductTimes productTime = getTimesToUse(productTimesList);

                ProductMetaData productMetaData = getMetaData(productObj, productIdentifier);

                ProductInfo productInfo = new ProductInfoBuilder()
                        .setMetaData(productMetaData)
                        .setValidTimes(productTime.getValidTimes(), productTime.getRunTime())
                        .build();

                productsToDAL.put(productIdentifier, productInfo);
            }
            return productsToDAL;
        } catch (JSONException jsonEx) {
            throw new ValidationException("unable to parse json product data", jsonEx);
        }
    }
}
