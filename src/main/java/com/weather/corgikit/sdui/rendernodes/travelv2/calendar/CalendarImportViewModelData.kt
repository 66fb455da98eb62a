/*
 * Carries only an id for SduiViewModelData, defaulting to "calendarImport" when omitted.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar

import com.weather.corgikit.viewmodel.SduiViewModelData

data class CalendarImportViewModelData(override val id: String = "calendarImport") : SduiViewModelData
