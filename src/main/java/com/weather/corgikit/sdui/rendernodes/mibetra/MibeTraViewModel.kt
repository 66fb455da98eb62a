/*
 * Holds the state of a date picker: a list of selectable days starting today and the chosen date,
 * each exposed as a read-only StateFlow. Both start from the time provider's current date. Dates
 * earlier than today are ignored on selection, and new data rebuilds the day list and resets the
 * selection to today.
 */
package com.weather.corgikit.sdui.rendernodes.mibetra

import androidx.compose.runtime.Composable
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.datetime.TimeProvider
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class MibeTraViewModel(
    data: MibeTraData,
    private val timeProvider: TimeProvider
) : SduiViewModel<MibeTraData>(data) {

    private val _selectedDate = MutableStateFlow(timeProvider.getLocalDate())
    val selectedDate = _selectedDate.asStateFlow()

    private val _days = MutableStateFlow<ImmutableList<LocalDate>>(buildDays(data.maxForwardDays))
    val days = _days.asStateFlow()

    private fun buildDays(maxForwardDays: Int): ImmutableList<LocalDate> {
        val today = timeProvider.getLocalDate()
        // Negative counts are clamped to 0, and the range is inclusive, so the list always holds
        // at least today; for example, 3 gives four dates, today plus three.
        val rangeEnd = maxForwardDays.coerceAtLeast(0)
        return (0..rangeEnd).map { offset -> today.plusDays(offset.toLong()) }.toImmutableList()
    }

    fun onDateSelected(date: LocalDate) {
        // don't allow selection before today
        val today = timeProvider.getLocalDate()
        if (date.isBefore(today)) return
        _selectedDate.value = date
    }

    override fun onCleanup() {}

    data class DayItem(
        val date: LocalDate,
        val isToday: Boolean,
        val isSelected: Boolean
    )

    override fun onDataChanged(data: MibeTraData) {
        this.data = data
        val today = timeProvider.getLocalDate()
        _days.value = buildDays(data.maxForwardDays)
        /**
         * The selection returns to today even if the previous date still falls in the rebuilt
         * list.
         */
        _selectedDate.value = today
    }

    companion object {
        // Resolves the view model keyed by the data id and the current post index
        @Composable
        fun get(data: MibeTraData): MibeTraViewModel = sduiViewModel(data)
    }
}
