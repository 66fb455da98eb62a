/*
 * Prepares a Compose preview environment. PreviewDependencyProvider first makes sure a global Koin
 * context exists, starting one with a small module whose bindings are mostly Preview-named
 * objects. It then wraps the content in AppThemeProvider, RewriteTheme and a
 * LocalResourceProvider, over a full-size dove background. When isTablet is true,
 * TabletAwarePreviewLayout reads the current Configuration to place the content either in a fixed
 * right panel (landscape) or between horizontal padding (portrait). The feature flag objects are
 * built once, when the file's top-level values initialize, and the module shares those same
 * instances.
 */
package com.weather.corgikit.di

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.node.AnalyticsNodeRepository
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.IsUnsecuredBuildProvider
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.resources.AppWeatherIconResourceProvider
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.repository.CachedFeatureFlagsConfig
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.staticassets.features.rollout.FakeRolloutStore
import com.weather.corgikit.staticassets.features.rollout.MainRolloutRepository
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.ReopenResetPolicy
import com.weather.performance.utils.Monitor
import com.weather.resources.AppColors
import com.weather.resources.dove
import com.weather.resources.whale4
import com.weather.resources.AppThemeProvider
import com.weather.resources.RewriteTheme
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.MainAppDispatchers
import com.weather.util.datetime.TimeFormatProvider
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import kotlin.coroutines.EmptyCoroutineContext

/** Right panel width for landscape tablets. */
private val rightPanelWidthLandscape = 375.dp

/** Right panel width for portrait tablets. */
private val rightPanelWidthPortrait = 430.dp

/**
 * Screen widths of 600dp or more count as tablet width; anything narrower renders content with no
 * tablet layout.
 */
private const val TABLET_MIN_WIDTH = 600

/**
 * Compared with strict less-than below, so widths from 600 to 767dp get a fixed 85dp padding, and
 * widths from 768dp up are centered on a 430dp column.
 */
private const val MIN_LARGE_TABLET_WIDTH = 768

/**
 * Always reports false.
 */
val PreviewIsUnsecuredBuildProvider: IsUnsecuredBuildProvider = IsUnsecuredBuildProvider { false }

/**
 * Built eagerly at top level with a FakeRolloutStore, the Logcat logger and a scope created from
 * EmptyCoroutineContext.
 */
private val PreviewFeatureFlagsRepository = FeatureFlagsRepository(
    PreviewFeaturesRepository,
    PreviewDiagnosticsRepository,
    MainRolloutRepository(FakeRolloutStore(), Logger.logcat, CoroutineScope(EmptyCoroutineContext))
)

/**
 * This same instance is bound in the Koin module, so every injection of CachedFeatureFlagsConfig
 * gets this one object.
 */
val PreviewCachedFeatureFlagsConfig = CachedFeatureFlagsConfig(PreviewFeatureFlagsRepository, MainAppDispatchers())

/**
 * Conditionally renders content in a tablet-aware box.
 * For tablets, constrains the content to the width of the right panel.
 */
@Composable
private fun TabletAwarePreviewLayout(
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val isTabletWidth = screenWidthDp >= TABLET_MIN_WIDTH
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // True only for widths below 768dp, which selects the fixed 85dp padding in the portrait
    // branch.
    val isLargeTablet = screenWidthDp < MIN_LARGE_TABLET_WIDTH

    // Landscape is checked first, so below 600dp the else branch renders content unchanged in
    // either orientation.
    when {
        // Landscape tablet: filler on the left, content in a fixed-width right panel
        isTabletWidth && isLandscape -> {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted filler takes whatever width the fixed panel leaves. For example, at
                // 1000dp landscape the filler is 625dp and the panel is 375dp.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(whale4)
                )
                Box(
                    modifier = Modifier
                        .width(rightPanelWidthLandscape)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
            }
        }

        // Portrait tablet: horizontal padding around the content
        isTabletWidth && !isLandscape -> {
            // Worked values: at 700dp portrait the padding is 85dp per side, leaving 530dp for
            // content. At 1000dp it is (1000 - 430) / 2 = 285dp per side, leaving a 430dp column.
            val containerWidth = if (isLargeTablet) {
                // Tablets narrower than 768dp
                85.dp
            } else {
                // Tablets from 768dp: (screenWidth - 430dp) / 2
                ((screenWidthDp.dp - rightPanelWidthPortrait) / 2f)
            }

            // Padding is applied after fillMaxSize, so the content is inset from both edges by
            // containerWidth.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = containerWidth),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }
        else -> {
            content()
        }
    }
}

