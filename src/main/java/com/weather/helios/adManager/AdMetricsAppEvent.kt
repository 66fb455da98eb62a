/*
 * Turns an ad metrics event, decoded from JSON through a generated Moshi adapter, into a flat map
 * of attributes for reporting. buildAdMetricAttributes reads the event's own fields and its
 * LogPayload, and fills some gaps from the AdModel passed in. Nested maps and lists are written as
 * JSON strings, so every value in the map is either a plain value or text. The winning bidder's
 * name, "Amazon" or "Prebid", decides which bidder-specific keys are added or overwritten after
 * the common ones.
 */
package com.weather.helios.adManager

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.squareup.moshi.JsonClass
import com.weather.helios.AdModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every property has a default, so a payload that leaves out a field still decodes; ibvError is
 * the only collection that may be null.
 */
@JsonClass(generateAdapter = true)
@Instrumented
data class AdMetricsAppEvent(
    val message: String? = null,
    val errorMessage: String? = null,
    val type: String = "",
    val errorNetworkRequests: List<AdErrorNetworkRequest> = emptyList(),
    val networkRequestInProgress: List<String> = emptyList(),
    val consoleErrors: List<String> = emptyList(),

    val adInfoObj: AdInfo = AdInfo(),
    val logAppEvent: Boolean = false,
    val isFatalError: Boolean = false,

    val ibvError: Map<String, Any>? = emptyMap(),

    val logPayload: LogPayload = LogPayload(),

    val adRequestID: String? = null,
    val creativeErrorType: String? = null,

) {

    /**
     * Builds the map key by key, so a key written later replaces an earlier one. For example,
     * winningBidBidder set from the payload can be replaced or removed in the bidder-specific
     * block below.
     */
    fun buildAdMetricAttributes(adModel: AdModel): Map<String, Any?> {
        val adMetricAttributes:  MutableMap<String,  Any?> = mutableMapOf()

        // Null and blank messages are left out of the map entirely rather than stored as empty
        // values.
        errorMessage?.let { if (it.isNotBlank()) adMetricAttributes["message"] = it }
        message?.let { if (it.isNotBlank()) adMetricAttributes["adMetricEventMessage"] = it }
        logPayload.networkErrorURL?.let { adMetricAttributes["requestErrorURL"] = it }
        logPayload.networkErrorCode?.let { adMetricAttributes["requestErrorCode"] = it }
        adMetricAttributes["lineItem"] = adInfoObj.lineItemId
        adMetricAttributes["creativeId"] = adInfoObj.creativeId
        // The prebid and amazon payloads are always written, as JSON text, even when they hold no
        // entries.
        val prebidInfo = JSONObject(logPayload.prebid).toString()
        adMetricAttributes["prebidInfo"] = prebidInfo
        val amazonInfo = JSONObject(logPayload.amazon).toString()
        adMetricAttributes["amazonInfo"] = amazonInfo

        if (consoleErrors.isNotEmpty()) {
            adMetricAttributes["consoleErrors"] = JSONArray(consoleErrors).toString()
        }

        logPayload.adomain?.let{ adMetricAttributes["adomain"] = it }
        logPayload.bidPrice?.let { adMetricAttributes["bidPrice"] = it }
        if (logPayload.winningBidder.isNotEmpty()) adMetricAttributes["winningBidder"] = logPayload.winningBidder
        logPayload.winningBidBidder?.takeIf { it.isNotEmpty() }?.let {
            adMetricAttributes["winningBidBidder"] = it
        }
        // isIBV and hasMraid are always present, unlike most keys that are added only when their
        // value is non-null.
        adMetricAttributes["isIBV"] = logPayload.ibv
        // A null ibvError skips the key, while the default empty map still produces the text "{}".
        ibvError?.let {
            val ibvInfo = JSONObject(ibvError).toString()
            adMetricAttributes["ibvError"] = ibvInfo
        }
        adMetricAttributes["hasMraid"] = logPayload.hasMraid
        adRequestID?.let { adMetricAttributes["adRequestID"] = it }
        creativeErrorType?.let { adMetricAttributes["creativeErrorType"] = it }

        when (logPayload.winningBidder) {
            "Amazon" -> {
                // For Amazon wins, the payload's hashBidderId takes priority; if it is missing or
                // empty, the key is removed even when it was set from the payload above.
                logPayload.amazon["hashBidderId"]?.toString()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { adMetricAttributes["winningBidBidder"] = it } ?: adMetricAttributes.remove("winningBidBidder")

                // The size comes from the Amazon payload first; adModel.amazonLogInfo is used only
                // when the payload has no size.
                logPayload.amazon["size"]?.toString()?.let { adMetricAttributes["bidderAdSize"] = it }
                ?: run {
                    adModel.amazonLogInfo?.size?.let { adMetricAttributes["bidderAdSize"] = it }
                }
                (adModel.targetingParameters["amznslots"] as String?)?.let { amznslots ->
                    adMetricAttributes["bidPrice"] = amznslots
                }
                adModel.amazonLogInfo?.crid?.let {
                    adMetricAttributes["amazoncrid"] = it
                }

            }

            "Prebid" -> {
                logPayload.prebid["crid"]?.let { adMetricAttributes["prebidcrid"] = it.toString() }
                // Prebid wins always carry an empty amazoncrid.
                adMetricAttributes["amazoncrid"] = ""
                // hb_bidder is used only when the payload did not already supply a non-empty
                // bidder.
                if (adMetricAttributes["winningBidBidder"] == null) {
                    (adModel.bidParameters["hb_bidder"] as String?)
                        ?.takeIf { it.isNotEmpty() }?.let { adMetricAttributes["winningBidBidder"] = it }
                }
                logPayload.prebid["size"]?.let { adMetricAttributes["bidderAdSize"] = it }
                ?: (adModel.bidParameters["hb_size"] as String?)?.let {
                    adMetricAttributes["bidderAdSize"] = it
                }

                // The hb_pb fallback applies only when the payload price is an empty string. With
                // bidPrice "" and hb_pb "1.50", bidPrice becomes "1.50"; a null bidPrice gets no
                // fallback.
                logPayload.bidPrice?.takeIf { it.isEmpty() }?.let {
                    (adModel.bidParameters["hb_pb"] as String?)?.let {
                        adMetricAttributes["bidPrice"] = it
                    }
                }
            }
            else ->  {
                logPayload.winningBidBidder?.takeIf { it.isNotEmpty() }?.let {
                    adMetricAttributes["winningBidBidder"] = it
                }
            }

        }
        // The four IAS values are written whatever they hold, so they may be null.
        adMetricAttributes["iasPiv"] = logPayload.ias.piv
        adMetricAttributes["iasObst"] = logPayload.ias.obst
        adMetricAttributes["iasPingTime"] = logPayload.ias.pingTime
        adMetricAttributes["iasTime"] = logPayload.ias.time

        logPayload.cat?.let { category ->
            val catInfo = JSONArray(category).toString()
            adMetricAttributes["cat"] = catInfo
        }
        logPayload.mtype?.let {
            // mtype is stored as an integer, not in its payload type.
            adMetricAttributes["mtype"] = it.toInt()
        }
        logPayload.ext?.let { ext ->
            val bidExt = JSONObject(ext).toString()
            adMetricAttributes["bidExt"] = bidExt
        }

        return adMetricAttributes
    }

}
