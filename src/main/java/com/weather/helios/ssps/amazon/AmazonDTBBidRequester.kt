/*
 * Requests an Amazon DTB bid for one slot and suspends until the SDK reports back. `request`
 * builds the list of sizes in one of two ways. With `isAmazonUniqueUUID` set, it takes one size
 * per entry in the slot's `uuids`. Otherwise it uses a single preset chosen from the ad slot's
 * sizes. It sets those sizes on an AdMob-network request and passes the request to `awaitBid`.
 * `awaitBid` turns the loader's callback into a coroutine result: success returns an
 * `AmazonBidResponse`, and failure throws an `AmazonException` to the caller.
 */
package com.weather.helios.ssps.amazon

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdLoader
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.google.android.gms.ads.AdSize
import com.weather.helios.config.AdSlot
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class AmazonDTBBidRequester(
    private val amazonSlot: AmazonSlot,
    override val adSlot: AdSlot?,
    private val logger: Logger,
    private val isAmazonUniqueUUID: Boolean,
) : AmazonBidRequester {

    override suspend fun request(): AmazonBidResponse {
        val dtbAdNetworkInfo = DTBAdNetworkInfo(DTBAdNetwork.ADMOB)
        val dtbAdRequest = DTBAdRequest(dtbAdNetworkInfo)

        // Each UUID entry is parsed from its own "WxH" size string. A `mediaType` of "video" gives
        // a video size, "interstitial" gives an interstitial size, and any other value gives a
        // plain banner size.
        val dtbAdSize = if (isAmazonUniqueUUID) {
            amazonSlot.uuids.map { uuid ->
                parseAmazonSize(
                    uuid.size,
                    uuid.uuid,
                    uuid.mediaType == "video",
                    uuid.mediaType == "interstitial",
                )
            }.also {
                logger.d(TAG, LoggingMetaTags.ads) { "amazon use unique UUID request dtbAdSize=$it" }
            }
        } else {
            logger.d(TAG, LoggingMetaTags.ads) { "amazon not use unique UUID" }
            getPresetOfDtbAdSizesWithAmazonUuid()
        }
        logger.d(TAG, LoggingMetaTags.ads) { "amz bid request: with dtbAdSize=${dtbAdSize}" }

        // `setSizes` takes varargs, so the list is spread into it in order.
        dtbAdRequest.setSizes(*dtbAdSize.toTypedArray())

        return awaitBid(dtbAdRequest)
    }

    internal suspend fun awaitBid(dtbAdLoader: DTBAdLoader): AmazonBidResponse =
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                logger.d(TAG, LoggingMetaTags.ads) {
                    "awaitBid cancelled \u2014 ignoring late DTBAdCallback for ${amazonSlot.slotName}"
                }
            }
            dtbAdLoader.loadAd(object : DTBAdCallback {
                override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                    // A callback that arrives after cancellation or after an earlier resume
                    // returns here without doing anything, so the continuation is resumed at most
                    // once.
                    if (!continuation.isActive) return
                    logger.d(TAG, LoggingMetaTags.ads) { "onSuccess: slotName=${amazonSlot.slotName}" }
                    // The slot name goes into the response, which links the bid back to this slot.
                    val response = AmazonBidResponse.fromResponse(dtbAdResponse, amazonSlot.slotName)
                    continuation.resume(response)
                }

                override fun onFailure(adError: AdError) {
                    if (!continuation.isActive) return
                    // The SDK's `AdError` and the slot name are wrapped together, so the caller
                    // sees which slot failed.
                    val exception = AmazonException(
                        "Error getting Bid info from Amazon.",
                        amazonSlot.slotName,
                        adError,
                    )
                    logger.d(TAG, LoggingMetaTags.ads) { "onFailure: slotName=${amazonSlot.slotName}" }
                    continuation.resumeWithException(exception)
                }
            })
        }

    private fun getPresetOfDtbAdSizesWithAmazonUuid(): List<DTBAdSize> {
        val adSizes = buildList {
            // When `adSlot` is null the list stays empty, which falls through to the 320x50
            // preset.
            adSlot?.allAdSizes?.let { addAll(it) }
        }

        // A slot listing 320x300 still gets the 300x250 preset. Any slot with neither 300x250 nor
        // 320x300 gets 320x50.
        return if (adSizes.contains(adWithSize300X250) || adSizes.contains(adWithSize320X300)) {
            listOf(DTBAdSize(AMAZON_AD_WIDTH_300, AMAZON_AD_HEIGHT_250, "AMAZON_SLOT_UUID_300X250"))
        } else {
            listOf(DTBAdSize(AMAZON_AD_WIDTH_320, AMAZON_AD_HEIGHT_50, "AMAZON_SLOT_UUID_320X50"))
        }
    }

    // Size is given as "<width>x<height>"
    private fun parseAmazonSize(
        sizeSeparatedByX: String,
        amazonUUID: String,
        isVideo: Boolean,
        isInterstitial: Boolean,
    ): DTBAdSize {
        // Example: "300x250" has its separator at index 3, giving width 300 and height 250. Only a
        // lowercase 'x' is found. Without one, `indexOf` returns -1 and `substring` throws, and
        // non-numeric parts make `toInt` throw.
        val separatorIndex = sizeSeparatedByX.indexOf(X)
        val width = sizeSeparatedByX.substring(0, separatorIndex).toInt()
        val height = sizeSeparatedByX.substring(separatorIndex + 1).toInt()
        return when {
            isVideo -> DTBAdSize.DTBVideo(width, height, amazonUUID)
            // Interstitial sizes use only the UUID, but width and height are still parsed above,
            // so a malformed size string throws here too.
            isInterstitial -> DTBAdSize.DTBInterstitialAdSize(amazonUUID)
            else -> DTBAdSize(width, height, amazonUUID)
        }
    }

    companion object {
        private const val TAG = "AmazonBidRequester"
        private const val X = 'x'

        private val adWithSize320X50 = AdSize(320, 50)
        private val adWithSize300X250 = AdSize(300, 250)
        private val adWithSize320X300 = AdSize(320, 300)

        private const val AMAZON_AD_HEIGHT_50 = 50
        private const val AMAZON_AD_HEIGHT_250 = 250
        private const val AMAZON_AD_HEIGHT_300 = 300
        private const val AMAZON_AD_WIDTH_300 = 300
        private const val AMAZON_AD_WIDTH_320 = 320
    }
}
