/*
 * Keeps a Compose-observable UI state for the travel hub driver. It decides whether the driver is
 * shown from the stored dismissal date, and which sub tab to select from whether any tracked
 * airports or trip details exist. Changes to the travel repositories pick the sub tab. App state
 * changes then recompute the enabled flag against that selection. Dismissing stores the current
 * date in app state, which hides the driver until the expiration window has passed.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateISO8601
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

internal class TravelHubDriverViewModel(
    private val appStateRepository: AppStateRepository,
    private val travelRepository: TravelRepository,
    private val dismissExpirationInDays: Long
): ViewModel() {

    private var job by cancelingJob()
    private var dismissJob by cancelingJob()

    /**
     * Starts from the app state snapshot with no travel data and the search tab. This value holds
     * until the combined flow below first emits.
     */
    var uiState by mutableStateOf(
        getUI(
            travelHubDriverDateDismissed = appStateRepository.snapshot().travelHubDriverDateDismissed,
            hasTravelData = false,
            subTabIndex = SEARCH_SUB_TAB
        )
    )

    init {
        job = viewModelScope.launch {
            // combine waits until both repository flows have emitted once, then re-emits whenever
            // either one changes.
            combine(
                travelRepository.fetchTrackedAirports(),
                travelRepository.fetchTripDetails()
            ) { airportModels, tripDetailModels ->
                object {
                    // If either list is non-empty, the tracked tab is selected; only when both are
                    // empty does it fall back to search.
                    val hasTravelData = !airportModels.isEmpty() || !tripDetailModels.isEmpty()
                    // flatMapLatest drops the app state subscription for an older selection
                    // whenever a new selection arrives.
                    val selected = if (hasTravelData) TRACKED_SUB_TAB else SEARCH_SUB_TAB
                }
            }
                .flatMapLatest { selection ->
                    appStateRepository.flow { appState ->
                        getUI(
                            travelHubDriverDateDismissed = appState.travelHubDriverDateDismissed,
                            hasTravelData = selection.hasTravelData,
                            subTabIndex = selection.selected
                        )
                    }
                }
                .collect {
                    uiState = it
                }
        }
    }

    private fun getUI(
        travelHubDriverDateDismissed: DateISO8601?,
        hasTravelData: Boolean,
        subTabIndex: String
    ) = UI(
        isEnabled(travelHubDriverDateDismissed = travelHubDriverDateDismissed),
        hasTravelData,
        subTabIndex
    )

    // Enabled when never dismissed, or when the dismissal is at least dismissExpirationInDays old.
    private fun isEnabled(travelHubDriverDateDismissed: DateISO8601?): Boolean {
        // Example: with a 7-day expiration, a check on the 10th gives a cutoff of the 3rd. A
        // dismissal on the 5th is after the cutoff, so the driver stays disabled. A dismissal on
        // the 2nd is not after it, so the driver is enabled.
        val currentDateTime = DateISO8601(ZonedDateTime.now().plusDays(-dismissExpirationInDays))
        val currentInstant = currentDateTime.date.toInstant()
        val dismissedInstant = travelHubDriverDateDismissed?.date?.toInstant()

        return dismissedInstant == null || !currentInstant.isBefore(dismissedInstant)
    }

    fun dismissDriver() {
        dismissJob = viewModelScope.launch {
            // The dismissal time is taken when the coroutine runs, before the app state update.
            val dateDismissed = DateISO8601()
            appStateRepository.update(inspectInfo()) { appState ->
                appState.copy(travelHubDriverDateDismissed = dateDismissed)
            }
            // Sets isEnabled = false right after the dismissal is stored, without waiting for the
            // app state flow to deliver it.
            uiState = uiState.copy(isEnabled = false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
        dismissJob.cancel()
    }

    /**
     * Sub tab indices are kept as strings and passed through unchanged as subTabIndex.
     */
    private companion object {
        @Deprecated("This will be removed when TravelHubDriverViewModel singleton is fixed.")
        const val TRACKED_SUB_TAB = "0"

        @Deprecated("This will be removed when TravelHubDriverViewModel singleton is fixed.")
        const val SEARCH_SUB_TAB = "1"
    }
}
