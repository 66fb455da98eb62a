/*
 * Chooses between an animated GIF icon loaded through Coil and a default icon supplied by the
 * caller. RetroWeatherIcon shows the GIF only when effective retro mode is true and a drawable id
 * is given. retroIconActive evaluates the same condition without composing anything, so callers
 * can branch on it elsewhere. The retro flag defaults to LocalEffectiveRetro as read at the call
 * site. Three previews cover retro off, retro on with a GIF, and retro on without one.
 */
package com.weather.corgikit.retromode

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.weather.corgikit.R

/**
 * Shows an animated Coil AsyncImage of [retroIconRes] when effective retro mode is on and a GIF is
 * supplied; otherwise composes the [default] icon rendering.
 *
 * @param retroIconRes Animated-GIF drawable id, or null.
 * @param contentDescription Icon content description (String).
 * @param modifier The icon's size/position modifier.
 * @param contentScale The icon's ContentScale.
 * @param effectiveRetro Effective retro-mode state; defaults to the LocalEffectiveRetro composition-local.
 * @param default The non-retro icon rendering, composed when the retro icon is not shown.
 */
@Composable
public fun RetroWeatherIcon(
    @DrawableRes retroIconRes: Int?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    effectiveRetro: Boolean = LocalEffectiveRetro.current,
    default: @Composable () -> Unit,
) {
    // Both parts are required. When retro mode is on but the id is null, the default icon is
    // shown, matching retroIconActive.
    if (effectiveRetro && retroIconRes != null) {
        // The request is rebuilt on each recomposition from the current Context, and the
        // ImageDecoderDecoder factory is attached so frames are decoded as an animation rather
        // than a still.
        AsyncImage(
            model =
                ImageRequest.Builder(LocalContext.current)
                    .data(retroIconRes) // Coil resolves an @DrawableRes Int
                    .decoderFactory(ImageDecoderDecoder.Factory()) // animated GIF -> animated drawable
                    .build(),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
        )
    } else {
        // The default content receives neither modifier nor contentScale, so the caller's lambda
        // must apply its own sizing.
        default()
    }
}

/**
 * True when the retro animated icon should replace the original icon: retro mode enabled AND a GIF supplied. False (original icon) when retro is off or when retro is on but no GIF supplied.
 */
public fun retroIconActive(
    effectiveRetro: Boolean,
    @DrawableRes retroIconRes: Int?,
): Boolean = effectiveRetro && retroIconRes != null

/**
 * Shared default content for the previews, drawn at the drawable's intrinsic size because no
 * modifier is passed.
 */
@Composable
private fun PreviewDefaultIcon() {
    Image(
        painter = painterResource(id = R.drawable.preview_weather_icon),
        contentDescription = "Weather condition",
    )
}

@com.weather.corgikit.sdui.utils.ScreenClasses
@Composable
private fun RetroWeatherIconRetroOffPreview() {
    com.weather.corgikit.di.PreviewDependencyProvider {
        // Retro off with a null id takes the default branch.
        RetroWeatherIcon(
            retroIconRes = null,
            contentDescription = "Weather condition",
            effectiveRetro = false,
            default = { PreviewDefaultIcon() },
        )
    }
}

@com.weather.corgikit.sdui.utils.ScreenClasses
@Composable
private fun RetroWeatherIconRetroOnPreview() {
    com.weather.corgikit.di.PreviewDependencyProvider {
        // Both conditions hold, so the AsyncImage branch renders preview_retro_gif.
        RetroWeatherIcon(
            retroIconRes = R.drawable.preview_retro_gif,
            contentDescription = "Storm",
            effectiveRetro = true,
            default = { PreviewDefaultIcon() },
        )
    }
}

@com.weather.corgikit.sdui.utils.ScreenClasses
@Composable
private fun RetroWeatherIconMissingAssetPreview() {
    com.weather.corgikit.di.PreviewDependencyProvider {
        // Retro is on but the id is null, so rendering falls back to PreviewDefaultIcon exactly as
        // in the retro-off case.
        RetroWeatherIcon(
            retroIconRes = null,
            contentDescription = "Weather condition",
            effectiveRetro = true,
            default = { PreviewDefaultIcon() },
        )
    }
}
