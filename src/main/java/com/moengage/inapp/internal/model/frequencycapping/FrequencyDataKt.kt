/*
 * Adds two FrequencyData values field by field, so counts from several records sum with +.
 */
@file:JvmName("FrequencyDataKt")

package com.moengage.inapp.internal.model.frequencycapping

/**
 * Adding an all-default FrequencyData() returns equal counts.
 */
internal operator fun FrequencyData.plus(other: FrequencyData): FrequencyData {
    return FrequencyData(
        allCampaigns + other.allCampaigns,
        sessionStart + other.sessionStart,
        screenLoad + other.screenLoad,
        customEvent + other.customEvent,
        allTags + other.allTags,
        anyTags + other.anyTags
    )
}
