/*
 * Groups the text keys for one message; the description and secondary keys are optional.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui

data class MessageCopy(
    val titleKey: String,
    val descriptionKey: String?,
    val primaryKey: String,
    val secondaryKey: String?,
    val showsFarFutureNote: Boolean = false,
)