/**
 * Renders the required dependencies for correct rendering of composables in the context of the app theme.
 */
@Composable
fun PreviewDependencyProvider(
    resourceProvider: ResourceProvider = PreviewResourceProvider(),
    isTablet: Boolean = true,
    previewContent: @Composable () -> Unit
) {
    // Koin is started only when no global context exists yet, since startKoin fails if one is
    // already running. As a result, the resourceProvider bound in Koin is the one from the first
    // call. Later calls with a different provider still reach the composition through
    // LocalResourceProvider, but Koin keeps the first.
    val koinOrNull = GlobalContext.getOrNull()
    if (koinOrNull == null) {
        // Registers only the minimum set of dependencies required for previewing composables.
        startKoin {
            modules(module {
                single<Logger> { Logger.logcat }
                single<AnalyticsLogger> { PreviewAnalyticsLogger }
                single<AnalyticsNodesLogger> { PreviewAnalyticsNodesLogger }
                single<AppStateRepository> { PreviewAppStateRepository }
                // get() resolves the constructor argument by type from this same module. The same
                // applies to AppWeatherIconResourceProvider and ReopenResetPolicy below.
                single<ViewDataProvider> { ViewDataProvider(get()) }
                single<ResourceProvider> { resourceProvider }
                single<DiagnosticsRepository> { PreviewDiagnosticsRepository }
                single<IsUnsecuredBuildProvider> { PreviewIsUnsecuredBuildProvider }
                single<AnalyticsNodeRepository> { PreviewMainAnalyticsNodeRepository }
                single<UpsxLib> { PreviewUpsxLib }
                single<WeatherIconResourceProvider> { AppWeatherIconResourceProvider(get()) }
                single<StaticAssetsRepository> { PreviewStaticAssetsRepository }
                single<FeaturesRepository> { PreviewFeaturesRepository }
                single<CachedFeatureFlagsConfig> { PreviewCachedFeatureFlagsConfig }
                single<TimeFormatProvider> { PreviewTimeFormatProvider }
                single<Monitor> { PreviewMonitor }
                // These are singles, so each resolves to one shared instance.
                // ExpandableHeaderViewModel is the exception: it is a factory, so every injection
                // builds a new one.
                single<AnalyticsOnboardingLogger> { PreviewAnalyticsOnboardingLogger }
                // This will resolve the dependency for ContextDataRepository.
                single<ContextDataRepository> { ContextDataRepository() }
                // This will resolve the dependency for ReopenResetPolicy.
                single<ReopenResetPolicy> { ReopenResetPolicy(get()) }
                // This will resolve the dependency for ExpandableHeaderViewModel.
                factory<ExpandableHeaderViewModel> { ExpandableHeaderViewModel() }
            })
        }
    }

    // RewriteTheme is nested inside AppThemeProvider, so AppColors and the theme values are in
    // place before any preview content runs.
    AppThemeProvider {
        RewriteTheme {
            // Provide the resource accessor to the composition
            CompositionLocalProvider(
                LocalResourceProvider provides resourceProvider
            ) {
                // The full-size dove background shows around padded or narrow content. In
                // landscape the left filler covers it with whale4.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(dove),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Apply tablet-aware layout if isTablet param is true, otherwise render content directly
                    if (isTablet) {
                        // With isTablet true, placement depends on the preview device's width and
                        // orientation. Below 600dp the content still renders unchanged.
                        TabletAwarePreviewLayout(content = previewContent)
                    } else {
                        previewContent()
                    }
                }
            }
        }
    }
}
