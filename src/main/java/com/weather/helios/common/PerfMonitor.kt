/*
 * Wraps another Monitor and forwards every method call to it, adding attributes to events on the
 * way. start stamps each event with the tracked app start time and the millis elapsed since then.
 * end and endAt stamp network, experiment, background and mediation error data before delegating.
 * appStartTime is shared state that a coroutine started in init resets whenever the app returns to
 * the foreground. The companion turns MediaAdData into an attribute map for callers.
 */
package com.weather.helios.common

import com.weather.performance.utils.Monitor
import com.weather.performance.utils.MonitorEvent
import com.weather.util.datetime.TimeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PerfMonitor(
    private val monitor: Monitor,
    private val heliosCoreService: PerfMonitorHeliosDeps,
    private val timeProvider: TimeProvider = TimeProvider,
    scope: CoroutineScope,
    override val startedEventFlow: SharedFlow<MonitorEvent>,
    override val endedEventFlow: SharedFlow<MonitorEvent>,
    override val capturedEventFlow: SharedFlow<MonitorEvent>,
) : Monitor {
    private var appStartTime = timeProvider.millis

    init {
        // Restart the app start time whenever the app comes back to the foreground.
        scope.launch {
            // drop(1) skips the first value the flow delivers, so the background state at
            // construction never resets the clock; only later changes count.
            heliosCoreService.isAppInBackground
                .drop(1)
                .onEach {
                    // Only a change to foreground (false) resets the clock; going to the
                    // background leaves appStartTime as it was.
                    if (!it) appStartTime = timeProvider.millis
                }
                .launchIn(this)
        }
    }

    /**
     * Recomputed on every read, so it reflects the network status at the moment an event ends. The
     * map is empty when the manager, its status or the status value is null.
     */
    private val networkMetrics: Map<String, Any>
        get() = buildMap {
            heliosCoreService.networkManager?.networkStatus?.value?.let {
                this["networkType"] = it.networkType.key
                this["networkBandwidth"] = it.bandwidth.downSpeedMbps
            }
        }

    private suspend fun addEndAttributes(events: Array<out MonitorEvent>) {
        // Fetched once per call, so every event ended together gets the same experiments snapshot.
        val experiments = heliosCoreService.getHeliosConfig().experimentsKV
        events.forEach {
            // The event's existing attributes are kept and the end attributes merged in; with
            // attrs + endAttrs, keys present in both take the endAttrs value.
            monitor.updateAttributes(it) { attrs ->
                val endAttrs = buildMap<String, Any> {
                    putAll(networkMetrics)
                    experiments?.let { this[EXPERIMENTS_PARAM_NAME] = it }
                    this[IN_BACKGROUND] = heliosCoreService.isAppInBackground.value
                    val mediationAdapterInitErrors = heliosCoreService.mediationAdapterInitErrors
                    // The flag is true whenever the errors value is non-null; the errors
                    // themselves are added only in that case.
                    this[HAS_MEDIATION_ADAPTER_INIT_ERROR] = mediationAdapterInitErrors != null
                    mediationAdapterInitErrors?.let {
                        this[MEDIATION_ADAPTER_INIT_ERROR] = it
                    }
                }
                attrs + endAttrs
            }
        }
    }

    override suspend fun capture(vararg events: MonitorEvent) =
        monitor.capture(*events)

    override suspend fun clear() =
        monitor.clear()

    override suspend fun disable(event: MonitorEvent) =
        monitor.disable(event)

    override suspend fun enable(event: MonitorEvent) =
        monitor.enable(event)

    override suspend fun end(vararg events: MonitorEvent) {
        // Attributes are added before delegating so they are on the event by the time the wrapped
        // monitor ends it.
        addEndAttributes(events)
        monitor.end(*events)
    }

    override suspend fun endAt(
        event: MonitorEvent,
        endedAtMillis: Long
    ) {
        addEndAttributes(arrayOf(event))
        monitor.endAt(event, endedAtMillis)
    }

    override suspend fun events(): Map<String, MonitorEvent> =
        monitor.events()

    override suspend fun hasEnded(event: MonitorEvent): Boolean =
        monitor.hasEnded(event)

    override suspend fun hasStarted(event: MonitorEvent): Boolean =
        monitor.hasStarted(event)

    override suspend fun reset(vararg events: MonitorEvent) =
        monitor.reset(*events)

    override suspend fun setLabel(
        event: MonitorEvent,
        label: String
    ) =
        monitor.setLabel(event, label)

    override suspend fun start(vararg events: MonitorEvent) {
        // Computed once per call, so all events started together share it. For example,
        // appStartTime 1000 and now 4500 give 3500.
        val sinceAppStartTime = timeProvider.millis - appStartTime
        events.forEach { event ->
            monitor.updateAttributes(event) { attrs ->
                attrs + mapOf(
                    SINCE_APP_START_TIME to sinceAppStartTime,
                    APP_START_TIME to appStartTime
                )
            }
        }
        // Delegation comes after the attribute update, so the start attributes are already set
        // when the event starts.
        monitor.start(*events)
    }

    override suspend fun updateAttributes(
        event: MonitorEvent,
        updater: (Map<String, Any?>) -> Map<String, Any?>
    ) {
        return monitor.updateAttributes(event, updater)
    }

    companion object {
        const val SINCE_APP_START_TIME = "sinceAppStartTime"
        const val APP_START_TIME = "appStartTime"
        const val EXPERIMENTS_PARAM_NAME = "experiments"
        const val IN_BACKGROUND = "appInBackground"
        const val HAS_MEDIATION_ADAPTER_INIT_ERROR = "hasMediationAdapterInitError"
        const val MEDIATION_ADAPTER_INIT_ERROR = "mediationAdapterInitErrors"

        const val AD_CREATIVE_ID = "creativeId"
        const val AD_DESCRIPTION = "description"
        const val AD_SYSTEM = "adSystem"
        const val AD_ADVERTISER = "advertiser"
        const val AD_TITLE = "adTitle"
        const val AD_SKIPPABLE = "skippable"
        const val AD_VAST_MEDIA_SIZE = "vastMediaSize"
        const val AD_DURATION = "adDuration"
        const val AD_SKIP_TIME_OFFSET = "skipTimeOffset"
        const val AD_CONTENT_TYPE = "contentType"
        const val AD_WATCHED_LENGTH = "adWatchedLength"
        const val AD_IS_USER_MUTED = "isMuted"
        const val AD_WRAPPER_CREATIVE_IDS = "adWrapperCreativeIds"
        const val AD_WRAPPER_SYSTEMS = "adWrapperSystems"
        const val AD_CLICK_THROUGH_URL = "clickThroughUrl"

        /**
         * description, advertiser and title are left out when empty; every other key is always
         * put. Width 640 and height 360 give vastMediaSize "640x360".
         */
        fun buildImaAdMetric(adData: MediaAdData): Map<String, Any> = buildMap {
            put(AD_CREATIVE_ID, adData.creativeId)
            if (adData.description.isNotEmpty()) {
                put(AD_DESCRIPTION, adData.description)
            }
            put(AD_SYSTEM, adData.adSystem)
            if (adData.advertiserName.isNotEmpty()) {
                put(AD_ADVERTISER, adData.advertiserName)
            }
            if (adData.title.isNotEmpty()) {
                put(AD_TITLE, adData.title)
            }
            put(AD_SKIPPABLE, adData.skippable)
            put(AD_VAST_MEDIA_SIZE, "${adData.vastMediaWidth}x${adData.vastMediaHeight}")
            put(AD_DURATION, adData.duration)
            put(AD_SKIP_TIME_OFFSET, adData.skipTimeOffset)
            put(AD_CONTENT_TYPE, adData.contentType)
            put(AD_WATCHED_LENGTH, adData.progress)
            put(AD_IS_USER_MUTED, adData.isMuted)

            // Empty ids are dropped, and the key is left out if none remain. Otherwise the ids are
            // quoted and joined with ", ", so ids a and b give ["a", "b"].
            adData.adWrapperCreativeIds?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }?.let { creativeIds ->
                put(AD_WRAPPER_CREATIVE_IDS, "[${creativeIds.joinToString { "\"$it\"" }}]")
            }

            // Same rule as the creative ids: empty entries are dropped, and the key is omitted
            // when the list ends up empty.
            adData.adWrapperSystems?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }?.let { adSystems ->
                put(AD_WRAPPER_SYSTEMS, "[${adSystems.joinToString { "\"$it\"" }}]")
            }

            // The lazy group captures the text after "clickThroughUrl=" up to the first comma or
            // the end of the string. For example, "x=1, clickThroughUrl=abc, y=2" yields "abc".
            // Nothing is put if there is no match.
            adData.adString?.let { adString ->
                Regex("clickThroughUrl=(.*?)(?:,|$)").find(adString)?.let { matchResult ->
                    put(AD_CLICK_THROUGH_URL, matchResult.groupValues[1])
                }
            }
        }
    }
}
