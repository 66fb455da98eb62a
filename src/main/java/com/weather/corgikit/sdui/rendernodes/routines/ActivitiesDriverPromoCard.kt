/*
 * Renders a server-driven promo card for planning an outdoor activity, and only when the view
 * model for this module id reports a Visible state carrying an activity variant. That variant sets
 * the card's test tag, the analytics interaction element and the modal that the call to action
 * opens. A diagnostics flag can show a debug menu, and the variant chosen there goes back to the
 * view model as an override. The previews render the card directly for each variant with a fixed
 * string table, without the view model, logging or analytics.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logModuleViewedEvent
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivitiesDriverCard
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityVariant
import com.weather.corgikit.sdui.rendernodes.activityhub.WeatherForYourLifeModal
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.map
import org.koin.compose.koinInject

/**
 * Used only as the tag for the composition debug log below.
 */
private const val TAG = "ActivitiesDriverPromo"

@Composable
fun ActivitiesDriverPromo(
    id: String,
    modifier: Modifier = Modifier,
    logger: Logger = koinInject(),
    analyticsLogger: AnalyticsLogger = koinInject(),
    diagnosticsRepository: DiagnosticsRepository = koinInject(),
) {
    // The view model is built from data wrapping the module id; its uiState flow alone decides
    // whether anything renders.
    val viewModel =
        sduiViewModel<ActivitiesDriverViewModel>(ActivitiesDriverViewModelData(id))
    val uiState by viewModel.uiState.collectAsState()

    // Any state other than Visible renders nothing, and because this return comes before the
    // LaunchedEffect, a hidden card logs no module-viewed event.
    if (uiState !is ActivitiesDriverViewModel.UiState.Visible) {
        return
    }
    // The explicit cast is needed because uiState is a delegated local property, which Kotlin will
    // not smart cast from the check above.
    val visibleState = uiState as ActivitiesDriverViewModel.UiState.Visible

    // This sits in the composable body, not in an effect, so it logs on every recomposition of the
    // visible card.
    logger.d(TAG, LoggingMetaTags.module) { "composition of ActivitiesDriverPromo, variant=${visibleState.variant}" }

    // This runs in an effect keyed on the module id, so it fires once when the Visible card enters
    // composition, not on every recomposition.
    LaunchedEffect(id) {
        // Only the module id is sent with the view event.
        analyticsLogger.logModuleViewedEvent(
            id = id,
        )
    }

    // CompositionLocal values can only be read during composition, so the modal host is captured
    // here for the click lambda to use later.
    val modal = LocalModal.current

    // Holds false until the diagnostics flow emits; the map keeps only the debug-menu flag from
    // each emission.
    val showDebugMenu by diagnosticsRepository
        .flow()
        .map { it.showActivitiesDriverVariantMenu }
        .collectAsState(initial = false)

    // Both the test tag and the interaction element come from variant.key; for a key of "golf"
    // they would be "activitiesDriverHomepage_golf" and "golf-cta".
    ActivitiesDriverCard(
        variant = visibleState.variant,
        modifier = modifier.padding(
            vertical = 12.dp
        ),
        testTag = "activitiesDriverHomepage_${visibleState.variant.key}",
        showDebugMenu = showDebugMenu,
        onSetVariant = viewModel::setDebugVariantOverride,
        onCtaClick = {
            analyticsLogger.logClickEvent(
                moduleId = id,
                interactionElement = "${visibleState.variant.key}-cta",
            )

            modal.show(ModalVariant.Wrap(dismissible = true, dismissOnTapOutside = true)) {
                // The click is logged before the modal opens. The modal closes through its own
                // onDismiss, or by tapping outside, since the Wrap variant is created with both
                // dismissal flags set.
                WeatherForYourLifeModal(
                    variant = visibleState.variant,
                    onDismiss = { modal.dismiss() },
                )
            }
        }
    )
}

// Preview

