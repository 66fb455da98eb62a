/*
 * Renders a web ad slot in Compose and drives its requests and refreshes. Nothing is shown until
 * the ads-free and registered-user checks pass, the slot config has been prepared, and the shared
 * scripts and template are available. The slot config is re-prepared when privacy or identity
 * events arrive. A WebAdSession is obtained from WebAdSessionStore by a key derived from the
 * prepared slot, so it can outlive this composition. On each entry, the state the session has
 * already reached is replayed to the current callbacks. Launched effects keyed on page readiness,
 * visibility, lifecycle and refresh state issue the first load and timed refreshes, while
 * WebAdContainer hosts the session's view inside an AndroidView FrameLayout whose tag records the
 * attached session.
 */
package com.weather.helios.web

import android.content.Context
import android.os.SystemClock
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.layout.onLayoutRectChanged
import androidx.compose.ui.layout.onVisibilityChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.weather.helios.AdParameters
import com.weather.helios.BasicPremiumAdEventHandler
import com.weather.helios.PremiumAdEvent
import com.weather.helios.config.AdPositionType
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.utils.DetailAdError
import com.weather.performance.NewRelicInstance
import com.weather.util.logging.Logger
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.androidx.compose.get

/**
 * Upper bound in placeCustParams for waiting on the new place's targeting; after it runs out, the
 * targeting is read again anyway.
 */
private const val PLACE_TARGETING_WAIT_MS = 5000L
private const val TAG = "WebAdViewCompose"
/**
 * The container counts as visible only when more than this fraction of it is in the window; both
 * visibility modifiers in WebAdContainer use it.
 */
private const val VISIBILITY_MIN_FRACTION = 0.01f

// Numbers each deferred web ad instance so that its session key stays distinct.
private var deferredInstances = 0

/**
 * Emits nothing and starts no effects while any early return below is taken. Callers get results
 * only through the lambdas they pass in.
 */
