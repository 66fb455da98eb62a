package com.weather.corgikit.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.weather.corgikit.R
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.rendernodes.landingpage.rightPanelWidth
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.coroutines.delay
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlin.time.Duration.Companion.seconds

/**
 * Skeleton Compose component that displays a [loader] in one of various forms to represent loading state.
 *
 * The [content] is given a [SkeletonContentLoadedCompleted] whose [SkeletonContentLoadedCompleted.onContentLoaded]
 * callback must be invoked (it waits for the loader's clear delay and then removes the skeleton from the screen) to
 * perform the following actions:
 * - Stop loading animation
 * - Fully removed the skeleton from the screen
 *
 * @param modifier Modifier to be applied to the loader.
 * @param key The key of the view model instance to be used. Use different keys to use different instances.
 * @param isActivity If true, a [SkeletonViewModel] will be obtained from this activity. Otherwise, a [SkeletonViewModel]
 * will be obtained from the local composition.
 * @param fraction A fraction of the height that this Skeleton should occupy such as for a Landing Card. Default
 * is the full available height.
 * @param loader The loader that will be used to determine the loading animation type with the loader parameters
 * @param type Used for logging and to update the loader of the [SkeletonViewModel].
 * @param logger Logger used for the skeleton's debug output.
 * @param onSkeletonDismissed Invoked once the skeleton has been removed after the content finished loading.
 * @param content The content that will be rendered beneath the loading animation.
 */
@Composable
fun Skeleton(
    modifier: Modifier = Modifier,
    key: Any? = null,
    isActivity: Boolean = false,
    fraction: Float = 1f,
    loader: SkeletonViewModel.Loader = SkeletonViewModel.Loader.BackgroundColorLoader(color = appColors.whale4),
    type: SkeletonSource,
    logger: Logger = get(),
    onSkeletonDismissed: () -> Unit = {},
    content: @Composable (onContentReady: SkeletonContentLoadedCompleted) -> Unit,
) {
    // A null key becomes the string "null", so every non-activity Skeleton without a key shares
    // one view model instance. Pass distinct keys to keep loaders apart.
    val viewModel =
        if (isActivity) {
            // The flag here is true while loaderParameters passes false. Both argument lists must
            // keep the order loader, flag, source.
            singleViewModel<SkeletonViewModel>(loader, true, type)
        } else {
            koinViewModel<SkeletonViewModel>(
                key = key.toString(),
                parameters = { loaderParameters(loader, type) },
            )
        }

    // Lifecycle-aware collection stops reading loader updates while the lifecycle is below
    // STARTED.
    val loaderState = viewModel.loader.collectAsStateWithLifecycle()

    // Sync viewModel's snapshot state with composition values
    val colors = appColors
    // SideEffect runs after every successful composition, so the view model always holds the theme
    // colors of the latest composition. The colors are read into a local first because the effect
    // block runs outside composition.
    SideEffect {
        viewModel.syncThemeColors(colors.whale4, colors.dove)
    }

    val coroutineScope = rememberCoroutineScope()
    // This is remembered in composition rather than held in the view model, so it resets to false
    // whenever this Skeleton leaves and re-enters composition.
    val isContentLoaded = remember { mutableStateOf(false) }

    // This reruns whenever type or loader changes, including a new loader instance that is not
    // equal to the previous one.
    LaunchedEffect(type, loader) {
        viewModel.updateLoader(type)
    }

    val skeletonTags = LoggingMetaTags.skeleton
    // The message string is only built when at least one adapter accepts debug output for these
    // tags.
    if (logger.adapters.any { it.filter.d(TAG, skeletonTags) }) {
        val message =
            "Is background appColors.whale4=${currentLoader(loaderState).color == colors.whale4}" +
                ", loader=${currentLoader(loaderState)}" +
                ", type=$type"

        logger.adapters
            .forEach {
                // Each adapter filters on its own, so one accepting adapter does not cause the
                // message to reach the others.
                if (it.filter.d(TAG, skeletonTags)) {
                    it.d(TAG, skeletonTags.distinct(), message)
                }
            }
    }

    // The modifier parameter is applied to the loader, not to this Box. The Box height is fraction
    // times the available height, for example 0.5f gives half. The loader's colour stands behind
    // the content while the loader shows; once the content has loaded, the page stands on what is
    // behind it (for a page, the window's background: the theme's page colour).
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction)
                .background(
                    if (isLoaderVisible(viewModel, isContentLoaded)) currentLoader(loaderState).color else Color.Transparent,
                    LocalModalDecorations.current.shelfShape,
                ),
    ) {
        // Content comes before the loader, so the loader draws on top of it while the content
        // loads underneath.
        content(
            SkeletonContentLoadedListener(
                coroutineScope,
                viewModel,
                onSkeletonDismissed,
                loaderState,
                isContentLoaded,
            ),
        )
        // The loader and visibility are passed as lambdas so their state is read inside
        // SkeletonLoader.
        SkeletonLoader(
            modifier = modifier,
            source = type,
            loader = { currentLoader(loaderState) },
            isVisible = { isLoaderVisible(viewModel, isContentLoaded) },
        )
    }
}

