/*
 * Holds the immutable settings for one product: its identifier, its valid-times filter, optional
 * overrides for how far a time stays valid backward and forward, and a flag for ignoring past
 * times. The product and filter are required, but either override may be null. In that case
 * getValidBackward and getValidForward fall back to the product's metadata. Equality and hashing
 * cover all five fields, so two settings objects with the same values compare equal.
 */
package com.weather.pangea.layer.tile.internal;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.ValidTimesFilterer;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.ProductMetaData;

public class ProductSettings {
  private final ProductIdentifier product;
  private final ValidTimesFilterer filter;
  /**
   * Boxed so that null can mean "use the metadata value", which is different from an explicit
   * override of zero.
   */
  private final Long validBackwardOverride;
  private final Long validForwardOverride;
  /**
   * Passed on to ProductTime, where it marks times whose end is already before the current clock
   * as ignored.
   */
  private final boolean ignorePastTimes;

  public ProductSettings(ProductIdentifier product, ValidTimesFilterer filter, Long validBackwardOverride, Long validForwardOverride, boolean ignorePastTimes) {
    Preconditions.checkNotNull(product, "product cannot be null");
    this.product = product;

    Preconditions.checkNotNull(filter, "filter cannot be null");
    this.filter = filter;

    this.validBackwardOverride = validBackwardOverride;
    this.validForwardOverride = validForwardOverride;
    this.ignorePastTimes = ignorePastTimes;
  }

  public ProductIdentifier getProduct() {
    return product;
  }

  public ValidTimesFilterer getFilter() {
    return filter;
  }

  public boolean isIgnorePastTimes() {
    return ignorePastTimes;
  }

  public Long getValidBackwardOverride() {
    return validBackwardOverride;
  }

  /**
   * The metadata is read only when the override is null; for example, an override of 600000
   * returns 600000 whatever the metadata says.
   */
  public long getValidBackward(ProductMetaData metadata) {
    return validBackwardOverride == null ? metadata.getValidBackward() : validBackwardOverride;
  }

  public Long getValidForwardOverride() {
    return validForwardOverride;
  }

  public long getValidForward(ProductMetaData metadata) {
    return validForwardOverride == null ? metadata.getValidForward() : validForwardOverride;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || ProductSettings.class != o.getClass()) {
      return false;
    }

    final ProductSettings that = (ProductSettings) o;

    if (ignorePastTimes != that.ignorePastTimes) {
      return false;
    }
    if (!product.equals(that.product)) {
      return false;
    }
    if (!filter.equals(that.filter)) {
      return false;
    }
    // Null-safe comparison: two null overrides are equal, while a null and a non-null override are
    // not.
    if (validBackwardOverride != null ? !validBackwardOverride.equals(that.validBackwardOverride) : that.validBackwardOverride != null) {
      return false;
    }
    return validForwardOverride != null ? validForwardOverride.equals(that.validForwardOverride) : that.validForwardOverride == null;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, with a null override contributing 0, so equal settings
    // always hash alike.
    int result = product.hashCode();
    result = 31 * result + filter.hashCode();
    result = 31 * result + (validBackwardOverride != null ? validBackwardOverride.hashCode() : 0);
    result = 31 * result + (validForwardOverride != null ? validForwardOverride.hashCode() : 0);
    result = 31 * result + (ignorePastTimes ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProductSettings{" +
        "product=" + product +
        ", filter=" + filter +
        ", validBackwardOverride=" + validBackwardOverride +
        ", validForwardOverride=" + validForwardOverride +
        ", ignorePastTimes=" + ignorePastTimes +
        '}';
  }
}
