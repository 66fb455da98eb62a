package com.weather.corgikit.privacy.jsbridge.messages

import com.weather.corgikit.privacy.jsbridge.moshi.JSMessageAdapters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

data class OutboundFunctionCall(private val message: OutboundMessage): KoinComponent {
    /**
     * Injection is lazy, so Koin must be started before url is first read.
     */
    private val jsMessageAdapters: JSMessageAdapters by inject()

    // The JSON is placed inside a single-quoted JS string, so backslashes and quotes are escaped
    val url get() = "javascript:$FUNCTION_CALL('${jsMessageAdapters.outboundMessageJsonAdapter.toJson(message).replace("\\", "\\\\").replace("'", "\\'")}')"

    companion object {
        private const val FUNCTION_CALL = "window.appToWebCallback"
    }
}
