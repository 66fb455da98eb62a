package com.weather.corgikit.sdui.designlib.dataviz.elements

/**
 * Content-type factory for the chart's LazyRow items.
 *
 * Every item has a null content type.
 */
internal class ChartItemType(private val items: List<Any?>) : (Int) -> Any? {
  /** Looks up the item at [index] and returns null. */
  override fun invoke(index: Int): Any? {
    // An out-of-range index throws IndexOutOfBoundsException here instead of yielding null.
    items[index]
    return null
  }
}
