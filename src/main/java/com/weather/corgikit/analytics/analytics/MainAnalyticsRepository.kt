/*
 * Routes analytics calls from the app to every enabled analytics service, gated by an initialized
 * flag held in the queuing helper. Each app start runs the init job, which starts the services,
 * shares their ids with each other and launches the observers. startSession waits for that job,
 * opens the session, sets the flag and flushes whatever was queued while it was off. Events go
 * through logEventInternal, which builds a contract event from a context snapshot and drops it
 * when the page or module node config disables it. A mutex orders session start and end, event
 * logging and page restores, and every per-service call goes through onEachServiceSafely so one
 * failing service never stops the rest.
 */
package com.weather.corgikit.analytics.analytics

import android.webkit.WebView
import com.weather.corgikit.analytics.analytics.model.AnalyticEvent
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.analytics.model.NotificationReceivedEvent
import com.weather.corgikit.analytics.analytics.model.PageViewedEvent
import com.weather.corgikit.analytics.analytics.model.SessionEndEvent
import com.weather.corgikit.analytics.analytics.model.SessionStartEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.AnalyticsNode
import com.weather.corgikit.analytics.analytics.service.AnalyticsService
import com.weather.corgikit.analytics.analytics.service.DynamicAnalyticsServiceProvider
import com.weather.corgikit.analytics.analytics.service.MParticleAnalyticsService
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshotFactory
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.implementation.model.EventType
import com.weather.corgikit.analytics.node.AnalyticsNodeRepository
import com.weather.corgikit.analytics.node.model.AnalyticsNodeConfig
import com.weather.corgikit.analytics.partners.AnalyticsPartnersRepository
import com.weather.corgikit.analytics.session.model.Session
import com.weather.corgikit.analytics.util.AnalyticsQueuingHelper
import com.weather.corgikit.analytics.util.OneTimeJob
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.PrivacyState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetUnTriggeredNotificationReceivedEventUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.MarkAllNotificationsReceivedEventsAsTriggerUseCase
import com.weather.sensorkit.location.LocationEvent
import com.weather.upsx.model.UserDemographics
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.logging.Logger
import com.weather.util.logging.e
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

/**
 * Implements AnalyticsRepository over the injected services. The services list is never cached:
 * each fan-out reads the provider's flow at call time, so enabling or disabling a service takes
 * effect on the next call.
 */
