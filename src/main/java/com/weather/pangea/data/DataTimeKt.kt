/*
 * Returns the data times as a new list in their natural Comparable order.
 */
package com.weather.pangea.data

fun Iterable<DataTime>.sortByEarliestTime(): List<DataTime> = sorted()
