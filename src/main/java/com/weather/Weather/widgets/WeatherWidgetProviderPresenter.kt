/*
 * Routes widget update requests from the providers to a WidgetProviderContract.WeatherWidgetView,
 * and chooses a size-based WidgetLayout for resize events. updateWidgets is the entry point.
 * Refresh-indicator actions touch only the first listed id, and any other action redraws every
 * listed id. Ids outside validWidgetIds are always skipped. getLayout turns a resize event's dp
 * sizes into cell counts, which getLayoutFromSize maps to a layout, picking the NO_DATA variant
 * for old data.
 */
package com.weather.Weather.widgets

import com.weather.Weather.widgets.model.WidgetLayout
import com.weather.Weather.widgets.model.WidgetResizeEvent
import com.weather.Weather.widgets.model.WidgetUpdateRequest

/**
 * validWidgetIds holds the ids the host has placed for one provider class, so a request id owned
 * by another class is ignored by this presenter.
 */
class WeatherWidgetProviderPresenter(
    private val view: WidgetProviderContract.WeatherWidgetView,
    private val validWidgetIds: List<Int>
) {

    /**
     * Each listed id, converted with toInt, is drawn through updateWidgetNoAlert; an empty list
     * draws nothing.
     */
    private fun updateWidgetDisplay(updateRequest: WidgetUpdateRequest) =
        updateRequest.widgetIdList.forEach { widgetId ->
            widgetId.toInt().let {
                if (validWidgetIds.contains(it))
                    view.updateWidgetNoAlert(it, updateRequest)
            }
        }

    private fun updateWidgetsNormal(updateRequest: WidgetUpdateRequest) {
        // These literals equal WeatherWidgetProvider.ACTION_REFRESHING and ACTION_REFRESH_TIMEOUT
        // and must change with them; any other action, REFRESH included, redraws the widgets.
        if (updateRequest.action in
            setOf(
                "com.weather.Weather.widgets.action.REFRESHING",
                "com.weather.Weather.widgets.action.REFRESH_TIMEOUT"
            )
        ) {
            // The indicator is shown or hidden for the first listed id only; later ids are left as
            // they are.
            updateRequest.widgetIdList.takeIf { updateRequest.widgetIdList.isNotEmpty() }?.firstOrNull()?.also { widgetId ->
                widgetId.toInt().let {
                    if (validWidgetIds.contains(it)) {
                        if (updateRequest.action == "com.weather.Weather.widgets.action.REFRESHING") {
                            view.showWidgetRefreshing(it, updateRequest)
                        } else if (updateRequest.action == "com.weather.Weather.widgets.action.REFRESH_TIMEOUT") {
                            view.hideWidgetRefreshing(it, updateRequest)
                        }
                    }
                }
            }
        } else {
            updateWidgetDisplay(updateRequest)
        }
    }

    fun getLayout(widgetResizeEvent: WidgetResizeEvent, updateRequest: WidgetUpdateRequest): WidgetLayout {
        // Rows come from the largest height and columns from the smallest width. Example:
        // maxHeight 220 gives (220+16)/118 = 2 rows, minWidth 276 gives (276+16)/73 = 4 columns,
        // so FOUR_BY_TWO.
        val rowCount = getCellDimenFromHeightInDp(widgetResizeEvent.maxHeight)
        val maxColumns = getCellDimenFromSizeInDp(widgetResizeEvent.minWidth)
        return getLayoutFromSize(rowCount, maxColumns, rowCount, updateRequest)
    }

    fun updateWidgets(updateRequest: WidgetUpdateRequest) {
        updateWidgetsNormal(updateRequest)
    }

    companion object {
        private const val TAG = "WeatherWidgetPresenter"

        // Number of widget rows that fit in the given height in dp
        private fun getCellDimenFromHeightInDp(height: Int): Int {
            // Integer division rounds down, so heights below 102 dp give 0 rows.
            return (height + 16) / 118
        }

        // Number of widget columns that fit in the given width in dp
        private fun getCellDimenFromSizeInDp(size: Int): Int {
            // Widths below 57 dp give 0 columns, and 57 to 129 dp give 1.
            return (size + 16) / 73
        }

        /**
         * Each of these helpers returns the _NO_DATA layout when the request marks its data as
         * old.
         */
        private fun getFiveByOneWidgetLayout(refreshData: WidgetUpdateRequest): WidgetLayout {
            return if (refreshData.isOldData) WidgetLayout.FIVE_BY_ONE_NO_DATA
            else WidgetLayout.FIVE_BY_ONE
        }

        private fun getFiveByTwoWidgetLayout(refreshData: WidgetUpdateRequest): WidgetLayout {
            return if (refreshData.isOldData) WidgetLayout.FIVE_BY_TWO_NO_DATA
            else WidgetLayout.FIVE_BY_TWO
        }

        private fun getFourByOneWidgetLayout(refreshData: WidgetUpdateRequest): WidgetLayout {
            return if (refreshData.isOldData) WidgetLayout.FOUR_BY_ONE_NO_DATA
            else WidgetLayout.FOUR_BY_ONE
        }

        private fun getFourByTwoWidgetLayout(refreshData: WidgetUpdateRequest): WidgetLayout {
            return if (refreshData.isOldData) WidgetLayout.FOUR_BY_TWO_NO_DATA
            else WidgetLayout.FOUR_BY_TWO
        }

        private fun getOneByOneWidgetLayout(refreshData: WidgetUpdateRequest): WidgetLayout {
            return if (refreshData.isOldData) WidgetLayout.ONE_BY_ONE_NO_DATA
            else WidgetLayout.ONE_BY_ONE
        }

        private fun getThreeByLargeWidgetLayout(refreshData: WidgetUpdateRequest): WidgetLayout {
            return if (refreshData.isOldData) WidgetLayout.THREE_BY_LARGE_NO_DATA
            else WidgetLayout.THREE_BY_LARGE
        }

        private fun getThreeByOneWidgetLayout(refreshData: WidgetUpdateRequest): WidgetLayout {
            return if (refreshData.isOldData) WidgetLayout.THREE_BY_ONE_NO_DATA
            else WidgetLayout.THREE_BY_ONE
        }

        private fun getThreeByTwoWidgetLayout(refreshData: WidgetUpdateRequest): WidgetLayout {
            return if (refreshData.isOldData) WidgetLayout.THREE_BY_TWO_NO_DATA
            else WidgetLayout.THREE_BY_TWO
        }

        private fun getTwoByOneWidgetLayout(refreshData: WidgetUpdateRequest): WidgetLayout {
            return if (refreshData.isOldData) WidgetLayout.TWO_BY_ONE_NO_DATA
            else WidgetLayout.TWO_BY_ONE
        }

        private fun getTwoByTwoWidgetLayout(refreshData: WidgetUpdateRequest): WidgetLayout {
            return if (refreshData.isOldData) WidgetLayout.TWO_BY_TWO_NO_DATA
            else WidgetLayout.TWO_BY_TWO
        }

        fun getLayoutFromSize(
            baseNumRows: Int,
            numColumns: Int,
            maxRows: Int = 0,
            updateRequest: WidgetUpdateRequest = WidgetUpdateRequest()
        ): WidgetLayout {

            // Four or more rows are capped at 3, and the default maxRows of 0 keeps baseNumRows.
            // The branches below only test numRows >= 2, so 3 rows still pick a two-row layout.
            val numRows = if (maxRows >= 4) 3 else baseNumRows

            return if (numColumns >= 5) { // 5 x X
                if (numRows >= 2) {
                    getFiveByTwoWidgetLayout(updateRequest)
                } else {
                    getFiveByOneWidgetLayout(updateRequest)
                }
            } else if (numColumns == 4) { // 4 x X
                if (numRows >= 2) {
                    getFourByTwoWidgetLayout(updateRequest)
                } else {
                    getFourByOneWidgetLayout(updateRequest)
                }
            } else if (numColumns == 3) { // 3 x X
                if (numRows >= 2) {
                    getThreeByTwoWidgetLayout(updateRequest)
                } else {
                    getThreeByOneWidgetLayout(updateRequest)
                }
            } else if (numColumns == 2) { // 2 x X
                if (numRows >= 2) {
                    getTwoByTwoWidgetLayout(updateRequest)
                } else {
                    getTwoByOneWidgetLayout(updateRequest)
                }
            } else { // 1 x 1 (this is the default worst case scenario)
                // One column or fewer, including 0 from a very narrow width, gives the one-by-one
                // layout whatever the row count.
                getOneByOneWidgetLayout(updateRequest)
            }
        }

    }
}
