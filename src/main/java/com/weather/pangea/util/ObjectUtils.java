package com.weather.pangea.util;

public final class ObjectUtils {

  private ObjectUtils() {
    // utility class
  }

  /** Checks if both objects are equal where an object can be null. */
  public static boolean equalsWithNull(Object o1, Object o2) {
    // Two nulls are equal; a null and a non-null never are.
    return o1 == null ? o2 == null : o1.equals(o2);
  }

  /** Returns the first non-null item. */
  public static <TypeT> TypeT findFirstNonNull(TypeT ... items) {
    for (TypeT item : items) {
      if (item != null) {
        return item;
      }
    }

    // Also reached when no items are given or all are null.
    return null;
  }

}
