/*
 * Computes layout helpers for an hourly list: the widest rendered time label, measured during
 * composition, and the row to scroll to in a list that mixes item rows and ad rows.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.resources.AppTheme
import com.weather.util.ui.compose.MeasureTextWidth

/** Widest rendered width of the distinct time labels in [data]. */
@Composable
fun measureFifteenMinuteTimeWidth(data: List<HourlyData>): Dp {
    if (data.isEmpty()) return 0.dp
    var maxWidth = 0.dp
    for (time in data.map { it.time }.distinct()) {
        // Each distinct time keeps its own remembered width, set by the measurement callback, and
        // it stays 0.dp until that callback runs.
        var width by remember { mutableStateOf(0.dp) }
        MeasureTextWidth(time, AppTheme.typography.bodyMRegular) { width = it }
        if (width > maxWidth) {
            maxWidth = width
        }
    }
    return maxWidth
}

/**
 * Row index to scroll to: the item row with [selectedHourKey], else the item row before [selectedIndex].
 * Steps back one row when an ad sits directly above the target.
 */
fun resolveHourlyScrollTarget(
    rows: List<HourlyRowViewData>,
    selectedIndex: Int,
    selectedHourKey: String?,
): Int {
    // A matching hour key wins; a null or unmatched key gives -1 and falls through.
    var targetIdx = selectedHourKey?.let { key -> rows.indexOfFirst { it is HourlyRowViewData.Item && it.hourKey == key } } ?: -1
    if (targetIdx < 0) {
        // Only Item rows are counted, so with rows [Item, Ad, Item, Item] and selectedIndex 3 the
        // target is item 2, at row 3; too few items leaves rows.size.
        val target = (selectedIndex - 1).coerceAtLeast(0)
        targetIdx = rows.size
        var itemCount = 0
        var idx = 0
        for (row in rows) {
            if (row is HourlyRowViewData.Item) {
                if (itemCount == target) {
                    targetIdx = idx
                    break
                }
                itemCount++
            }
            idx++
        }
    }
    // With rows [Item, Ad, Item] and target row 2, the Ad at row 1 is returned; a target of
    // rows.size is never shifted.
    return if (targetIdx < rows.size && rows.getOrNull(targetIdx - 1) is HourlyRowViewData.Ad) targetIdx - 1 else targetIdx
}
