/*
 * Pairs a product identifier and its product info with one valid time, and turns them into a
 * download unit carrying the info's latest run time for the identifier's extra dimensions. It
 * compares against a bare Long rather than another ProductTime, so a time-sorted list of these can
 * be searched with Collections.binarySearch using a time as the key, as SupportRequestGenerator
 * does.
 */
package com.weather.pangea;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.model.ProductInfo;

import static com.google.common.base.Preconditions.checkNotNull;

class ProductTime implements Comparable<Long> {
    private final ProductIdentifier productIdentifier;
    private final ProductInfo productInfo;
    private final long validTime;

    ProductTime(@NonNull ProductIdentifier productIdentifier, @NonNull ProductInfo productInfo, long validTime) {
        this.productIdentifier = checkNotNull(productIdentifier, "productIdentifier cannot be null");
        this.productInfo = checkNotNull(productInfo, "productInfo cannot be null");
        this.validTime = validTime;
    }

    @CheckResult
    long getValidTime() {
        return validTime;
    }

    @CheckResult
    @NonNull
    ProductDownloadUnit createDownloadUnit() {
        // The run time is looked up from productInfo when the unit is created, keyed by the
        // identifier's extra dimensions, so it reflects the info as it is at that moment.
        return new ProductDownloadUnit(productIdentifier,
                                       validTime,
                                       productInfo.getLatestRunTime(productIdentifier.getExtraDimensions()));
    }

    @Override
    public int compareTo(@NonNull Long another) {
        // Only validTime takes part, giving -1, 0 or 1 against the given time; unlike equals, the
        // identifier and info are ignored here.
        return validTime < another ? -1 : (validTime == another ? 0 : 1);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o != null && getClass() == o.getClass()) {
            final ProductTime that = (ProductTime) o;
            if (validTime == that.validTime && productIdentifier.equals(that.productIdentifier)) {
                result = productInfo.equals(that.productInfo);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = productIdentifier.hashCode();
        result = 31 * result + productInfo.hashCode();
        // Folds the 64-bit time into an int by XORing its high and low halves, so the hash covers
        // the same three fields that equals compares.
        result = 31 * result + (int) (validTime ^ (validTime >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ProductTime{productIdentifier=" + productIdentifier
                + ", productInfo=" + productInfo
                + ", validTime=" + validTime
                + "}";
    }
}