@Composable
fun WebAdViewCompose(
    adParameters: AdParameters,
    modifier: Modifier,
    adAlignment: Alignment,
    isPremiumUser: Boolean,
    onUnroll: () -> Unit,
    onAdLoaded: (size: DpSize, positionType: AdPositionType) -> Unit,
    onAdFailedToLoad: (error: DetailAdError) -> Unit,
    premiumEventHandler: PremiumAdEvent,
    logger: Logger,
    deferRender: Boolean = false,
    requestOnReveal: Boolean = false,
    wasShown: Boolean = true,
    isBannerCallback: ((Boolean) -> Unit)? = null,
    onRenderDeferred: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    val heliosCoreService: HeliosCoreService = get()
    // The check starts as false and resolves inside a LaunchedEffect, so the first composition
    // always returns here; content appears on a later recomposition.
    if (!rememberCanShowWebAd(heliosCoreService, adParameters.adUnit.slotName, logger)) return
    // The remember has no keys, so the same factory is kept when adParameters change.
    val slotConfigFactory = remember { WebAdSlotConfigFactory(heliosCoreService) }
    // The value is null until prepare returns and is reset when adParameters change. The producer
    // then stays suspended in observeSlotChanges, which collects until the key changes or the
    // composable leaves composition.
    val prepared by produceState<WebAdPrepared?>(null, adParameters) {
        value = slotConfigFactory.prepare(adParameters, context, deferRender, requestOnReveal)
        // Re-prepares the slot on privacy and identity changes and swaps it in when it differs.
        observeSlotChanges(
            heliosCoreService, slotConfigFactory, adParameters, context, deferRender, requestOnReveal,
            { value },
        ) { value = it }
    }
    val assets = remember { WebAdAssets.shared(context, logger) }
    val currentPrepared = prepared
    // Read once on first composition and held by remember; a null here keeps the composable
    // returning early below.
    val pageScripts = remember { assets.scripts }
    val pageTemplate = remember { assets.template }
    // All three must be present before a session is created.
    val preparedSlot = currentPrepared ?: return
    val scripts = pageScripts ?: return
    val template = pageTemplate ?: return

    // Long-lived effects below call these holders, so they always reach the latest lambdas without
    // restarting.
    val currentOnUnroll by rememberUpdatedState(onUnroll)
    val currentOnAdLoaded by rememberUpdatedState(onAdLoaded)
    val currentOnAdFailedToLoad by rememberUpdatedState(onAdFailedToLoad)
    val callbacks = rememberWebAdCallbacks(
        heliosCoreService, logger, isPremiumUser, onUnroll, onAdLoaded, onAdFailedToLoad,
        premiumEventHandler, deferRender, isBannerCallback, onRenderDeferred,
    )
    // Each deferred instance draws a new number once. For example, the first one yields 1 and its
    // key gets "|deferred=1", so two deferred instances of the same slot never share a session.
    val deferredGeneration = if (deferRender) remember { ++deferredInstances } else null
    val session = rememberWebAdSession(
        adParameters.adUnit.slotName, preparedSlot, scripts, template, assets.requestsScript.orEmpty(),
        heliosCoreService, logger, deferredGeneration,
    )

    if (deferRender) DeferredRenderEffects(session, wasShown)
    // A deferred ad counts as parked until its reveal has been sent; the request and
    // collapsed-refresh effects treat it that way.
    val waitingToRender = deferRender && !session.revealSent

    // Runs after every successful composition, so cap changes reach the session without recreating
    // it. For example, 30 seconds becomes 30000 ms.
    SideEffect {
        session.refresh.frequencyCapMs =
            adParameters.frequencyCapInSeconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        session.refresh.skipRefreshForEvents = adParameters.skipRefreshForEvents
    }
    LaunchedEffect(session) {
        // Read once per session. The result is empty when the general config is missing, disabled
        // or lists no codes.
        session.refresh.disableRefreshForErrorCodes = heliosCoreService.getHeliosConfig().adConfigs
            ?.heliosGeneralConfig
            ?.takeIf { it.enabled }
            ?.config
            ?.disableRefreshForErrorCodes
            .orEmpty()
    }

    // Starts false; only the container's visibility modifiers update it.
    var isVisible by remember { mutableStateOf(false) }
    val isResumed = rememberIsResumed()

    // Replays what the session already reached before these callbacks were attached.
    LaunchedEffect(session) {
        // Clearing replacedPrevious makes the unroll fire once per replacement. A session with no
        // app event yet also unrolls.
        if (session.replacedPrevious || session.appEvent == null) {
            session.replacedPrevious = false
            currentOnUnroll()
        }
        session.renderedSize?.let { currentOnAdLoaded(it, AdPositionType.fromKey(session.slot.positionType)) }
        session.refresh.lastFailure?.let { currentOnAdFailedToLoad(it) }
        session.appEvent?.let { callbacks.onAppEvent(it) }
    }
    // Keyed on Unit, so it runs once each time this composable enters composition.
    LaunchedEffect(Unit) {
        WebAdSessionStore.observeApp(heliosCoreService, context, logger)
    }
    // The lambda fetches targeting for the first load; WebAdRequestEffect awaits the result when
    // it is not null.
    val firstCustParams = rememberFirstCustParams(deferRender, requestOnReveal, session) {
        placeCustParams(slotConfigFactory, heliosCoreService, adParameters, context.applicationContext, logger)
    }
    // The last argument records whether any request has been made yet.
    val holdsRequest = holdsRequest(deferRender, requestOnReveal, wasShown, session.refresh.lastRequestAtMs != null)
    WebAdRequestEffect(
        session, isVisible, isResumed, slotConfigFactory, heliosCoreService, adParameters,
        waitingToRender, holdsRequest, firstCustParams, logger,
    )
    CollapsedRefreshEffect(session, isResumed, waitingToRender)

    // A null result leaves hideFromUser unapplied in the container.
    val deferredHide = deferredHidden(deferRender, wasShown, session.renderedSize)

    WebAdContainer(
        session, callbacks, modifier, adAlignment,
        { visible -> isVisible = visible },
        deferredHide,
    ) { shown ->
        shown.renderedSize?.let { currentOnAdLoaded(it, AdPositionType.fromKey(shown.slot.positionType)) }
        shown.appEvent?.let { callbacks.onAppEvent(it) }
    }
}

