/*
 * Combines an optional observed product and an optional forecast product into a single timeline of
 * product times for a tile layer. Each side is wrapped in its own ProductTimesManager, or left
 * null when its settings are null, and each method falls back to an empty list, -1, null or false
 * when a side is missing. updateValidTimes refreshes the observed side first, then the forecast
 * side with a flag saying whether observed times exist, and joins the two lists. Observed data
 * takes precedence for level of detail and for times up to its latest valid time, while the
 * forecast side alone supplies the run time.
 */
package com.weather.pangea.layer.tile.internal;

import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.model.tile.ProductKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CombinedTimesManager {
  private final ProductTimesManager observedTimesManager;
  private final ProductTimesManager futureTimesManager;

  CombinedTimesManager(ProductSettings observedProductSettings, ProductSettings futureProductSettings) {
    // Null settings leave the manager null instead of failing, which is why every method below
    // checks both managers before using them.
    observedTimesManager = observedProductSettings == null ? null : new ProductTimesManager(observedProductSettings);
    futureTimesManager = futureProductSettings == null ? null : new ProductTimesManager(futureProductSettings);
  }

  List<Long> getFutureValidTimes() {
    // Only single-instant times appear here, because convertProductTimesToValidTimes drops entries
    // that carry a time range.
    return ProductTimeUtils.convertProductTimesToValidTimes(getFutureTimes());
  }

  private List<ProductTime> getFutureTimes() {
    return futureTimesManager == null ? Collections.<ProductTime>emptyList() : futureTimesManager.getTimes();
  }

  List<Long> getObservedValidTimes() {
    return ProductTimeUtils.convertProductTimesToValidTimes(getObservedTimes());
  }

  private List<ProductTime> getObservedTimes() {
    return observedTimesManager == null ? Collections.<ProductTime>emptyList() : observedTimesManager.getTimes();
  }

  int getTargetLevelOfDetail(final TileDownloadCalculator tileDownloadCalculator, final ScreenBounds screenBounds) {
    // When both products are configured, only the observed one decides the level of detail; the
    // forecast one is consulted only when there is no observed product.
    if (observedTimesManager != null) {
      return observedTimesManager.getTargetLevelOfDetail(tileDownloadCalculator, screenBounds);
    } else if (futureTimesManager != null) {
      return futureTimesManager.getTargetLevelOfDetail(tileDownloadCalculator, screenBounds);
    } else {
      // no product to determine a level of detail from
      return -1;
    }
  }

  Long determineLatestRunTime() {
    // Only the forecast side is asked for a run time, so a layer with only observed data always
    // gets null.
    return futureTimesManager == null ? null : futureTimesManager.getRunTime();
  }

  boolean isUpdated(final ProductKey product, final ProductInfo productInfo) {
    // Because of the short-circuit, when the observed side reports an update the forecast side's
    // updateProductInfo is not called for this product info.
    return (observedTimesManager != null && observedTimesManager.updateProductInfo(product, productInfo))
        || (futureTimesManager != null && futureTimesManager.updateProductInfo(product, productInfo));
  }

  boolean canTimeRepresent(final long validTime, long runTime) {
    // Times at or before the latest observed valid time are judged by the observed product and
    // later ones by the forecast product; for example, with a latest observed time of 1000, a
    // valid time of 1200 goes to the forecast side.
    if (observedTimesManager != null && validTime <= observedTimesManager.getLatestValidTime()) {
      return observedTimesManager.canTimeRepresent(validTime, runTime);
    } else if (futureTimesManager != null) {
      return futureTimesManager.canTimeRepresent(validTime, runTime);
    }

    return false;
  }

  List<ProductTime> updateValidTimes() {
    // The current time is computed once, before either side is filtered, so both filters use the
    // same reference time.
    Long currentTime = getCurrentTime();
    updateProductTimes(observedTimesManager, currentTime, false);
    List<ProductTime> observedValidTimes = this.getObservedTimes();
    // The forecast side is updated after the observed side because the filtered observed list
    // decides the overlap flag passed here.
    updateProductTimes(futureTimesManager, currentTime, !observedValidTimes.isEmpty());

    List<ProductTime> futureValidTimes = this.getFutureTimes();

    // The result is observed times followed by forecast times, with no sorting or deduplication.
    List<ProductTime> combinedTimes = new ArrayList<>(observedValidTimes.size() + futureValidTimes.size());
    combinedTimes.addAll(observedValidTimes);
    combinedTimes.addAll(futureValidTimes);

    return combinedTimes;
  }

  private void updateProductTimes(final ProductTimesManager timesManager, final Long currentTime, final boolean overlappingWithObservedTimes) {
    if (timesManager != null) {
      // Without a current time there is nothing to filter against, so the times are converted to
      // time ranges instead.
      if (currentTime == null) {
        timesManager.updateProductTimeToTimeRanges();
      } else {
        timesManager.filterTimes(currentTime, overlappingWithObservedTimes);
      }
    }
  }

  /**
   * The current time is defined as the last observed time if there are any, or the first forecast
   * time if there are no valid observed times. Null will be returned if there are no observed or
   * forecast times for the particular layer.
   *
   * @return the current time or null if no forecast or observed data
   */
  private Long getCurrentTime() {
    if (observedTimesManager != null) {
      List<Long> observedValidTimes = observedTimesManager.getAllValidTimes();
      if (!observedValidTimes.isEmpty()) {
        // For example, observed valid times [100, 200] give 200 even when forecast times exist.
        return observedValidTimes.get(observedValidTimes.size() - 1);
      }
    }

    if (futureTimesManager != null) {
      List<Long> futureValidTimes = futureTimesManager.getAllValidTimes();
      if (!futureValidTimes.isEmpty()) {
        return futureValidTimes.get(0);
      }
    }

    return null;
  }
}
