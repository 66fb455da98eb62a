/*
 * Reads raw Android resources from the given Context as UTF-8 text or bytes, closing each stream
 * after use.
 */
package com.weather.util.ui

import android.content.Context
import androidx.annotation.RawRes

data class AndroidRawResourceProvider(private val context: Context) : RawProvider {
    override fun rawString(@RawRes resId: Int): String? {
        return try {
            context.resources.openRawResource(resId).use { it.bufferedReader().readText() }
        } catch (_: Exception) {
            null
        }
    }

    override fun byteArray(@RawRes resId: Int): ByteArray? {
        return try {
            context.resources.openRawResource(resId).use { it.readBytes() }
        } catch (_: Exception) {
            null
        }
    }
}
