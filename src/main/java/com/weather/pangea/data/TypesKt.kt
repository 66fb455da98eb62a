@file:JvmName("TypesKt")

package com.weather.pangea.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.Size
import com.weather.pangea.core.toDataBuffer

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** Create a bitmap from the data at this [Buffer]. */
internal fun Buffer.bitmapFrom(): Bitmap? =
    BufferInputStream(this).use { BitmapFactory.decodeStream(it) }

/** Create a transparent [Bitmap] of the given size. */
internal fun createTransparentBitmap(width: Int, height: Int): Bitmap =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

/** Get the dimensions of the [Bitmap] */
internal val Bitmap.dimensions get() = Size(
    width.toDouble() / density.let { if (it == 0) 1.0 else it / 160.0 },
    height.toDouble() / density.let { if (it == 0) 1.0 else it / 160.0 },
)

/** Get the pixel dimensions of the [Bitmap] */
val Bitmap.pixelDimensions get() = Size(width.toDouble(), height.toDouble())

/** Does the [BitmapDrawable] already match the size and density? */
private fun BitmapDrawable.isAlreadyScaledTo(widthPx: Int, heightPx: Int, density: Int) =
    bitmap.width == widthPx
        && bitmap.height == heightPx
        && bitmap.density == density

/**
 * Renders this drawable at its intrinsic size into an ARGB_8888 bitmap carrying the display
 * density.
 */
internal fun Drawable.toBitmapWithDensity(metrics: DisplayMetrics): Bitmap {
    // Intrinsic sizes are -1 when the drawable has none, and createBitmap rejects sizes below 1.
    val widthPx: Int = intrinsicWidth.coerceAtLeast(1)
    val heightPx: Int = intrinsicHeight.coerceAtLeast(1)
    val density: Int = metrics.densityDpi

    // The drawable's own bitmap is returned, not a copy, so the caller shares it.
    if (this is BitmapDrawable && isAlreadyScaledTo(widthPx, heightPx, density)) {
        return bitmap // we already have what we want.
    }

    // draw() paints into the current bounds, so they are changed below and put back after.
    val bounds = copyBounds()

    // Passing metrics sets the bitmap density to densityDpi, which the reuse check above compares.
    val bitmap: Bitmap = Bitmap.createBitmap(metrics, widthPx, heightPx, Bitmap.Config.ARGB_8888)

    setBounds(0, 0, widthPx, heightPx)
    draw(Canvas(bitmap))

    // restore the original bounds
    setBounds(bounds)

    return bitmap
}

/** Compress the bitmap in PNG format as a [Buffer]. The [bitmap] must not be
 * recycled when this is called. */
internal fun Bitmap.toPng(): Buffer? =
    ByteArrayOutputStream()
        .use { stream ->
            if (compress(Bitmap.CompressFormat.PNG, 0, stream)) stream.toByteArray().toDataBuffer() else null
        }

/** Create a bitmap from the [ByteArray]. */
internal fun ByteArray.bitmapFrom(): Bitmap? =
    ByteArrayInputStream(this).use { BitmapFactory.decodeStream(it) }
