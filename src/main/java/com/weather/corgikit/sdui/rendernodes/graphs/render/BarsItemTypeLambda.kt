package com.weather.corgikit.sdui.rendernodes.graphs.render

// Provides the lazy list content type for each bar item (none)
internal class BarsItemTypeLambda(
  private val items: List<String>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    // Throws for an out-of-range index. Every item shares the null content type.
    items.get(index)
    return null
  }
}
