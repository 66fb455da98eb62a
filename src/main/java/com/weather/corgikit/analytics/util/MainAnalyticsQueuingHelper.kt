/*
 * Buffers analytics work (consent state, user attributes, a newsletter email, device location, a
 * location-tracking request and events) until it is replayed through the callbacks passed to the
 * constructor. Each queue method stores its value under one shared Mutex. processQueuedData later
 * takes the same lock, hands whatever is waiting to the matching callback in a fixed order and
 * empties each slot. clearQueues discards everything without replaying it, and
 * printQueueContentsToLog reports what is waiting.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.analytics.model.AnalyticEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.PrivacyState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Each suspend function parameter is the real action for one kind of queued item; this class calls
 * them only from processQueuedData.
 */
class MainAnalyticsQueuingHelper(private val logger: Logger,
                                 private val setConsentState: suspend (PrivacyState) -> Unit,
                                 private val setUserAttributes: suspend (Map<String, Any>) -> Unit,
                                 private val setAnonymousNewsletterEmail: suspend (String) -> Unit,
                                 private val setDeviceLocation: suspend (AppState.Location?) -> Unit,
                                 private val enableLocationTracking: suspend () -> Unit,
                                 private val logEvent: suspend (AnalyticEvent) -> Unit,
                                 private var analyticsServicesInitialized: Boolean = false) : AnalyticsQueuingHelper
{

  companion object
  {
    private const val TAG = "AnalyticsQueuingHelper"
  }

  // Single-value slots keep only the latest value queued; a null slot or a false flag means
  // nothing of that kind is waiting.
  private var queuedEnableLocationTracking = false
  private var queuedLocation: AppState.Location? = null
  private var queuedNewsletterEmail: String? = null
  private var queuedPrivacyState: PrivacyState? = null
  // Events keep arrival order and duplicates, and are replayed one by one in that order.
  private val queuedEvents = mutableListOf<AnalyticEvent>()
  private val queuedUserAttributes = mutableMapOf<String, Any>()
  // Guards every queue field below. kotlinx Mutex is not reentrant, so code running while it is
  // held must not call another method of this class that takes it.
  private val queueMutex = Mutex()

  override suspend fun clearQueues()
  {
    queueMutex.withLock()
    {
      queuedPrivacyState = null
      queuedUserAttributes.clear()
      queuedNewsletterEmail = null
      queuedLocation = null
      queuedEnableLocationTracking = false
      queuedEvents.clear()
    }
  }

  override fun isAnalyticsServicesInitialized(): Boolean
  {
    return analyticsServicesInitialized
  }

  override suspend fun printQueueContentsToLog()
  {
    queueMutex.withLock()
    {
      // When every slot is empty, one debug line is logged instead of the per-queue lines.
      if (queuedEvents.isEmpty() && queuedUserAttributes.isEmpty() && queuedLocation == null && queuedPrivacyState == null && queuedNewsletterEmail == null && !queuedEnableLocationTracking)
      {
        logger.d(TAG, LoggingMetaTags.analytics) { "Analytics queues for buffered events while app in background are empty" }
        return
      }

      logger.i(TAG, LoggingMetaTags.analytics) { "Analytics Queue Contents:" }

      if (queuedEvents.isNotEmpty())
      {
        logger.i(TAG, LoggingMetaTags.analytics) { "Events Queue (${queuedEvents.size}): ${queuedEvents.joinToString(", ") { it.name }}" }
      }

      if (queuedUserAttributes.isNotEmpty())
      {
        logger.i(TAG, LoggingMetaTags.analytics) { "User Attributes Queue: $queuedUserAttributes" }
      }

      if (queuedLocation != null)
      {
        logger.i(TAG, LoggingMetaTags.analytics) { "Location Queue: $queuedLocation" }
      }

      if (queuedEnableLocationTracking)
      {
        logger.i(TAG, LoggingMetaTags.analytics) { "Enable Location Tracking Queue: $queuedEnableLocationTracking" }
      }

      if (queuedPrivacyState != null)
      {
        logger.i(TAG, LoggingMetaTags.analytics) { "Privacy State Queue: $queuedPrivacyState" }
      }

      if (queuedNewsletterEmail != null)
      {
        val maskedEmail = queuedNewsletterEmail?.let {
          if (it.contains("@"))
          {
            val parts = it.split("@")
            "${parts[0].take(2)}***@${parts[1]}"
          } else
          {
            "***"
          }
        }
        logger.i(TAG, LoggingMetaTags.analytics) { "Newsletter Email Queue: $maskedEmail" }
      }
    }
  }

  override suspend fun processQueuedData()
  {
    logger.i(TAG, LoggingMetaTags.analytics) { "Processing queued analytics data" }
    // Order here: consent state, user attributes, newsletter email, location, tracking request,
    // then events, so consent is applied before any queued event is logged. The callbacks run
    // while the lock is held, so they must not queue into this helper.
    queueMutex.withLock()
    {
      // Process the privacy state if queued
      queuedPrivacyState?.let()
      {
        logger.i(TAG, LoggingMetaTags.analytics) { "Processing queued consent state" }
        setConsentState(it)
      }
      // Reset only after the callback returns; if setConsentState throws, withLock releases the
      // lock and this state and every later item stay queued.
      queuedPrivacyState = null

      // Process the user attributes if queued
      if (queuedUserAttributes.isNotEmpty())
      {
        logger.i(TAG, LoggingMetaTags.analytics) { "Processing ${queuedUserAttributes.size} queued user attributes" }
        setUserAttributes(queuedUserAttributes)
      }
      queuedUserAttributes.clear()

      // Process the newsletter email if queued
      queuedNewsletterEmail?.let()
      {
        logger.i(TAG, LoggingMetaTags.analytics) { "Processing queued newsletter email" }
        setAnonymousNewsletterEmail(it)
      }
      queuedNewsletterEmail = null

      // Process the device location if queued
      queuedLocation?.let()
      {
        logger.i(TAG, LoggingMetaTags.analytics) { "Processing queued device location" }
        setDeviceLocation(it)
      }
      queuedLocation = null

      // Process the enable location tracking if queued
      if (queuedEnableLocationTracking)
      {
        logger.i(TAG, LoggingMetaTags.analytics) { "Processing queued enable location tracking" }
        enableLocationTracking()
      }
      queuedEnableLocationTracking = false

      // Process any queued events
      if (queuedEvents.isNotEmpty())
      {
        logger.i(TAG, LoggingMetaTags.analytics) { "Processing ${queuedEvents.size} queued events" }
        queuedEvents.forEach()
        {queuedEvent -> logEvent(queuedEvent)
        }
        // Cleared only after every event has been passed to logEvent.
        queuedEvents.clear()
      }
    }
  }

  override suspend fun queueEnableLocationTracking()
  {
    queueMutex.withLock()
    {
      // Repeated requests collapse into one flag, so enableLocationTracking runs at most once per
      // processing pass.
      queuedEnableLocationTracking = true
    }
  }

  override suspend fun queueEvent(event: AnalyticEvent)
  {
    queueMutex.withLock()
    {
      queuedEvents.add(event)
    }
  }

  override suspend fun queueLocation(location: AppState.Location?)
  {
    queueMutex.withLock()
    {
      // Queuing null replaces any earlier location, leaving nothing to replay for location.
      queuedLocation = location
    }
  }

  override suspend fun queueNewsletterEmail(email: String)
  {
    queueMutex.withLock()
    {
      queuedNewsletterEmail = email
    }
  }

  override suspend fun queuePrivacyState(privacyState: PrivacyState)
  {
    queueMutex.withLock()
    {
      queuedPrivacyState = privacyState
    }
  }

  override suspend fun queueUserAttributes(attributes: Map<String, Any>)
  {
    queueMutex.withLock()
    {
      // Merges into what is already queued, and later values win per key: queuing {a=1} then {a=2,
      // b=3} replays {a=2, b=3}.
      queuedUserAttributes.putAll(attributes)
    }
  }

  // Written without the queue lock; it only changes what isAnalyticsServicesInitialized returns
  // and does not touch the queues.
  override fun setAnalyticsServicesInitialized(initialized: Boolean) {
    analyticsServicesInitialized = initialized
  }


}
