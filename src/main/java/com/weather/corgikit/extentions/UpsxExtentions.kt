package com.weather.corgikit.extentions

import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import kotlinx.coroutines.flow.first

/**
 * Returns selected segment ids for registered users, or an empty list otherwise.
 *
 * Returns an empty list when the segments carry no `submitted` data.
 */
suspend fun UpsxLib.getSelectedSegments(): List<String> {
    val currentUserType = userTypeFlow.first()
    // Non-registered users get an empty list without any segment request.
    if (currentUserType != CurrentUserType.Registered) return emptyList()

    // A failed fetch is treated like missing data and yields an empty list.
    val segmentData = getSegments().getOrNull()
    val submittedSegments = segmentData?.submitted ?: return emptyList()

    // Only segments whose value is exactly true are kept; false or null are dropped.
    return submittedSegments
        .filter { it.value == true }
        .map { it.id }
}
