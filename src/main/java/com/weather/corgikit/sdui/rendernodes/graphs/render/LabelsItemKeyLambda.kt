package com.weather.corgikit.sdui.rendernodes.graphs.render

// Provides the lazy list key for each label item
internal class LabelsItemKeyLambda(
  private val key: (Int, String) -> Any,
  private val items: List<String>
) : (Int) -> Any {
  override fun invoke(index: Int): Any {
    return key.invoke(index, items.get(index))
  }
}
