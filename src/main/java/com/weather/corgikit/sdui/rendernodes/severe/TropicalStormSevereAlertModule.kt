/*
 * Renders a server-driven tropical storm alert card. The module composable gets a state from its
 * stateProvider, which by default resolves a view model through Koin and ties its onStart/onStop
 * to composition. It logs a debug line and draws the private card only when the state is Success.
 * Tapping the card runs each configured action; when a MapConfig is present, a map layer name and
 * the storm coordinates are passed to the action as navigation params. The preview swaps in a
 * fixed Success state so no view model is resolved.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.toActionNavigationParams
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.severe.tropical.TropicalStormSevereAlertViewModel
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.corgikit.viewmodel.getAssetData
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

/**
 * The opt-in covers resolveViewModel and the Koin scope registry used by the default
 * stateProvider. Its cache key combines the module id, the view model class name and
 * LocalPostIndexId, so the same module id under different post indexes gets separate view model
 * instances in one ViewModelStore.
 */
@OptIn(KoinInternalApi::class)
@Composable
fun TropicalStormSevereAlertModule(
    modifier: Modifier,
    _id: String,
    type: String?,
    config: MapConfig?,
    actions: ImmutableList<Action>?,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
    stateProvider: @Composable () -> TropicalStormSevereAlertViewModel.State = {
        // Resolves the view model for this module and follows its UI state
        val idData = GenericIdData(_id)
        val sduiLogger = get<Logger>()
        val staticAssetsRepository = get<StaticAssetsRepository>()
        val cacheKey =
            "${idData.id}-${TropicalStormSevereAlertViewModel::class.simpleName}-${LocalPostIndexId.current}-null"
        val parameters: ParametersDefinition = { parametersOf(idData) }

        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        val creationExtras = defaultExtras(viewModelStoreOwner)
        val scope = GlobalContext.get().scopeRegistry.rootScope
        // Navigation arguments take precedence over the default extras
        val navigationExtras =
            (viewModelStoreOwner as? NavBackStackEntry)?.arguments?.toExtras(viewModelStoreOwner)

        val viewModel = resolveViewModel(
            TropicalStormSevereAlertViewModel::class,
            viewModelStoreOwner.viewModelStore,
            cacheKey,
            navigationExtras ?: creationExtras,
            null,
            scope,
            parameters
        )

        val sduiViewModel = viewModel as SduiViewModel<SduiViewModelData>

        val staticAssets = staticAssetsRepository.getAssetData()
        val postIndexId = LocalPostIndexId.current
        DisposableEffect(idData, staticAssets, postIndexId) {
            // The effect is keyed on idData, staticAssets and postIndexId. A change to any of them
            // disposes the old effect, which calls onCleanup, and then runs onDataChanged again, so
            // a new static asset set restarts the view model.
            sduiViewModel.onDataChanged(idData)
            onDispose {
                // Each onDataChanged is paired with one onCleanup.
                sduiViewModel.onCleanup()
            }
        }

        (sduiViewModel as TropicalStormSevereAlertViewModel).uiState.collectAsStateWithLifecycle().value
    },
) {
    // Every adapter is checked before the message is built, so the string is only formatted when
    // at least one adapter accepts debug output for this tag and category.
    val categories = setOf("sdui")
    if (logger.adapters.any { it.filter.d("TropicalStormSevereAlert", categories) }) {
        val message = "TropicalStormSevereAlertModule: $_id, type: $type"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("TropicalStormSevereAlert", categories)) {
                // Only adapters whose own filter passes receive the message; categories.distinct()
                // turns the one-element set into a list for the call.
                adapter.d("TropicalStormSevereAlert", categories.distinct(), message)
            }
        }
    }

    // The resource provider turns the "tropical-storm" asset name into the drawable id that the
    // card paints.
    val resProvider = LocalResourceProvider.current

    // Create translated actions
    val translatedActions = actions?.map { action ->
        action.withLocalDependencies()
    }

    // stateProvider runs on every composition. Loading and Error draw nothing, so the module takes
    // up no space until a Success state arrives.
    when (val state = stateProvider()) {
        is TropicalStormSevereAlertViewModel.State.Loading -> {
            // Nothing is rendered while loading
        }

        is TropicalStormSevereAlertViewModel.State.Success -> {
            // The click lambda is kept across recompositions and rebuilt only when the actions,
            // config or state change, so new coordinates in a fresh Success state reach the next
            // tap.
            val onClick: () -> Unit = remember(translatedActions, config, state) {
                {
                    translatedActions?.forEach { action ->
                        if (config != null) {
                            // The second configured layer is used when more than one exists; for
                            // example, layers ["a", "b", "c"] give "b", and zero or one layer
                            // falls back to "tropical_tracks".
                            val mapLayer = if (config.layers.size > 1) {
                                config.layers[1]
                            } else {
                                "tropical_tracks"
                            }

                            val map =
                                mutableMapOf<LocalNavigationParam, String>(LocalNavigationParam.LayerName to mapLayer)
                            // Coordinates are added only when both are present, and as Double
                            // strings; latitude 25.7617 with longitude -80.1918 become "25.7617"
                            // and "-80.1918". Without both, only the layer name is sent.
                            if (state.stormLatitude != null && state.stormLongitude != null) {
                                map[LocalNavigationParam.Lon] = state.stormLongitude.toString()
                                map[LocalNavigationParam.Lat] = state.stormLatitude.toString()
                            }

                            // The params travel as a dependency keyed by the
                            // ActionNavigationParams class, which is how the action finds them
                            // when it runs.
                            action.invoke(
                                localDependencyProvider = LocalActionDependencyProvider(
                                    dependencies = mapOf(
                                        ActionNavigationParams::class.java to map.toActionNavigationParams()
                                    )
                                )
                            )
                        } else {
                            // Without a config the action runs with no layer or coordinates.
                            action.invoke()
                        }
                    }
                }
            }
            TropicalStormSevereAlert(
                modifier = modifier,
                title = state.alertTitle,
                description = state.alertDescription,
                icon = resProvider.drawable("tropical-storm"),
                background = appColors.cardBackground,
                titleColor = appColors.panther,
                descriptionColor = appColors.veryLikely,
                onClick = onClick
            )
        }

        is TropicalStormSevereAlertViewModel.State.Error -> {
            // Nothing is rendered when loading failed
        }
    }
}

