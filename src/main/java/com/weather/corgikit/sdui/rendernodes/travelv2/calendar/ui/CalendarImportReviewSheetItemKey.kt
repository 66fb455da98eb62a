/*
 * Builds a lazy-list item key from an index and the item at that index.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui

class CalendarImportReviewSheetItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
