/*
 * Builds a Compose-remembered TravelRegistrationWall from dependencies injected through Koin. The
 * gate and the coroutine scope are remembered once, so they survive recompositions and wall
 * rebuilds. The wall reads whether it is required through a lambda, so it always sees the current
 * app state. A gated tap first marks the You tabs view model. It then, on the scope, saves the
 * action's analytics name as the source module and only after that invokes the sign-in modal
 * action.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.regwall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsModuleViewModel
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/** Tag this wall logs under. */
private const val TAG = "TravelRegistrationWall"

private const val RESUME_AUTH_TIMEOUT_MS = 5_000L

private const val RESUME_CONFIRM_MS = 1_500L

private const val RESUME_SETTLE_MS = 500L

/**
 * Remembers the Travel registration wall. The wall is required while the app state says the user
 * should be walled; a gated tap records its source module in the analytics context and then opens
 * the sign-in modal.
 */
@Composable
fun rememberTravelRegistrationWall(
	staticAssetsActions: StaticAssetsActionsRepo = koinInject(),
	resumeStore: TravelRegistrationResumeStore = koinInject(),
	applicationModal: ApplicationModal = koinInject(),
	upsxLib: UpsxLib = koinInject(),
	logger: Logger = koinInject(),
	analyticsContextRepository: AnalyticsContextRepository = koinInject(),
): TravelRegistrationWall {
	// Remembered without keys, so the same gate is reused when the wall is rebuilt for new
	// dependencies.
	val gate = remember { TravelRegistrationGate() }
	val scope = rememberCoroutineScope()
	// The value is read inside the lambda below rather than here, so the wall's check follows app
	// state changes without a rebuild.
	val wallRequired = rememberAppStateValue { shouldWallRegistration(upsxIsRegistered) }

	// The wall is rebuilt only when one of these five keys changes; the gate and the scope carry
	// over.
	return remember(staticAssetsActions, resumeStore, applicationModal, upsxLib, logger) {
		TravelRegistrationWall(
			gate,
			resumeStore,
			applicationModal,
			upsxLib,
			logger,
			{ wallRequired.value },
			{ resume: TravelResumeAction ->
				logger.d(TAG, LoggingMetaTags.module) { "gated: presenting the registration wall" }
				YouTabsModuleViewModel.markCameFromTravel()
				// This uses the composition's scope, so the save and the modal call are cancelled
				// if this composable leaves composition.
				scope.launch {
					analyticsContextRepository.saveContextData(mapOf("sourceModule" to resume.analyticsName()))
					// The actions value is read at tap time, not when the wall was built.
					staticAssetsActions.actions.value.signInModal.invoke()
				}
			},
		)
	}
}
