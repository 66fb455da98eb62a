/*
 * ResourceProvider for tests that returns fixed or caller-supplied values. Strings resolve to
 * their own key, raw strings and byte arrays come from the given maps, and drawable, drawable-name
 * and colour lookups return constants.
 */
package com.weather.util.ui

import androidx.compose.ui.graphics.Color

import kotlinx.coroutines.flow.Flow

class FakeResourceProvider(
    val rawString: Map<Int, String>? = null,
    val rawByteArray: Map<Int, ByteArray?>? = null,
    val rawByteArrayDelegate: (Int) -> ByteArray? = { null }
) : ResourceProvider {
    override fun reloadFlow(): Flow<Int> {
        TODO("Not yet implemented")
    }

    override fun assetString(fileName: String): String? {
        TODO("Not yet implemented")
    }

    override fun string(key: String, args: Map<String, Any>?): String = key

    override fun string(plural: Plural, args: Map<String, Any>?): String {
        TODO("Not yet implemented")
    }

    override fun rawString(resId: Int): String? = rawString?.get(resId)

    override fun drawable(name: String?): Int = 0

    // The delegate is consulted when the id is absent from the map, mapped to null, or the map
    // itself is null.
    override fun byteArray(resId: Int): ByteArray? = rawByteArray?.get(resId) ?: rawByteArrayDelegate.invoke(resId)

    override fun drawableName(resId: Int?): String = ""

    override fun color(name: String?, fallback: Color): Color = Color.Transparent
}
