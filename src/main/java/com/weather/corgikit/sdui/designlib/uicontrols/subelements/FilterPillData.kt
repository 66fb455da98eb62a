package com.weather.corgikit.sdui.designlib.uicontrols.subelements

/**
 * Data class representing the content of a filter pill.
 *
 * @param mainText The primary text of the pill
 * @param valueText The optional secondary text
 * @param onClick Callback when the pill is clicked
 */
data class FilterPillData(
    val mainText: String,
    val valueText: String?,
    val onClick: () -> Unit = { }
)
