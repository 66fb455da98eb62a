/*
 * Tracks whether the current user is registered and keeps a working order of pills that can be
 * sorted by the app state's customized activities, swapped by index, and saved back to app state.
 * onDataChanged starts collecting the user type into isRegisteredUser, and onCleanup stops that
 * collection. getSortedPillData fills pillsOrder, which reorderPills and onReorderingDone then
 * read, so it has to run first.
 */
package com.weather.corgikit.sdui.rendernodes.contentoverlaylock

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.util.coroutines.cancelingJob
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PremiumOverlayLockViewModel(
    private val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
    data: GenericIdData
) : SduiViewModel<GenericIdData>(data) {

    /**
     * Compose state that is true only while the latest user type from upsxLib is Registered.
     */
    var isRegisteredUser = mutableStateOf(false)
    /**
     * Holds the user-type collector started in onDataChanged, which onCleanup cancels.
     */
    private var job: Job by cancelingJob()

    /**
     * Working order shared by the sort, swap and save methods; it stays empty until
     * getSortedPillData runs.
     */
    private var pillsOrder: List<PillData> = emptyList()

    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        job = viewModelScope.launch {
            // collectLatest moves straight to the newest user type, so the flag follows the
            // current one.
            upsxLib.userTypeFlow.collectLatest { currentUserType ->
                isRegisteredUser.value = currentUserType == CurrentUserType.Registered
            }
        }
    }

    override fun onCleanup() {
        job.cancel()
    }

    // Orders pills by the customized activity titles; falls back to the given order when none match.
    private fun sortByCustomizedActivities(pillData: List<PillData>, customizedActivities: ImmutableList<String>): List<PillData> =
        customizedActivities.mapNotNull { activityTitle ->
            pillData.firstOrNull { pill ->
                pill.title?.contains(activityTitle) == true ||
                    pill.title?.contains(activityTitle.lowercase()) == true
            }
        }.let { sorted -> sorted + pillData.filterNot { pill -> pill in sorted } }

    /**
     * Example: activities ["Run","Hike"] and pills [Hike, Bike, run] give [run, Hike, Bike],
     * because "run" matches the lowercase form and unmatched Bike goes last.
     */
    fun getSortedPillData(pillData: List<PillData>):List<PillData> {
        val customizedActivities = appStateRepository.snapshot().customizedActivities
        pillsOrder = sortByCustomizedActivities(pillData, customizedActivities)
        return pillsOrder
    }

    suspend fun onReorderingDone(){
        // The update runs in viewModelScope, so this function returns before the write finishes.
        viewModelScope.launch {
            val currentPills = appStateRepository.snapshot().customizedActivities
            if (currentPills != pillsOrder) {
                // Stores the titles of pillsOrder in its current order, dropping pills whose title
                // is null.
                appStateRepository.update(
                    inspectInfo(),
                    { state: AppState ->
                        state.copy(
                            customizedActivities = this@PremiumOverlayLockViewModel.pillsOrder.mapNotNull { pillData ->
                                pillData.title
                            }.toImmutableList()
                        )
                    }
                )
            }
        }
    }

    /**
     * Swaps the two positions rather than moving one, so from=0, to=2 on [A,B,C] gives [C,B,A]. An
     * index outside pillsOrder throws IndexOutOfBoundsException.
     */
    fun reorderPills(from: Int, to: Int, newPillsOrder: MutableState<List<PillData>>) {
        val temp = pillsOrder[from]
        val temp2 = pillsOrder[to]
        val newOrder = pillsOrder.toMutableList()
        newOrder[from] = temp2
        newOrder[to] = temp
        pillsOrder = newOrder
        newPillsOrder.value = newOrder
    }
}
