/*
 * Immutable value naming a product by a key object, a map of extra dimension names to values, and
 * an int type. The constructor copies the map into an unmodifiable map, so later changes to the
 * caller's map do not affect it. equals and hashCode both use all three fields, so equal
 * identifiers act as the same key in hash-based maps and sets.
 */
package com.weather.pangea;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ProductIdentifier {
    private final Object productKey;
    private final Map<String, String> extraDimensions;
    private final int type;

    public ProductIdentifier(Object productKey, Map<String, String> extraDimensions, int type) {
        this.productKey = Preconditions.checkNotNull(productKey, "productKey cannot be null");
        // A null map is rejected before it is copied; the copy is wrapped, so callers of
        // getExtraDimensions cannot change it.
        this.extraDimensions = Collections.unmodifiableMap(new HashMap<>(Preconditions.checkNotNull(extraDimensions, "extraDimensions cannot be null")));
        this.type = type;
    }

    public Object getProductKey() {
        return productKey;
    }

    public Map<String, String> getExtraDimensions() {
        return extraDimensions;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductIdentifier that = (ProductIdentifier) o;

        // Equality needs the same class and equal type, key and dimensions; map equality ignores
        // the order of entries.
        return type == that.type && productKey.equals(that.productKey) && extraDimensions.equals(that.extraDimensions);
    }

    @Override
    public int hashCode() {
        int result = productKey.hashCode();
        result = 31 * result + extraDimensions.hashCode();
        result = 31 * result + type;
        return result;
    }

    @Override
    public String toString() {
        return "ProductIdentifier{" +
               "productKey=" + productKey +
               ", extraDimensions=" + extraDimensions +
               ", type=" + type +
               '}';
    }
}
