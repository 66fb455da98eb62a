/*
 * Immutable key pairing a product code with a product id, both required non-null. Two keys are
 * equal exactly when both strings match, hashCode combines the two strings in that order with
 * factor 31, and toString renders the key as code:id.
 */
package com.weather.pangea.ssds.tiler;

import com.google.common.base.Preconditions;

public class ProductKey {
    private final String productCode;
    private final String productId;

    public ProductKey(String productCode,
                      String productId) {
        this.productCode = Preconditions.checkNotNull(productCode, "productCode cannot be null");
        this.productId = Preconditions.checkNotNull(productId, "productId cannot be null");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductKey that = (ProductKey) o;

        return productCode.equals(that.productCode) &&
                productId.equals(that.productId);

    }

    @Override
    public int hashCode() {
        int result = productCode.hashCode();
        result = 31 * result + productId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return productCode + ":" + productId;
    }
}
