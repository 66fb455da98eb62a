/*
 * Contract that maps a time in milliseconds to a product time within a group, and lists the
 * download units to fetch for that time.
 */
package com.weather.pangea.model.product;

import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.layer.internal.ProductTime;
import com.weather.pangea.layer.internal.ProductTypeGroup;

import java.util.List;

public interface RequestGenerator {
    ProductTime getProductTimeFor(long timeMs, ProductTypeGroup productTypeGroup);

    List<ProductDownloadUnit> generateRequests(long timeMs, ProductTypeGroup productTypeGroup);
}
