/*
 * Stores one date picker's id and input type, then writes that picker's selection into shared app
 * state. Call setDatePickerId before updateSelectedDates, because the stored entry is keyed by
 * whatever id and type are held when the write runs. The time-format and current-time queries are
 * passed straight to the injected providers.
 */
package com.weather.corgikit.sdui.rendernodes.datetimepicker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.TimeCalculator
import com.weather.util.datetime.TimeFormatProvider
import kotlinx.coroutines.launch

class DateTimePickerViewModel(
    private val appStateRepository: AppStateRepository,
    private val timeProvider: TimeFormatProvider,
    private val timeCalculator: TimeCalculator,
) : ViewModel() {
    /**
     * Only setDatePickerId changes these two fields.
     */
    private var datePickerId = ""
    private var inputType = ""

    fun is24Hour() = timeProvider.is24HourDisplay()

    fun getCurrentTime(): Time {
        return timeCalculator.getCurrentTime()
    }

    fun setDatePickerId(id: String, type: String) {
        datePickerId = id
        inputType = type
    }

    /**
     * This replaces dateTimePickerParams with a map that holds only this picker's entry, so
     * entries stored earlier under other ids are not kept. The write runs asynchronously in
     * viewModelScope.
     */
    fun updateSelectedDates(selectedStartDateMillis: Long?, selectedEndDateMillis: Long?, time: Time?) {
        viewModelScope.launch {
            appStateRepository.update(inspectInfo()) {
                it.copy(dateTimePickerParams = DateTimePickerParams(
                    dates = mapOf(
                        datePickerId to DatePickerParams(
                            selectedStartDateMillis,
                            selectedEndDateMillis,
                            time,
                            inputType
                        )
                    )
                )
                )
            }
        }
    }
}
