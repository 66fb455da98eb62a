/*
 * Shows a travel hub driver card for a server-driven UI node, or hands off to a nested node
 * definition once the view model reports travel data. The view model's state picks the branch.
 * Card and CTA clicks run the node's actions with the current sub-tab index as a navigation
 * parameter, and close dismisses through the view model. Every interaction also logs a click event
 * under the node id.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.rememberStaticAssetsUrl
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.toActionNavigationParams
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.carousels.elements.TravelDriver
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

private const val TAG = "TravelHubDriverModule"

@Composable
internal fun TravelHubDriverModule(
    _id: String,
    modifier: Modifier,
    title: String?,
    heading: String?,
    description: String?,
    actions: ImmutableList<Action>?,
    cta: TravelHubCta?,
    assetPath: String?,
    definition: SduiNodeDefinition?,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
) {
    // Logs on every composition, so this fires on each recomposition and not just once.
    logger.d(TAG, LoggingMetaTags.module) { "composition of TravelHubDriverModule with _id=$_id" }

    // Actions are bound to the local dependencies once per composition. A null list stays null, so
    // clicks then run no actions but still log analytics.
    val onCardClickWithDependencies = actions?.map {
        it.withLocalDependencies()
    }

    // The view model comes from Koin and receives 30L as its sole constructor parameter.
    val viewModel: TravelHubDriverViewModel = koinViewModel(
        parameters = { parametersOf(30L) }
    )
    val state = viewModel.uiState

    // Order matters: travel data with a definition wins. If hasTravelData is true but definition
    // is null, it falls through to isEnabled, and if neither matches, nothing is emitted.
    when {
        state.hasTravelData && definition != null -> Render(definition)
        state.isEnabled -> {
            TravelDriver(
                modifier = modifier,
                heading = heading ?: "",
                description = description ?: "",
                assetPath = rememberStaticAssetsUrl { assetPath ?: "" },
                cta = cta?.text ?: "",
                ctaIcon = cta?.icon ?: "",
                title = title ?: "",
                iconName = "Whale",
                iconStyle = "Whale4",
                onClick = {
                    onTravelHubClicked(
                        onCardClickWithDependencies,
                        subTabIndex = viewModel.uiState.subTabIndex
                    )
                    analyticsLogger.logClickEvent(_id, "card")
                },
                onCtaClick = {
                    onTravelHubClicked(
                        onCardClickWithDependencies,
                        subTabIndex = viewModel.uiState.subTabIndex
                    )
                    analyticsLogger.logClickEvent(_id, "cta")
                },
                onClose = {
                    viewModel.dismissDriver()
                    analyticsLogger.logClickEvent(_id, "close")
                },
            )
        }
    }
}

/**
 * Each action gets its own provider that maps ActionNavigationParams to a single
 * SelectedSubTabIndex entry, e.g. subTabIndex "2" becomes that parameter.
 */
private fun onTravelHubClicked(
    onCardClickWithDependencies: List<Action>?,
    subTabIndex: String,
) {
    onCardClickWithDependencies?.forEach {
        it.invoke(
            LocalActionDependencyProvider(
                mapOf(
                    ActionNavigationParams::class.java to
                            mapOf(
                                LocalNavigationParam.SelectedSubTabIndex to subTabIndex,
                            ).toActionNavigationParams(),
                ),
            )
        )
    }
}
