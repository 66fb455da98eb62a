package com.weather.corgikit.ui.stateless.activities

/**
 * Every row reports the same null content type.
 */
class ReorderableActivityItemContentType(
    private val items: List<ReorderableActivity>,
) : (Int) -> Any? {
    // Content type is always null; the lookup still checks the index.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
