/*
 * Encodes a bitmap as WebP at quality 50 and returns it as a single-line Base64 string, or null if
 * the bitmap is already recycled.
 */
package com.amplitude

import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import java.io.ByteArrayOutputStream

class BitmapEncoder {
    companion object {
        internal fun encodeBitmap(image: Bitmap): String? {
            if (image.isRecycled) return null
            return image.let { bitmap ->
                ByteArrayOutputStream(bitmap.allocationByteCount).use { output ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, 50, output)
                    } else {
                        @Suppress("DEPRECATION")
                        bitmap.compress(Bitmap.CompressFormat.WEBP, 50, output)
                    }
                    val byteArray = output.toByteArray()
                    // NO_WRAP leaves out line breaks, so the result stays on one line.
                    Base64.encodeToString(byteArray, Base64.NO_WRAP)
                }
            }
        }
    }
}
