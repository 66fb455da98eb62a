/*
 * Parses the tiler service's JSON product description into ProductInfo objects for the requested
 * products. parse goes through the keys of metaDataMap and finds each product under layers, first
 * by product code and then by product id. It builds a product's metadata from its meta block only
 * when the map holds null for that product, and builds the Dimensions list from its dimensions
 * array. extractDimensions reads the rt and t keys as lists of longs and every other key as a list
 * of string values. getProjection scans the Web Mercator tileset for the level-of-detail range and
 * the tile size. Any JSONException inside parse is wrapped in a ValidationException, so one
 * missing or malformed product fails the whole call.
 */
package com.weather.pangea.dal.ssds.tiler;

import com.weather.pangea.dal.ProductInfoParser;
import com.weather.pangea.dal.ValidationException;
import com.weather.pangea.dal.internal.ProductInfoUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductKey;
import com.weather.pangea.model.product.ProductMetaData;
import com.weather.pangea.model.product.ProductMetaDataBuilder;
import com.weather.pangea.util.json.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link ProductInfoParser} implementation for tiler responses.
 */
public class TilerProductInfoParser implements ProductInfoParser {

	/**
	 * Key of the tileset entry that getProjection reads; it is also stored as the projection type.
	 */
	private static final String PROJECTION = "Web Mercator";

