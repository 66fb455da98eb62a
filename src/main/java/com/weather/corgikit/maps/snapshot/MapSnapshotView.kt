package com.weather.corgikit.maps.snapshot

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import com.weather.corgikit.maps.config.MapConfiguration
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.FixedSizeImage
import com.weather.resources.AppColors
import com.weather.resources.LocalTypography
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Renders a static map snapshot.
 *
 * [key] can be used to identify the map view, given [MapConfiguration] remains generally the same.
 * If the parameter does not change when [configuration] changes, [MapSnapshotView] will update its
 * snapshot and reset [configuration] of the existing underlying view.
 * Use [key] when you want [MapSnapshotView] to reset its state when [configuration] changes. For
 * instance when [MapConfiguration.themeType] and [MapConfiguration.themeStyle] changes,
 * [MapSnapshotView] might be better when reset.
 *
 * [colorScheme] determines the color of the loading indicator, defaults to
 * [ColorScheme.Dark].
 *
 * @param hideAttribution - indicates whether the attribution OpenStreetMap label should be hidden
 */
@Composable
fun MapSnapshotView(
    key: String?,
    configuration: MapConfiguration,
    modifier: Modifier = Modifier,
    colorScheme: ColorScheme = ColorScheme.Dark,
    hideAttribution: Boolean = false,
    provider: ResourceProvider = get(),
) {
    val snapshotter: Snapshotter = get()
    val model = rememberViewModel(key, snapshotter, configuration)

    // Reruns only when configuration changes, so a view model reused under the same key gets the
    // new configuration instead of being recreated.
    LaunchedEffect(configuration) {
        model.changeConfiguration(configuration)
    }

    // Every layout size change, in pixels, is forwarded to the model.
    Box(
        modifier.onSizeChanged { model.changeSize(it.width.toDouble(), it.height.toDouble()) },
        contentAlignment = Alignment.TopStart,
    ) {
        val bitmap = model.snapshot.collectAsState()
        // While loading, only the centered spinner is shown and the previous bitmap is not drawn.
        if (model.isLoading.value) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    color = colorScheme.color,
                    strokeWidth = 1.5.dp,
                    strokeCap = StrokeCap.Round,
                )
            }
        } else {
            FixedSizeImage(
                bitmap = bitmap.value,
                contentDescription = provider.string("Common:theMap"),
                modifier = Modifier.fillMaxSize().testTagId("breathingMapImage"),
            )

            // Read here because composition locals can only be read during composition, not inside
            // the click lambda.
            val uriHandler = LocalUriHandler.current

            if (!hideAttribution) {
                LocalizedText(
                    text = "©OpenStreetMap",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 5.dp, bottom = 5.5.dp)
                        .clickable {
                            uriHandler.openUri("https://openstreetmap.org/about")
                        }
                        .testTagId("openStreetMapLabel"),
                    style = LocalTypography.current.captionSRegular,
                    color = AppColors.dove,
                )
            }
        }
    }
}

@Composable
private fun rememberViewModel(key: String?, snapshotter: Snapshotter, configuration: MapConfiguration): SnapshotViewModel {
    // Remembering the lambda keeps its identity stable across recompositions; Koin uses these
    // parameters only when it creates the view model for this key.
    val parameters = remember(snapshotter, configuration) {
        { parametersOf(snapshotter, configuration) }
    }

    return koinViewModel<SnapshotViewModel>(
        key = key,
        parameters = parameters,
    ).apply {
        // Keyed on snapshotter, so dispose runs when this leaves composition or the snapshotter
        // instance changes; the view model store can outlive the composable.
        DisposableEffect(snapshotter) {
            onDispose {
                dispose()
            }
        }
    }
}
