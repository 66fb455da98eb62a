/*
 * One entry in a reorderable list; iconUrl is its only optional field.
 */
package com.weather.corgikit.ui.stateless.activities

data class ReorderableActivity(
    val key: String,
    val title: String,
    val testTag: String,
    val iconUrl: String? = null,
)