/**
 * One LaunchedEffect handles the first load, pending refreshes and the refresh timer. Any key
 * change cancels it, including a running timer loop, and starts it again from the top.
 */
@Composable
private fun WebAdRequestEffect(
    session: WebAdSession,
    isVisible: Boolean,
    isResumed: Boolean,
    factory: WebAdSlotConfigFactory,
    heliosCoreService: HeliosCoreService,
    adParameters: AdParameters,
    parked: Boolean,
    holdRequest: Boolean,
    firstCustParams: Deferred<Map<String, String>?>?,
    logger: Logger,
) {
    val context = LocalContext.current.applicationContext
    val refresh = session.refresh
    LaunchedEffect(
        session, session.pageReady, isVisible, isResumed, refresh.refreshPending,
        refresh.refreshStopped, session.isPremium, parked, holdRequest,
    ) {
        // A parked session is passed as visible, so its request is not held back by its container
        // being off screen.
        val canRequest = !holdRequest && canRequestAd(isVisible || parked, session.collapsed, refresh.refreshPending)
        if (!session.pageReady || !canRequest || !isResumed) return@LaunchedEffect
        // A null lastRequestAtMs means no request has been made. The first load takes the
        // pre-fetched targeting, or fresh targeting when that is absent or resolved to null.
        if (refresh.lastRequestAtMs == null) {
            session.loadAd(
                firstCustParams?.await()
                    ?: placeCustParams(factory, heliosCoreService, adParameters, context!!, logger)
            )
        } else if (refresh.refreshPending) {
            val custParams = placeCustParams(factory, heliosCoreService, adParameters, context!!, logger)
            // The base page is shown before the refresh is sent, and only when the factory yields
            // a base URL for the slot.
            factory.baseUrl(session.slotName)?.let { session.showPage(it) }
            session.refreshAd(custParams)
        }

        // For example, refreshSeconds of 30 gives 30000 ms.
        val refreshMs = session.slot.refreshSeconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        if (!shouldRunRefreshTimer(refreshMs, refresh.refreshStopped, session.isPremium, parked)) {
            return@LaunchedEffect
        }

        // Runs until the effect is cancelled by a key change or by leaving composition.
        while (true) {
            val now = SystemClock.elapsedRealtime()
            val adsState = heliosCoreService.getHeliosConfig().adsState
            // Both the elapsed-realtime and wall-clock times are passed so the interstitial's end
            // can be weighed against now.
            val interstitialEndedAt = interstitialEndedAtMs(adsState, now, System.currentTimeMillis())
            // The timer starts from whichever of the last request, the reveal time and the
            // interstitial end refreshTimerStartMs picks, and waits out what remains of refreshMs.
            delay(
                refreshDelayMs(
                    refreshTimerStartMs(refresh.lastRequestAtMs, session.revealedAtMs, interstitialEndedAt, now),
                    now,
                    refreshMs,
                )
            )
            // A refused refresh waits one full interval before the next attempt.
            if (!session.refreshAd(factory.custParams(adParameters, context!!), true)) delay(refreshMs)
        }
    }
}

/**
 * While the session is collapsed, this signals onCollapsedRefreshDue once per refresh interval,
 * timed from the last request. Expanding, stopping refresh, pausing or parking cancels the loop.
 */
