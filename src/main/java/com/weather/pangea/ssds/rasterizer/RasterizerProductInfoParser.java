/*
 * Parses a JSON document whose "seriesInfo" object maps product keys to per-product objects,
 * building one RasterizerProductInfo for each product in the supplied metadata map. For each
 * product, getTimesList reads the "series" array, and getProductTimes turns each element into a
 * RasterizerProductTimes with second timestamps converted to milliseconds. Metadata comes from the
 * map, or is built from the JSON by getMetaData when the map holds null for that product. Every
 * JSONException is rethrown as ValidationException, so one bad product fails the whole parse.
 */
package com.weather.pangea.ssds.rasterizer;

import com.weather.pangea.dal.ProductInfoParser;
import com.weather.pangea.dal.ValidationException;
import com.google.common.base.Preconditions;
import com.weather.pangea.model.Product;
import com.weather.pangea.model.ProductInfo;
import com.weather.pangea.model.ProductMetaData;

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

class RasterizerProductInfoParser implements ProductInfoParser {

	/**
	 * Five minutes is 300000 ms, the refresh period given to every metadata object built here.
	 */
	private static final long DEFAULT_REFRESH_MS = TimeUnit.MILLISECONDS.convert( 5, TimeUnit.MINUTES );
	private final String rootUrl;

	RasterizerProductInfoParser(String rootUrl){
		this.rootUrl = Preconditions.checkNotNull(rootUrl, "rootUrl cannot be null");
	}

	@Override
	public Map<Product, ProductInfo> parse(String input, Map<Product, ProductMetaData> metaDataMap) throws ValidationException {
		Preconditions.checkNotNull(input, "Cannot parse null string");
		Preconditions.checkNotNull(metaDataMap, "metaDataMap cannot be null");
		try {
			final JSONObject obj = new JSONObject( input );
			final JSONObject products = obj.getJSONObject("seriesInfo");
			final Map<Product, ProductInfo> result = new HashMap<>(metaDataMap.size());
			for(Map.Entry<Product, ProductMetaData> metaDataEntry : metaDataMap.entrySet()){
				final Product product = metaDataEntry.getKey();
				final String productKey = product.getProductKey().toString();
				// Throws JSONException if "seriesInfo" has no entry for this key, which aborts the
				// whole parse instead of skipping the product.
				final JSONObject productObject = products.getJSONObject(productKey);
				ProductMetaData metaData = metaDataMap.get(product);
				// Only a null map value makes the parser build metadata from "maxZoom"; metadata
				// supplied by the caller always takes precedence.
				if(metaData == null){
					metaData = getMetaData(productObject, product);
				}
				result.put(product, new RasterizerProductInfo(getTimesList(productObject), metaData));
			}
			return result;
		} catch (JSONException e) {
			throw new ValidationException("unable to parse json product data", e);
		}
	}

	private ProductMetaData getMetaData(JSONObject productObj, Product product) throws ValidationException{
		Preconditions.checkNotNull(productObj, "productObj cannot be null");
		Preconditions.checkNotNull(product, "product cannot be null");
		try{
			final String dataUrl = generateDataUrl(product);
			final long refreshTimeMs = DEFAULT_REFRESH_MS;
			final int maxZoom = productObj.getInt("maxZoom");
			return new RasterizerProductMetaData(dataUrl, refreshTimeMs, maxZoom);
		}
		catch(JSONException e){
			throw new ValidationException("unable to parse json product metadata", e);
		}
	}

	private String generateDataUrl(Product product) {
		// For example, a rootUrl of "R" and a product key of "abc" give "R/tile/abc".
		final String result = rootUrl + "/tile/" + product.getProductKey();
		return result;
	}

	private List<RasterizerProductTimes> getTimesList(JSONObject productObj) throws ValidationException {
		Preconditions.checkNotNull(productObj, "productObj cannot be null");
		try{
			final List<RasterizerProductTimes> result;
			// An absent or JSON-null "series" gives an empty list, so the resulting product info
			// has no latest run time and no valid times.
			if(productObj.isNull("series")){
				result = Collections.emptyList();
			}
			else {
				final JSONArray timesList = productObj.getJSONArray("series");
				result = new ArrayList<>();
				final int numTimes = timesList.length();
				for (int i = 0; i < numTimes; i++) {
					final JSONObject oneTime = timesList.getJSONObject(i);
					result.add(getProductTimes(oneTime));
				}
			}
			return result;
		}
		catch(JSONException e){
			throw new ValidationException("unable to parse json product series data", e);
		}
	}

	private RasterizerProductTimes getProductTimes(JSONObject oneTime) throws JSONException {
		// "ts" is in seconds; for example, 60 becomes 60000 ms.
		Long runTimeMs = TimeUnit.MILLISECONDS.convert(oneTime.getLong("ts"), TimeUnit.SECONDS);
		final Collection<Long> validTimes = new ArrayList<>();
		if(!oneTime.isNull("fts")){
			JSONArray validTimeObjects = oneTime.getJSONArray("fts");
			int numValidTimes = validTimeObjects.length();
			for(int vt = 0; vt < numValidTimes; vt++){
				validTimes.add(TimeUnit.MILLISECONDS.convert(
						validTimeObjects.getLong(vt), TimeUnit.SECONDS));
			}
		}
		// With "fts" absent, null or empty, the run time becomes the only valid time and null is
		// passed as the run time. For example, ts 60 with no fts gives run time null and valid
		// times [60000].
		if(validTimes.isEmpty()){
			validTimes.add(runTimeMs);
			runTimeMs = null;
		}
		return new RasterizerProductTimes(runTimeMs, validTimes);
	}

}
