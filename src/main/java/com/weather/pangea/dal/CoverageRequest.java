/*
 * Describes one tile-coverage lookup: the product info, plus the request time and product
 * identifier taken from a download unit at construction. equals and hashCode compare the coverage
 * URL template, the request time and the product identifier, but not productInfo itself.
 * getCoverageUrl fills the template through a UrlBuilder, first with the request time and then
 * with each extra dimension of the product. It returns null when there is no template or no
 * builder.
 */
package com.weather.pangea.dal;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import java.util.Map;

public class CoverageRequest {

    private final ProductInfo productInfo;
    private final String coverageUrlTemplate;
    private final RequestTime requestTime;
    private final ProductIdentifier productIdentifier;

    public CoverageRequest(ProductInfo productInfo, ProductDownloadUnit productDownloadUnit) {
        this.productInfo = Preconditions.checkNotNull(productInfo, "productInfo cannot be null");
        Preconditions.checkNotNull(productDownloadUnit, "productDownloadUnit cannot be null");
        this.coverageUrlTemplate = productInfo.getMetaData().getCoverageUrl();
        this.requestTime = productDownloadUnit.getRequestTime();
        this.productIdentifier = productDownloadUnit.getProduct();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CoverageRequest that = (CoverageRequest) o;

        // A null-safe template comparison, so two requests whose templates are both null still
        // compare equal.
        if (coverageUrlTemplate != null ? !coverageUrlTemplate.equals(that.coverageUrlTemplate) : that.coverageUrlTemplate != null) return false;
        if (!requestTime.equals(that.requestTime)) return false;
        return productIdentifier.equals(that.productIdentifier);

    }

    /**
     * Returns null either when the product metadata has no coverage URL or when urlBuilder cannot
     * make a templated builder, so callers must handle null.
     */
    String getCoverageUrl(UrlBuilder urlBuilder) {
        if (coverageUrlTemplate == null) {
            return null;
        }

        TemplatedUrlBuilder builder = urlBuilder.buildTemplatedCoverageUrl(productInfo);
        if (builder == null) {
            return null;
        }
        builder.setRequestTime(requestTime);

        // Substitute all extra dimensions in the parameter map
        for (Map.Entry<String, String> extraDimension : productIdentifier.getExtraDimensions().entrySet()) {
            // Reassigns the builder from setParameter's return value, filling one template
            // parameter for each extra dimension key.
            builder = builder.setParameter(extraDimension.getKey(), extraDimension.getValue());
        }

        return builder.build();
    }

    public ProductIdentifier getProductIdentifier() {
        return productIdentifier;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public RequestTime getRequestTime() {
        return requestTime;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, with a null template adding 0, so equal requests
        // get equal hashes.
        int result = coverageUrlTemplate != null ? coverageUrlTemplate.hashCode() : 0;
        result = 31 * result + requestTime.hashCode();
        result = 31 * result + productIdentifier.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CoverageRequest{" +
                "coverageUrlTemplate='" + coverageUrlTemplate + '\'' +
                ", requestTime=" + requestTime +
                ", productIdentifier=" + productIdentifier +
                '}';
    }
}