@Composable
private fun CollapsedRefreshEffect(session: WebAdSession, isResumed: Boolean, parked: Boolean) {
    val refresh = session.refresh
    LaunchedEffect(session, session.collapsed, refresh.refreshStopped, isResumed, parked) {
        val refreshMs = session.slot.refreshSeconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        val canRefresh = session.collapsed && !refresh.refreshStopped && !parked
        // An interval of zero or less disables the loop.
        if (!canRefresh || !isResumed || refreshMs <= 0L) return@LaunchedEffect
        while (true) {
            val now = SystemClock.elapsedRealtime()
            // With no request yet, now is used as the start of the interval.
            delay(refreshDelayMs(refresh.lastRequestAtMs ?: now, now, refreshMs))
            refresh.onCollapsedRefreshDue(session.collapsed)
            // After each signal, the loop waits a full interval before the next one.
            delay(refreshMs)
        }
    }
}

/**
 * Hosts the session's view in a FrameLayout and reports visibility. The container's tag holds the
 * session attached to it, so update and onRelease can detach that session later.
 */
@Composable
private fun WebAdContainer(
    session: WebAdSession,
    callbacks: WebAdSession.Callbacks,
    modifier: Modifier,
    contentAlignment: Alignment,
    recordVisibility: (Boolean) -> Unit,
    deferredHide: Boolean? = null,
    onAdShown: (WebAdSession) -> Unit,
) {
    val adWidth = session.slot.slotConfig.adWidth.dp
    // The rendered height is used once known; until then the configured slot height is used.
    val adHeight = session.renderedSize?.height ?: session.slot.slotConfig.adHeight.dp
    Box(
        modifier = modifier.fillMaxWidth()
            .onLayoutRectChanged(16, 64) { recordVisibility(it.fractionVisibleInWindow() > VISIBILITY_MIN_FRACTION) }
            .onVisibilityChanged(minFractionVisible = VISIBILITY_MIN_FRACTION) { recordVisibility(it) }
            // A hidden ad is transparent, invisible to accessibility and cannot take focus.
            .then(if (deferredHide == true) Modifier
                .alpha(0f)
                .clearAndSetSemantics { }
                .focusProperties { canFocus = false }
            else Modifier),
        contentAlignment = contentAlignment,
    ) {
        AndroidView(
            factory = { ctx -> FrameLayout(ctx) },
            modifier = Modifier
                .width(adWidth)
                .height(if (session.collapsed) 0.dp else adHeight),
            onRelease = { container -> (container.tag as? WebAdSession)?.detach(container); container.tag = null },
            // Fires on every update — only re-attach when the container holds another session or none.
            update = { container ->
                val wasAttachedTo = container.tag as? WebAdSession
                if (wasAttachedTo !== session || session.host == null) {
                    wasAttachedTo?.detach(container)
                    session.attach(container, callbacks)
                    container.tag = session
                    // The shown callback fires only when the same session is restored. When the
                    // session is swapped, the replay effect reports instead.
                    if (wasAttachedTo === session) onAdShown(session)
                }
                if (deferredHide != null) hideFromUser(container, session.webView, deferredHide)
            },
        )
    }
}

/**
 * Returns false until the first check finishes, then updates after each ON_PREMIUM_UPDATE event.
 * Collecting never returns, so the effect lives until slotName changes.
 */
@Composable
private fun rememberCanShowWebAd(heliosCoreService: HeliosCoreService, slotName: String, logger: Logger): Boolean {
    var canShow by remember { mutableStateOf(false) }
    LaunchedEffect(slotName) {
        suspend fun check(): Boolean {
            if (heliosCoreService.getHeliosConfig().privacyConfig.adsFree == true) return false
            if (heliosCoreService.shouldSuppressAdForRegisteredUser(slotName)) {
                val ads = LoggingMetaTags.ads
                // The message is built only when some adapter's debug filter accepts it. It is
                // sent only to those adapters.
                if (logger.adapters.any { it.filter.d(TAG, ads) }) {
                    val message = "[$slotName] Web ad hidden - suppressed for registered user"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, ads)) adapter.d(TAG, ads.distinct(), message)
                    }
                }
                return false
            }
            return true
        }

        canShow = check()
        heliosCoreService.getEventFlowFor("ON_PREMIUM_UPDATE").collect {
            canShow = check()
        }
    }
    return canShow
}

