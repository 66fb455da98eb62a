/*
 * Wraps the list of key factor items for display.
 */
package com.weather.corgikit.sdui.rendernodes.keyfactors

import kotlinx.collections.immutable.persistentListOf

/**
 * The default is an empty persistent list, but the field type is plain List, so callers may pass
 * any list.
 */
data class KeyFactorData(
    val keyFactors: List<KeyFactorItem> = persistentListOf(),
)
