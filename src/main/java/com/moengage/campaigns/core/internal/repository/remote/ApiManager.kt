/*
 * Sends universal-link click tracking data to the backend. ApiManager builds a POST to the
 * v1/sdk/track/click path on the SDK's base URI, encodes the request payload as a JSON body,
 * attaches the request headers and runs the request through RestClient. RemoteRepositoryImpl
 * forwards its calls here.
 */
package com.moengage.campaigns.core.internal.repository.remote

import com.moengage.campaigns.core.internal.model.ulink.UniversalClickTrackPayload
import com.moengage.campaigns.core.internal.model.ulink.UniversalLinkClickTrackRequestData
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.getBaseRequestBuilder
import com.moengage.core.internal.utils.getBaseUriBuilder
import com.moengage.core.internal.utils.getDefaultJsonSerializer
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.network.RestClient
import com.moengage.platform.internal.network.models.NetworkResponse
import com.moengage.platform.internal.network.models.RequestType
import com.moengage.platform.internal.network.models.ResponseFailure
import kotlinx.serialization.json.JsonObject

/**
 * interceptorRequestHandlers is passed unchanged into every base request builder this class
 * creates.
 */
internal class ApiManager(
    private val sdkInstance: SdkInstance,
    private val interceptorRequestHandlers: Map<String, Any>
) {
    private val tag = "CAMPAIGNS_CORE_2.2.0_ApiManager"

    fun syncUniversalLinkClicks(request: UniversalLinkClickTrackRequestData): NetworkResponse {
        return try {
            sdkInstance.logger.print { "$tag syncUniversalLinkClicks(): " }

            val uri = getBaseUriBuilder(sdkInstance)
                .appendEncodedPath("v1/sdk/track/click")
                .build()

            // The encryption key comes from the request, so each call can use its own key. The
            // payload is encoded with the default serializer and cast to JsonObject, so a payload
            // that does not encode to an object throws and ends in the catch.
            val requestBuilder = getBaseRequestBuilder(
                uri,
                RequestType.POST,
                sdkInstance,
                request.networkDataEncryptionKey,
                interceptorRequestHandlers,
                false
            )
                .addBody(
                    getDefaultJsonSerializer().encodeToJsonElement(
                        UniversalClickTrackPayload.serializer(),
                        request.payload
                    ) as JsonObject
                )
                .addHeaders(request.headers)
                .build()

            RestClient(requestBuilder, sdkInstance).executeRequest()
        } catch (t: Throwable) {
            // Any failure while building or sending, including a failed cast, is logged and
            // returned as ResponseFailure with code -100 and an empty message instead of being
            // thrown.
            sdkInstance.logger.print(PlatformLogLevel.error, t) { "$tag syncUniversalLinkClicks(): " }

            ResponseFailure(-100, "")
        }
    }
}
