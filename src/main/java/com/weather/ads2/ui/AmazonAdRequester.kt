/*
 * Wraps one Amazon bid request in an RxJava Single, and because Single.create is lazy, the request
 * only starts when something subscribes. On subscription it chooses the sizes to request: one size
 * built from the unit's own ad slot when the unique-UUID flag is set, otherwise the unit's preset
 * size array. It then loads the request. The callback either succeeds with an AmazonAdResponse
 * tagged with the slot name or fails with an AmazonException. When a request is flagged as
 * pending, nothing is sent.
 */
package com.weather.ads2.ui

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.weather.ads2.config.AdConfigUnit
import com.weather.ads2.config.AdSlotFromJson
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags.TWC_AD_BIDDING

import io.reactivex.Single

/**
 * Requests Amazon ads.
 */
class AmazonAdRequester(private val adConfigUnit: AdConfigUnit, private val isAmazonUniqueUUID: Boolean) {

    companion object {
        private const val TAG = "AmazonAdRequester"
    }

    /**
     * Requests a bid from Amazon for the configured ad slot.
     *
     * @param isRequestPending if true, the request is skipped and the returned [Single] never emits.
     * @return a [Single] with the [AmazonAdResponse]
     */
    fun request(isRequestPending: Boolean): Single<AmazonAdResponse> =
        Single.create<AmazonAdResponse> { emitter ->

            if (isRequestPending) {
                LogUtil.d(TAG, TWC_AD_BIDDING,
                        "request: Skipping request, previous request still pending. slotName=%s", adConfigUnit.getSlotName())
                // The emitter is never called on this path, so subscribers get no error and no
                // completion.
                return@create
            }

            val request = DTBAdRequest()
            // With the flag set, only the slot's single size and UUID are bid on. Without it,
            // every preset size from the unit is requested at once.
            val dtbSizes: Array<DTBAdSize> = if (isAmazonUniqueUUID) {
                val adSlot = adConfigUnit.getAdSlot()
                val dtbAdSize: DTBAdSize = AdSlotFromJson.parseAmazonSize(adSlot.getAmazonSize(), adSlot.getAmazonUuid(), adSlot.isVideo, adSlot.isInterstitial())
                val dtbAdSizes: Array<DTBAdSize> = arrayOf(dtbAdSize)
                LogUtil.d(TAG, TWC_AD_BIDDING, "is unique UUID. request: with dtbAdSize=%s", adSlot)
                dtbAdSizes
            } else {
                val presetSizes: Array<DTBAdSize> = adConfigUnit.getPresetOfDtbAdSizesWithAmazonUuid()
                LogUtil.d(TAG, TWC_AD_BIDDING, "no unique UUID. request: with dtbAdSize=%s", this)
                presetSizes
            }

            // The spread operator passes the array as varargs, so all sizes go into this one
            // request.
            request.setSizes(*dtbSizes)
            request.loadAd(object : DTBAdCallback {

                override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                    // The slot name is read when the bid comes back and stored in the response, so
                    // the caller can match the bid to its slot.
                    val slotName = adConfigUnit.getAdSlot().getSlotName()
                    LogUtil.d(TAG, TWC_AD_BIDDING, "bid success: dtb response=%s with ad slot name=%s", dtbAdResponse, slotName)
                    emitter.onSuccess(AmazonAdResponse(dtbAdResponse, slotName))
                }

                override fun onFailure(adError: AdError) {
                    // The Amazon AdError and the slot name are kept inside the exception, so
                    // subscribers can tell which slot's bid failed.
                    emitter.onError(AmazonException("Error getting Bid info from Amazon.", adConfigUnit.getSlotName(), adError))
                }
            })
        }
}
