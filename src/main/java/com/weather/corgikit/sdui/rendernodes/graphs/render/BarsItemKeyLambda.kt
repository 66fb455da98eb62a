package com.weather.corgikit.sdui.rendernodes.graphs.render

// Provides the lazy list key for each bar item
internal class BarsItemKeyLambda(
  private val key: (Int, String) -> Any,
  private val items: List<String>
) : (Int) -> Any {
  /**
   * items.get throws for an index outside the list.
   */
  override fun invoke(index: Int): Any {
    return key.invoke(index, items.get(index))
  }
}
