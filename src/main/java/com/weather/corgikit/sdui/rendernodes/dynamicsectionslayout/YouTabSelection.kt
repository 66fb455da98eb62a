/*
 * Pairs the selected tab index with the id list it indexes, so afterTabsChange can find the same
 * tab by id and move the index with it.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

/**
 * Selected tab index together with the tab ids it refers to, so a reorder of
 * the tabs can remap the selection to the same tab.
 */
internal data class YouTabSelection(
    val index: Int,
    val tabIds: List<String>,
) {
    /**
     * Remaps the selection onto [newIds]. The selected id keeps its selection at
     * its new index; if it is gone, the index is kept within [newIds].
     */
    fun afterTabsChange(newIds: List<String>): YouTabSelection {
        // An index outside the old list has no id to follow, so only the list is replaced.
        val selectedId = tabIds.getOrNull(index) ?: return copy(tabIds = newIds)
        val remappedIndex = newIds.indexOf(selectedId)
        return if (remappedIndex >= 0) {
            copy(index = remappedIndex, tabIds = newIds)
        } else {
            copy(index = minOf(index, newIds.lastIndex).coerceAtLeast(0), tabIds = newIds)
        }
    }
}
