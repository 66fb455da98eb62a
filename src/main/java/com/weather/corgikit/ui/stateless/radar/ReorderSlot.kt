/*
 * Records a reorderable slot's string id along with its integer offset and size.
 */
package com.weather.corgikit.ui.stateless.radar

data class ReorderSlot(
    val id: String,
    val offset: Int,
    val size: Int,
)