/**
 * Tracks whether the lifecycle is resumed, starting from its current state. Only ON_RESUME and
 * ON_PAUSE change the flag.
 */
@Composable
private fun rememberIsResumed(): Boolean {
    val owner = LocalLifecycleOwner.current
    var isResumed by remember { mutableStateOf(owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) }

    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> isResumed = true
                Lifecycle.Event.ON_PAUSE -> isResumed = false
                else -> Unit
            }
        }
        // Adding an observer replays events up to the current state, so the flag is corrected
        // immediately if the state moved before this point.
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    return isResumed
}

/**
 * Builds the session callbacks once; they read the latest lambdas and values through updated states.
 */
@Composable
private fun rememberWebAdCallbacks(
    heliosCoreService: HeliosCoreService,
    logger: Logger,
    isPremiumUser: Boolean,
    onUnroll: () -> Unit,
    onAdLoaded: (size: DpSize, positionType: AdPositionType) -> Unit,
    onAdFailedToLoad: (error: DetailAdError) -> Unit,
    premiumEventHandler: PremiumAdEvent,
    deferRender: Boolean,
    isBannerCallback: ((Boolean) -> Unit)?,
    onRenderDeferred: (() -> Unit)?,
): WebAdSession.Callbacks {
    val currentOnUnroll by rememberUpdatedState(onUnroll)
    val currentOnRenderDeferred by rememberUpdatedState(onRenderDeferred)
    val currentIsBannerCallback by rememberUpdatedState(isBannerCallback)
    val currentOnAdLoaded by rememberUpdatedState(onAdLoaded)
    val currentOnAdFailedToLoad by rememberUpdatedState(onAdFailedToLoad)
    val currentIsPremiumUser by rememberUpdatedState(isPremiumUser)
    val currentPremiumEventHandler by rememberUpdatedState(premiumEventHandler)
    // The remember has no keys, so deferRender and heliosCoreService are captured at first
    // composition. The lambdas read the other inputs through the holders above.
    return remember {
        WebAdSession.Callbacks(
            { size, type ->
                if (!deferRender) heliosCoreService.onWebAdSettled()
                currentOnAdLoaded(size, type)
            },
            { error ->
                if (!deferRender) heliosCoreService.onWebAdSettled()
                currentOnAdFailedToLoad(error)
            },
            { currentIsPremiumUser },
            { event ->
                BasicPremiumAdEventHandler(logger, currentPremiumEventHandler)
                    .onAppEvent(event.eventKey, event.eventValue)
            },
            { currentOnUnroll() },
            { hidden -> currentIsBannerCallback?.invoke(hidden) },
            { currentOnRenderDeferred?.invoke() },
        )
    }
}

/**
 * Returns the session for the slot, which is shared through WebAdSessionStore. A new one is
 * created only when the store has none for the key.
 */
@Composable
private fun rememberWebAdSession(
    slotName: String,
    prepared: WebAdPrepared,
    scripts: WebAdScripts,
    template: String,
    requestsScript: String,
    heliosCoreService: HeliosCoreService,
    logger: Logger,
    deferredGeneration: Int?,
): WebAdSession {
    val context = LocalContext.current
    val newRelicInstance: NewRelicInstance = get()
    val sessionKey = webAdSessionKey(prepared)
    val deferredSuffix = if (deferredGeneration != null) "|deferred=$deferredGeneration" else null
    val floatingKey = sessionKey + (deferredSuffix ?: "")
    // Bumped when the renderer is gone, so that a fresh session is obtained.
    var rendererGeneration by remember { mutableIntStateOf(0) }
    // Re-runs when the key changes or after a renderer loss, asking the store for a session again.
    val session = remember(floatingKey, rendererGeneration) {
        WebAdSessionStore.obtain(slotName, floatingKey) {
            newWebAdSession(
                context, slotName, prepared, scripts, template, requestsScript, heliosCoreService,
                newRelicInstance, logger, false, floatingKey,
            )
        }
    }
    LaunchedEffect(session.rendererGone) {
        // Bumping the generation makes the remember above recompute.
        if (session.rendererGone) rendererGeneration++
    }
    return session
}