/**
 * Draws a rounded, tappable row with an icon tile, a title and description column, and a trailing
 * chevron; all colours come from the caller.
 */
@Composable
private fun TropicalStormSevereAlert(
    modifier: Modifier = Modifier,
    title: String?,
    description: String?,
    icon: Int,
    background: Color,
    titleColor: Color,
    descriptionColor: Color,
    onClick: () -> Unit
) {
    // Modifier order matters here. Clipping before background rounds the fill, with the Int in
    // RoundedCornerShape read as a percent of the shorter side. Putting clickable before padding
    // makes the whole card, padding included, respond to taps.
    Row(
        modifier = modifier.fillMaxWidth()
            .clip(RoundedCornerShape(12))
            .background(background)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The 40dp tile is filled with descriptionColor and centres a 20dp icon inside it.
        Box(
            modifier = Modifier.size(40.dp)
                .background(descriptionColor, shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            Image(
                modifier = Modifier.size(20.dp),
                painter = painterResource(icon),
                contentDescription = null
            )
        }
        // weight(1f) gives the text column all remaining width, which pushes the chevron to the
        // trailing edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title or description renders as an empty string rather than removing the
            // text, so the row height stays stable.
            LocalizedText(
                text = title ?: "",
                style = AppTheme.typography.bodyLBold,
                color = titleColor
            )
            LocalizedText(
                text = description ?: "",
                style = AppTheme.typography.bodySRegular,
                color = descriptionColor
            )
        }

        // The chevron is tinted with the title colour so it matches the heading.
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            colorFilter = ColorFilter.tint(titleColor)
        )
    }
}

@ScreenClasses
@Composable
private fun TropicalStormSevereAlertModulePreview() {
    PreviewDependencyProvider {
        // Passing a stateProvider skips view model resolution entirely. With config and actions
        // both null, a tap in the preview invokes nothing.
        TropicalStormSevereAlertModule(
            modifier = Modifier,
            _id = "tropical-storm-alert-module",
            type = null,
            config = null,
            actions = null,
            stateProvider = {
                TropicalStormSevereAlertViewModel.State.Success(
                    alertTitle = "Tropical Storm Warning",
                    alertDescription = "Fiona is currently a \nhurricane. The threat is widespread.",
                    stormLatitude = 25.7617,
                    stormLongitude = -80.1918,
                    isActive = true
                )
            }
        )
    }
}
