/*
 * Pairs a page's UI node tree with its page data, which defaults to an empty PageViewData when
 * absent.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

@JsonClass(generateAdapter = true)
data class SduiPageDecoder(
    val ui: SduiNodeDefinition,
    val data: PageViewData = PageViewData()
)
