/*
 * Holds the latest info for an observed product and a future product and merges their valid times
 * into one timeline, observed entries first and future entries after. Each updateProductInfo call
 * with a matching key rebuilds the observed, future and combined lists, the animation range and
 * the latest run time. The current time is the last observed valid time, or the first future time
 * when no observed time exists. Future times at or before the last observed time are dropped so
 * the two series do not overlap. Download requests go to the RequestGenerator, which reads this
 * group back through its getters.
 */
package com.weather.pangea;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.model.ProductInfo;
import com.weather.pangea.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Handles the management of a set of observed and future product information.
 */
class ProductTypeGroup {
    private final ValidTimesFilterer pastValidTimeFilterer;
    private final ValidTimesFilterer futureValidTimeFilterer;
    private final ProductIdentifier observedProduct;
    private final ProductIdentifier futureProduct;
    private final RequestGenerator requestGenerator;

    /**
     * All three lists are replaced together on each update, never mutated; allTimes is
     * observedTimes followed by futureTimes. They start empty so lookups and getters work before
     * any info arrives.
     */
    private List<ProductTime> allTimes = Collections.emptyList();
    private List<ProductTime> observedTimes = Collections.emptyList();
    private List<ProductTime> futureTimes = Collections.emptyList();
    /**
     * Valid time of the first kept future entry, or null when no future entry is kept; it is
     * handed to AnimationRange alongside the other bounds.
     */
    private Long futureProductMinTime;
    private Long latestRunTime;
    private ProductInfo observedProductInfo;
    private ProductInfo futureProductInfo;
    /**
     * Stays an empty range until the first update with a matching key.
     */
    private AnimationRange layerRange = new AnimationRange(null, null, null);

    /**
     * Either identifier may be null, which leaves that half of the group empty for good; the
     * filterers and generator are required.
     */
    ProductTypeGroup(@Nullable ProductIdentifier observedProduct,
                     @Nullable ProductIdentifier futureProduct,
                     @NonNull ValidTimesFilterer pastValidTimeFilterer,
                     @NonNull ValidTimesFilterer futureValidTimeFilterer,
                     @NonNull RequestGenerator requestGenerator) {
        this.observedProduct = observedProduct;
        this.futureProduct = futureProduct;
        this.pastValidTimeFilterer =
                checkNotNull(pastValidTimeFilterer, "pastValidTimeFilterer cannot be null");
        this.futureValidTimeFilterer =
                checkNotNull(futureValidTimeFilterer, "futureValidTimeFilterer cannot be null");
        this.requestGenerator = checkNotNull(requestGenerator, "requestGenerator cannot be null");
    }

    void updateProductInfo(@NonNull Object productKey, @NonNull ProductInfo productInfo) {
        checkNotNull(productKey, "productKey cannot be null");
        checkNotNull(productInfo, "productInfo cannot be null");

        boolean updated = false;
        // The observed key is checked first, so if both identifiers share a key only the observed
        // info is stored. A key matching neither product is ignored and nothing is recomputed.
        if (observedProduct != null && productKey.equals(observedProduct.getProductKey())) {
            observedProductInfo = productInfo;
            updated = true;
        } else if (futureProduct != null && productKey.equals(futureProduct.getProductKey())) {
            futureProductInfo = productInfo;
            updated = true;
        }

        if (updated) {
            // updateAnimationRange rebuilds the time lists before building the range from them.
            updateAnimationRange();
            latestRunTime = determineLatestRunTime();
        }
    }

    @NonNull
    @CheckResult
    List<ProductDownloadUnit> createDownloadRequest(long animationTime, @NonNull TimeScope timeScope) {
        // Passes this group so the generator can choose among its time lists.
        return requestGenerator.generateRequests(animationTime, timeScope, this);
    }

    @Nullable
    @CheckResult
    Long getTileDisplayTime(long animationTime) {
        final ProductTime productTime;

        // Searches the combined list, so the result may come from either the observed or the
        // future series; a null result gives null.
        productTime = CollectionUtils.getElementLessThanOrEqual(allTimes, animationTime);

        return productTime == null ? null : productTime.getValidTime();
    }

    @CheckResult
    @NonNull
    String getProductName() {
        // Prefers the observed product's key, falls back to the future one, and gives "Unknown"
        // when neither identifier was supplied.
        final ProductIdentifier mainProduct = observedProduct == null ? futureProduct : observedProduct;
        return mainProduct == null ? "Unknown" : mainProduct.getProductKey().toString();
    }

    @CheckResult
    @NonNull
    List<ProductTime> getAllTimes() {
        // A read-only view of the current list; since updates assign a new list, a view taken
        // earlier keeps showing the old times.
        return Collections.unmodifiableList(allTimes);
    }

    @CheckResult
    @NonNull
    List<ProductTime> getObservedTimes() {
        return Collections.unmodifiableList(observedTimes);
    }

    @CheckResult
    @NonNull
    List<ProductTime> getFutureTimes() {
        return Collections.unmodifiableList(futureTimes);
    }

    @Nullable
    @CheckResult
    Long getLatestRunTime() {
        return latestRunTime;
    }

    @NonNull
    @CheckResult
    AnimationRange getLayerRange() {
        return layerRange;
    }

    private void updateAnimationRange() {
        final Long currentTime = updateValidTimes();

        // With times present, the range spans the first to the last combined time. For example,
        // observed 100, 200 and future 300, 400 give 100 to 400, with current time 200 and future
        // minimum 300.
        layerRange = allTimes.isEmpty()
                ? new AnimationRange(null, null, null)
                : new AnimationRange(allTimes.get(0).getValidTime(),
                                     allTimes.get(allTimes.size() - 1).getValidTime(),
                                     currentTime,
                                     futureProductMinTime);
    }

