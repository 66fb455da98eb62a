/*
 * Settings sheet helpers: tablet layout detection, merging a reordered visible list into a full
 * order, and hiding the sheet under a modal.
 */
@file:JvmMultifileClass
@file:JvmName("RadarSettingsViewModelKt")

package com.weather.corgikit.maps

import com.weather.corgikit.context.AppState

private const val MODAL_DISMISS_TIMEOUT_MS = 1000L

internal fun isTabletSheetLayout(deviceClass: AppState.DeviceClass): Boolean {
    return deviceClass == AppState.DeviceClass.Tablet
}

/**
 * Swaps the new order into the slots that visible ids hold, leaving other ids where they are. For
 * example, [a, x, c] merged with [c, a] gives [c, x, a]. If the counts differ, for example when an
 * id in visibleOrder is missing from the receiver, visibleOrder is returned alone.
 */
internal fun List<String>.mergeVisibleOrder(visibleOrder: List<String>): List<String> {
    val visibleIds = visibleOrder.toSet()
    val visibleCount = count(visibleIds::contains)
    if (visibleCount != visibleOrder.size) return visibleOrder

    val visibleIterator = visibleOrder.iterator()
    return map { id ->
        if (visibleIds.contains(id)) visibleIterator.next() else id
    }
}

/**
 * True only on tablets when a modal and the sheet are both open.
 */
fun shouldHideSettingsSheetForModal(
    deviceClass: AppState.DeviceClass,
    isModalOpen: Boolean,
    isSheetOpen: Boolean,
): Boolean {
    return isTabletSheetLayout(deviceClass) && isModalOpen && isSheetOpen
}
