/*
 * Assembles one ResourceProvider from five separate lookup providers, sending each interface's
 * calls through Kotlin class delegation to the matching constructor argument. Any argument left
 * out falls back to the companion object Default, which implements all five interfaces, so a
 * caller can pass only the providers it needs. As a data class, copy() can replace a single
 * provider and keep the others.
 */
package com.weather.util.ui

import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.Flow

/**
 * Each delegate is bound when the object is built, and the properties are val, so copy() is the
 * only way to get an instance that uses different providers.
 */
data class CompoundResourceProvider(
    val stringProvider: StringProvider = Default,
    val rawProvider: RawProvider = Default,
    val colorProvider: ColorProvider = Default,
    val drawableProvider: DrawableProvider = Default,
    val stringAssetProvider: AssetDataProvider = Default,
) : ResourceProvider, StringProvider by stringProvider, RawProvider by rawProvider, ColorProvider by colorProvider, DrawableProvider by drawableProvider, AssetDataProvider by stringAssetProvider {

    // Placeholder used for any provider that is not supplied; every lookup is unimplemented.
    companion object Default : StringProvider, RawProvider, ColorProvider, DrawableProvider, AssetDataProvider {
        override fun assetString(fileName: String): String = TODO("Not yet implemented")

        override fun byteArray(resId: Int): ByteArray? = TODO("Not yet implemented")

        override fun color(name: String?, fallback: Color): Color = TODO("Not yet implemented")

        override fun drawable(name: String?): Int = TODO("Not yet implemented")

        override fun drawableName(resId: Int?): String = TODO("Not yet implemented")

        override fun rawString(resId: Int): String = TODO("Not yet implemented")

        override fun reloadFlow(): Flow<Int> = TODO("Not yet implemented")

        override fun string(
            key: String,
            args: Map<String, Any>?
        ): String = TODO("Not yet implemented")

        override fun string(
            plural: Plural,
            args: Map<String, Any>?
        ): String = TODO("Not yet implemented")
    }
}