	/**
	 * Turns one dimensions object into a Dimensions. For
	 * {"rt":[100],"t":[200,100],"stencil":["true"]}, the result has run time 100, valid times
	 * [100, 200] after Dimensions sorts them, and stencil limited to {"true"}.
	 */
	private static Dimensions extractDimensions(JSONObject dimensionsJson) throws JSONException, ValidationException {
		Map<String, Collection<String>> dimensionMap = new HashMap<>(dimensionsJson.length());

		Iterator<?> keys = dimensionsJson.keys();
		// These empty defaults stay when rt or t is absent, which gives a Dimensions with a null
		// run time or with no valid times.
		Collection<Long> runTimes = Collections.emptyList();
		Collection<Long> validTimes = Collections.emptyList();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            // A key whose value is JSON null is dropped entirely, so that dimension places no
            // constraint on matching.
            if (dimensionsJson.isNull(key)) {
                // skipping this dimension
                continue;
            }
            JSONArray valueArray = dimensionsJson.getJSONArray(key);
            // A present but empty array is rejected, since an empty value set would make the
            // dimension unmatchable.
            if (valueArray.length() == 0) {
                throw new ValidationException("Dimension " + key + " has no values");
            }

            boolean isRunTime = key.equals("rt"); // rt key
            boolean isValidTime = key.equals("t"); // t key

            if (isRunTime || isValidTime) { // runtime and valid time
                Collection<Long> times = new ArrayList<>(valueArray.length());
                for (int i = 0; i < valueArray.length(); ++i) {
                    // getLong throws JSONException on a value it cannot read as a number, and
                    // parse converts that into a ValidationException.
                    long time = valueArray.getLong(i);
                    times.add(time);
                }
                if (isRunTime) {
                    runTimes = times;
                } else {
                    validTimes = times;
                }
            } else { // not run time or valid time
                Collection<String> dimensionValues = new ArrayList<>(valueArray.length());
                for (int i = 0; i < valueArray.length(); ++i) {
                    String dimensionValue = valueArray.getString(i);
                    dimensionValues.add(dimensionValue);
                }
                // Values are kept as a list here; Dimensions copies them into a set, which
                // collapses duplicates.
                dimensionMap.put(key, dimensionValues);
            }
        }
        return new Dimensions(dimensionMap, runTimes, validTimes);
	}

	/**
	 * Produces one Dimensions per array element, in array order, and stops at the first invalid
	 * element.
	 */
	private static List<Dimensions> getDimensions(JSONObject productObject) throws JSONException, ValidationException {

		JSONArray dimensionsArray = productObject.getJSONArray("dimensions");
		List<Dimensions> dimensionsList = new ArrayList<>(dimensionsArray.length());
		for (int i = 0, lenDimensions = dimensionsArray.length(); i < lenDimensions; i++) {
			JSONObject dimensionsJson = dimensionsArray.getJSONObject(i);
			Dimensions dimensions = extractDimensions(dimensionsJson);
			dimensionsList.add(dimensions);
		}
		return dimensionsList;
	}

	private static ProductMetaData getMetaData(JSONObject productObject) throws JSONException, ValidationException {
		JSONObject metaJson = productObject.getJSONObject("meta");

		String tilerUrl = JsonUtil.validateAndGetString(metaJson, "data-aggregate-href");
		// use the extras data endpoint instead of the data-aggregate endpoint
		tilerUrl = tilerUrl.replace("/v2/tiler/data-aggregate", "/v2/tiler/extras/data");

		String coverageUrl = JsonUtil.validateAndGetString(metaJson, "cover-href");

		// updateFrequency is in seconds, so 300 becomes 300000 ms before ProductInfoUtil derives
		// the forward validity from it.
		final long updateFrequencyMs = TimeUnit.SECONDS.toMillis(metaJson.getLong("updateFrequency"));
		final TilerProductProjection metaDataProjection = getProjection(metaJson);

		return new ProductMetaDataBuilder()
				.setDataUrl(tilerUrl)
				.setCoverageUrl(coverageUrl)
				.setValidForward(ProductInfoUtil.calculateValidityFromRefreshRate(updateFrequencyMs))
				.setMinimumLevelOfDetail(metaDataProjection.getMinimumLevelOfDetail())
				.setMaximumLevelOfDetail(metaDataProjection.getMaximumLevelOfDetail())
				.setTileWidth(metaDataProjection.getTileWidth())
				.setTileHeight(metaDataProjection.getTileHeight())
				.build();
	}

	/**
	 * Receives the meta object from getMetaData. For tiles with lod values [3, 7, 5], the loop
	 * ends with a minimum of 3 and a maximum of 7.
	 */
	private static TilerProductProjection getProjection(JSONObject productObject) throws JSONException, ValidationException {
		// Pulling everything we need out of the Tileset dictionary
		final JSONObject tileset = productObject.getJSONObject("tileset").getJSONObject(PROJECTION);

		// Parsing out the LOD range
		final JSONArray lodRanges = tileset.getJSONArray("tiles");
		// This guard makes the loop below run at least once. Otherwise min would stay
		// Integer.MAX_VALUE and max Integer.MIN_VALUE, and TilerProductProjection would reject
		// them.
		if (lodRanges.length() == 0) {
			throw new ValidationException("tileset " + PROJECTION + " has no tiles");
		}
		// The reference tile size is the canonical tile size for the data set
		final JSONObject tileSize = tileset.getJSONObject("tile");
		final int tileWidth = tileSize.getInt("w");
		final int tileHeight = tileSize.getInt("h");

		int minLevelOfDetail = Integer.MAX_VALUE;
		int maxLevelOfDetail = Integer.MIN_VALUE;

		for (int i = 0, len = lodRanges.length(); i < len; ++i) {
			final JSONObject lodRange = lodRanges.getJSONObject(i);
			final int lod = lodRange.getInt("lod");
			maxLevelOfDetail = Math.max(lod, maxLevelOfDetail);
			minLevelOfDetail = Math.min(lod, minLevelOfDetail);
		}
		return new TilerProductProjection(PROJECTION, tileWidth, tileHeight, minLevelOfDetail, maxLevelOfDetail);
	}

	/**
	 * Only products listed in metaDataMap are parsed, and any other layers in the JSON are
	 * ignored. The returned map has one entry per key on success.
	 */
	@Override
	public Map<ProductIdentifier, ProductInfo> parse(String JSON, Map<ProductIdentifier, ProductMetaData> metaDataMap) throws ValidationException {
		Preconditions.checkNotNull(JSON, "Cannot parse null string");
		Preconditions.checkNotNull(metaDataMap, "metaDataMap cannot be null");
		try {
			JSONObject jsonObject = new JSONObject(JSON);

			final JSONObject layers = jsonObject.getJSONObject("layers");
			Map<ProductIdentifier, ProductInfo> productInfoMap = new HashMap<>(metaDataMap.size());

			for (Map.Entry<ProductIdentifier, ProductMetaData> entry : metaDataMap.entrySet()) {
				ProductIdentifier productIdentifier = entry.getKey();
				final ProductKey unBundledKey = productIdentifier.getProductKey();
				// getJSONObject throws when the code or id is missing from layers, which ends the
				// whole parse with a ValidationException.
				final JSONObject productJson = layers.getJSONObject(unBundledKey.getProductCode()).getJSONObject(unBundledKey.getProductId());

				// Supplied metadata wins, and JSON metadata is parsed only for keys mapped to
				// null.
				ProductMetaData metaData = metaDataMap.get(productIdentifier);
				if (metaData == null) {
					metaData = getMetaData(productJson);
				}
				productInfoMap.put(productIdentifier, new TilerProductInfo(getDimensions(productJson), metaData));
			}
			return productInfoMap;
		} catch (JSONException e) {
			throw new ValidationException("unable to parse json data", e);
		}
	}
}
