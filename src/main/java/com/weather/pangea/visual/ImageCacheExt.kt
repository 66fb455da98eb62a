package com.weather.pangea.visual

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.weather.pangea.core.Cache

/** Add an image encoded as [Bitmap] to this [Cache] identified by [id]. */
fun <KeyT : Any> Cache<KeyT, Image>.add(id: KeyT, bitmap: Bitmap) {
    add(id, Image(bitmap))
}

/** Retrieve a [Bitmap] from this [Cache] identified by [id]. */
fun <KeyT : Any> Cache<KeyT, Image>.findBitmap(id: KeyT): Bitmap? {
    return find(id)?.bitmap
}

/** Set an image encoded as [Bitmap] to this [Cache] identified by [id]. */
fun <KeyT : Any> Cache<KeyT, Image>.set(id: KeyT, bitmap: Bitmap) {
    // This calls the same add as add(id, bitmap), so set and add behave alike here.
    add(id, Image(bitmap))
}

/** Add images encoded as [Bitmap]s to this [Cache] identified by its key. */
fun <KeyT : Any> Cache<KeyT, Image>.add(bitmaps: Map<KeyT, Bitmap>) {
    add(bitmaps.mapValues { Image(it.value) })
}

/** Add an image encoded as [Drawable] to this [Cache] identified by [id]. */
@Deprecated("This API will be removed in future versions. Only add Bitmap")
fun <KeyT : Any> Cache<KeyT, Image>.add(id: KeyT, drawable: Drawable) {
    // toBitmap renders the drawable at its intrinsic size. No stretch or content information is
    // carried over.
    add(id, Image(drawable.toBitmap()))
}

/** Add images encoded as [Drawable]s to this [Cache] identified by its key. */
@Deprecated("This API will be removed in future versions. Only add Bitmap")
fun <KeyT : Any> Cache<KeyT, Image>.addDrawables(items: Map<KeyT, Drawable>) {
    // Each drawable is converted separately and the keys are unchanged.
    add(items.mapValues { Image(it.value.toBitmap()) })
}

/** Set an image encoded as [Drawable] to this [Cache] identified by [id]. */
@Deprecated("This API will be removed in future versions. Only add Bitmap")
fun <KeyT : Any> Cache<KeyT, Image>.set(id: KeyT, drawable: Drawable) {
    add(id, Image(drawable.toBitmap()))
}