    private Long updateValidTimes() {
        Long result = null;
        // Null only when neither product has any valid times, in which case every list is cleared.
        final Long currentTime = getCurrentTime();
        if (currentTime == null) {
            allTimes = Collections.emptyList();
            observedTimes = Collections.emptyList();
            futureTimes = Collections.emptyList();
        } else {
            observedTimes = determineObservedTimes(currentTime);
            futureTimes = determineFutureTimes(currentTime);

            // Sized to hold both lists; the combined list is ascending when each source is
            // ascending, since future times were already cut to those after the last observed
            // time.
            allTimes = new ArrayList<>(observedTimes.size() + futureTimes.size());
            allTimes.addAll(observedTimes);
            allTimes.addAll(futureTimes);

            result = currentTime;
            futureProductMinTime = futureTimes.isEmpty() ? null : futureTimes.get(0).getValidTime();
        }
        return result;
    }

    /**
     * Observed lists are read with their newest time last. For example, observed [100, 200] gives
     * 200; no observed times and future [300, 400] gives 300; no times at all gives null.
     */
    Long getCurrentTime() {
        final boolean hasObservedData = observedProduct != null && observedProductInfo != null;
        if (hasObservedData) {
            final List<Long> validTimes = observedProductInfo.getValidTimes(observedProduct.getExtraDimensions());
            if (!validTimes.isEmpty()) {
                return validTimes.get(validTimes.size() - 1);
            }
        }
        // No observed times, fall back to the first future time.
        final boolean hasFutureData = futureProduct != null && futureProductInfo != null;
        if (hasFutureData) {
            final List<Long> validTimes = futureProductInfo.getValidTimes(futureProduct.getExtraDimensions());
            if (!validTimes.isEmpty()) {
                return validTimes.get(0);
            }
        }
        return null;
    }

    @NonNull
    private List<ProductTime> determineObservedTimes(long currentTime) {
        final List<ProductTime> productTimes;
        final boolean hasData = observedProduct != null && observedProductInfo != null;
        if (!hasData) {
            productTimes = Collections.emptyList();
        } else {
            List<Long> validTimes = observedProductInfo.getValidTimes(observedProduct.getExtraDimensions());
            // The past filter sees the raw observed times and the current time; only what it keeps
            // becomes ProductTime entries.
            validTimes = pastValidTimeFilterer.filterValidTimes(validTimes, currentTime);
            productTimes = getProductTimes(validTimes, observedProduct, observedProductInfo);
        }
        return productTimes;
    }

    @NonNull
    private List<ProductTime> determineFutureTimes(long currentTime) {
        final List<ProductTime> productTimes;
        final boolean hasData = futureProduct != null && futureProductInfo != null;
        if (!hasData) {
            productTimes = Collections.emptyList();
        } else {
            List<Long> validTimes = futureProductInfo.getValidTimes(futureProduct.getExtraDimensions());

            // Uses the unfiltered observed times, so the cut below depends on the last raw
            // observed time, not on what the past filter kept.
            final List<Long> observedValidTimes = getValidTimes(observedProduct, observedProductInfo);
            validTimes = filterFutureByObserved(observedValidTimes, validTimes);
            // The future filter runs only after the overlap with observed times is removed.
            validTimes = futureValidTimeFilterer.filterValidTimes(validTimes, currentTime);
            productTimes = getProductTimes(validTimes, futureProduct, futureProductInfo);
        }
        return productTimes;
    }

    @NonNull
    private List<ProductTime> getProductTimes(@NonNull Collection<Long> times,
                                              @NonNull ProductIdentifier product,
                                              @NonNull ProductInfo productInfo) {
        final List<ProductTime> productTimes = new ArrayList<>(times.size());
        for (Long time : times) {
            productTimes.add(new ProductTime(product, productInfo, time));
        }
        return productTimes;
    }

    private List<Long> filterFutureByObserved(List<Long> observedValidTimes, List<Long> futureValidTimes) {
        if (!observedValidTimes.isEmpty()) {
            // Keep only the future times after the latest observed time.
            final Long currentTime = observedValidTimes.get(observedValidTimes.size() - 1);
            // binarySearch needs futureValidTimes sorted ascending. A match starts the sublist
            // just after it, so an equal time is dropped; otherwise it starts at the insertion
            // point. For example, future [150, 200, 250] with last observed 200 gives index 1 and
            // keeps [250]; with 210 it gives -3, start 2, and keeps [250].
            final int currentTimeInsertIndex = Collections.binarySearch(futureValidTimes, currentTime);
            // subList is a view over the info's list, not a copy.
            futureValidTimes = futureValidTimes.subList(currentTimeInsertIndex >= 0
                                                                ? currentTimeInsertIndex + 1 : -currentTimeInsertIndex - 1,
                                                        futureValidTimes.size());
        }
        return futureValidTimes;
    }

    @NonNull
    private List<Long> getValidTimes(ProductIdentifier product, ProductInfo productInfo) {
        final boolean hasData = product != null && productInfo != null;
        // Empty when either argument is missing, so filterFutureByObserved then leaves the future
        // times unchanged.
        return hasData ? productInfo.getValidTimes(product.getExtraDimensions()) : Collections.emptyList();
    }

    @Nullable
    private Long determineLatestRunTime() {
        final boolean hasData = futureProduct != null && futureProductInfo != null;
        // The run time comes only from the future product; without one it is null.
        return !hasData ? null : futureProductInfo.getLatestRunTime(futureProduct
                                                                            .getExtraDimensions());
    }
}