/**
 * Re-prepares the slot on privacy events, which are ignored until a first preparation exists, and
 * on identity change events. A result is passed on only when its sod or identity fingerprint
 * differs.
 */
internal suspend fun observeSlotChanges(
    heliosCoreService: HeliosCoreService,
    factory: WebAdSlotConfigFactory,
    adParameters: AdParameters,
    context: Context,
    deferRender: Boolean,
    requestOnReveal: Boolean,
    current: () -> WebAdPrepared?,
    onChanged: (WebAdPrepared) -> Unit,
) {
    merge(
        heliosCoreService.getEventFlowFor("PRIVACY_UPDATE").filter { current() != null },
        identityChangeEvents(heliosCoreService),
    ).collect {
        // Events that arrive before the first preparation, or whose re-preparation returns null,
        // leave the current slot in place.
        val previous = current() ?: return@collect
        val next = factory.prepare(adParameters, context, deferRender, requestOnReveal) ?: return@collect
        if (next.slotConfig.sod != previous.slotConfig.sod ||
            next.identityFingerprint != previous.identityFingerprint
        ) {
            onChanged(next)
        }
    }
}

/**
 * Returns the slot's custom targeting; when it still belongs to the previous place, waits up to
 * [PLACE_TARGETING_WAIT_MS] for the new place's targeting and reads it again.
 */
private suspend fun placeCustParams(
    factory: WebAdSlotConfigFactory,
    heliosCoreService: HeliosCoreService,
    adParameters: AdParameters,
    context: Context,
    logger: Logger,
): Map<String, String>? {
    // Returns null when the factory yields no targeting.
    val custParams = factory.custParams(adParameters, context) ?: return null
    if (!factory.isForPreviousPlace()) return custParams

    val slotName = adParameters.adUnit.slotName
    val startedAt = SystemClock.elapsedRealtime()
    val ads = LoggingMetaTags.ads
    if (logger.adapters.any { it.filter.d(TAG, ads) }) {
        val targeted = heliosCoreService.targetingLocation
        val viewed = heliosCoreService.getHeliosConfig().viewedLocation
        val message = "[$slotName] waiting for the new place's targeting: targeted=$targeted, viewed=$viewed"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, ads)) adapter.d(TAG, ads.distinct(), message)
        }
    }

    // Waits for the first non-null REFRESH_AD event after which the targeting no longer belongs to
    // the previous place. The result is null on timeout.
    val updated = withTimeoutOrNull(PLACE_TARGETING_WAIT_MS) {
        heliosCoreService.getEventFlowFor("REFRESH_AD")
            .filter { it != null }
            .first { !factory.isForPreviousPlace() }
    }

    val logAds = LoggingMetaTags.ads
    if (logger.adapters.any { it.filter.d(TAG, logAds) }) {
        val outcome = if (updated != null) "updated" else "timed out"
        // For example: "updated after 1200 ms" or "timed out after 5000 ms".
        val message = "[$slotName] place targeting $outcome after ${SystemClock.elapsedRealtime() - startedAt} ms"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, logAds)) adapter.d(TAG, logAds.distinct(), message)
        }
    }
    // The targeting is read again even after a timeout, so it may still belong to the previous
    // place.
    return factory.custParams(adParameters, context)
}
