package com.weather.upsx.internal.repository.service.upsx

import com.weather.purchases.api.Subscription
import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AvailablePartner
import com.weather.upsx.model.UserPreferences
import com.weather.util.logging.Logger

/**
 * Every call fetches fresh headers from cookiesProvider, and every non-2xx response becomes a
 * failed Result through apiFailureConverter.
 */
internal class UpsxProfileService(
    private val apiFailureConverter: ApiFailureConverter,
    private val cookiesProvider: CookiesProvider,
    private val logger: Logger,
) : ProfileService {

    override suspend fun getPreferences(): Result<UserPreferences?> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getPreferences(headers)

        // Any other 2xx with no body makes checkNotNull throw IllegalStateException out of this
        // call instead of returning a failed Result.
        return if (response.isSuccessful) {
            // 204 means the profile has no stored preferences yet
            if (response.code() == 204) Result.success(UserPreferences())
            else Result.success(checkNotNull(response.body()).toApiModel())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun getPartnerAvailability(partner: String): Result<AvailablePartner?> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getPartnerAvailability(headers, partner = partner)

        return if (response.isSuccessful) {
            // A successful response with no body becomes success(null), which callers must tell
            // apart from a failure.
            val availablePartnerPayload = response.body()
            Result.success(availablePartnerPayload?.fromApiModel())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun getProfileSubscription(): Result<Subscription?> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getProfileSubscription(headers)
        val result = if (response.isSuccessful) {
            Result.success(response.body()?.toApiModel())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
        val metaTags = LoggingMetaTags.upsx
        // The message string is built only when at least one adapter's filter accepts this debug
        // tag. Each adapter is then checked again, so only accepting adapters receive the message.
        if (logger.adapters.any { it.filter.d("UpsxProfileService", metaTags) }) {
            val message = "getProfileSubscription returning=$result"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("UpsxProfileService", metaTags)) {
                    adapter.d("UpsxProfileService", metaTags.distinct(), message)
                }
            }
        }
        return result
    }

    override suspend fun getPurchaseToken(): Result<List<String>?> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getPurchaseToken(headers)

        return if (response.isSuccessful) {
            // The purchase tokens come from the response's Set-Cookie header values, not from the
            // body. A success with no such header yields an empty list, and only the count is
            // logged, never the cookie values.
            response.headers().values("Set-Cookie").also {
                val metaTags = LoggingMetaTags.upsx
                if (logger.adapters.any { adapter -> adapter.filter.d("UpsxProfileService", metaTags) }) {
                    val message = "getPurchaseToken:: cookie count=${it.size}"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("UpsxProfileService", metaTags)) {
                            adapter.d("UpsxProfileService", metaTags.distinct(), message)
                        }
                    }
                }
            }.let { Result.success(it) }
        } else {
            val metaTags = LoggingMetaTags.upsx
            if (logger.adapters.any { it.filter.e("UpsxProfileService", metaTags) }) {
                val message = "getPurchaseToken:: failed code=${response.code()}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("UpsxProfileService", metaTags)) {
                        adapter.e("UpsxProfileService", metaTags.distinct(), null, message)
                    }
                }
            }
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun getMapLayerOrder(): Result<List<String>?> {
        val headers = cookiesProvider.getHeaders()
        // The client id and preference key are fixed, so this call only ever reads the map layer
        // order.
        val clientId = "twc"
        val userPrefKey = "mapSettings.layerOrder"
        val response = upsxApi().getMapLayerOrder(clientId, userPrefKey, headers)

        return if (response.isSuccessful) {
            val mapLayersOrderPayload = response.body()
            Result.success(mapLayersOrderPayload?.value)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    companion object
}
