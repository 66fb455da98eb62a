/*
 * Orders map entries by key alone in natural string order and ignores values, so entries with
 * equal keys compare as 0.
 */
package com.weather.b2c.mobile.flagshipdata

/**
 * @suppress Internal helper.
 */
internal class ParamsHashKeyComparator<T> : Comparator<Map.Entry<String, *>> {
  override fun compare(first: Map.Entry<String, *>, second: Map.Entry<String, *>): Int {
    return compareValues(first.key, second.key)
  }
}
