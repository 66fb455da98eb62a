/*
 * Holds the message, action label and suggested date for a blocked save.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import java.time.LocalDate

data class SaveBlockedEvent(
    val message: String,
    val actionLabel: String,
    val suggestedDate: LocalDate
)
