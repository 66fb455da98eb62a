/*
 * Implements EntitlementsService over the Mew HTTP API. The MewApi is built lazily from
 * MewApiCreator and awaited on every call, so the first request waits for URL resolution. A 2xx
 * response is mapped into Entitlement models. Any other status becomes a failed Result carrying a
 * ProfileException with the HTTP code.
 */
package com.weather.upsx.internal.repository.service.mew

import com.weather.upsx.internal.repository.ProfileException
import com.weather.upsx.internal.repository.service.EntitlementsService
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.Entitlement
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import retrofit2.Response

internal class MewEntitlementsService(
    private val apiCreator: MewApiCreator,
    private val logger: Logger,
) : EntitlementsService {

    companion object {
        const val TAG = "MewEntitlementsService"
    }

    init {
        logger.d(TAG, LoggingMetaTags.upsx) { "init::" }
    }

    /**
     * The lazy delegate, synchronized by default, calls apiCreator.create() at most once per
     * service instance, so all calls share one DeferredValue.
     */
    private val mewApi: DeferredValue<MewApi> by lazy {
        apiCreator.create()
    }

    override suspend fun getEntitlements(productName: String, mewAppId: String): Result<List<Entitlement>> {
        logger.d(TAG, LoggingMetaTags.upsx) { "getEntitlements:: productName=$productName mewAppId=$mewAppId" }
        // mewAppId is sent as the apiKey query parameter. Exceptions from await or the network
        // call are not caught here and reach the caller.
        val apiResp = mewApi.await().getEntitlements(productName, mewAppId)
        logger.d(TAG, LoggingMetaTags.upsx) { "getEntitlements:: apiResp=$apiResp" }
        return if (apiResp.isSuccessful) {
            // Payloads are converted one by one in order, and an empty list gives a successful
            // empty result.
            Result.success(apiResp.body()!!.map { it.toApiModel() })
        } else {
            apiResp.toFailedResult()
        }
    }

    private fun <T> parseExceptionFromResponse(response: Response<T>): ProfileException {
        // For example, a 404 response yields ServiceException(404).
        return ProfileException(ProfileException.Type.ServiceException(response.code()))
    }

    // Wraps the response's HTTP status into a failed result.
    private fun <T, R> Response<T>.toFailedResult(): Result<R> {
        return Result.failure(parseExceptionFromResponse(this))
    }
}
