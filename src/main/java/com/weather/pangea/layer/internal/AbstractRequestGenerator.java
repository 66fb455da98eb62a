/*
 * Turns the one product time that a subclass picks for a request time into at most one download
 * unit. Subclasses only supply getProductTimeFor.
 */
package com.weather.pangea.layer.internal;

import androidx.annotation.RestrictTo;

import com.weather.pangea.dal.ProductDownloadUnit;

import java.util.Collections;
import java.util.List;

import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;

@RestrictTo(LIBRARY_GROUP)
public abstract class AbstractRequestGenerator implements RequestGenerator {

    @Override
    public List<ProductDownloadUnit> generateRequests(final long requestTime, final ProductTypeGroup products) {
        ProductTime product = getProductTimeFor(requestTime, products);
        // A null choice gives an empty list rather than null, so callers can iterate the result
        // directly.
        return (product == null) ? Collections.<ProductDownloadUnit>emptyList() : Collections.singletonList(product.createDownloadUnit());
    }

}
