/*
 * Builds Tiler request URLs of two kinds: a product info URL listing deduplicated product codes
 * under the info path, and templated builders for the data, coverage and details URLs read from a
 * product's metadata. The constructor parses and keeps the API root, the key and the shard count.
 * Every templated builder is a new TilerTemplatedUrlBuilder given that same key and shard count,
 * so the returned builders share no template state.
 */
package com.weather.pangea.dal.ssds.tiler;

import com.weather.pangea.dal.TemplatedUrlBuilder;
import com.weather.pangea.dal.UrlBuilder;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import okhttp3.HttpUrl;

import static com.weather.pangea.internal.Preconditions.checkArgument;
import static com.weather.pangea.internal.Preconditions.checkNotNull;

/**
 * A {@link UrlBuilder} for retrieving Tiler product info and generating template data urls
 */
public class TilerUrlBuilder implements UrlBuilder {
    private static final String API_KEY_PARAM = "apiKey";

    private static final String INFO_PATH_SEGMENT = "info";
    private static final String META_QUERY_PARAM = "meta";
    private static final String PRODUCTS_QUERY_PARAM = "products";

    private final HttpUrl apiUrl;
    private final String apiKey;
    private final int shardCount;

    public TilerUrlBuilder(String apiKey) {
        // Defaults to four shards against the fixed Tiler root.
        this("https://api.weather.com/v2/tiler", apiKey, 4);
    }

    /**
     * Constructor.
     *
     * @param apiUrl     the api url.
     * @param apiKey     the api key.
     * @param shardCount the number of shards available to query.
     */
    public TilerUrlBuilder(String apiUrl, String apiKey, int shardCount) {
        checkNotNull(apiUrl, "apiUrl cannot be null");
        this.apiUrl = HttpUrl.parse(apiUrl);
        // A root that OkHttp cannot parse is rejected here at construction, so apiUrl is never
        // null in the other methods.
        checkArgument(this.apiUrl != null, "Could not parse apiURL '%s'", apiUrl);
        this.apiKey = checkNotNull(apiKey, "apiKey cannot be null");
        this.shardCount = shardCount;
    }

    private TemplatedUrlBuilder buildTemplatedUrl(String urlTemplate) {
        checkNotNull(urlTemplate, "template cannot be null");
        return new TilerTemplatedUrlBuilder(urlTemplate, apiKey, shardCount);
    }

    @Override
    public String buildProductInfoUrl(Iterable<? extends ProductIdentifier> products, boolean forceMetaData) {
        checkNotNull(products, "products cannot be null");
        Iterator<? extends ProductIdentifier> iter = products.iterator();
        // An empty iterable fails here. Having at least one code also means the code builder below
        // ends with a trailing comma for the delete to remove.
        checkArgument(iter.hasNext(), "must have at least one product");
        ProductIdentifier first = iter.next();

        HttpUrl.Builder builder = apiUrl.newBuilder();
        builder.addPathSegment(INFO_PATH_SEGMENT);
        builder.addQueryParameter(API_KEY_PARAM, apiKey);

        if (forceMetaData) {
            builder.addQueryParameter(META_QUERY_PARAM, "true");
        }

        // A HashSet drops repeated codes and keeps no fixed order, so products A, B, A become
        // "A,B" or "B,A".
        Collection<String> productCodes = new HashSet<>();
        productCodes.add(first.getProductKey().getProductCode());

        while (iter.hasNext()) {
            ProductIdentifier identifier = iter.next();
            productCodes.add(identifier.getProductKey().getProductCode());
        }
        StringBuilder productCodeBuilder = new StringBuilder();
        for(String code : productCodes){
            productCodeBuilder.append(code).append(',');
        }
        // Strips the single trailing comma, so "A,B," becomes "A,B".
        productCodeBuilder.delete(productCodeBuilder.length() - 1, productCodeBuilder.length());

        // setQueryParameter replaces any products value already in the root URL rather than adding
        // a second one.
        builder.setQueryParameter(PRODUCTS_QUERY_PARAM, productCodeBuilder.toString());

        return builder.build().toString();
    }

    @Override
    public TemplatedUrlBuilder buildTemplatedCoverageUrl(ProductInfo productInfo) {
        String coverageUrl = productInfo.getMetaData().getCoverageUrl();
        // A product without a coverage or details URL yields null instead of a builder. The data
        // URL has no such branch, so a null data URL fails in buildTemplatedUrl's null check.
        return coverageUrl == null ? null : buildTemplatedUrl(coverageUrl);
    }

    @Override
    public TemplatedUrlBuilder buildTemplatedDataUrl(ProductInfo productInfo) {
        String dataUrl = productInfo.getMetaData().getDataUrl();
        return buildTemplatedUrl(dataUrl);
    }

    @Override
    public TemplatedUrlBuilder buildTemplatedDetailsUrl(ProductInfo productInfo) {
        String detailsUrl = productInfo.getMetaData().getDetailsUrl();
        return detailsUrl == null ? null : buildTemplatedUrl(detailsUrl);
    }
}
