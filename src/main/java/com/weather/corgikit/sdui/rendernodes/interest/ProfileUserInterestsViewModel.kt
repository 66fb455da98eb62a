package com.weather.corgikit.sdui.rendernodes.interest

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.Segment
import com.weather.corgikit.staticassets.features.SegmentsFeature
import com.weather.corgikit.viewmodel.SduiStateViewModel
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The interests a user can follow (the segments feature) and the ones they follow (the app
 * state's content interest ids), kept in [InterestsCacheRepository] so every interests module
 * shows the same picks. A pill tap toggles its id in the state and in the app state. Logging in or
 * registering asks for a one-off account toast.
 */
class ProfileUserInterestsViewModel(
    private val featuresRepository: FeaturesRepository,
    private val appStateRepository: AppStateRepository,
    private val interestsCache: InterestsCacheRepository,
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    data: ProfileUserInterestsData,
) : SduiStateViewModel<ProfileUserInterestsData, ProfileUserInterestsState>(data) {

    companion object {
        private const val TAG = "ProfileUserInterestsViewModel"

        /**
         * The state with the cached interests, picks and login flag; a null login flag is not
         * known yet.
         */
        fun combineInterestsState(
            interests: List<Segment>,
            selectedIds: List<String>,
            isLoggedIn: Boolean?,
            state: ProfileUserInterestsState,
        ): ProfileUserInterestsState = state.copy(
            interests = interests,
            selectedIds = selectedIds,
            isLoggedIn = isLoggedIn == true,
            isLoggedInResolved = isLoggedIn != null,
        )

        /** [id] added to the picks, or removed when it is already there. */
        private fun toggled(selectedIds: List<String>, id: String): List<String> =
            if (id in selectedIds) selectedIds - id else selectedIds + id
    }

    private var job by cancelingJob()

    override fun initialState(): ProfileUserInterestsState = ProfileUserInterestsState()

    fun isSegmentSelected(id: String): Boolean = withState { id in it.selectedIds }

    fun onClickPill(id: String) {
        val selectedIds = toggled(withState { it.selectedIds }, id)
        interestsCache.setSelectedIds(selectedIds)
        viewModelScope.launch {
            appStateRepository.update(inspectInfo()) { state: AppState ->
                state.copy(contentInterestIds = selectedIds.toPersistentList())
            }
        }
        logger.d(TAG, LoggingMetaTags.module) { "onClickPill; selectedIds=$selectedIds" }
    }

    fun shouldShowAccountToast(show: Boolean) {
        setState { it.copy(shouldShowAccountToast = show) }
    }

    override fun onDataChanged(data: ProfileUserInterestsData) {
        this.data = data
        setState { it.copy(data = data) }
        job = viewModelScope.launch {
            launch { fetchInterests() }
            launch {
                upsxLib.userChangesFlow.collect { event ->
                    when (event) {
                        is UserChangedEvent.Registered ->
                            setState { it.copy(isRegistered = true, shouldShowAccountToast = true) }
                        is UserChangedEvent.LoggedIn ->
                            setState { it.copy(isRegistered = false, shouldShowAccountToast = true) }
                        else -> Unit
                    }
                }
            }
            combine(
                interestsCache.interests,
                interestsCache.selectedIds,
                interestsCache.isLoggedIn,
            ) { interests, selectedIds, isLoggedIn ->
                Triple(interests.orEmpty(), selectedIds.orEmpty(), isLoggedIn)
            }.collect { (interests, selectedIds, isLoggedIn) ->
                setState { combineInterestsState(interests, selectedIds, isLoggedIn, it) }
            }
        }
    }

    /**
     * Fills the cache from the segments feature, the app state's picks and the user type, for
     * whatever the cache does not hold yet.
     */
    private suspend fun fetchInterests() {
        if (interestsCache.interests.value == null) {
            interestsCache.setInterests(
                featuresRepository.feature<SegmentsFeature, SegmentsFeature.Config>()
                    .getConfigOrDefault { SegmentsFeature.Config() }
                    .segments,
            )
        }
        if (interestsCache.selectedIds.value == null) {
            interestsCache.setSelectedIds(appStateRepository.awaitActivation().contentInterestIds)
        }
        if (interestsCache.isLoggedIn.value == null) {
            upsxLib.userTypeFlow.collect { userType ->
                if (userType != CurrentUserType.Unknown) {
                    interestsCache.setIsLoggedIn(userType == CurrentUserType.Registered)
                }
            }
        }
    }
}
