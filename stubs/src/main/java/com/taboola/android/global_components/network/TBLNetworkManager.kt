// Stand-in for the content feed SDK's network manager (the SDK is not served): only the telemetry
// handler its Deeper Dive views call, which sends nothing.
package com.taboola.android.global_components.network

import com.taboola.android.global_components.network.handlers.TBLKustoHandler

class TBLNetworkManager {
    val kustoHandler: TBLKustoHandler = TBLKustoHandler()
}
