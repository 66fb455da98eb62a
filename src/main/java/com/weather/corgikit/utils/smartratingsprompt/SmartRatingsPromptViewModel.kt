/*
 * Decides whether a ratings prompt should be shown on a page, and stores the user's answers. The
 * init block mirrors the app state into a private snapshot. initializeData loads the prompt config
 * and then checks the page, combining page, severe-weather, subscription, elapsed-time and
 * launch-count rules into uiState. setMiddleReached re-runs the visibility decision for list pages
 * once the user scrolls far enough. Answers and the native-prompt flag are written back through
 * appStateRepository, and the collector then feeds the new values into the snapshot.
 */
package com.weather.corgikit.utils.smartratingsprompt

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.adFree
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.premium
import com.weather.corgikit.context.premiumPro
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.InterruptiveMessagesFeature
import com.weather.util.datetime.DateISO8601
import com.weather.util.logging.Logger
import kotlinx.coroutines.launch
import java.time.Duration
import java.util.Date

public class SmartRatingsPromptViewModel(
    private val appStateRepository: AppStateRepository,
    private val featuresRepository: FeaturesRepository,
    private val contextDataRepository: ContextDataRepository,
    private val staticAssetsActions: StaticAssetsActionsRepo,
    private val logger: Logger,
) : ViewModel() {
    /**
     * Snapshot of only the app-state values the prompt rules read. It is replaced as a whole on
     * each emission, and holds SmartRatingsAppState() defaults until the first one arrives.
     */
    private var smartRatingsAppState: SmartRatingsAppState = SmartRatingsAppState()

    /**
     * Compose-observable state. Every change reassigns a copy, so readers recompose on each
     * update.
     */
    public var uiState: UiState by mutableStateOf(UiState())

    init {
        viewModelScope.launch {
            // Collects the whole AppState, so canShowPrompt, showForSubscription and
            // showNativePrompt always read the latest collected values.
            appStateRepository.flow { it }.collect {
                smartRatingsAppState = SmartRatingsAppState(
                    smartRatingPrompt = it.smartRatingPrompt,
                    dateFirstLaunched = it.dateFirstLaunched,
                    launchCountAllTime = it.launchCountAllTime,
                    premium = it.premium(),
                    premiumPro = it.premiumPro(),
                    adFree = it.adFree(),
                )
            }
        }
    }

    private fun checkPageKey(pageKey: String) {
        viewModelScope.launch {
            val showForPageName = getShowForPageName(pageKey)
            // Acts as a latch. Once isPromptEnabled is true it is kept, and the rules are only
            // re-evaluated while it is false.
            val isPromptEnabled = if (uiState.isPromptEnabled) {
                uiState.isPromptEnabled
            } else {
                getIsPromptEnabled(
                    showForPageName = showForPageName,
                    showForNonSevere = uiState.showForNonSevere,
                    showForSubscription = uiState.showForSubscription,
                )
            }
            // Same latch for canShowPrompt. The else branch reads the canShowPrompt property
            // getter, not this local.
            val canShowPrompt = if (uiState.canShowPrompt) {
                uiState.canShowPrompt
            } else {
                canShowPrompt
            }
            val shouldShowPrompt = canShowPrompt && isPromptEnabled

            uiState = uiState.copy(
                showForPageName = showForPageName,
                isPromptEnabled = isPromptEnabled,
                canShowPrompt = canShowPrompt,
                isPromptVisible = if (showIfMiddleListPages.contains(pageKey)) {
                    shouldShowPrompt && uiState.wasMiddleReached == true
                } else {
                    shouldShowPrompt
                },
            )

            logger.d(TAG, LoggingMetaTags.viewModel) { "checkPageKey => $uiState" }
        }
    }

    private fun checkSmartRatingsConfig() {
        viewModelScope.launch {
            // Falls back to a default Config when none is available. A null smartRatingsPrompt
            // then makes getShowForPageName and isEnoughTimePassed both return false.
            val smartRatingsPrompt = featuresRepository
                .feature<InterruptiveMessagesFeature, InterruptiveMessagesFeature.Config>()
                .getConfigOrDefault { InterruptiveMessagesFeature.Config() }
                .smartRatingsPrompt
            uiState = uiState.copy(smartRatingsPrompt = smartRatingsPrompt)
            // Must follow the previous assignment, because the showForSubscription getter reads
            // uiState.smartRatingsPrompt.
            uiState = uiState.copy(
                showForNonSevere = showForNonSevere,
                showForSubscription = showForSubscription,
            )
        }
    }

    /**
     * Needs more than two launches in total, so the third launch is the first that can qualify.
     */
    private val canShowPrompt: Boolean
        get() = isEnoughTimePassed() && smartRatingsAppState.launchCountAllTime > 2

    private fun getIsPromptEnabled(showForPageName: Boolean, showForNonSevere: Boolean, showForSubscription: Boolean) =
        showForPageName && showForNonSevere && showForSubscription

    /**
     * Works in two stages. First it checks days since first launch against minDaysAfterInstall.
     * Then it checks days since the user's most recent answer against minDaysBeforeTrigger. For
     * example, with install minimum 7, installed 10 days ago, trigger minimum 30 and last answer
     * 12 days ago, the result is false because 12 < 30.
     */
    private fun isEnoughTimePassed(): Boolean {
        val lastClickOnYes = smartRatingsAppState.smartRatingPrompt.lastTimeUserClickedYesInMs
        val lastClickOnNo = smartRatingsAppState.smartRatingPrompt.lastTimeUserClickedNoInMs
        val minDaysForFirstTime = uiState.smartRatingsPrompt?.minDaysAfterInstall
        val isEnoughTime = smartRatingsAppState.dateFirstLaunched?.let { firstLaunchDate ->
            if (minDaysForFirstTime != null) {
                // toDays truncates, so 6 days and 23 hours counts as 6.
                val timePassedInDays = Duration.between(firstLaunchDate.date, DateISO8601().date).toDays()

                logger.d(TAG, LoggingMetaTags.viewModel) {
                    "timePassedInDays: $timePassedInDays, firstLaunchDate: ${smartRatingsAppState.dateFirstLaunched}"
                }

                timePassedInDays >= minDaysForFirstTime
            } else {
                false
            }
        } ?: false

        // When the install check passes but the config is null, execution falls through to false.
        if (isEnoughTime) {
            uiState.smartRatingsPrompt?.let { smartRatingsPrompt ->
                val minDaysBeforeTrigger = smartRatingsPrompt.minDaysBeforeTrigger
                // Measures from whichever answer is later; on a tie the No timestamp is used.
                // Integer division truncates: 2.9 days becomes 2.
                val daysPassed = if (lastClickOnYes > lastClickOnNo) {
                    (Date().time - lastClickOnYes) / (1000 * 60 * 60 * 24)
                } else {
                    (Date().time - lastClickOnNo) / (1000 * 60 * 60 * 24)
                }

                logger.d(TAG, LoggingMetaTags.viewModel) {
                    "lastPositiveAnswerDate: $lastClickOnYes, lastNegativeAnswerDate: $lastClickOnNo, " +
                        "daysPassed: $daysPassed, minDaysBeforeTrigger: $minDaysBeforeTrigger, " +
                        "is15DaysPassed: true, isEnoughTimePassed: ${daysPassed >= minDaysBeforeTrigger}, " +
                        "launchCountAllTime: ${smartRatingsAppState.launchCountAllTime}"
                }
                return daysPassed >= minDaysBeforeTrigger
            }
        }
        return false
    }

    /**
     * True when there are no local severe alerts. A null state, a null primary, or an empty result
     * all count as true.
     */
    public val showForNonSevere: Boolean
        get() = contextDataRepository.evaStateFlow.value
            ?.primary
            ?.getLocalSevere()
            .isNullOrEmpty()

    /**
     * Returns false for an empty key, missing config or missing page list; otherwise returns an
     * exact match against showOnPages.
     */
    public fun getShowForPageName(pageKey: String): Boolean {
        return uiState.smartRatingsPrompt?.showOnPages?.let {
            if (pageKey.isNotEmpty()) {
                it.contains(pageKey)
            } else {
                false
            }
        } ?: false
    }

    /**
     * Tiers are checked in priority order premiumPro, then premium, then adFree, then none. A user
     * with both premium and adFree uses the premium setting. Missing config means true.
     */
    public val showForSubscription: Boolean
        get() = uiState.smartRatingsPrompt?.showForSubscription?.let { showForSubscription ->
            if (smartRatingsAppState.premiumPro) {
                showForSubscription.premiumPro
            } else if (smartRatingsAppState.premium) {
                showForSubscription.legacyPremium
            } else if (smartRatingsAppState.adFree) {
                showForSubscription.adFree
            } else {
                showForSubscription.none
            }
        } ?: true

    /**
     * Requires the stored flag and at least three launches since the user answered yes.
     */
    public val showNativePrompt: Boolean
        get() = smartRatingsAppState.smartRatingPrompt.showNativeRatingPrompt &&
            smartRatingsAppState.smartRatingPrompt.launchesSinceUserClickedYes >= 3

    /**
     * Launches the config load and then the page check on viewModelScope, in that order.
     */
    public fun initializeData(pageKey: String) {
        viewModelScope.launch {
            checkSmartRatingsConfig()
            checkPageKey(pageKey)
        }
    }

    public fun openSupportWebView() {
        // Reads the current value of the actions state at the time of the call.
        val actions = staticAssetsActions.actions.value
        actions.sendSupportRequest.invoke()
        // Resetting clears isPromptVisible and the latches after the support request is sent.
        resetState()
    }

    /**
     * Replaces uiState with defaults, which also drops the loaded config, the latches and
     * wasMiddleReached.
     */
    public fun resetState() {
        uiState = UiState()
    }

    /**
     * Only the timestamp matching the answer is set to now, and the other keeps its stored value.
     * Other SmartRatingPrompt fields take their constructor defaults, not their current values.
     */
    public suspend fun saveDateOfPromptShown(userLikesTheApp: Boolean) {
        val currentDate = Date().time
        val updatedPromptData = AppState.SmartRatingPrompt(
            lastTimeUserClickedNoInMs = if (userLikesTheApp) {
                smartRatingsAppState.smartRatingPrompt.lastTimeUserClickedNoInMs
            } else currentDate,
            lastTimeUserClickedYesInMs = if (!userLikesTheApp) {
                smartRatingsAppState.smartRatingPrompt.lastTimeUserClickedYesInMs
            } else currentDate,
        )
        // The init collector picks up this update and refreshes smartRatingsAppState.
        appStateRepository.update(inspectInfo()) {
            it.copy(
                smartRatingPrompt = updatedPromptData,
            )
        }
    }

    /**
     * Runs synchronously and reuses the page, severity and subscription results stored by the last
     * page check. Passing false hides the prompt, whichever page is shown.
     */
    public fun setMiddleReached(wasMiddleReached: Boolean) {
        val isPromptEnabled = if (uiState.isPromptEnabled) {
            uiState.isPromptEnabled
        } else {
            getIsPromptEnabled(
                showForPageName = uiState.showForPageName,
                showForNonSevere = uiState.showForNonSevere,
                showForSubscription = uiState.showForSubscription,
            )
        }
        val canShowPrompt = if (uiState.canShowPrompt) {
            uiState.canShowPrompt
        } else {
            canShowPrompt
        }
        val shouldShowPrompt = canShowPrompt && isPromptEnabled && wasMiddleReached

        uiState = uiState.copy(
            wasMiddleReached = wasMiddleReached,
            isPromptEnabled = isPromptEnabled,
            canShowPrompt = canShowPrompt,
            isPromptVisible = shouldShowPrompt,
        )

        logger.d(TAG, LoggingMetaTags.viewModel) { "setMiddleReached => $uiState" }
    }

    /**
     * Persists the flag asynchronously through copy, so the other SmartRatingPrompt fields are
     * kept.
     */
    public fun setShowNativePrompt(showNativePrompt: Boolean) {
        viewModelScope.launch {
            appStateRepository.update(inspectInfo()) {
                it.copy(
                    smartRatingPrompt = it.smartRatingPrompt.copy(
                        showNativeRatingPrompt = showNativePrompt,
                    ),
                )
            }
        }
    }

    public companion object {
        /**
         * Tag attached to every debug log line written by this view model.
         */
        private const val TAG = "SmartRatingsPromptViewModel"

        // Pages on which the prompt only shows once the user scrolled to the middle of the list
        public val showIfMiddleListPages: List<String> = listOf("Landing Hourly Tab Page", "Landing Daily Tab Page")
    }
}
