/*
 * Draws the clickable marker that opens a tooltip, picking one of three looks from the marker's
 * type: a bundled icon drawable, a beacon pointer, or an image fetched from a URL. TooltipMarker
 * does the dispatch and hands the image case to ImageMarkerComposable. That composable downloads
 * and decodes the bitmap off the main thread through instrumented URL connections, shows nothing
 * while loading, and falls back to the info-circle icon when loading fails. Icon and image markers
 * default to 24 dp when no width is given.
 */
package com.amplitude.android.engagement.ui.formfactors.content

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.R
import com.amplitude.android.engagement.types.BeaconMarker
import com.amplitude.android.engagement.types.IconMarker
import com.amplitude.android.engagement.types.IconType
import com.amplitude.android.engagement.types.ImageMarker
import com.amplitude.android.engagement.types.Marker
import com.amplitude.android.engagement.ui.anchoring.BeaconPointer
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun ImageMarkerComposable(
    sourceUrl: String,
    width: Int? = null,
    onClick: () -> Unit,
) {
    // Both states are keyed on sourceUrl, so a new URL resets the bitmap and error flag instead of
    // showing the old image.
    val bitmap = remember(sourceUrl) { mutableStateOf<Bitmap?>(null) }
    val hasError = remember(sourceUrl) { mutableStateOf(false) }
    // Keyed on sourceUrl, the load restarts when the URL changes and is cancelled when the
    // composable leaves the composition.
    LaunchedEffect(sourceUrl) {
        withContext(Dispatchers.IO) {
            try {
                val connection =
                    FirebasePerfUrlConnection.instrument(
                        URLConnectionInstrumentation.openConnection(URL(sourceUrl).openConnection()),
                    ) as URLConnection
                connection.doInput = true
                connection.connect()
                val inputStream: InputStream = connection.inputStream
                try {
                    // The finally block closes the stream even if decoding throws.
                    bitmap.value = BitmapFactoryInstrumentation.decodeStream(inputStream)
                } finally {
                    inputStream.close()
                }
                // Undecodable data yields a null bitmap without an exception, so it is flagged
                // here to still show the fallback icon.
                if (bitmap.value == null) {
                    hasError.value = true
                }
            } catch (e: Exception) {
                // Any failure, such as a malformed URL or a network error, is logged and turns
                // into the fallback icon rather than crashing.
                AmplitudeEngagementImpl.logger.error(
                    "Tooltip View: Error loading image from source $sourceUrl",
                    e,
                )
                hasError.value = true
            }
        }
    }

    // Width is read as dp, so a null width gives 24 dp and a width of 40 gives 40 dp.
    val size = width ?: 24
    // While loading, neither branch runs, so nothing is drawn and there is no click target yet.
    if (bitmap.value != null) {
        Image(
            bitmap = bitmap.value!!.asImageBitmap(),
            contentDescription = sourceUrl,
            modifier =
                Modifier
                    .size(size.dp)
                    .clickable(onClick = onClick),
        )
    } else if (hasError.value) {
        Icon(
            painter = painterResource(id = R.drawable.icon_info_circle),
            contentDescription = "Info Circle",
            modifier =
                Modifier
                    .size(size.dp)
                    .clickable(onClick = onClick),
            tint = Color.Unspecified,
        )
    }
}

@Composable
fun TooltipMarker(
    marker: Marker,
    onClick: () -> Unit,
) {
    // A marker of any other type renders nothing.
    if (marker is IconMarker) {
        val icon =
            when (marker.icon) {
                IconType.INFO_CIRCLE -> R.drawable.icon_info_circle
                IconType.HELP_CIRCLE -> R.drawable.icon_help_circle
                IconType.HELP_SQUARE -> R.drawable.icon_help_square
                IconType.BOOK_CLOSED -> R.drawable.icon_book_closed
                IconType.LIGHT_BULB -> R.drawable.icon_lightbulb
                IconType.LIGHTNING -> R.drawable.icon_lightning
            }
        val size = marker.width ?: 24
        // Color.Unspecified keeps the drawable's own colors instead of tinting it.
        Icon(
            painterResource(id = icon),
            contentDescription = "Tooltip Marker",
            modifier =
                Modifier
                    .size(size.dp)
                    .clickable(onClick = onClick),
            tint = Color.Unspecified,
        )
    } else if (marker is BeaconMarker) {
        // The beacon takes no size, so any width on the marker is ignored.
        BeaconPointer(onClick = onClick)
    } else if (marker is ImageMarker) {
        ImageMarkerComposable(marker.source, marker.width, onClick)
    }
}
