/*
 * Declares the CompositionLocals that hand shared UI services and mutable screen state (modals,
 * navigation, pull-to-refresh, scrolling, header and IM display) down the Compose tree without
 * threading parameters. It also defines rememberTranslation, which turns a resource key into a
 * State that follows the provider's reloads. Locals holding MutableState let one composable write
 * a value that others read, but only when an ancestor provides a single shared instance.
 */
package com.weather.corgikit.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.codegen.HourlyIMHeaderModuleAdapter
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.experiments.ExperimentLocal
import com.weather.experiments.compositionLocalOfExperiment
import com.weather.util.ui.ResourceProvider

/**
 * The static locals suit values set once near the root. Replacing a provided value recomposes the
 * whole subtree below it rather than tracking individual readers.
 */
val LocalResourceProvider = staticCompositionLocalOf<ResourceProvider> { DefaultResourceProvider }
val LocalModal = staticCompositionLocalOf<Modal> { DefaultModal }
val LocalModalStatus = staticCompositionLocalOf { ModalStatus() }
val LocalPublishesActiveScreen = staticCompositionLocalOf { true }
val LocalShouldCloseAllModals = staticCompositionLocalOf { false }
val LocalFullScreenState = staticCompositionLocalOf { FullScreenState() }
// The page on screen (its key and SDUI root), provided by the page renderer around its content.
val LocalPageGraph = compositionLocalOf { PageGraph() }
val LocalNavigation = staticCompositionLocalOf<Navigation> { DefaultNavigation }
val LocalAppSnackBar = staticCompositionLocalOf<AppSnackbar> { DefaultAppSnackBar }

val LocalPullToRefreshState = staticCompositionLocalOf { PullToRefreshViewModel() }
/**
 * Null means no pull-to-refresh container supplies a nested scroll connection, so readers must
 * handle its absence.
 */
val LocalPullToRefreshScrollConnection = compositionLocalOf<NestedScrollConnection?> { null }
val LocalPageLayoutInfo = compositionLocalOf { LocalPageLayoutInsets() }
/**
 * A scroll container writes into this state and headers read it, so the offset updates without
 * re-providing the local. With no provider, readers get a holder starting at 0f.
 */
val LocalScrollOffset = compositionLocalOf<MutableFloatState> { mutableFloatStateOf(0f) }
val LocalIsYouHubPage = compositionLocalOf { false }
val LocalInTitleHeaderModules = compositionLocalOf { false }
val LocalScrollToTop = compositionLocalOf<MutableIntState> { mutableIntStateOf(0) }

/**
 * The IM display locals hold a MutableState so a module can report its display state upward to
 * whichever ancestor provided the holder.
 */
val LocalIMDisplayed = compositionLocalOf<MutableState<IMDisplayState>> { mutableStateOf(IMDisplayState()) }
val LocalHourlyIMDisplayed = compositionLocalOf<MutableState<IMDisplayState>> { mutableStateOf(IMDisplayState()) }
val LocalHourlyListFailed = compositionLocalOf<MutableState<Boolean>> { mutableStateOf(false) }
val LocalTitleHeaderDimensions = compositionLocalOf<MutableState<TitleHeaderDisplayState>> {
    mutableStateOf(TitleHeaderDisplayState())
}
val LocalHeader = compositionLocalOf<SduiNodeDefinition?> { null }
val LocalHourlyIMHeaderNode = compositionLocalOf<HourlyIMHeaderModuleAdapter?> { null }
val LocalDrawerRendered = compositionLocalOf { false }
val LocalHeaderTitle = compositionLocalOf<String?> { null }
val LocalTopNavColumnExperiment: ProvidableCompositionLocal<ExperimentLocal> = compositionLocalOfExperiment()
internal val LocalDynamicExperienceSubTabNavigator = compositionLocalOf<DynamicExperienceSubTabNavigator> {
    DefaultDynamicExperienceSubTabNavigator
}
val LocalPullToRefreshColorScheme =
    compositionLocalOf<PullToRefreshColorScheme> { PullToRefreshColorScheme.Light }
val LocalPullToRefreshIndicatorTopOffset =
    compositionLocalOf<Dp?> { null }
val LocalPullToRefreshOffsetHandledByParent =
    compositionLocalOf { false }
val LocalPullToRefreshIndicatorEnabled =
    compositionLocalOf { true }
/**
 * Screens without a provider fall back to 16.dp of horizontal padding.
 */
val LocalHorizontalPadding = staticCompositionLocalOf<Dp> { 16.dp }

@Composable
fun rememberTranslation(
    stringKey: String,
    args: Map<String, Any>? = null,
    translate: Boolean = true,
    resourceProvider: ResourceProvider = LocalResourceProvider.current
): State<String> {
    // The string is resolved during composition, so the first frame already shows translated text
    // instead of the raw key.
    val translatedKey = if (translate) {
        resourceProvider.string(stringKey, args)
    } else {
        stringKey
    }
    // Keying on translatedKey restarts the producer whenever the resolved text changes, dropping
    // the old collection.
    return produceState(initialValue = translatedKey, translatedKey) {
        if (translate) {
            // Start from the text resolved for the current key, then re-translate whenever the
            // provider reloads its resources
            value = translatedKey
            resourceProvider.reloadFlow().collect {
                // Each reload emission re-resolves the same key and args. Collection continues
                // until the composable leaves the composition.
                value = resourceProvider.string(stringKey, args)
            }
        } else {
            // When translation is off, no reload flow is collected and the key itself is the
            // value.
            value = stringKey
        }
    }
}
