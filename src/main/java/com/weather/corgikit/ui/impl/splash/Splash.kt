/*
 * Shows one of two splash screens: an error screen with a refresh action when renewSplash is true,
 * otherwise the native animated splash. Each branch gets its own Koin view model and
 * ResourceProvider. It collects that view model's state with lifecycle awareness and passes the
 * fields to a stateless screen.
 */
package com.weather.corgikit.ui.impl.splash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.ui.stateless.ProvideSystemSafeAreas
import com.weather.corgikit.ui.stateless.splash.NativeSplashScreen
import com.weather.corgikit.ui.stateless.splash.SplashErrorScreen
import com.weather.resources.LightColors
import com.weather.util.ui.ResourceProvider
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@Composable
fun Splash(renewSplash: Boolean, modifier: Modifier = Modifier) {
    // Each view model is resolved only inside its own branch, so the normal splash view model is
    // not requested while the error screen shows.
    if (renewSplash) {
        SplashError(modifier)
    } else {
        val viewModel = koinViewModel<SplashViewModel>()
        val resourceProvider = get<ResourceProvider>()
        val state by viewModel.state.collectAsStateWithLifecycle()
        // LightColors.whale4 is passed as the fallback for the named background color, and the
        // logo stays hidden while state.isLoading is true.
        NativeSplashScreen(
            backgroundColor = resourceProvider.color(
                name = state.backgroundColorName,
                fallback = LightColors.whale4,
            ),
            lottieJson = state.animation,
            loopAnimation = state.loops,
            animationScale = state.animationScale,
            hideLogo = state.isLoading,
            modifier = modifier,
            cacheKey = SPLASH_ANIMATION_CACHE_KEY,
        )
    }
}

@Composable
private fun SplashError(modifier: Modifier = Modifier) {
    val viewModel = koinViewModel<SplashErrorViewModel>()
    val resourceProvider = get<ResourceProvider>()
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on the view model, so start runs when the error screen enters composition and stop
    // runs when it leaves, pairing each start with one stop.
    DisposableEffect(viewModel) {
        viewModel.start()
        onDispose { viewModel.stop() }
    }
    ProvideSystemSafeAreas {
        SplashErrorScreen(
            text = state.text,
            refreshing = state.isRefreshEnabled,
            iconRes = resourceProvider.drawable("renew"),
            onRefresh = viewModel::refresh,
            modifier = modifier,
        )
    }
}
