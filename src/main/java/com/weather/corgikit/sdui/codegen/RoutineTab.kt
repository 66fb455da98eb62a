/*
 * Holds one routine tab: title and page key are required, while slot name, risk colour and date
 * are optional.
 */
package com.weather.corgikit.sdui.codegen

import java.time.LocalDate

data class RoutineTab(
    val title: String,
    val pageKey: String,
    val slotName: String? = null,
    val riskColor: String? = null,
    val date: LocalDate? = null,
)
