package com.weather.corgikit.sdui.designlib.dataviz.elements

/**
 * Key factory for LazyRow items, bound to the [items] list.
 *
 * Forwards every invocation to the caller-supplied [key] lambda.
 *
 * @property key The outer key lambda receiving `(itemIndex, item)` and returning a key.
 * @property items The item list whose entries are passed to the key lambda.
 */
internal class ChartItemKey(
  private val key: (Int, Any?) -> Any?,
  private val items: List<Any?>
) : (Int) -> Any? {
  /** Returns the key for the item at [index]. */
  override fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
