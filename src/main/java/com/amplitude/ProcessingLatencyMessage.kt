/*
 * Builds a log line reporting a processing latency in milliseconds when invoked.
 */
package com.amplitude

class ProcessingLatencyMessage(val
    latencyMs: Long) : () -> String {
    override fun invoke(): String {
        return "Processing latency: " + latencyMs + " ms"
    }
}
