/*
 * Resolves resources to fixed fallbacks: every drawable maps to the broken image, strings come
 * back as their keys, and asset, raw and byte lookups give null.
 */
package com.weather.corgikit.view

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.R
import com.weather.util.ui.Plural
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.colorParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal object DefaultResourceProvider : ResourceProvider {
    override fun drawableName(resId: Int?): String = "broken_image"

    override fun drawable(name: String?): Int = R.drawable.broken_image

    /**
     * Parses the name as a color and uses the fallback when parsing yields null.
     */
    override fun color(name: String?, fallback: Color): Color =
        colorParser(name) ?: fallback

    override fun string(key: String, args: Map<String, Any>?): String =
        key

    override fun string(plural: Plural, args: Map<String, Any>?): String =
        plural.translationKey

    override fun assetString(fileName: String): String? = null
    override fun rawString(resId: Int): String? = null
    override fun byteArray(resId: Int): ByteArray? = null

    /**
     * Emits a single 0 and completes, so collectors see one reload signal.
     */
    override fun reloadFlow(): Flow<Int> = flowOf(0)
}
