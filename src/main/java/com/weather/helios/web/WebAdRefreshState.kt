/*
 * Keeps per-slot refresh bookkeeping for a web ad and decides whether a requested refresh goes
 * ahead. Event hooks (onRefreshAd, onAppBackgrounded, onPageChanged, onCollapsedRefreshDue) only
 * raise the pending flags. takeRefresh later consumes those flags and either starts a new request
 * or skips it. onLoad and onOutcome bracket each request, setting and clearing requestInFlight,
 * which the hooks and takeRefresh both read.
 */
package com.weather.helios.web

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.utils.DetailAdError
import com.weather.util.logging.Logger

/**
 * Tracks the refresh bookkeeping for one web ad slot: when the creative last
 * loaded, whether a request is in flight, the last failure, the frequency cap,
 * and whether a refresh is pending or stopped.
 */
class WebAdRefreshState(
    private val logger: Logger,
    private val slotName: String
) {
    var lastRequestAtMs: Long? = null
        private set
    var requestInFlight: Boolean = false
        private set
    var lastFailure: DetailAdError? = null
        private set
    var disableRefreshForErrorCodes: List<Int> = emptyList()

    /**
     * These two flags are Compose state, so composables reading them recompose when a refresh is
     * stopped or becomes pending; the other fields are plain vars and trigger nothing.
     */
    var refreshStopped: Boolean by mutableStateOf(false)
        private set
    var refreshPending: Boolean by mutableStateOf(false)
        private set
    var skipRefreshForEvents: List<String> = emptyList()
    var frequencyCapMs: Long = 0L

    /**
     * The two private flags say why a refresh is pending, and takeRefresh reads them once and then
     * clears them.
     */
    private var timerRefreshPending = false
    private var locationRefreshPending = false

    /**
     * Records the start of a load: it stamps the request time, marks it in flight and drops any
     * earlier failure or stop.
     */
    fun onLoad(nowMs: Long) {
        timerRefreshPending = false
        lastRequestAtMs = nowMs
        requestInFlight = true
        lastFailure = null
        refreshStopped = false
    }

    /**
     * Ends the in-flight request. A null failure clears lastFailure. Once refreshStopped is set
     * here, it stays set until onLoad or a successful takeRefresh resets it.
     */
    fun onOutcome(errorCode: Int? = null, failure: DetailAdError? = null) {
        requestInFlight = false
        lastFailure = failure
        if (errorCode != null && stopsRefresh(errorCode, disableRefreshForErrorCodes)) {
            refreshStopped = true
        }
    }

    /**
     * Returns early unless shouldRefreshOnEvent, given the skip list, frequency cap and last
     * request time, allows this event.
     */
    fun onRefreshAd(force: Boolean, eventName: String?, nowMs: Long) {
        if (!shouldRefreshOnEvent(
                force = force,
                eventName = eventName,
                skipRefreshForEvents = skipRefreshForEvents,
                lastRequestAtMs = lastRequestAtMs,
                nowMs = nowMs,
                frequencyCapMs = frequencyCapMs
            )
        ) {
            return
        }
        val ads = LoggingMetaTags.ads
        // The message is built only if some adapter accepts debug output for this tag.
        if (logger.adapters.any { it.filter.d(TAG, ads) }) {
            val message = "[$slotName] RefreshAd $eventName (force=$force): refresh pending"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, ads)) {
                    adapter.d(TAG, ads.distinct(), message)
                }
            }
        }
        // The flag is sticky: a "LOCATION_UPDATE" sets it only when nothing is already pending,
        // and later events leave it unchanged until it is consumed.
        locationRefreshPending = locationRefreshPending || (eventName == "LOCATION_UPDATE" && !refreshPending)
        refreshPending = true
        timerRefreshPending = false
    }

    fun onAppBackgrounded() {
        // Nothing has loaded yet, so there is nothing to refresh.
        if (lastRequestAtMs == null) return
        val ads = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d(TAG, ads) }) {
            val message = "[$slotName] app backgrounded: refresh pending"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, ads)) {
                    adapter.d(TAG, ads.distinct(), message)
                }
            }
        }
        locationRefreshPending = false
        refreshPending = true
        timerRefreshPending = false
    }

    fun onPageChanged(isAttached: Boolean) {
        // Marks a refresh only when the slot has loaded before, is now detached and has no request
        // in flight.
        if (lastRequestAtMs == null || isAttached || requestInFlight) return
        val ads = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d(TAG, ads) }) {
            val message = "[$slotName] page changed: refresh pending"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, ads)) {
                    adapter.d(TAG, ads.distinct(), message)
                }
            }
        }
        locationRefreshPending = false
        refreshPending = true
        timerRefreshPending = false
    }

    fun onCollapsedRefreshDue(collapsed: Boolean) {
        // A refresh that is already pending keeps its origin and is not relabelled as a timer
        // refresh.
        if (collapsed && !refreshStopped && !refreshPending) {
            refreshPending = true
            timerRefreshPending = true
        }
    }

    /**
     * Returns null when the refresh is skipped; otherwise it starts the request and returns
     * whether it counts as a timer refresh. For example, with timerRefreshPending true and
     * isTimerRefresh false, it returns true. All pending flags are cleared first, so a skipped
     * refresh is dropped rather than kept for later.
     */
    fun takeRefresh(isTimerRefresh: Boolean, toOtherPlace: Boolean, nowMs: Long): Boolean? {
        val locationRefresh = locationRefreshPending
        locationRefreshPending = false
        val timerRefresh = isTimerRefresh || timerRefreshPending
        timerRefreshPending = false
        refreshPending = false
        // A request still in flight, or a pending location refresh, blocks the refresh unless
        // toOtherPlace is true.
        if ((requestInFlight || locationRefresh) && !toOtherPlace) {
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d(TAG, ads) }) {
                val message = "[$slotName] refresh skipped: the last request is for the same place"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, ads)) {
                        adapter.d(TAG, ads.distinct(), message)
                    }
                }
            }
            return null
        }
        // These steps mirror onLoad, so a successful take also counts as a new request.
        lastRequestAtMs = nowMs
        requestInFlight = true
        lastFailure = null
        refreshStopped = false
        return timerRefresh
    }

    private companion object {
        const val TAG = "WebAdSession"
    }
}
