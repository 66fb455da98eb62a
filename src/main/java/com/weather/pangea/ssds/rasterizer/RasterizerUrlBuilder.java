/*
 * Builds rasterizer URLs from a base API address. The products URL is computed once as
 * base/series/productSet with productSet and apiKey query parameters, and both product URL methods
 * return it unchanged whatever their arguments. Each tile template gets a new
 * RasterizerTemplatedUrlBuilder carrying the same apiKey.
 */
package com.weather.pangea.ssds.rasterizer;

import com.weather.pangea.dal.TemplatedUrlBuilder;
import com.weather.pangea.dal.UrlBuilder;
import com.google.common.base.Preconditions;
import com.weather.pangea.model.Product;

import okhttp3.HttpUrl;

class RasterizerUrlBuilder implements UrlBuilder {

    private final String productsUrl;
    private final String apiKey;

    /**
     * apiKey is not checked here, but buildTemplatedUrl passes it to a constructor that rejects
     * null.
     */
    RasterizerUrlBuilder(String apiUrl, String apiKey, String productSet) {
        Preconditions.checkNotNull(apiUrl, "apiUrl cannot be null");

        this.apiKey = apiKey;

        productsUrl = HttpUrl.parse(apiUrl).newBuilder()
                .addPathSegment("series")
                .addPathSegment("productSet")
                .addQueryParameter("productSet", productSet)
                .addQueryParameter("apiKey", apiKey)
                .build()
                .toString();
    }

    @Override
    public String buildProductsUrl() {
        return productsUrl;
    }

    @Override
    public String buildProductInfoUrl(Iterable<? extends Product> products, boolean includeMetaData) {
        return productsUrl;
    }

    @Override
    public TemplatedUrlBuilder buildTemplatedUrl(String template) {
        Preconditions.checkNotNull(template, "template cannot be null");
        return new RasterizerTemplatedUrlBuilder(template, apiKey);

    }

}
