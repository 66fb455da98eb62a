/*
 * Turns the key names of the JSON "seriesInfo" object into RasterizerProduct instances, one per
 * key, in the order names() reports them. Any JSONException, including a missing "seriesInfo", is
 * rethrown as ValidationException.
 */
package com.weather.pangea.ssds.rasterizer;

import com.weather.pangea.dal.ProductListParser;
import com.weather.pangea.dal.ValidationException;
import com.google.common.base.Preconditions;
import com.weather.pangea.model.Product;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RasterizerProductListParser implements ProductListParser {

	@Override
	public Collection<Product> parseList(String input) throws ValidationException {
		Preconditions.checkNotNull(input, "Cannot parse null string.");
		try {
			final JSONObject fullProductListJSONObject = new JSONObject(input).getJSONObject("seriesInfo");
			final JSONArray productListKeyNames = fullProductListJSONObject.names();
			// names() returns null for an object with no keys, so a count of zero yields an empty
			// list instead of failing.
			final int productCount = productListKeyNames == null ? 0 : productListKeyNames.length();
			final Collection<Product> productArrayList = new ArrayList<Product>(productCount);
			for (int i = 0; i < productCount; i++) {
				final String singleProductKey = productListKeyNames.getString(i);
				final Product singleProduct = new RasterizerProduct(singleProductKey);
				productArrayList.add(singleProduct);
			}
			return productArrayList;
		} catch (JSONException e) {
			throw new ValidationException("unable to parse product list ", e);
		}

	}
}
