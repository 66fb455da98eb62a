package com.weather.corgikit.sdui.composer.sdui

import okhttp3.Request

/**
 * Holds the network request for an SDUI page together with its context params
 */
public data class SduiRequest(
    val request: Request,
    val contextParams: PageContextParams,
)
