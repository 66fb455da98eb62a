/*
 * Holds the skeleton loader shown for a screen: a StateFlow of the current Loader, plus a flag
 * that keeps it visible. On init it watches the onboarding-completed state. On each change it
 * recolors root loaders and calls updateLoader, which switches to a stored Lottie animation or to
 * the bundled landing-page one. forceShowLoader keeps a loader visible. hideLoaderAndReset clears
 * that flag and, after the current loader's delayClear, restores default.
 */
package com.weather.corgikit.view

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.R
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.staticassets.features.repository.SkeletonsFeatureRepository
import com.weather.resources.LightColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SkeletonViewModel(
    initialLoader: Loader,
    val isRoot: Boolean,
    val skeletonType: SkeletonSource,
    val logger: Logger,
    val resourceProvider: ResourceProvider,
    val appStateRepository: AppStateRepository,
    val skeletonsFeatureRepository: SkeletonsFeatureRepository,
    val staticAssetsRepository: StaticAssetsRepository
    ) : ViewModel() {

    /**
     * Every variant carries a background color and a delayClear, which reset waits before
     * restoring the default.
     */
    sealed interface Loader {
        val delayClear: Duration
        val color: Color

        data class BackgroundColorLoader(
            override val delayClear: Duration = 100.milliseconds,
            override val color: Color
        ) : Loader

        data class LottieLoader(val lottieJson: String,
                                override val color: Color,
                                override val delayClear: Duration = 100.milliseconds) : Loader

        data class PageKeyLoader(
            val pageKey: String,
            override val color: Color,
            override val delayClear: Duration = 100.milliseconds
        ) : Loader

        data class SunAndMoonLoader(
            val animationColor: Color = LightColors.pureWhite,
            override val color: Color = LightColors.panther30,
            override val delayClear: Duration = 100.milliseconds
        ) : Loader
    }

    private val _loader = MutableStateFlow(initialLoader)
    val loader = _loader.asStateFlow()

    private val _loaderVisibilityForced = MutableStateFlow(false)
    val loaderVisibilityForced = _loaderVisibilityForced.asStateFlow()

    /**
     * The loader that reset falls back to; root views have it recolored.
     */
    var default = initialLoader
    private var cachedHasOnboardingCompleted = false
    private var rootWhale4 = LightColors.whale4
    private var rootDove = LightColors.dove
    /**
     * Set once in init, true when onboarding was incomplete at startup; root loaders then keep
     * rootDove even after onboarding completes.
     */
    internal var useOnboardingCompletedForLandingPage = false

    private suspend fun hasOnboardingCompleted(): Boolean = appStateRepository.awaitActivation().isOnboardingCompleted

    /**
     * Matching ignores case: "Landing Page" lowercases to a member of LANDING_PAGE_SOURCE_KEYS.
     */
    private fun isLanding(skeleton: SkeletonSource): Boolean =
        skeleton.sourceKey.lowercase() in LANDING_PAGE_SOURCE_KEYS

    /**
     * Replaces only the color and keeps the variant and its other fields; the when is exhaustive,
     * so a new variant must be added here.
     */
    private fun Loader.withColor(color: Color) = when (this) {
        is Loader.BackgroundColorLoader -> copy(color = color)
        is Loader.LottieLoader -> copy(color = color)
        is Loader.PageKeyLoader -> copy(color = color)
        is Loader.SunAndMoonLoader -> copy(color = color)
    }

    /**
     * The flag is cached even when not root, for syncThemeColors. Completed true with the landing
     * flag false gives rootWhale4; any other combination gives rootDove.
     */
    internal fun overrideDefaultColorForRoot(hasOnboardingCompleted: Boolean) {
        cachedHasOnboardingCompleted = hasOnboardingCompleted
        if (isRoot) {
            val newColor = if (hasOnboardingCompleted && !useOnboardingCompletedForLandingPage)
                rootWhale4
            else
                rootDove
            default = default.withColor(newColor)
            _loader.value = _loader.value.withColor(newColor)
        }
    }

    /**
     * The default argument is read at call time, so it includes any root recoloring.
     */
    fun forceShowLoader(loader: Loader = default) {
        _loaderVisibilityForced.value = true
        _loader.value = loader
    }

    /**
     * The flag must be cleared first, because reset returns early while visibility is forced.
     */
    fun hideLoaderAndReset() {
        _loaderVisibilityForced.value = false
        reset()
    }

    fun reset() {
        if (loaderVisibilityForced.value) return
        // Waits the delayClear of the loader current at launch, e.g. 100 ms, then suspends on
        // awaitActivation, so the restore can land later than the delay.
        viewModelScope.launch {
            delay(_loader.value.delayClear)
            overrideDefaultColorForRoot(hasOnboardingCompleted())
            _loader.value = default
        }
    }

    /**
     * Non-root views only store the colors; root views reapply them at once, using the cached
     * onboarding flag without re-querying.
     */
    fun syncThemeColors(whale4: Color, dove: Color) {
        rootWhale4 = whale4
        rootDove = dove
        if (isRoot) {
            overrideDefaultColorForRoot(cachedHasOnboardingCompleted)
        }
    }

    suspend fun updateLoader(skeleton: SkeletonSource = skeletonType) {
        val skeletonEnabled = skeletonsFeatureRepository.isEnabled.first()
        logger.d(TAG, LoggingMetaTags.skeleton, message = { "updateLoader:$skeleton, are skeletons enabled=$skeletonEnabled" })
        // While skeletons are disabled, the current loader stays unchanged.
        if (!skeletonEnabled) return
        // prefer a stored animation, else the bundled one for the landing page
        val skeletonAnimation = skeletonsFeatureRepository.getSkeleton(skeleton.sourceKey)
        when {
            skeletonAnimation is SkeletonsFeatureRepository.SkeletonAnimation.AnimationJson -> {
                logger.d(TAG, LoggingMetaTags.skeleton, message = { "animation found in db" })
                // Reuses the current color and delay, so only the animation changes.
                _loader.value = Loader.LottieLoader(skeletonAnimation.json, _loader.value.color, _loader.value.delayClear)
            }
            isLanding(skeleton) -> {
                logger.d(TAG, LoggingMetaTags.skeleton, message = { "landing page. using bundled animation" })
                val landingPageJson = resourceProvider.rawString(R.raw.skeleton_landing_page)
                // A null resource leaves the loader unchanged, as does a non-landing source with
                // no stored animation.
                if (landingPageJson != null) {
                    _loader.value = Loader.LottieLoader(landingPageJson, _loader.value.color, _loader.value.delayClear)
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            // Computed before subscribing, so the first recolor already sees it.
            useOnboardingCompletedForLandingPage = !hasOnboardingCompleted()
            appStateRepository.flow { it.isOnboardingCompleted }
                .onEach {
                    overrideDefaultColorForRoot(it)
                    // Each emission reloads using the constructor's skeletonType.
                    updateLoader()
                }
                .launchIn(viewModelScope)
        }
    }

    companion object {
        private const val TAG = "SkeletonViewModel"
        private val LANDING_PAGE_SOURCE_KEYS = setOf("landing page", "module:landing page")
    }
}
