/*
 * Keeps the editable outbound and return layover lists for a trip in a single StateFlow of UI,
 * each row an airport with an optional time. Callers set the whole lists, the input type and the
 * selected row index, then edit or remove single rows by index. The index set through
 * updateLayOverIndex decides which row an airport pick or a time pick changes. Picked times arrive
 * through shared app state: a collector started in init reads the date/time picker entries under
 * two keys, writes the time into the selected row, then deletes that key from app state.
 */
package com.weather.corgikit.sdui.rendernodes.travel.editLayover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimePickerParams
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.util.coroutines.cancelingJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EditLayoversViewModel(
    private val appStateRepository: AppStateRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(getDefaultUI())
    val uiState: StateFlow<UI> = _uiState.asStateFlow()

    private var layOverDatePickerJob: Job by cancelingJob()
    init {
        // Applies times picked in the date/time picker to the layover being edited, then clears the picker entry.
        layOverDatePickerJob = viewModelScope.launch {
            // Each emission of the picker params is checked for both keys, so one emission can
            // update both the outbound and the return row.
            appStateRepository.flow { it.dateTimePickerParams }
                .collect { dateTimePickerParams ->
                    dateTimePickerParams.dates["editLayover"]?.let { datePickerParams ->
                        val updateAirport = _uiState.value.airportLayOvers[uiState.value.layOverIndex].first
                        // The airport stays and only the time is replaced: a row (airport, null)
                        // becomes (airport, picked time).
                        val updateAirportWithTime = Pair(
                            updateAirport,
                            datePickerParams.time
                        )
                        updateEditLayOvers(updateAirportWithTime, uiState.value.layOverIndex)
                        // Removing the entry after applying it means a later picker emission
                        // without a new value does not reapply the same time to the row.
                        reset(dateTimePickerParams, "editLayover")
                    }
                    dateTimePickerParams.dates["editLayoverReturn"]?.let { datePickerParams ->
                        val updateAirport = _uiState.value.airportLayOversReturn[uiState.value.layOverIndex].first
                        val updateAirportWithTime = Pair(
                            updateAirport,
                            datePickerParams.time
                        )
                        updateEditLayOversReturn(updateAirportWithTime, uiState.value.layOverIndex)
                        reset(dateTimePickerParams, "editLayoverReturn")
                    }
                }
        }
    }

    private fun getDefaultUI() = UI()

    /**
     * Rebuilds the picker params from every entry except the given key, so an entry under the
     * other key is left for its own branch to handle.
     */
    private suspend fun reset(date: DateTimePickerParams, key: String) {
        appStateRepository
            .update(inspectInfo()) {
                copy(dateTimePickerParams = DateTimePickerParams(date.dates.filterNot { it.key == key }))
            }
    }

    fun updateAirportLayOvers(airportLayOvers: List<Pair<AirportModel, Time?>>) {
        val currentState = _uiState.value
        _uiState.value = currentState.copy(airportLayOvers = airportLayOvers)
    }

    fun updateAirportLayOversReturn(airportLayOversReturn: List<Pair<AirportModel, Time?>>) {
        val currentState = _uiState.value
        _uiState.value = currentState.copy(airportLayOversReturn = airportLayOversReturn)
    }

    fun updateInputType(inputType: String) {
        val currentState = _uiState.value
        _uiState.value = currentState.copy(inputType = inputType)
    }

    fun updateLayOverIndex(layOverIndex: Int) {
        val currentState = _uiState.value
        _uiState.value = currentState.copy(layOverIndex = layOverIndex)
    }

    /**
     * Only one list is cleared. An inputType of "return_trip" clears the return list, and any
     * other value, including the default, clears the outbound list.
     */
    fun resetLayOvers() {
        val currentState = _uiState.value
        if (uiState.value.inputType == "return_trip") {
            _uiState.value = currentState.copy(airportLayOversReturn = emptyList())
        } else {
            _uiState.value = currentState.copy(airportLayOvers = emptyList())
        }
    }

    fun updateAirportDetails(airport: AirportModel, type: String) {
        // The time is set to null, so picking a new airport drops any time already chosen for that
        // row.
        val airportWithOutTime = Pair<AirportModel, Time?>(airport, null)
        // While no row is selected (index -1) the pick is ignored. The type "editLayoverReturn"
        // targets the return list and any other string targets the outbound list.
        if (uiState.value.layOverIndex != -1) {
            if (type == "editLayoverReturn") {
                updateEditLayOversReturn(airportWithOutTime, uiState.value.layOverIndex)
            } else {
                updateEditLayOvers(airportWithOutTime, uiState.value.layOverIndex)
            }
        }
    }

    private fun updateEditLayOvers(newAirportLayOver: Pair<AirportModel, Time?>, index: Int) {
        val currentState = _uiState.value
        val updatedList = currentState.airportLayOvers.toMutableList()
        // An index outside the list leaves the rows unchanged, but the state is still reassigned
        // with an equal copy.
        if (index >= 0 && index < updatedList.size) updatedList[index] = newAirportLayOver
        _uiState.value = currentState.copy(airportLayOvers = updatedList)
    }

    private fun updateEditLayOversReturn(newAirportLayOver: Pair<AirportModel, Time?>, index: Int) {
        val currentState = _uiState.value
        val updatedList = currentState.airportLayOversReturn.toMutableList()
        if (index >= 0 && index < updatedList.size) updatedList[index] = newAirportLayOver
        _uiState.value = currentState.copy(airportLayOversReturn = updatedList)
    }

    override fun onCleared() {
        // The collector runs in viewModelScope and is also cancelled here before the ViewModel is
        // cleared.
        layOverDatePickerJob.cancel()
        super.onCleared()
    }

    fun removeLayOvers(index: Int) {
        val currentState = _uiState.value
        val updatedList = currentState.airportLayOvers.toMutableList()
        removeLayover(index, updatedList)
        _uiState.value = currentState.copy(airportLayOvers = updatedList)
    }

    fun removeLayOversReturn(index: Int) {
        val currentState = _uiState.value
        val updatedList = currentState.airportLayOversReturn.toMutableList()
        removeLayover(index, updatedList)
        _uiState.value = currentState.copy(airportLayOversReturn = updatedList)
    }

    /**
     * Out-of-range indices are ignored. Removing a row shifts later rows down without changing
     * layOverIndex: after removing row 0, old row 1 becomes row 0, and a selected index of 1 now
     * points at what was row 2.
     */
    private fun removeLayover(index: Int, updatedList: MutableList<Pair<AirportModel, Time?>>) {
        if (index >= 0 && index < updatedList.size) updatedList.removeAt(index)
    }
}
