/*
 * Shows a native ad for one named slot inside a fixed 96 dp row, backed by a Koin view model kept
 * separately for each slot. The view model is told about visibility changes, stops refreshing when
 * the composable leaves the composition, and decides through showAdContainer whether the row and
 * the spacer after it appear at all. An inflated NativeAdView is wrapped in a FrameLayout and
 * stored as that container's tag, so each update can fill it from the current ad.
 */
package com.weather.helios.nativeAd

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.nativead.NativeAdView
import com.weather.corgikit.diagnostics.ui.featureoverride.addHeightSpacer
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.R
import com.weather.helios.ads.LegacyNativeAd
import com.weather.helios.ui.clearFocusIfHeld
import com.weather.resources.LightColors
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun NativeAdViewCompose(
    modifier: Modifier = Modifier,
    slotName: String,
    isVisible: Boolean = true
) {
    val context = LocalContext.current

    // The key is slotName, so each slot gets its own view model instance and two slots never share
    // one ad.
    val viewModel: NativeAdViewModel = koinViewModel(key = slotName) {
        parametersOf(AdParameters(AdUnit(slotName, null)), context.applicationContext)
    }
    // Keyed on isVisible, so the effect runs on first composition and again each time the flag
    // changes.
    LaunchedEffect(isVisible) {
        viewModel.setVisibility(isVisible)
    }
    // The Unit key means this cleanup runs only once, when the composable leaves the composition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.disableRefreshing()
        }
    }
    // This is kept as State instead of delegated, so the update block reads it and runs again when
    // the ad changes.
    val nativeAd = viewModel.nativeAd.collectAsState()
    val showAdContainer: Boolean by viewModel.showAdContainer.collectAsState()
    // When this is false, neither the row nor the trailing spacer is composed.
    if (showAdContainer) {
        Row(
            modifier
                .fillMaxWidth()
                .height(96.dp)
                .background(LightColors.koala90),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // On release, focus is cleared only if the container holds it. Otherwise focusability
            // is switched off and on again.
            AndroidView(
                factory = {
                    val view = LayoutInflater
                        .from(it)
                        .inflate(R.layout.native_ad, null, false) as NativeAdView
                    val container = FrameLayout(it)
                    container.addView(view)
                    // The inflated ad view is kept as the tag so updates can populate it.
                    container.tag = view
                    container
                },
                modifier = modifier,
                onRelease = { container: FrameLayout ->
                    clearFocusIfHeld(container::hasFocus, container::clearFocus)
                },
                update = { container ->
                    val nativeAdView = container.tag
                    if (nativeAdView is NativeAdView) {
                        (nativeAd.value as? LegacyNativeAd)?.real?.let {
                            // This runs only when the tag is a NativeAdView and the ad is a
                            // LegacyNativeAd with a non-null real value. Otherwise the view keeps
                            // whatever it last showed.
                            viewModel.populateNativeAdView(it, nativeAdView)
                        }
                    }
                })
        }
        // The spacer of 24 follows the row and shares its showAdContainer condition.
        addHeightSpacer(24, Modifier)
    }
}
