/*
 * Holds the Prebid settings, all optional, and turns the server host name into a Prebid Host
 * value.
 */
package com.weather.ads2.prebid

import org.prebid.mobile.Host

data class PrebidConfig(val accountId: String? = null,
                        private val serverHost: String? = null,
                        val timeoutInMs: Long? = null,
                        val autoRefreshInSeconds: Long? = null,
){
    val host: Host
        get() = when (serverHost) {
            "RUBICON" -> Host.RUBICON
            "APPNEXUS" -> Host.APPNEXUS
            else -> Host.CUSTOM.apply { hostUrl = serverHost }
        }

    companion object

}
