/*
 * Raw SDUI transport: both fetches take context params as JSON, return the response body as a
 * String, and may throw SduiHttpException.
 */
package com.weather.corgikit.sdui.composer.sdui

interface SduiServiceV2 {
    suspend fun environmentKey(): String

    @Throws(SduiHttpException::class)
    suspend fun fetchPage(pageName: String, contextParamsJson: String): String

    @Throws(SduiHttpException::class)
    suspend fun fetchUi(pageKey: String, contextParamsJson: String): String
}