private fun loaderParameters(
    loader: SkeletonViewModel.Loader,
    source: SkeletonSource,
) = parametersOf(loader, false, source)

private fun currentLoader(loaderState: State<SkeletonViewModel.Loader>) = loaderState.value

/**
 * The loader stays shown until content has loaded, and stays shown after that while the view model
 * forces visibility.
 */
private fun isLoaderVisible(
    viewModel: SkeletonViewModel,
    isContentLoaded: MutableState<Boolean>,
) = !isContentLoaded.value || viewModel.loaderVisibilityForced.value

/**
 * Loader Composables
 * */

@Composable
private fun BoxScope.SkeletonLoader(
    modifier: Modifier,
    source: SkeletonSource,
    loader: () -> SkeletonViewModel.Loader,
    isVisible: () -> Boolean,
    repository: StaticAssetsRepository = get(),
) {
    // When isVisible is false nothing is emitted, which removes the loader and stops its
    // animation.
    val currentLoader = loader()
    if (isVisible()) {
        when (currentLoader) {
            is SkeletonViewModel.Loader.LottieLoader -> {
                // The composition value is null until the JSON has been parsed.
                LottieAnimation(
                    composition =
                        rememberLottieComposition(
                            spec =
                                LottieCompositionSpec
                                    .JsonString(currentLoader.lottieJson),
                        ).value,
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(currentLoader.color)
                            .testTagId("skeleton-${source.sourceKey}"),
                    iterations = LottieConstants.IterateForever,
                )
            }

            is SkeletonViewModel.Loader.SunAndMoonLoader -> {
                val defaultLoadingAnimation by repository.defaultLoadingAnimation
                    .collectAsState("")
                val composition by rememberLottieComposition(
                    spec =
                        LottieCompositionSpec
                            .JsonString(defaultLoadingAnimation.orEmpty()),
                )
                // The key path "**" matches every layer, so SRC_ATOP tints all drawn pixels with
                // animationColor.
                val dynamicProperties =
                    rememberLottieDynamicProperties(
                        rememberLottieDynamicProperty(
                            property = LottieProperty.COLOR_FILTER,
                            value =
                                BlendModeColorFilterCompat
                                    .createBlendModeColorFilterCompat(
                                        currentLoader.animationColor.toArgb(),
                                        BlendModeCompat.SRC_ATOP,
                                    ),
                            keyPath = arrayOf("**"),
                        ),
                    )
                // This box is pinned to the end edge. On tablets it covers only the right panel
                // width.
                Box(
                    modifier =
                        modifier
                            .align(Alignment.CenterEnd)
                            .fillMaxHeight()
                            .fillLoaderWidth()
                            .background(currentLoader.color),
                    contentAlignment = Alignment.Center,
                ) {
                    // The caller's modifier is applied both to the container and, again, to the
                    // animation.
                    LottieAnimation(
                        composition = composition,
                        modifier =
                            modifier
                                .then(Modifier.size(100.dp))
                                .testTagId("skeleton-SunAndMoonLoader"),
                        iterations = LottieConstants.IterateForever,
                        dynamicProperties = dynamicProperties,
                    )
                }
            }

            is SkeletonViewModel.Loader.BackgroundColorLoader -> {
                Box(
                    modifier =
                        modifier
                            .fillMaxSize()
                            .background(currentLoader.color),
                    contentAlignment = Alignment.Center,
                ) {
                    // This state is tied to this branch, so switching to another loader and back
                    // restarts the one-second wait.
                    var showLoader by remember { mutableStateOf(false) }

                    LaunchedEffect(Unit) {
                        // Loads shorter than one second show only the background color, with no
                        // spinner.
                        delay(1.seconds)
                        showLoader = true
                    }

                    if (showLoader) {
                        CircularProgressIndicator(
                            modifier = Modifier.testTagId("loaderIndicator").size(24.dp),
                            strokeWidth = 1.5.dp,
                            strokeCap = StrokeCap.Round,
                        )
                    }
                }
            }

            is SkeletonViewModel.Loader.PageKeyLoader -> {
                Box(
                    modifier = Modifier.background(currentLoader.color),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The page key serves as both the content key and the view id.
                    AsyncModuleLoader(
                        id = currentLoader.pageKey,
                        pageKey = currentLoader.pageKey,
                    )
                }
            }
        }
    }
}

@Composable
fun Modifier.fillLoaderWidth(): Modifier {
    // Phones use the full width, while tablets use the fixed right panel width.
    val isTablet = LocalContext.current.resources.getBoolean(R.bool.isTablet)
    val rightPanelModifier = Modifier.width(rightPanelWidth())
    return this.then(if (!isTablet) Modifier.fillMaxWidth() else rightPanelModifier)
}

private const val TAG = "Skeleton"
