/*
 * Builds the splash screen state from a stored config and animation json, and falls back to the
 * static logo. When the view model is created, state starts collecting at once in viewModelScope
 * on the default dispatcher. It reads the stored config once, reads the stored json only if the
 * config names a resource, and keeps the json only if the Lottie pre-parse succeeds. Observers see
 * SplashUiState() until one state with isLoading false arrives from either the normal or the catch
 * path.
 */
package com.weather.corgikit.ui.impl.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.airbnb.lottie.LottieCompositionFactory
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.SplashScreenConfig
import com.weather.corgikit.staticassets.SplashScreenRepository
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.logging.Logger
import com.weather.util.logging.logDebug
import com.weather.util.logging.logError

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

/**
 * Key under which Lottie caches the parsed composition, so a later load with the same key can
 * reuse it.
 */
const val SPLASH_ANIMATION_CACHE_KEY = "nativeSplashAnimation"

/**
 * True only when the synchronous parse produced a composition, meaning the LottieResult value is
 * non-null.
 */
fun preloadSplashAnimation(json: String): Boolean =
    LottieCompositionFactory.fromJsonStringSync(json, SPLASH_ANIMATION_CACHE_KEY).value != null

/**
 * Gives the [SplashScreenRepository]'s cached animation (if any) as [SplashUiState.animationJson],
 * or `null` for the static logo. Every failure leaves us with the logo.
 */
class SplashViewModel(
    private val repository: SplashScreenRepository,
    dispatchers: AppDispatchers,
    private val logger: Logger,
    /**
     * Blocking Lottie pre-parse of the animation json; returns whether it parsed.
     */
    private val preloadAnimation: (String) -> Boolean,
) : ViewModel() {

    /**
     * state is initialized above init, so its eager collection is launched before refresh() is
     * called.
     */
    val state: StateFlow<SplashUiState> = flow {
        logger.logDebug(TAG, LoggingMetaTags.startup) { "reading stored splash config" }
        // first() takes only the current value. A missing config becomes a default Animation, so
        // loops, scale and color take its defaults.
        val animation = repository.splashScreenConfigAnimation.first() ?: SplashScreenConfig.Animation()
        logger.logDebug(TAG, LoggingMetaTags.startup) { "stored splash config=$animation" }
        // A null or blank resourceName skips the animation read entirely. A blank stored json also
        // ends as null.
        val json = animation.resourceName
            ?.takeIf { it.isNotBlank() }
            .also { if (it == null) logger.logDebug(TAG, LoggingMetaTags.startup) { "no resourceName, skipping the animation" } }
            ?.let {
                logger.logDebug(TAG, LoggingMetaTags.startup) { "reading stored splash animation" }
                repository.splashScreenAnimation.first()?.takeIf(String::isNotBlank)
            }
            // Parse before showing it; a json that does not parse falls back to the logo.
            ?.takeIf { json -> preloadAnimation(json).also { logger.logDebug(TAG, LoggingMetaTags.startup) { "stored splash animation parsed=$it" } } }
        logger.logDebug(TAG, LoggingMetaTags.startup) { "stored splash animation length=${json?.length ?: "none, using the logo"}" }
        // Config fields are kept even when json is null, so the logo state still carries loops,
        // scale and color.
        val state = SplashUiState(
            animation = json,
            loops = animation.loops,
            animationScale = animation.scale,
            backgroundColorName = animation.backgroundColor,
            isLoading = false,
        )
        // Logs the json's length instead of its full text.
        logger.logDebug(TAG, LoggingMetaTags.startup) { "emitting ${state.copy(animation = json?.let { "<${it.length} chars>" })}" }
        emit(state)
    }
        // Any failure while reading the stored splash shows the logo.
        .catch {
            logger.logError(TAG, LoggingMetaTags.startup, it) { "failed to read stored splash, using the logo" }
            // Unlike the normal path, this drops every config value.
            emit(SplashUiState(isLoading = false))
        }
        .stateIn(viewModelScope + dispatchers.default, SharingStarted.Eagerly, SplashUiState())

    init {
        logger.logDebug(TAG, LoggingMetaTags.startup) { "starting splash refresh" }
        repository.refresh()
    }

    private companion object {
        const val TAG = "SplashViewModel"
    }
}
