/*
 * Represents one selectable time of a product, either a single valid instant or a valid range,
 * with tolerance windows before and after it and a flag to skip it once it is in the past. It is
 * Comparable against raw Long times, so a sorted list of ProductTime can be binary-searched with a
 * timestamp, and a range compares equal to any time inside it. isValidFor widens the instant or
 * range by validBackward and validForward, where -1 means unbounded, and isIgnored consults the
 * system clock. getRequestTime pairs the time or range with the product's latest run time for
 * downloading.
 */
package com.weather.pangea.layer.tile.internal;

import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.model.tile.TimeRange;
import com.weather.pangea.util.ObjectUtils;

public class ProductTime implements Comparable<Long> {
  private final ProductIdentifier productIdentifier;
  private final ProductInfo productInfo;
  private final long validTime;
  /**
   * Null for a single instant; when it is set, its start and end take precedence over validTime in
   * every check below.
   */
  private final TimeRange validTimeRange;
  private final long validForward;
  private final long validBackward;
  private final boolean ignorePastTimes;

  /**
   * Arguments come as backward then forward, the reverse of the field order, so callers must keep
   * this sequence.
   */
  ProductTime(ProductIdentifier productIdentifier, ProductInfo productInfo, long validTime, TimeRange validTimeRange, long validBackward, long validForward, boolean ignorePastTimes) {
    Preconditions.checkNotNull(productIdentifier, "productIdentifier cannot be null");
    this.productIdentifier = productIdentifier;
    Preconditions.checkNotNull(productInfo, "productInfo cannot be null");
    this.productInfo = productInfo;
    this.validTime = validTime;
    this.validTimeRange = validTimeRange;
    this.validForward = validForward;
    this.validBackward = validBackward;
    this.ignorePastTimes = ignorePastTimes;
  }

  public long getValidTime() {
    return validTime;
  }

  public TimeRange getValidTimeRange() {
    return validTimeRange;
  }

  public boolean isValidFor(long time) {
    long validFrom;
    long validUntil;
    if (validTimeRange == null) {
      validFrom = validTime;
      validUntil = validTime;
    } else {
      validFrom = validTimeRange.getStart();
      validUntil = validTimeRange.getEnd();
    }

    // A window of -1 removes the bound on that side; for example, validTime 1000 with backward 100
    // and forward 50 accepts 900 to 1050, and a forward of -1 accepts 900 and above.
    long fromTime = validBackward == -1 ? Long.MIN_VALUE : validFrom - validBackward;
    long toTime = validForward == -1 ? Long.MAX_VALUE : validUntil + validForward;

    return time >= fromTime && time <= toTime;
  }

  public boolean isIgnored() {
    // Depends on the wall clock, so the same object can change from not ignored to ignored between
    // calls.
    return ignorePastTimes && isInPast();
  }

  private boolean isInPast() {
    long currentTime = System.currentTimeMillis();
    long productTime;
    if (validTimeRange != null) {
      // A range only counts as past after its end; for example, with an end of 5000, a clock of
      // 5001 is past but 5000 is not.
      productTime = validTimeRange.getEnd();
    } else {
      productTime = validTime;
    }
    return currentTime > productTime;
  }

  public ProductDownloadUnit createDownloadUnit() {
    RequestTime requestTime = getRequestTime();

    return new ProductDownloadUnit(productIdentifier, requestTime);
  }

  public RequestTime getRequestTime() {
    // The run time is looked up from the product info for the identifier's extra dimensions on
    // each call rather than stored in this object.
    Long runTime = productInfo.getLatestRunTime(productIdentifier.getExtraDimensions());
    RequestTime requestTime;
    if (validTimeRange == null) {
      requestTime = new RequestTime(validTime, runTime);
    } else {
      requestTime = new RequestTime(validTimeRange, runTime);
    }

    return requestTime;
  }

  @Override
  public int compareTo(final Long other) {
    // For a range, any time from start to end inclusive compares as 0; with a range of 100 to 200,
    // 150 gives 0, 250 gives -1 and 50 gives 1, so binarySearch lands on the containing range.
    if (validTimeRange != null) {
      if (validTimeRange.getStart() > other) {
        return 1;
      } else if (validTimeRange.getEnd() < other) {
        return -1;
      } else {
        return 0;
      }
    } else {
      if (validTime < other) {
        return -1;
      } else if (validTime == other) {
        return 0;
      } else {
        return 1;
      }
    }
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || ProductTime.class != o.getClass()) {
      return false;
    }

    final ProductTime that = (ProductTime) o;

    // Equality requires every field to match, including the tolerance windows and the ignore flag.
    if (validTime != that.validTime) {
      return false;
    }
    if (validBackward != that.validBackward) {
      return false;
    }
    if (validForward != that.validForward) {
      return false;
    }
    if (ignorePastTimes != that.ignorePastTimes) {
      return false;
    }
    if (!productIdentifier.equals(that.productIdentifier)) {
      return false;
    }
    if (!productInfo.equals(that.productInfo)) {
      return false;
    }
    // Null-safe: two instants without ranges compare equal on this field.
    return ObjectUtils.equalsWithNull(validTimeRange, that.validTimeRange);
  }

  @Override
  public int hashCode() {
    int result = productIdentifier.hashCode();
    result = 31 * result + productInfo.hashCode();
    // Folds the high and low 32 bits of each long into the hash, matching Long.hashCode.
    result = 31 * result + (int) (validTime ^ (validTime >>> 32));
    result = 31 * result + (validTimeRange != null ? validTimeRange.hashCode() : 0);
    result = 31 * result + (int) (validBackward ^ (validBackward >>> 32));
    result = 31 * result + (int) (validForward ^ (validForward >>> 32));
    result = 31 * result + (ignorePastTimes ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProductTime{" +
        "productIdentifier=" + productIdentifier +
        ", productInfo=" + productInfo +
        ", validTime=" + validTime +
        ", validTimeRange=" + validTimeRange +
        ", validBackward=" + validBackward +
        ", validForward=" + validForward +
        '}';
  }
}
