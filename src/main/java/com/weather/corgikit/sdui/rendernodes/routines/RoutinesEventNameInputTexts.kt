/*
 * Default user-facing messages for a routine event name input.
 */
package com.weather.corgikit.sdui.rendernodes.routines

data class RoutinesEventNameInputTexts(
    val characterLimitFormat: String = "Character limit: %d/50",
    val titleRequiredError: String = "A title is required"
)
