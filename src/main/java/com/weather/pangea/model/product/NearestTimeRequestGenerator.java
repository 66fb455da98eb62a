/*
 * Picks, for a requested time, the group's product time closest to it via
 * ProductTimeUtils.getClosestValidElement, and leaves request building to
 * AbstractRequestGenerator.
 */
package com.weather.pangea.model.product;

import com.weather.pangea.layer.internal.ProductTime;
import com.weather.pangea.layer.internal.ProductTimeUtils;
import com.weather.pangea.layer.internal.ProductTypeGroup;

public class NearestTimeRequestGenerator extends AbstractRequestGenerator {
    @Override
    public ProductTime getProductTimeFor(long timeMs, ProductTypeGroup productTypeGroup) {
        return ProductTimeUtils.getClosestValidElement(productTypeGroup.getProductTimes(), timeMs);
    }
}
