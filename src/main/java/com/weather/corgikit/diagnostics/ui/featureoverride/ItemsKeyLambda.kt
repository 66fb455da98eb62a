/*
 * Maps a list index to its item's key, for use as a lazy list key callback.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride

class ItemsKeyLambda(
    private val key: (item: FeatureFilterOverrideViewModel.FeatureData) -> Any,
    private val items: List<FeatureFilterOverrideViewModel.FeatureData>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
