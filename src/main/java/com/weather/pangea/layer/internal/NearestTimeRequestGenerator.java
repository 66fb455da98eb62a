package com.weather.pangea.layer.internal;

import androidx.annotation.RestrictTo;

import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;

/**
 * A {@link RequestGenerator} that requests the closest valid product time to the given time.
 */
@RestrictTo(LIBRARY_GROUP)
public class NearestTimeRequestGenerator extends AbstractRequestGenerator {

    /**
     * Picks the valid product time closest to requestTime. A null result produces no download
     * request.
     */
    @Override
    public ProductTime getProductTimeFor(final long requestTime, final ProductTypeGroup products) {
        return ProductTimeUtils.getClosestValidElement(products.getProductTimes(), requestTime);
    }

}
