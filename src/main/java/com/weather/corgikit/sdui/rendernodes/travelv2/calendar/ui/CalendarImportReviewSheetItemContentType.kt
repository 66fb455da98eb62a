package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui

class CalendarImportReviewSheetItemContentType(
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * A stale index throws here rather than quietly returning null.
     */
    override fun invoke(index: Int): Any? {
        // All rows share one content type; the lookup only checks the index.
        items[index]
        return null
    }
}