internal class MainAnalyticsRepository(
    private val serviceProvider: DynamicAnalyticsServiceProvider,
    private val contextRepository: AnalyticsContextRepository,
    private val applicationLifeCycleFlow: ApplicationLifeCycleFlow,
    private val contextSnapshotFactory: ContextSnapshotFactory,
    private val contractResolver: ContractResolver,
    private val nodeRepository: AnalyticsNodeRepository,
    private val partnersRepository: AnalyticsPartnersRepository,
    private val queuingHelper: AnalyticsQueuingHelper,
    private val observers: List<AnalyticsObserver>,
    private val coroutineScope: CoroutineScope,
    private val logger: Logger,
    private val getReceivedNotifications: GetUnTriggeredNotificationReceivedEventUseCase,
    private val markAllNotificationsReceivedAsTriggered: MarkAllNotificationsReceivedEventsAsTriggerUseCase,
) : AnalyticsRepository {

    /**
     * Not reentrant, so code already running under the lock (startSession, endSession, logEvent's
     * coroutine) calls logEventInternal and processQueuedNotificationsReceived directly, since
     * those never take the lock.
     */
    private val mutex = Mutex()
    /**
     * Every app-start emission and every non-skipping onEachServiceSafely call go through execute
     * on this one job, and startSession awaits its completion before opening a session.
     */
    private val initAllServicesJob = OneTimeJob {
        initAllServices()
    }
    /**
     * Ids of received notifications already turned into events by this instance, kept in insertion
     * order and used to send each notification once across repeated processing passes.
     */
    private val processedAlertIds = LinkedHashSet<String>()

    /**
     * Must be called once to wire init to the app lifecycle; nothing here starts the services
     * before the first onStart emission.
     */
    override suspend fun initializeServicesInApplicationOnCreateIfNeeded() {
        initAllServicesJob.execute()
    }

    override fun start() {
        coroutineScope.launch {
            applicationLifeCycleFlow.onStart.collect {
                initAllServicesJob.execute()
            }
        }
    }

    /**
     * Runs inside initAllServicesJob, so each step passes skipServiceInit to avoid calling back
     * into the job that is running it.
     */
    private suspend fun initAllServices() {
        logger.i(TAG, LoggingMetaTags.analytics, { "initAllServices()" })

        // start all services before doing anything else
        onEachServiceSafely(
            { service -> "Failed to start ${service::class.simpleName}" },
            skipServiceInit = true,
        ) { service -> withTimeout(START_TIMEOUT_MILLIS) { service.start() } }
        // fetch the IDs of all services
        val ids = onEachServiceSafely(
            { service -> "Failed to get id of ${service::class.simpleName}" },
            skipServiceInit = true,
        ) { service ->
            service.id?.let { service::class to it }
        }.filterNotNull().toMap()
        // Runs only after every id has been read, so each service receives the full map,
        // e.g. two services that returned ("a" to x) and ("b" to y) both get {a=x, b=y}. A service
        // whose id is null or could not be read is simply missing from the map.
        onEachServiceSafely(
            { service -> "Failed to notify ${service::class.simpleName} about other ids" },
            skipServiceInit = true,
        ) { it.started(ids) }
        logServiceIds()
        // Launched rather than awaited, so partner sync never delays the observers below.
        coroutineScope.launch { partnersRepository.sync() }
        observers.forEach { observer ->
            logger.d(TAG, LoggingMetaTags.analytics, { "start() observing $observer" })
            // Each observer gets its own coroutine, because observe is an extension on this
            // repository that may collect a flow indefinitely and would otherwise block the
            // observers after it.
            coroutineScope.launch {
                observer.observe(this@MainAnalyticsRepository)
            }
        }
    }

    override suspend fun startSession(session: Session, location: LocationEvent?, pressure: Float?) {
        logger.i(TAG, LoggingMetaTags.analytics, { "startSession($session, $location, $pressure)" })
        mutex.withLock {
            // Holding the lock while waiting makes logEvent coroutines that arrive during init
            // queue behind the session start instead of checking the flag too early.
            initAllServicesJob.awaitCompletion()
            onEachServiceSafely({ service -> "Failed to start session with ${service::class.simpleName}" }) { service ->
                service.startSession(session, location, pressure)
            }

            // Uses a fresh snapshot from create, so the start event reflects the state after the
            // services have opened the session.
            logEventInternal(SessionStartEvent(session, location, pressure))

            // The flag is set before the queues are processed, so any repository call made while
            // the queued data is processed sees services as initialized and goes straight to the
            // services instead of being queued again.
            queuingHelper.setAnalyticsServicesInitialized(true)
            queuingHelper.printQueueContentsToLog()
            queuingHelper.processQueuedData()
            queuingHelper.clearQueues()

            // Runs last, once the flag is on, because that method returns early while services are
            // uninitialized.
            processQueuedNotificationsReceived()
        }
    }

    override suspend fun endSession(session: Session, durationSeconds: Long) {
        logger.i(TAG, LoggingMetaTags.analytics, { "endSession($session, $durationSeconds)" })
        mutex.withLock {
            onEachServiceSafely({ service -> "Failed to end session with ${service::class.simpleName}" }) { service ->
                service.endSession(session, durationSeconds)
            }

            logEventInternal(SessionEndEvent(session, durationSeconds))

            // From here until the next startSession, events, attributes, location, email and
            // consent calls are queued instead of sent.
            queuingHelper.setAnalyticsServicesInitialized(false)
        }
    }

    override fun logEvent(event: AnalyticEvent) {
        // Captured on the caller's thread before launching, so an event logged right now keeps the
        // context of this moment even if the coroutine runs later; a queued event does not carry
        // this snapshot.
        val context = contextSnapshotFactory.capture()
        coroutineScope.launch {
            mutex.withLock {
                // The check and the queue write happen under the lock, so they cannot interleave
                // with startSession flushing and clearing the queues.
                if (queuingHelper.isAnalyticsServicesInitialized()) {
                    logger.i(TAG, LoggingMetaTags.analytics, { "logEvent($event)" })
                    logEventInternal(event, context)
                } else {
                    logger.i(
                        TAG,
                        LoggingMetaTags.analytics,
                        { "Queuing event $event until Analytics services are initialized" },
                    )
                    queuingHelper.queueEvent(event)
                }
            }
        }
    }

    /**
     *  Creates a [HightouchContractEvent] from relevant values from current context state and [event] attributes,
     *  then sends it to all services that are currently enabled for event logging.
     */
    private suspend fun logEventInternal(
        event: AnalyticEvent,
        context: suspend () -> ContextSnapshot = contextSnapshotFactory::create,
    ) {
        try {
            // Saved before the snapshot is taken, so a page-view event's own contract sees its
            // page as the current page.
            if (event is PageViewedEvent) saveCurrentPage(event)
            val snapshot = context()

            // A null contract means the event is dropped entirely; no service is called and no
            // source info is saved.
            val contractEvent = event.toContract(snapshot, contractResolver) ?: run {
                logger.e(
                    TAG,
                    LoggingMetaTags.analytics,
                    "Event '${event.name}' has no contract definition or lacks a required value. Skipping...",
                )
                return
            }

            val eventAttributes = contractEvent.attributes()
            // The page node comes from the event's own pageId when present, otherwise from the
            // context repository's raw value; a value that is not an AnalyticsNode yields null and
            // skips the page check.
            val pageNode = if (eventAttributes.containsKey("pageId") || event.attributes.containsKey("pageId")) {
                (event.attributes["pageId"] ?: contextRepository.getRawAttribute("pageId")) as? AnalyticsNode
            } else {
                null
            }
            val pageNodeConfig = pageNode?.let { nodeRepository.get(it.nodeId) }

            // Page configs default to enabled: an event name missing from the config's events map
            // passes, and only an explicit false blocks it.
            if (pageNodeConfig != null && !event.isEnabledIn(pageNodeConfig, true)) {
                logger.w(
                    TAG,
                    LoggingMetaTags.analytics,
                    { "Event '${event.name}' is disabled for '${pageNodeConfig.name}'. Skipping..." },
                )
                // if page is disabled then don't process module
                return
            }

            val moduleNode = event.attributes["moduleId"] as? AnalyticsNode
            val moduleNodeConfig = moduleNode?.let { nodeRepository.get(it.nodeId) }

            // Module configs default to disabled: with events {"x": true}, an event named "y" maps
            // to null, falls back to false and is skipped. No module config at all lets the event
            // through.
            if (moduleNodeConfig != null && !event.isEnabledIn(moduleNodeConfig, false)) {
                logger.w(
                    TAG,
                    LoggingMetaTags.analytics,
                    { "Event '${event.name}' is disabled for '${moduleNodeConfig.name}'. Skipping..." },
                )
                return
            }

            // Only services enabled for event logging receive events, which may be a narrower list
            // than enabledServices used by the other calls.
            val services = serviceProvider.eventLoggingEnabledServices.first()

            onEachServiceSafely(
                { service -> "Failed to log event \"${event.name}\" with ${service::class.simpleName}" },
                services = services,
            ) { service ->
                service.logEvent(
                    contractEvent.eventName,
                    EventType.Other,
                    eventAttributes.filterValues { it != null }.mapValues { it.value!! },
                )
            }

            // Saved after logging, so the source module and element describe the click for the
            // events that follow it, not for this one.
            if (event is InteractionEvent && event.interactionType == InteractionEvent.InteractionType.Click) {
                saveSourceInfo(event)
            }
        } catch (e: Exception) {
            // Any exception while preparing or filtering the event, including one from the
            // snapshot or node lookup, is logged and the event is dropped without rethrowing.
            logger.e(
                TAG,
                LoggingMetaTags.analytics,
                e,
                { "Failed to prepare analytic event ${event.name}. Skipping..." },
            )
        }
    }

    /**
     * Diagnostic only: re-fetches ids after init or an account change and logs them, without
     * notifying services.
     */
    private suspend fun logServiceIds() {
        // fetch the IDs of all services
        val ids = onEachServiceSafely(
            { service -> "Failed to get id of ${service::class.simpleName}" },
            skipServiceInit = true,
        ) { service ->
            service::class.simpleName to (service.id ?: "null")
        }.filterNotNull().toMap()
        logger.i(TAG, LoggingMetaTags.analytics, { "ids: $ids" })
    }

    /**
     * Runs [block] on each service, initializing all services first unless [skipServiceInit] is set.
     * A failing service is logged and yields null.
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun <T> onEachServiceSafely(
        descriptionOfException: (AnalyticsService) -> String,
        skipServiceInit: Boolean = false,
        services: List<AnalyticsService>? = null,
        block: suspend (AnalyticsService) -> T,
    ): List<T?> {
        // Runs the init job first unless skipped, so calls that arrive before any app-start
        // emission still see started services.
        if (!skipServiceInit) initAllServicesJob.execute()
        // The result has one entry per service in list order, with null where the block threw;
        // callers mapping the ids drop those nulls before building a map.
        return (services ?: serviceProvider.enabledServices.first()).map { service ->
            try {
                block(service)
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.analytics, e, { descriptionOfException(service) })
                null
            }
        }
    }

    @Suppress("LongMethod")
    override suspend fun processQueuedNotificationsReceived() {
        // Leaves notifications unmarked when services are off, so startSession can pick them up
        // later.
        if (queuingHelper.isAnalyticsServicesInitialized().not()) return
        val receivedNotifications = getReceivedNotifications().first()
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "processQueuedNotificationsReceived($receivedNotifications)" },
        )
        // Notifications with an empty id are never logged; duplicates already in processedAlertIds
        // are skipped, yet every notification in the list is still marked as triggered at the end.
        for (receivedAlertNotification in receivedNotifications) {
            if (receivedAlertNotification.id.isNotEmpty() &&
                processedAlertIds.contains(receivedAlertNotification.id).not()
            ) {
                processedAlertIds.add(receivedAlertNotification.id)
                val event = NotificationReceivedEvent(
                    receivedAlertNotification.description,
                    receivedAlertNotification.richContentUrl,
                    null,
                    receivedAlertNotification.productType.name.lowercase(),
                    receivedAlertNotification.productType.key.toInt(),
                    receivedAlertNotification.id,
                    receivedAlertNotification.subscriptionId,
                )
                // Uses a fresh snapshot at processing time, not the time the notification arrived.
                logEventInternal(event)
            }
        }
        // Runs after the loop, so notifications are marked only once this pass has finished.
        markAllNotificationsReceivedAsTriggered()
    }

    override suspend fun setUserAttributes(attributes: Map<String, Any>) {
        // Same queue-or-send pattern as the location, email and consent setters: before
        // initialization the value goes to the queuing helper and no service is called.
        if (queuingHelper.isAnalyticsServicesInitialized().not()) {
            logger.i(
                TAG,
                LoggingMetaTags.analytics,
                { "Skipping setUserAttributes until Analytics services are initialized" },
            )

            queuingHelper.queueUserAttributes(attributes)

            return
        }

        logger.i(TAG, LoggingMetaTags.analytics, { "setUserAttributes($attributes)" })
        onEachServiceSafely({ service -> "Failed to set user attributes with ${service::class.simpleName}" }) { service ->
            service.setUserAttributes(attributes)
        }
    }

    override suspend fun setDeviceLocation(location: AppState.Location?) {
        if (queuingHelper.isAnalyticsServicesInitialized().not()) {
            logger.i(
                TAG,
                LoggingMetaTags.analytics,
                { "Queuing device location until Analytics services are initialized" },
            )

            queuingHelper.queueLocation(location)

            return
        }

        logger.i(TAG, LoggingMetaTags.analytics, { "setDeviceLocation($location)" })
        onEachServiceSafely({ service -> "Failed to set device location with ${service::class.simpleName}" }) { service ->
            service.setDeviceLocation(location)
        }
    }

    /**
     * Not gated on the initialized flag: services are told to stop tracking even before a session
     * has started.
     */
    override suspend fun disableLocationTracking() {
        logger.i(TAG, LoggingMetaTags.analytics, { "disableLocationTracking()" })
        onEachServiceSafely({ service -> "Failed to disable location tracking with ${service::class.simpleName}" }) { service ->
            service.disableLocationTracking()
        }
    }

    override suspend fun enableLocationTracking() {
        if (queuingHelper.isAnalyticsServicesInitialized().not()) {
            logger.i(
                TAG,
                LoggingMetaTags.analytics,
                { "Queuing enable Location Tracking until Analytics services are initialized" },
            )

            queuingHelper.queueEnableLocationTracking()

            return
        }

        logger.i(TAG, LoggingMetaTags.analytics, { "enableLocationTracking()" })
        onEachServiceSafely({ service ->
            "Failed to set device location with ${service::class.simpleName}"
        }) { service -> service.enableLocationTracking() }
    }

    override suspend fun register(user: UserDemographics) {
        logger.i(TAG, LoggingMetaTags.analytics, { "register($user)" })
        // The user id is saved before the services are told, so snapshots taken for later events
        // already carry it.
        contextRepository.saveUpsxId(user.userId)
        onEachServiceSafely({ service -> "Failed to register with ${service::class.simpleName}" }) { service ->
            service.register(user)
        }
        // Sync gets true for register and login and false for logout, and is launched so the
        // service calls are not delayed by it.
        coroutineScope.launch { partnersRepository.sync(true) }
        logServiceIds()
    }

    override suspend fun login(user: UserDemographics) {
        logger.i(TAG, LoggingMetaTags.analytics, { "login($user)" })
        contextRepository.saveUpsxId(user.userId)
        onEachServiceSafely({ service -> "Failed to login with ${service::class.simpleName}" }) { service ->
            service.login(user)
        }
        coroutineScope.launch { partnersRepository.sync(true) }
        logServiceIds()
    }

    override suspend fun logout() {
        logger.i(TAG, LoggingMetaTags.analytics, { "logout()" })
        // Clears the saved user id so later contract events no longer carry the logged-out user.
        contextRepository.saveUpsxId(null)
        onEachServiceSafely({ service -> "Failed to logout with ${service::class.simpleName}" }) { service ->
            service.logout()
        }
        coroutineScope.launch { partnersRepository.sync(false) }
        logServiceIds()
    }

    override suspend fun setAnonymousNewsletterEmail(email: String) {
        if (queuingHelper.isAnalyticsServicesInitialized().not()) {
            logger.i(
                TAG,
                LoggingMetaTags.analytics,
                { "Queuing newsletter email until Analytics services are initialized" },
            )

            queuingHelper.queueNewsletterEmail(email)

            return
        }

        logger.i(TAG, LoggingMetaTags.analytics, { "setAnonymousNewsletterEmail($email)" })
        onEachServiceSafely({ service -> "Failed to reset with ${service::class.simpleName}" }) { service ->
            service.setAnonymousNewsletterEmail(email)
        }
    }

    override suspend fun setConsentState(privacyState: PrivacyState) {
        if (queuingHelper.isAnalyticsServicesInitialized().not()) {
            logger.i(
                TAG,
                LoggingMetaTags.analytics,
                { "Queuing consent state until Analytics services are initialized" },
            )

            queuingHelper.queuePrivacyState(privacyState)

            return
        }

        logger.i(TAG, LoggingMetaTags.analytics, { "setConsentState($privacyState)" })
        onEachServiceSafely({ service -> "Failed to set consent state with ${service::class.simpleName}" }) { service ->
            service.setConsentState(privacyState)
        }
    }

    override suspend fun reset() {
        logger.i(TAG, LoggingMetaTags.analytics, { "reset()" })
        onEachServiceSafely({ service -> "Failed to reset with ${service::class.simpleName}" }) { service ->
            service.reset()
        }
    }

    /**
     * Updates the current page only when no page config exists or the config allows this event,
     * using the same enabled-by-default rule as logEventInternal.
     */
    private suspend fun saveCurrentPage(event: PageViewedEvent) {
        val pageNodeConfig = (event.attributes["pageId"] as? AnalyticsNode)?.let {
            nodeRepository.get(it.nodeId)
        }
        // no config -> still save the current page
        if (pageNodeConfig == null || event.isEnabledIn(pageNodeConfig, true)) {
            contextRepository.saveCurrentPage(event.id)
        }
    }

    private suspend fun saveSourceInfo(event: InteractionEvent) {
        // Pause and unpause interactions never overwrite the saved source module and element.
        if (event.interactionElement in NOT_SOURCE_ELEMENTS) return
        contextRepository.saveContextData(
            mapOf(
                "sourceModule" to event.moduleId,
                "sourceElement" to event.interactionElement,
            ),
        )
    }

    /**
     * Taken under the mutex so the restore cannot interleave with logEventInternal, which saves
     * the current page while holding the same lock.
     */
    override fun restorePreviousPage(ifCurrent: String) {
        coroutineScope.launch {
            mutex.withLock {
                contextRepository.restorePreviousPage(ifCurrent)
            }
        }
    }

    override fun registerWebView(webView: WebView, bridgeName: String?) {
        // Reads only the last replayed value, without suspending: if the provider has not emitted
        // yet or no MParticle service is enabled, the web view is not registered.
        val service = serviceProvider.enabledServices.replayCache.firstOrNull()
            ?.filterIsInstance<MParticleAnalyticsService>()
            ?.firstOrNull() ?: return
        // As onEachServiceSafely does: a service that fails (e.g. not started yet) does not stop the caller.
        try {
            service.registerWebView(webView, bridgeName)
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e, { "Failed to register the web view with ${service::class.simpleName}" })
        }
    }

    override fun setContextValue(key: String, value: Any?) {
        logger.i(TAG, LoggingMetaTags.analytics, { "setContextValue($key, $value)" })
        // Written without the mutex, so it may land before or after an event whose logging has
        // already been launched.
        coroutineScope.launch {
            contextRepository.saveContextData(mapOf(key to value))
        }
    }

    /**
     * The enabled flag for this event's name in the node's events map, or defaultValue when the
     * name is absent.
     */
    private fun AnalyticEvent.isEnabledIn(config: AnalyticsNodeConfig, defaultValue: Boolean) =
        config.events[this.name] ?: defaultValue

    companion object {
        private val NOT_SOURCE_ELEMENTS = listOf("pause", "unpause")
        private const val START_TIMEOUT_MILLIS = 60_000L
        private const val TAG = "AnalyticsRepository"
    }
}
