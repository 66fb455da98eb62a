/*
 * Holds the state for a welcome onboarding modal and shows it as a non-dismissible bottom sheet. A
 * Compose mutable state of UI is fed by two collectors: one started at construction from the
 * context parameters and one started by show() from the app state. show() starts the app-state
 * collector, marks the modal as showing and renders the sheet. The sheet's callbacks clear that
 * flag and dismiss the sheet, so a later show() can run again. onDataChanged calls show() only
 * when shouldShow is true, and onCleanup cancels both stored jobs.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.sdui.actions.Push
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.viewmodel.NoSduiData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.resources.AppColors
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WelcomeModalViewModel(
    data: NoSduiData,
    private val bottomSheetModal: ApplicationModal,
    private val appStateRepository: AppStateRepository,
    private val contextDataRepository: ContextDataRepository,
    private val logger: Logger,
    private val analyticsOnboardingLogger: AnalyticsOnboardingLogger,
    private val appColors: AppColors,
) : SduiViewModel<NoSduiData>(data) {
    /**
     * Snapshot read by the sheet content; every update replaces it through copy, so fields not
     * named in a copy call keep their values.
     */
    data class UI(
        val modalWelcomeText: String? = null,
        val shouldShow: Boolean = false,
        val isShowing: Boolean = false,
        val userName: String? = null,
        val deviceMayHaveProfile: Boolean = false,
        val hasPremiumSubscription: Boolean = false
    )

    private var job: Job by cancelingJob()
    private var appStateUpdateJob: Job by cancelingJob()
    val state = mutableStateOf(UI())

    init {
        viewModelScope.launch {
            // collectLatest keeps this flag in step with each new params value. Null params, or
            // any string other than exactly "true" (for example "TRUE"), gives false.
            contextDataRepository.sduiResponseContextParams.collectLatest { params ->
                state.value = state.value.copy(
                    deviceMayHaveProfile = params?.deviceMayHaveProfile == "true"
                )
            }
        }
    }

    /**
     * Cancels the show job and the app-state collector. The init collector runs in viewModelScope
     * and is not cancelled here.
     */
    override fun onCleanup() {
        job.cancel()
        appStateUpdateJob.cancel()
    }

    fun show() {
        // Guard against a second call while the sheet is up, which would start another collector
        // and open a second sheet.
        if (state.value.isShowing) {
            return
        }

        // Keeps the user name and premium flag current while the sheet is open. The content lambda
        // reads state.value, so Compose recomposes it when these fields change.
        appStateUpdateJob = viewModelScope.launch {
            appStateRepository.appState.collectLatest { appState ->
                state.value = state.value.copy(
                    userName = appState.userName,
                    hasPremiumSubscription = appState.hasPremiumSubscription,
                )
            }
        }

        state.value = state.value.copy(isShowing = true)

        // With isDismissible false, closing depends on the two callbacks below, which call
        // dismiss.
        bottomSheetModal.show(
            config = ModalVariant.Wrap(false),
            backgroundColor = appColors.dove,
            isDismissible = false,
        ) {
            // Falls back to a fixed template key when no welcome text has been set.
            val text = state.value.modalWelcomeText
                ?: "Onboarding:onboardingUpgradeModalTitle"

            // The "name" token is added only when a user name exists. Otherwise the template
            // receives an empty token map.
            val nameTokens = if (state.value.userName != null) {
                persistentMapOf("name" to (state.value.userName ?: ""))
            } else {
                persistentMapOf()
            }

            ModalScaffold(
                modalConfig = ModalShelfConfig(
                    shelfAction = ShelfAction.TextAction(
                        TextTemplate(
                            template = text,
                            tokens = nameTokens
                        )
                    ) {}
                ),
                contentPaddingValues = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = WindowInsets.navigationBars.asPaddingValues()
                        .calculateBottomPadding() + 32.dp
                )
            ) {
                // Navigation push to the onboarding selections page, with local dependencies
                // attached. It is performed only after the CTA closes the sheet.
                val action = Push(
                    screenName = "Onboarding Selections Update Page",
                    source = ""
                ).withLocalDependencies()
                // Both callbacks reset isShowing before dismissing, which re-arms show(). For
                // example, a null userName, no premium subscription and deviceMayHaveProfile true
                // give isNewUser true.
                OnboardingModal(
                    onCtaClick = {
                        state.value = state.value.copy(isShowing = false)
                        this@show.dismiss()
                        viewModelScope.launch {
                            // Runs in viewModelScope rather than the sheet's scope, so the push
                            // can still complete after the sheet closes.
                            action.performAction()
                        }
                    },
                    onAlreadyHaveLoginClick = {
                        state.value = state.value.copy(isShowing = false)

                        analyticsOnboardingLogger.trackInteraction(
                            screenName = "welcomeScreen-alreadyHaveAccountLogin",
                            targetName = "alreadyHaveAccountLogin",
                        )
                        this@show.dismiss()
                    },
                    // New user: no signed-in name, no premium subscription, and the device may have a profile
                    isNewUser = state.value.userName == null &&
                        !state.value.hasPremiumSubscription &&
                        state.value.deviceMayHaveProfile
                )
            }
        }
    }

    override fun onDataChanged(data: NoSduiData) {
        // The launched job calls show() only when shouldShow is true at that moment.
        job = viewModelScope.launch {
            if (state.value.shouldShow) {
                show()
            }
        }
    }

    companion object {
        private const val TAG = "WelcomeModalViewModel"
    }
}
