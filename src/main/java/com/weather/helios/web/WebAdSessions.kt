/*
 * Wires web ad sessions to the Helios core service. It builds a session key, assembles a session
 * with its injected scripts and callbacks, and subscribes a session store to app events. The key
 * from webAdSessionKey is the default key for newWebAdSession, so slots with the same ad unit,
 * origin rule, sod value and identity fingerprint get the same key. observeApp routes named
 * core-service event flows into the store's observers.
 */
package com.weather.helios.web

import android.content.Context
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.performance.NewRelicInstance
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

/** Events after which the identity used for web ad sessions may have changed. */
fun identityChangeEvents(heliosCoreService: HeliosCoreService): Flow<HeliosEvent> =
        merge(
                heliosCoreService.getEventFlowFor("ON_USER_UPDATE"),
                heliosCoreService.getEventFlowFor("MPARTICLE_INIT"),
        )

/**
 * Parts are joined with "|" in a fixed order, so a change in any part gives a different key, such
 * as a new identityFingerprint after a user update.
 */
internal fun webAdSessionKey(slot: WebAdPrepared): String =
        buildString {
            append(slot.slotConfig.gamAdUnitId)
            append("|")
            append(originRuleFor(slot.baseUrl))
            append("|sod=")
            append(slot.slotConfig.sod)
            append("|id=")
            append(slot.identityFingerprint)
        }

/**
 * When no key is passed, it is derived from the slot; the session gets the application context
 * rather than the one passed in.
 */
internal fun newWebAdSession(
    context: Context,
    slotName: String,
    slot: WebAdPrepared,
    scripts: WebAdScripts,
    template: String,
    requestsScript: String?,
    heliosCoreService: HeliosCoreService,
    newRelic: NewRelicInstance,
    logger: Logger,
    preloaded: Boolean,
    key: String = webAdSessionKey(slot),
): WebAdSession {
    // The document-start script is placed before the document-end script, and the combined text is
    // passed through WebAdScripts.mainFrameOnly.
    val script =
            WebAdScripts.mainFrameOnly(
                    scripts.documentStart(
                            slot.adConfigJson,
                            slotName,
                            slot.slotConfig.divId,
                    ) + scripts.documentEnd(slot.slotConfig),
            )
    // custParams builds a new WebAdSlotConfigFactory on every call, so the parameters reflect the
    // core service state at call time.
    return WebAdSession(
            appContext = context.applicationContext,
            key = key,
            slot = slot,
            template = template,
            pageScript = script,
            logger = logger,
            slotName = slotName,
            monitor = heliosCoreService.perfMonitor,
            requestsScript = requestsScript,
            webRequestRecorder = NewRelicWebRequestRecorder(newRelic),
            currentPageId = heliosCoreService::currentAnalyticsPageId,
            isPullToRefresh = { heliosCoreService.isPullToRefresh },
            preloaded = preloaded,
            placeCustParams = {
                WebAdSlotConfigFactory(heliosCoreService)
                        .custParams(AdParameters(AdUnit(slotName)), context.applicationContext)
            },
            registerWebView = { heliosCoreService.adManager.registerWebView(it) },
    )
}

fun WebAdSessionStore.observeApp(
    heliosCoreService: HeliosCoreService,
    context: Context,
    logger: Logger,
) {
    observePages(heliosCoreService.getEventFlowFor("ON_NEW_PAGE"))
    observeAppBackground(heliosCoreService.getEventFlowFor("APP_IN_BACKGROUND"))
    observeRefreshAd(heliosCoreService.getEventFlowFor("REFRESH_AD"))
    // The ads-free check reads the config on each call; a null adsFree counts as not ads-free.
    observePremium(
            heliosCoreService.getEventFlowFor("ON_PREMIUM_UPDATE"),
            { heliosCoreService.getHeliosConfig().privacyConfig.adsFree == true },
    )
    observeMemoryPressure(context, logger, heliosCoreService.perfMonitor)
}
