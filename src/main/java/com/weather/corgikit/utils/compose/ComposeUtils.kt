package com.weather.corgikit.utils.compose

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.weather.corgikit.R
import com.weather.corgikit.context.rememberStaticAssetsUrl
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.util.ui.ResourceProvider
import kotlin.text.Regex
import org.koin.androidx.compose.get

/** Base asset path prefix. */
private const val ICONS: String = "twc-flagship/icons/"
private const val IMAGES = "twc-flagship/images/"

@Composable
/**
 * Renders a local drawable for [resource] when the provider knows it; otherwise loads
 * the image from the static assets (as WebP unless it already has a file extension).
 *
 * @param resource Resource identifier: asset path or drawable name.
 * @param contentDescription Accessibility description.
 * @param color Optional tint color.
 * @param scale Scaling strategy for the local drawable.
 * @param fallbackResource Drawable used while loading.
 * @param altResource Drawable used on error.
 * @param provider Resolves drawable names to resource ids.
 */
fun SduiImageWebP(
    modifier: Modifier = Modifier,
    resource: String,
    contentDescription: String? = null,
    color: Color? = null,
    scale: ContentScale = ContentScale.Fit,
    fallbackResource: String? = null,
    altResource: String? = null,
    provider: ResourceProvider = LocalResourceProvider.current
) {
    val drawable = provider.drawable(resource)
    // Both stay the logo when no fallback or alt name is given.
    var placeholderId = R.drawable.twc_logo
    var errorId = R.drawable.twc_logo
    fallbackResource?.also {
        val fallbackDrawable = provider.drawable(it)
        // The placeholder takes whatever id the provider returns for fallbackResource, twc_logo
        // included.
        placeholderId = if (fallbackDrawable == R.drawable.twc_logo) R.drawable.twc_logo else fallbackDrawable
    }
    altResource?.also {
        val fallbackDrawable = provider.drawable(it)
        errorId = if (fallbackDrawable == R.drawable.twc_logo) R.drawable.twc_logo else fallbackDrawable
    }
    // R.drawable.twc_logo is read here as "no local drawable"; only then is the image fetched from
    // the static assets.
    if (drawable == R.drawable.twc_logo) {
        val url = when {
            // A path keeps everything after "twc-flagship/", so "/twc-flagship/icons/sun.svg"
            // becomes "icons/sun.svg"; a path without that segment is kept whole, minus one
            // leading slash.
            resource.contains("/") -> rememberStaticAssetsUrl { resource.removePrefix("/").substringAfter("twc-flagship/") }
            // Bare names go under IMAGES: "sun.png" becomes "twc-flagship/images/sun.png", while
            // "sun" becomes "twc-flagship/images/sun.webp".
            hasFileExtension(resource) -> rememberStaticAssetsUrl { IMAGES + resource }
            else -> rememberStaticAssetsUrl { IMAGES + "$resource.webp" }
        }
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .decoderFactory(ImageDecoderDecoder.Factory())
            .build()
        val placeholderPainter = painterResource(placeholderId)
        val errorPainter = painterResource(errorId)
        val tintFilter = color?.let { ColorFilter.tint(it) }
        AsyncImage(
            model = imageRequest,
            modifier = modifier,
            contentDescription = contentDescription,
            placeholder = placeholderPainter,
            error = errorPainter,
            contentScale = ContentScale.FillWidth,
            colorFilter = tintFilter
        )
    } else {
        val drawablePainter = painterResource(drawable)
        val tintFilter = color?.let { ColorFilter.tint(it) }
        Image(
            modifier = modifier,
            painter = drawablePainter,
            contentDescription = contentDescription,
            contentScale = scale,
            colorFilter = tintFilter
        )
    }
}

@Composable
/**
 * Renders a local drawable for [resource] when the provider knows it; otherwise loads
 * the image from the static assets (as SVG unless it already has a file extension).
 */
fun SduiSvg(
    modifier: Modifier = Modifier,
    resource: String,
    contentDescription: String? = null,
    color: Color? = null,
    scale: ContentScale = ContentScale.Fit,
    provider: ResourceProvider = get()
) {
    val drawable = provider.drawable(resource)
    if (drawable == R.drawable.twc_logo) {
        val url = when {
            resource.contains("/") -> rememberStaticAssetsUrl { resource.removePrefix("/").substringAfter("twc-flagship/") }
            hasFileExtension(resource) -> rememberStaticAssetsUrl { IMAGES + resource }
            else -> rememberStaticAssetsUrl { IMAGES + "$resource.svg" }
        }
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .decoderFactory(if (resource.endsWith(".svg", ignoreCase = true) || !hasFileExtension(resource)) SvgDecoder.Factory() else ImageDecoderDecoder.Factory())
            .build()

        // In this branch drawable is always twc_logo, so the logo shows both while loading and on
        // error.
        val placeholderPainter = painterResource(drawable)
        val errorPainter = painterResource(drawable)
        val tintFilter = color?.let { ColorFilter.tint(it) }
        // The remote image ignores the caller's modifier and uses its own layout.
        val svgModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(vertical = 16.dp)
        AsyncImage(
            model = imageRequest,
            contentDescription = contentDescription,
            modifier = svgModifier,
            placeholder = placeholderPainter,
            error = errorPainter,
            contentScale = ContentScale.FillWidth,
            colorFilter = tintFilter
        )
    } else {
        val drawablePainter = painterResource(drawable)
        val tintFilter = color?.let { ColorFilter.tint(it) }
        Image(
            modifier = modifier,
            painter = drawablePainter,
            contentDescription = contentDescription,
            contentScale = scale,
            colorFilter = tintFilter
        )
    }
}

@Composable
fun Context.asActivity(): AppCompatActivity = this as AppCompatActivity

/**
 * Checks whether [resourceString] ends with a file extension (`.png`, `.jpg`, etc.).
 */
private fun hasFileExtension(resourceString: String): Boolean {
    // Matches a dot and 2 to 5 letters or digits at the very end: "a.svg" and "a.webp" match,
    // "v1.0" and "a.backup" do not.
    return Regex("\\.[a-zA-Z0-9]{2,5}$").containsMatchIn(resourceString)
}
