/*
 * Uses an experiment lookup to decide whether the landing page shows a tooltip or a registration
 * modal. registrationModalVariantCheck passes three handlers to variantValue, and only the one
 * that receives NoExperimentData can open the modal. The modal opens once, and only while isFtl is
 * true. While the modal content is composed, landing page reset is disabled in AppStateRepository.
 * Dismissing the modal closes it, shows the tooltip and enables the reset again.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.disableLandingPageReset
import com.weather.corgikit.context.enableLandingPageReset
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.experiments.MainFeatures
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.experiments.Experiments
import com.weather.experiments.NoExperimentData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * The first two handlers show the tooltip at once. The third shows it only after the modal is
 * dismissed, so if that handler finds the modal ineligible, no tooltip appears.
 */
internal suspend fun registrationModalVariantCheck(
    experiments: Experiments,
    viewModel: LandingPageViewModel,
    modal: Modal,
    isFtl: State<Boolean>,
    hasRegistrationModalDisplayed: MutableState<Boolean>
) {
    experiments.variantValue(
        MainFeatures.slimOnboardingPlusHardGate,
        { viewModel.displayTooltip() },
        { viewModel.displayTooltip() },
        { showRegistrationModalIfEligible(modal, isFtl, hasRegistrationModalDisplayed, viewModel, it) }
    )
}

private fun showRegistrationModalIfEligible(
    modal: Modal,
    isFtl: State<Boolean>,
    hasRegistrationModalDisplayed: MutableState<Boolean>,
    viewModel: LandingPageViewModel,
    @Suppress("UNUSED_PARAMETER") it: NoExperimentData
) {
    // The flag is set before show, so a later run of the check cannot open a second modal. Nothing
    // here sets the flag back to false.
    if (isFtl.value && !hasRegistrationModalDisplayed.value) {
        hasRegistrationModalDisplayed.value = true
        modal.show(
            variant = ModalVariant.Wrap(false),
            content = { innerModal -> composeRegistrationModal(modal, viewModel, innerModal) }
        )
    }
}

/**
 * Disables the landing page reset in the given state.
 */
private fun applyDisableLandingPageReset(
    state: AppState
) = state.disableLandingPageReset()

/**
 * Enables the landing page reset in the given state.
 */
private fun applyEnableLandingPageReset(
    state: AppState,
) = state.enableLandingPageReset()


@Composable
private fun composeRegistrationModal(
    modal: Modal,
    viewModel: LandingPageViewModel,
    innerModal: Modal
) {
    val repository = koinInject<AppStateRepository>()
    val scope = rememberCoroutineScope()
    // Because it is keyed on Unit, the reset is disabled once each time the content enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) { repository.update(inspectInfo(), ::applyDisableLandingPageReset) }
    RegistrationModalLandingPage({
        dismissRegistrationModal(modal, viewModel, scope, repository)
    })
}

private fun dismissRegistrationModal(
    modal: Modal,
    viewModel: LandingPageViewModel,
    scope: CoroutineScope,
    repository: AppStateRepository
) {
    // The modal closes and the tooltip appears right away, while the reset is enabled later in a
    // coroutine, as this file only calls update from coroutines.
    modal.dismiss()
    viewModel.displayTooltip()

    scope.launch {
        repository.update(inspectInfo(), ::applyEnableLandingPageReset)
    }
}
