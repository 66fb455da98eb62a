package com.weather.Weather.widgets.repository

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.logging.e

/**
 * Handles merging data from the old widget database into the new one.
 */
class WidgetDatabaseMigrator(
    private val widgetDB: WidgetDatabase,
    private val widgetLocationDb: WidgetLocationDatabase,
    private val logger: Logger
) {

    companion object {
        private const val TAG = "WidgetDatabaseMerger"
    }

    /**
     * Updates widget IDs in the widget database after migration and removes widgets
     * flagged with upgrade issues
     *
     * This process handles individual widgets being migrated in the following ways:
     * - updates widget ID for new data by matching lat/lng
     * - if there is a new widget data without a match, assign the old widget ID of an unmatched old entry at the same position
     * - delete widgets with upgrade issues and clear the old location data
     */
    suspend fun updateWidgetIdsAfterMigration() {
        try {
            val widgetDataDao = widgetDB.widgetDao()
            val widgetLocationDao = widgetLocationDb.widgetLocationDao()

            val widgetLocations = widgetLocationDao.getAll()
            // With no old location rows the method returns here, so widgets flagged with upgrade
            // issues are not deleted and the old table is not cleared on this path.
            if (widgetLocations.isEmpty()) return

            for (location in widgetLocations) {
                // Each new row whose latlng equals an old row's latlng takes that old row's widget
                // ID.
                widgetDataDao.updateWidgetIdByLatLng(location.latlng, location.widgetId)
            }

            // after merge, find mismatches and assign old ids to the unmatched widgets
            val newWidgetList = widgetDataDao.getAll()
            // Both tables are read again so the mismatch check sees the IDs written by the loop
            // above.
            val oldWidgetList = widgetLocationDao.getAll()
            val (widgetMismatchList, metaMismatchList) = filterNonMatchingWidgets(newWidgetList, oldWidgetList)
            // Leftovers are paired by position only when both sides have the same count. For
            // example, two unmatched new rows and two unmatched old IDs give new[0]→old[0] and
            // new[1]→old[1]. With unequal counts, no leftover gets an ID.
            if (widgetMismatchList.count() == metaMismatchList.count()) {
                widgetMismatchList.forEachIndexed { index, widget ->
                    val leftOverMeta = metaMismatchList.getOrNull(index)
                    leftOverMeta?.let {
                        val updated = widget.copy(
                            widgetId = leftOverMeta.widgetId
                        )
                        widgetDataDao.insert(updated)
                    }
                }
            }
            // delete widgets flagged with upgrade issues
            widgetDataDao.deleteWidgetsWithUpgradeIssues()

            // clean up metadata
            widgetLocationDao.deleteAll()
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so the caller is not told. If the failure comes
            // before deleteAll, the old location rows stay.
            logger.e(TAG, LoggingMetaTags.widget, e, "Migration failed")
        }
    }

    /**
     * Gets the widgets on each side whose ids have no match on the other side
     */
    fun filterNonMatchingWidgets(
        widgetDataList: List<WidgetData>,
        widgetLocationDataList: List<WidgetLocationData>,
    ): Pair<List<WidgetData>, List<WidgetLocationData>> {

        // get old widgetIds and new widgetIds to find mismatches between the two
        val newIdsSet = widgetDataList.map { it.widgetId }.toSet()
        val oldIdsSet = widgetLocationDataList.map{ it.widgetId }.toSet() // linked preserves order
        // Despite its name, this holds new widget rows whose ID has no old location row.
        val oldIdsNotInNew = widgetDataList.filter { it.widgetId !in oldIdsSet }
        // Despite its name, this holds old location rows whose ID has no new widget row.
        val newIdsNotInOld = widgetLocationDataList.filter { it.widgetId !in newIdsSet }

        return Pair(oldIdsNotInNew, newIdsNotInOld)
    }
}