private val previewDriverStrings = mapOf(
    "Routine:activitiesDriverHeadlineRunning" to "Run smarter, not harder",
    "Routine:activitiesDriverBodyRunning" to "Set your runs. We'll flag heat, rain, or poor conditions for you.",
    "Routine:activitiesDriverCtaRunning" to "Set run plan",
    "Routine:activitiesDriverHeadlineCycling" to "Going for a ride?",
    "Routine:activitiesDriverBodyCycling" to "Schedule your ride and we'll alert you to conditions.",
    "Routine:activitiesDriverCtaCycling" to "Get started",
    "Routine:activitiesDriverHeadlineHiking" to "Planning a hike?",
    "Routine:activitiesDriverBodyHiking" to "Let us know and we'll update you on changing conditions.",
    "Routine:activitiesDriverCtaHiking" to "Get started",
    "Routine:activitiesDriverHeadlineGardening" to "Perfect growing conditions?",
    "Routine:activitiesDriverBodyGardening" to "We'll let you know when conditions are ideal to be in the garden.",
    "Routine:activitiesDriverCtaGardening" to "Plan garden time",
    "Routine:activitiesDriverHeadlineGolf" to "Standing tee time?",
    "Routine:activitiesDriverBodyGolf" to "We can help you find the perfect time, and alert you to forecast changes.",
    "Routine:activitiesDriverCtaGolf" to "Tee off",
    "Routine:activitiesDriverHeadlineTennis" to "Love tennis?",
    "Routine:activitiesDriverBodyTennis" to "Set your match times, we'll alert you if weather could interfere.",
    "Routine:activitiesDriverCtaTennis" to "Schedule matches",
    "Routine:activitiesDriverHeadlineGeneric" to "Planning something outside?",
    "Routine:activitiesDriverBodyGeneric" to "Put it on our radar, we'll alert you if conditions change.",
    "Routine:activitiesDriverCtaGeneric" to "Get started",
    "Routine:activitiesDriverHeadlineWalking" to "A walk in the park?",
    "Routine:activitiesDriverBodyWalking" to "We can help find the best weather for walk, and alert you if that changes.",
    "Routine:activitiesDriverCtaWalking" to "Get started",
)

/**
 * The preview functions differ only in the ActivityVariant passed to PreviewCard.
 */
@ScreenClasses
@Composable
fun ActivitiesDriverPromoPreview_Cycling() {
    PreviewCard(ActivityVariant.Cycling)
}

@ScreenClasses
@Composable
fun ActivitiesDriverPromoPreview_Gardening() {
    PreviewCard(ActivityVariant.Gardening)
}

@ScreenClasses
@Composable
fun ActivitiesDriverPromoPreview_Generic() {
    PreviewCard(ActivityVariant.Generic)
}

@ScreenClasses
@Composable
fun ActivitiesDriverPromoPreview_Golf() {
    PreviewCard(ActivityVariant.Golf)
}

@ScreenClasses
@Composable
fun ActivitiesDriverPromoPreview_Hiking() {
    PreviewCard(ActivityVariant.Hiking)
}

@ScreenClasses
@Composable
fun ActivitiesDriverPromoPreview_Running() {
    PreviewCard(ActivityVariant.Running)
}

@ScreenClasses
@Composable
fun ActivitiesDriverPromoPreview_TennisPickleball() {
    PreviewCard(ActivityVariant.TennisPickleball)
}

@ScreenClasses
@Composable
fun ActivitiesDriverPromoPreview_Walking() {
    PreviewCard(ActivityVariant.Walking)
}

/**
 * Supplies previewDriverStrings as the preview's string resources. It leaves out the debug menu
 * and passes a no-op call to action, so nothing is logged and no modal opens.
 */
@Composable
private fun PreviewCard(variant: ActivityVariant) {
    PreviewDependencyProvider(
        PreviewResourceProvider(strings = previewDriverStrings)
    ) {
        // Matches the 12dp vertical padding that ActivitiesDriverPromo applies, so previews show
        // the same spacing.
        val modifier = Modifier.padding(vertical = 12.dp)

        ActivitiesDriverCard(
            variant = variant,
            onCtaClick = {},
            modifier = modifier,
        )
    }
}
