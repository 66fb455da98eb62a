package com.weather.corgikit.sdui.rendernodes.graphs.render

// Provides the lazy list content type for each label item (none)
internal class LabelsItemTypeLambda(
  private val items: List<String>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    items.get(index)
    return null
  }
}
