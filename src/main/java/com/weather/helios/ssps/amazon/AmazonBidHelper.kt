/*
 * Keeps at most one Amazon bid request in a shared cache as a Deferred and hands its result to
 * consumers within a timeout. If there is no cache or the cached bid has expired, the consumer
 * gets a fresh request instead. Consuming clears the cache and launches a reload, which waits
 * until both the preloading and enable flows emit true before preloading again. A preloaded bid
 * also schedules a job that drops the cache after the bid's exp delay and reloads once the app is
 * out of the background.
 */
package com.weather.helios.ssps.amazon

import androidx.annotation.VisibleForTesting
import com.amazon.device.ads.AdError
import com.weather.helios.BidLogInfo
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.logging.LoggingMetaTags
import com.weather.performance.utils.Monitor
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

class AmazonBidHelper(
  private val key: String,
  private val amazonBidRequester: AmazonBidRequester,
  private val logger: Logger,
  private val scope: CoroutineScope,
  private val isPreloading: Flow<Boolean>,
  private val perfMonitor: Monitor? = null,
  private val isInBackgroundFlow: Flow<Boolean>,
  private val amazonFeature: AmazonFeature? = null,
  private val enableFlow: Flow<Boolean> = flowOf(true),
  private val currentPageId: suspend () -> String? = { null }
) {

  // The pending or finished preload request; null means the next consume starts its own request,
  // and the next preload starts a new one.
  @VisibleForTesting
  var cache: Deferred<Pair<AmazonBidResponse?, String?>>? = null

  private var cacheCheckExpJob by cancelingJob()

  suspend fun consumeAmazonBid(
    timeout: Long,
    bidLogInfo: BidLogInfo? = null
  ): Pair<AmazonBidResponse?, String?> {
    // Holds only a request started inside the timeout block, so a timeout or cancellation can
    // cancel it without touching the shared preload.
    var freshRequest: Deferred<Pair<AmazonBidResponse?, String?>>? = null

    try {
      return withTimeoutOrNull(timeout) {
        cache?.let {
          logger.d(TAG, LoggingMetaTags.ads) {
            "[$key]-->Consume Amazon cache - Waiting"
          }
          bidLogInfo?.cached = true
          var result = it.await()

          // For example, a bid with bidTime 1000 and exp 570000, and no feature override, counts
          // as expired once the clock passes 571000.
          if (result?.first?.let { response ->
              isThisResponseExpired(response)
            } == true) {
            logger.d(TAG, LoggingMetaTags.ads) {
              "[$key]-->Consume Amazon cache - bid expired ${TimeProvider.millis - result.first!!.bidTime}"
            }
            val newRequest = requestAmazonBid()
            freshRequest = newRequest
            result = newRequest.await()
            bidLogInfo?.cached = false
            logger.d(TAG, LoggingMetaTags.ads) {
              "[$key]-->Consume Amazon cache - bid expired new bid: ${result?.first?.bidId}"
            }
          }

          bidLogInfo?.receivedTime = result?.first?.bidTime ?: 0
          bidLogInfo?.exp = (result?.first?.exp ?: 570000L).toInt()

          logger.d(TAG, LoggingMetaTags.ads) {
            "[$key]-->Consume Amazon cache - bid received ${result?.first?.bidId}"
          }

          // Cleared before the reload so that preloadAmazonBid starts a new request instead of
          // returning the one just consumed.
          cache = null

          // Launched separately because the reload suspends on the preloading and enable flows,
          // which must not hold up this return.
          scope.launch {
            updateAmazonEventState(AmazonEventState(AmazonEventStateName.RELOAD_BIDS, timeout))
          }

          logger.d(TAG, LoggingMetaTags.ads) {
            "[$key]-->Consume Amazon cache - bid RETURNED ${result.first?.bidId}"
          }
          return@withTimeoutOrNull result
        }
        logger.d(TAG, LoggingMetaTags.ads) {
          "[$key]-->Consume Amazon bid by fetching a new one!"
        }
        bidLogInfo?.cached = false
        val newRequest = requestAmazonBid()
        freshRequest = newRequest
        return@withTimeoutOrNull newRequest.await()
      } ?: run {
        bidLogInfo?.timeout = true
        freshRequest?.cancel()
        return Pair(null, "Timed out while waiting for Amazon bid")
      }
    } catch (ce: CancellationException) {
      bidLogInfo?.timeout = true
      freshRequest?.cancel()
      throw ce
    }
  }

  // The feature's preload expiry time, when set, replaces the response's own exp.
  fun isThisResponseExpired(response: AmazonBidResponse) =
    response.bidTime + (amazonFeature?.amazonPreloadExpiredTime?.toLong()
      ?: response.exp) < TimeProvider.millis

  // Returns an existing cache unchanged, so repeated preloads share one request.
  fun preloadAmazonBid(): Deferred<Pair<AmazonBidResponse?, String?>>? = cache ?: run {
    cache = requestAmazonBid(preload = true)
    return cache
  }

  fun requestAmazonBid(preload: Boolean = false): Deferred<Pair<AmazonBidResponse?, String?>> {
    return scope.async {
      try {
        val slotName = amazonBidRequester.adSlot?.name
        val perfTraceEvent = PerfTraceConstants.PERF_TRACE_NAME_BID_REQUEST_TO_RESPONSE.copy(
          attributes = mapOf("slotName" to slotName,
            "preloadBid" to preload.toString(),
            "bidder" to "Amazon",
            "renderType" to "native") + (currentPageId()
            ?.let { mapOf("pageId" to it) } ?: emptyMap()),
          id = "$slotName-Amazon"
        )
        perfMonitor?.reset(perfTraceEvent)
        perfMonitor?.start(perfTraceEvent)

        // A null response throws IllegalStateException, which the AmazonException handler does not
        // catch, so await rethrows it.
        val bidResponse = checkNotNull(amazonBidRequester.request())
        logger.d(TAG, LoggingMetaTags.ads) {
          "amazon bid respond successfully: key=$key res: $bidResponse"
        }


        if (preload) {
          // Drop the cached bid once it expires and preload a new one when back in the foreground.
          cacheCheckExpJob = scope.launch {
            // After the bid's lifetime the cache is cleared at once, but the reload waits until
            // isInBackgroundFlow emits false.
            delay(bidResponse.exp)

            cache = null
            isInBackgroundFlow.filter { !it }.first()
            updateAmazonEventState(AmazonEventState(AmazonEventStateName.RELOAD_BIDS))

            logger.d(TAG, LoggingMetaTags.ads) {
              "[$slotName] amazon bid expired. Type: ${bidResponse.type} Refreshiing..."
            }
          }
        }
        perfMonitor?.end(perfTraceEvent)
        return@async Pair(bidResponse, null)
      } catch (e: AmazonException) {
        // A no-fill yields (null, null); any other ad error yields (null, message) and is logged.
        if (e.adError.code == AdError.ErrorCode.NO_FILL) {
          //treat no fill as null
          return@async Pair(null, null)
        } else {
          logger.e(TAG, LoggingMetaTags.ads) {
            "amazon bid error: slotName=$key, code=${e.adError.code}, message=${e.adError.message}"
          }
          return@async Pair(null, e.adError.message)
        }
      }
    }
  }

  companion object {
    private const val TAG = "AmazonBidHelper"
  }

  suspend fun updateAmazonEventState(event: AmazonEventState) {
    when (event.event) {
      AmazonEventStateName.RELOAD_BIDS -> {
        // Suspends until both flows emit true; if either flow completes without a true value,
        // first throws NoSuchElementException.
        isPreloading.filter { it }.first()
        enableFlow.filter { it }.first()
        preloadAmazonBid()
      }

      else -> {}
    }
  }
}
