/*
 * Adapts one Firebase Trace, which may be null, to PerformanceTrace; with a null trace, attribute
 * reads return null and writes do nothing.
 */
package com.weather.performance

import com.google.firebase.perf.metrics.Trace

class FirebasePerformanceTrace(
    override val name: String,
    private val fbTrace: Trace?,
    private val perfService: PerformanceService,
) : PerformanceTrace {

    /**
     * Becomes true on stop and never goes back to false; startTrace uses it to decide whether to
     * reuse this trace.
     */
    private var stopped = false

    override fun getValue(forAttribute: String): String? {
        return fbTrace?.getAttribute(forAttribute)
    }

    override fun hasStopped(): Boolean {
        return stopped
    }

    override fun setValue(forAttribute: String, value: String) {
        fbTrace?.putAttribute(forAttribute, value)
    }

    override fun stop() {
        // The Firebase trace is stopped first, then marked stopped, then removed from the service
        // map if it still holds the name.
        fbTrace?.stop()
        stopped = true
        perfService.removeTrace(this)
    }
}
