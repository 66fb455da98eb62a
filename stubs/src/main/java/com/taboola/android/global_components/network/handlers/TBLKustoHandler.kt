// Stand-in for the content feed SDK's telemetry handler (the SDK is not served): reports are logged,
// nothing is sent.
package com.taboola.android.global_components.network.handlers

import android.util.Log
import com.taboola.android.global_components.network.requests.kusto.TBLDeeperDiveKustoReport

class TBLKustoHandler {
    fun sendEventToKusto(report: TBLDeeperDiveKustoReport, callback: Any?) {
        Log.d("TBLKustoHandler", "not sent: ${report.eventName}: ${report.message}")
    }
}
