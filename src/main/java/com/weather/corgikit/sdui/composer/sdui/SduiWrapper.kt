/*
 * Bundles one SDUI page's raw json for SwrPayload with its decoded form, its request context and
 * the layer it came from.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

public data class SduiWrapper(
    val pageKey: String,
    val contextParams: Map<String, Any?>,
    val contextParamsJson: String,
    override val json: String,
    val page: SduiPageDecoder,
    val source: Source,
) : SwrPayload {
    public enum class Source { Memory, Disk, Network }

    /**
     * Delegates to page on every read rather than storing its own copy.
     */
    val ui: SduiNodeDefinition get() = page.ui
}
