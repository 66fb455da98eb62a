package com.weather.corgikit.sdui.composer.sdui

/**
 * A UI config as decoded from [json], with where it was answered from.
 */
data class UiConfigWrapper<T : UiConfig>(
    val config: T,
    override val json: String,
    val source: SduiWrapper.Source,
) : SwrPayload
