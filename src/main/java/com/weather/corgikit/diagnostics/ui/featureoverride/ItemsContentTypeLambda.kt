/*
 * Maps a list index to its item's content type for lazy list item reuse.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride

class ItemsContentTypeLambda(
    private val contentType: (item: FeatureFilterOverrideViewModel.FeatureData) -> Any?,
    private val items: List<FeatureFilterOverrideViewModel.FeatureData>
) : Function1<Int, Any?> {

    /**
     * The index must be valid for items.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
