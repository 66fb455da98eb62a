// Stand-in for the content feed SDK's Deeper Dive telemetry report (the SDK is not served): an event
// name and its message, handed to TBLKustoHandler, which sends nothing.
package com.taboola.android.global_components.network.requests.kusto

class TBLDeeperDiveKustoReport(val eventName: String, val message: String)
