package com.weather.pangea.layer.tile.internal;

import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Static lookups over lists sorted by time in the order given by ProductTime.compareTo(Long). With
 * an unsorted list, binary search results are undefined.
 */
public final class ProductTimeUtils {
  private ProductTimeUtils() {

  }

  /**
   * Gets the element closest to the target time.
   * <p>
   * If the target time is between two elements then the earlier element will be used.
   *
   * @param values the list to search. Must be sorted.
   * @param targetTime the layer times value
   * @return the element closest to the provided time, or null if the current time list is empty
   */
  public static ProductTime getClosestValidElement(List<ProductTime> values, long targetTime) {
    CloseTimes closeTimes = findClosestValidElements(values, targetTime);
    ProductTime before = closeTimes.beforeOrOn;
    ProductTime after = closeTimes.afterOrOn;
    if (before != null && after != null) {
      // Only getValidTime is used here, even for elements with a range.
      long beforeDiff = targetTime - before.getValidTime();
      long afterDiff = after.getValidTime() - targetTime;
      // The comparison is strict, so a tie goes to the earlier element. Example: target 150,
      // before 100, after 200 gives 50 and 50, so before is chosen.
      return afterDiff < beforeDiff ? after : before;
    } else if (before != null) {
      return before;
    } else {
      return after;
    }
  }

  /**
   * Finds the element that is closest to the valid time while still being early or on the provided valid time.
   *
   * @param values the list of elements to search. Must be sorted and contain non-null values.
   * @param validTime the valid time used as a target
   * @return the element closest to the target valid time early or on 'validTime'. Null will be
   *     returned if there is no element on or before the valid time.
   */
  public static ProductTime getClosestBeforeValidElement(List<ProductTime> values, long validTime) {
    CloseTimes closeTimes = findClosestValidElements(values, validTime);
    return closeTimes.beforeOrOn;
  }

  /**
   * Finds the element that is closest to the valid time while still being later or on the provided valid time.
   *
   * @param values the list of elements to search. Must be sorted and contain non-null values.
   * @param validTime the valid time used as a target
   * @return the element closest to the target valid time later or on 'validTime'. Null will be
   *     returned if there is no element on or after the valid time.
   */
  public static ProductTime getClosestAfterValidElement(List<ProductTime> values, long validTime) {
    CloseTimes closeTimes = findClosestValidElements(values, validTime);
    return closeTimes.afterOrOn;
  }

  /**
   * Finds the element that is closest to the valid time.
   *
   * @param values the list of elements to search. Must be sorted and contain non-null values.
   * @param validTime the valid time used as a target
   * @return both the element before/on and the element after/on
   */
  private static CloseTimes findClosestValidElements(List<ProductTime> values, long validTime) {
    Preconditions.checkNotNull(values, "values cannot be null");

    if (values.isEmpty()) {
      return new CloseTimes(null, null);
    }

    // A negative result encodes -(insertion point) - 1. When several elements compare 0, any of
    // them may be returned.
    int index = Collections.binarySearch(values, validTime);
    if (index >= 0) {
      ProductTime exactElement = values.get(index);
      // The index stays on the ignored element. The backward scan starts just before it, and the
      // forward scan starts on it and skips it.
      if (exactElement.isIgnored()) {
        // need to do a search in each direction
        // don't need to adjust the index since the exact element was not on or before the valid time
      } else {
        // we found the exact element
        return new CloseTimes(exactElement, exactElement);
      }
    } else {
      // didn't find an element exactly matching the valid time, so
      // convert the encoded result into the insertion point
      index = -(index + 1);
    }

    //look forward and backward from the index to find the before/after elements that are not ignored.  if found, then
    // return them
    ProductTime beforeElement = getNonIgnoredTime(values, index - 1, validTime, -1);
    ProductTime afterElement = getNonIgnoredTime(values, index, validTime, 1);

    return new CloseTimes(beforeElement, afterElement);
  }

  /**
   * Looks backwards or forwards from the provided index, starting at [index] and applying the 'offset' to
   * find the first element that is not ignored.  Stops with null once the index leaves the list or an
   * element is not valid for the time.
   *
   * @param values the list to search through
   * @param index the starting index
   * @param validTime the time used to help lookup non-null values
   * @param offset the amount to change the index by each iteration
   *
   */
  private static ProductTime getNonIgnoredTime(List<ProductTime> values, int index, long validTime, int offset) {
    // The loop ends because out-of-range indexes give null. An element that is not valid for the
    // time also ends the scan, even when a valid one lies beyond it.
    for (; ; ) {
      ProductTime time = getTimeAtIndex(values, index, validTime);
      if (time == null || !time.isIgnored()) {
        return time;
      }
      index = index + offset;
    }
  }

  private static ProductTime getTimeAtIndex(List<ProductTime> values, int index, long validTime) {
    if (index < 0 || index >= values.size()) {
      return null;
    }

    ProductTime element = values.get(index);
    // if the element is within the valid time then use it
    return !element.isValidFor(validTime) ? null : element;
  }

  private static class CloseTimes {
    final ProductTime beforeOrOn;
    final ProductTime afterOrOn;

    CloseTimes(final ProductTime beforeOrOn, final ProductTime afterOrOn) {
      this.beforeOrOn = beforeOrOn;
      this.afterOrOn = afterOrOn;
    }
  }

  /**
   * Gets the element that is exactly equal to the target time.
   *
   * @param values the list to search. Must be sorted.
   * @param targetTime the layer times value
   * @return the element exactly equal to the provided time, or null if no such element could be found.
   */
  public static ProductTime getExactValidElement(List<ProductTime> values, long targetTime) {
    Preconditions.checkNotNull(values, "values cannot be null");

    ProductTime exactElement;
    // No isIgnored check is made here, so an ignored element is still returned. For ranges, any
    // element whose range contains the time matches.
    int index = Collections.binarySearch(values, targetTime);
    if (index >= 0) {
      ProductTime element = values.get(index);
      exactElement = element;
    } else {
      // we didn't find an element that was equal
      exactElement = null;
    }

    return exactElement;
  }

  static List<Long> convertProductTimesToValidTimes(final Collection<ProductTime> input) {
    List<Long> output = new ArrayList<>(input.size());

    for (ProductTime productTime : input) {
      // Elements with a range are skipped, so the output holds only discrete valid times, in input
      // order.
      if (productTime.getValidTimeRange() == null) {
        output.add(productTime.getValidTime());
      }
    }

    return output;
  }
}
