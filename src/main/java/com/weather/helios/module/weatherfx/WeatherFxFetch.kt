/*
 * Builds the WeatherFx ad-targeting parameter map. It starts a duration trace and, when no
 * mParticle ID is known, waits on awaitMParticleInit for up to timeout seconds. It then starts at
 * most one shared aaID fetch under ppidFetchMutex. Next it gathers known locations from the Helios
 * config, fetches xTriggers with retries, and picks a trigger string for each segment, using "nl"
 * when nothing applies. Finally it waits again for the aaID, publishes its IDs to WeatherFx's
 * shared state flows, and passes everything to buildWfxDataParams, ending the duration trace in a
 * finally block.
 */
package com.weather.helios.module.weatherfx

import com.weather.helios.common.PerfTraceConstants.PERF_TRACE_NAME_WEATHERFX_DURATION
import com.weather.helios.common.PerfTraceConstants.PERF_TRACE_NAME_WEATHERFX_REQUEST_ERROR
import com.weather.helios.config.HeliosConfig
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.d
import com.weather.util.logging.e
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

private const val TAG = "WeatherFx"

internal suspend fun WeatherFx.fetch(): Map<String, String> {

    val perfMonitor = heliosCoreService.perfMonitor

    perfMonitor.start(
        PERF_TRACE_NAME_WEATHERFX_DURATION
    )

    // The wait runs only when getMpId returns "0", no aaID fetch is pending and no ppid is held
    // yet. The timeout is multiplied by 1000, so a timeout of 2.5 gives 2500 ms.
    if (getMpId() == "0" && deferredAaid == null && WeatherFx.ppidState.value == null) {
        // if we don't have an mpID yet, wait for mParticle to init
        withTimeoutOrNull(
            timeMillis = (timeout * 1000).toLong()
        ) {
            fetchMParticleInitEvent()
        } ?: run {
            perfMonitor.start(PERF_TRACE_NAME_WEATHERFX_REQUEST_ERROR)

            perfMonitor.updateAttributes(PERF_TRACE_NAME_WEATHERFX_REQUEST_ERROR) { map ->
                map + mapOf(
                    "message" to "Timeout waiting for MParticle Init"
                )
            }

            perfMonitor.end(PERF_TRACE_NAME_WEATHERFX_REQUEST_ERROR)
            // On timeout an error trace is recorded and the duration trace is reset, but execution
            // continues rather than returning.
            perfMonitor.reset(PERF_TRACE_NAME_WEATHERFX_DURATION)
        }
    }
    // if no aaID is running, kick one off
    val aaid = WeatherFx.ppidFetchMutex.withLock {
        // Checking and assigning deferredAaid inside the mutex keeps concurrent fetch calls from
        // starting duplicate fetchPpid jobs. If the mpID is still "0", aaid stays null and the
        // later await yields null.
        if (deferredAaid == null && WeatherFx.ppidState.value == null) {
            // trigger aaID fetch
            if (getMpId() != "0") {
                deferredAaid = fetchPpid()
            }
        }
        deferredAaid
    }

    val heliosConfig = heliosCoreService.getHeliosConfig()

    val currentLocation: HeliosConfig.Location? = heliosConfig.currentLocation
    val viewedLocation: HeliosConfig.Location? = heliosConfig.viewedLocation
    val savedLocations: List<HeliosConfig.Location> = heliosConfig.savedLocations
    val recentLocations: List<HeliosConfig.Location> = heliosConfig.recentLocations
    // Set semantics collapse a location that appears in several sources into one entry, for
    // example a current location that is also saved.
    val uniqueLocations: Set<HeliosConfig.Location> = mutableSetOf<HeliosConfig.Location>().apply {
            // every known location, without duplicates
            if (currentLocation != null) {
                add(currentLocation)
            }
            if (viewedLocation != null) {
                add(viewedLocation)
            }
            addAll(savedLocations)
            addAll(recentLocations)
        }
    val locationIsContextualLocation = isContextualLocation(currentLocation, viewedLocation)
    val xtriggerKeys = getXTriggerKeys(
        followMeLocation = currentLocation,
        savedLocations = savedLocations,
        recentLocations = recentLocations,
        activeLocation = viewedLocation,
        allLocations = uniqueLocations
    )
    logger.d(TAG, LoggingMetaTags.ads, "Getting xTriggers")
    // If retries run out, the exception is logged and traced, and xTriggers becomes null, so every
    // later lookup receives null triggers.
    val xTriggers: WeatherFxV2Xtriggers? = try {
        retrier.withRetry {
            fetchXtriggers(xtriggerKeys)
        }
    } catch (e: Exception) {
        logger.e(TAG, LoggingMetaTags.ads,
            null, "Exception getting weatherfx triggers: $e")

        perfMonitor.start(PERF_TRACE_NAME_WEATHERFX_REQUEST_ERROR)
        perfMonitor.updateAttributes(PERF_TRACE_NAME_WEATHERFX_REQUEST_ERROR) { map ->
            map + mapOf(
                "message" to e.message
            )
        }
        perfMonitor.end(PERF_TRACE_NAME_WEATHERFX_REQUEST_ERROR)

        null
    }
    logger.d(TAG, LoggingMetaTags.ads, "getXTriggers returned from Retrofit")

    val triggers: Map<String, WeatherFxv2Trigger>? = xTriggers?.triggers

    triggers?.apply {
        // lastOrNull picks the last entry, in the map's iteration order, whose key starts with
        // "wfx", and only its compactTriggers is emitted. With no match, nothing is emitted.
        entries.lastOrNull {
            it.key.startsWith("wfx")
        }?.value?.apply {
            WeatherFx.triggersState.emit(
                compactTriggers
            )
        }
    }

    // collate return list of triggers if any return
    var wfxTriggers = "nl"
    // "nl" marks a segment with no triggers, and it is what buildWfxDataParams receives for any
    // segment no lookup assigned.
    var hzcsTriggers = "nl"
    var zcsTriggers = "nl"
    var nzcsTriggers = "nl"
    var compactWfxTriggers = "nl"
    if (currentLocation != null) {
        //use current location
        currentLocation.postalCode?.also { postalCode ->
            currentLocation.countryCode?.also { countryCode ->
                hzcsTriggers = getTriggers(
                    triggers,
                    "hzcs",
                    postalCode,
                    countryCode
                )
                wfxTriggers = getCompactTriggers(
                    triggers,
                    "wfx",
                    postalCode,
                    countryCode
                )
            }
        }
    }

    // The IP-postal-code key is used when the current location is missing, lacks a postal or
    // country code, or its lookup returned "nl".
    if (wfxTriggers == "nl") {
        wfxTriggers = getCompactTriggers(
            triggers,
            "wfx:__IP_POSTAL_CODE__"
        )
    }

    // The set is empty only when there is no current or viewed location and both lists are empty,
    // so the IP-postal-code keys serve every segment.
    if (uniqueLocations.isEmpty()) {
        // no known locations, fall back to the IP based triggers
        hzcsTriggers = getTriggers(
            triggers,
            "hzcs:__IP_POSTAL_CODE__"
        )
        zcsTriggers = getTriggers(
            triggers,
            "zcs:__IP_POSTAL_CODE__"
        )
        nzcsTriggers = getTriggers(
            triggers,
            "nzcs:__IP_POSTAL_CODE__"
        )
    } else {
        // With known locations but no viewed location, or a viewed location missing either code,
        // zcs and nzcs stay "nl".
        viewedLocation?.also { location ->
            location.postalCode?.also { postalCode ->
                location.countryCode?.also { countryCode ->
                    nzcsTriggers = getTriggers(
                        triggers,
                        "nzcs",
                        postalCode,
                        countryCode
                    )
                    zcsTriggers = getTriggers(
                        triggers,
                        "zcs",
                        postalCode,
                        countryCode
                    )
                    // This value is passed as the locatioinIsContextualLocation argument.
                    compactWfxTriggers = if (locationIsContextualLocation) {
                        getCompactTriggers(
                            triggers,
                            "wfx",
                            postalCode,
                            countryCode
                        )
                    } else {
                        "nl"
                    }
                }
            }
        }
    }

    // here we're waiting for aaId to finish
    val aaId = withTimeoutOrNull(
        timeMillis = (timeout * 1000).toLong()
    ) {
        // The second wait is also bounded by timeout. On expiry, or with no pending fetch, aaId is
        // null and no state is emitted.
        aaid?.await()
    }

    aaId?.apply {
        WeatherFx.aaIdState.emit(this)
        // Setting ppidState makes later calls skip both the mParticle wait and a new aaID fetch.
        WeatherFx.hashMParticleIdState.emit(
            ids.Comscore
        )
        WeatherFx.ppidState.emit(
            ids.GAM
        )
    }

    try {
        return buildWfxDataParams(
            wfxTriggers = wfxTriggers,
            hzcsTriggers = hzcsTriggers,
            triggers = triggers,
            zcsTriggers = zcsTriggers,
            nzcsTriggers = nzcsTriggers,
            cxtgTriggers = compactWfxTriggers,
            followMeLocation = currentLocation,
            aaId = aaId
        )
    } finally {
        // The hasStarted check covers the reset done after an mParticle timeout, so end is only
        // called on a trace that is still running.
        if (perfMonitor.hasStarted(PERF_TRACE_NAME_WEATHERFX_DURATION)) {
            perfMonitor.end(PERF_TRACE_NAME_WEATHERFX_DURATION)
        }
    }
}
