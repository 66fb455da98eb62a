/*
 * Returns two identity values from a remote service and keeps them in Prefs, so most calls are
 * answered from storage. getIdentities reads the stored identities, hashed email, ad ID and
 * refresh time, and returns them unchanged while they are fresh and match the inputs. Otherwise it
 * calls the lazily built Retrofit service through the retrier, turns empty strings into null,
 * saves everything in one edit, and tags the result LIVE. A failed fetch returns CACHED_FALLBACK
 * with whatever was stored. clearIdentityCache removes the stored identities, refresh time and ad
 * ID, so the next call fetches again.
 */
package com.weather.helios.module.transUnion

import com.squareup.moshi.Moshi
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.persistance.preferences.Prefs
import kotlin.time.Duration.Companion.days
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create
import java.util.concurrent.TimeUnit

open class MainTransUnionRepository(
    private val okHttpClientBuilder: OkHttpClient.Builder,
    private val prefs: Prefs,
    private val transUnionConfig: TransUnionConfig,
    private val logger: Logger,
    private val retrier: NetworkRetrier,
): TransUnionRepository {

    private val moshi = Moshi.Builder().build()
    private val identitiesAdapter = moshi.adapter(TransUnionIdentities::class.java)

    /**
     * Built on first use, so timeouts, base URL and client are read from config only when a
     * network call is needed; calls answered from the cache never build it.
     */
    private val service by lazy {
        buildService()
    }

    private fun buildService(): TransUnionAPIService {

        // All three timeouts use the same config value, taken as milliseconds.
        val okHttpClient =
            okHttpClientBuilder
                .connectTimeout(transUnionConfig.config.timeoutInMs, TimeUnit.MILLISECONDS)
                .readTimeout(transUnionConfig.config.timeoutInMs, TimeUnit.MILLISECONDS)
                .writeTimeout(transUnionConfig.config.timeoutInMs, TimeUnit.MILLISECONDS)
                .build()

        return Retrofit.Builder().apply {
            baseUrl(transUnionConfig.config.url)
            client(okHttpClient)
            addConverterFactory(MoshiConverterFactory.create())
        }.build().run { create<TransUnionAPIService>() }
    }

    override fun clearIdentityCache() {
        prefs.edit {
            remove(TRANS_UNION_IDENTITIES)
            remove(TRANS_UNION_LAST_REFRESH)
            remove(TRANS_UNION_AD_ID)
        }

        logger.d(TAG, LoggingMetaTags.ads) { "Cleared TransUnion identity cache." }
    }

    override suspend fun getIdentities(
        hashedEmail: String?,
        adId: String?
    ): IdentitiesResult {
        // Refresh once the cached identities are older than the configured cadence
        val timeSinceLastRefresh = System.currentTimeMillis() - prefs.getLong(TRANS_UNION_LAST_REFRESH, 0)
        // With refreshCadence 7, the limit is 604,800,000 ms. A missing refresh time reads as 0,
        // so the elapsed time counts from the epoch and always forces a refresh.
        val shouldRefresh = timeSinceLastRefresh > transUnionConfig.config.refreshCadence.days.inWholeMilliseconds

        // Cached values
        val currentIdentities = prefs.getStringOrNull(TRANS_UNION_IDENTITIES)?.let {
            // Null when nothing is stored; a null here alone rules out the cached path below.
            identitiesAdapter.fromJson(it)
        }
        val currentHashedEmail = prefs.getStringOrNull(TRANS_UNION_HEM)
        val currentAdId = prefs.getStringOrNull(TRANS_UNION_AD_ID)

        // The cache is used only if all four checks pass. A change in either input, including
        // going from a value to null or back, forces a fetch even when the cache is fresh.
        if (!shouldRefresh &&
            currentIdentities != null &&
            hashedEmail == currentHashedEmail &&
            adId == currentAdId
        ) {
            logger.d(TAG, LoggingMetaTags.ads) { "TransUnion identities do not need to be refreshed." }

            return IdentitiesResult(
                identities = currentIdentities, source = IdentitiesFetchSource.CACHED,
            )
        }

        return try {
            logger.d(TAG, LoggingMetaTags.ads) { "Refreshing TransUnion identities.$hashedEmail == $currentHashedEmail" }

            val fetchedIdentities = retrier.withRetry(block = {
                service.getIdentity(
                    url = transUnionConfig.config.url,
                    apiKey = transUnionConfig.config.apiKey,
                    hashedEmail = hashedEmail,
                    adId = adId,
                )
            })

            // Empty identities are stored as null
            val newIdentities = fetchedIdentities.copy(
                l2 = fetchedIdentities.l2?.takeIf { it.isNotEmpty() },
                l3 = fetchedIdentities.l3?.takeIf { it.isNotEmpty() },
            )

            // Null inputs remove their stored key, so a later call with the same null compares
            // equal to what getStringOrNull returns.
            prefs.edit {
                putString(TRANS_UNION_IDENTITIES, identitiesAdapter.toJson(newIdentities))
                hashedEmail?.let {
                    putString(TRANS_UNION_HEM, hashedEmail)
                } ?: remove(TRANS_UNION_HEM)
                adId?.let {
                    putString(TRANS_UNION_AD_ID, adId)
                } ?: remove(TRANS_UNION_AD_ID)

                // This is written only after a successful fetch, so a failure leaves the old
                // timestamp and the next call tries again.
                putLong(TRANS_UNION_LAST_REFRESH, System.currentTimeMillis())
            }

            logger.d(TAG, LoggingMetaTags.ads) { "Successfully refreshed and cached new TransUnion identities." }

            IdentitiesResult(
                identities = newIdentities,
                source = IdentitiesFetchSource.LIVE,
            )
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.ads, e) { "Error refreshing TransUnion identities." }

            // Any exception, including one the retrier gives up on, lands here. Prefs stay
            // untouched, and the identities may be null if nothing was cached.
            IdentitiesResult(
                identities = currentIdentities,
                source = IdentitiesFetchSource.CACHED_FALLBACK,
            )
        }
    }

    companion object {
        private const val TAG = "TransUnionRepository"

        /**
         * These strings are the stored key names; changing one leaves values saved under the old
         * name unread.
         */
        private val TRANS_UNION_IDENTITIES = object : Prefs.Key {
            override val value: String = "trans_union_identities"
        }
        private val TRANS_UNION_LAST_REFRESH = object : Prefs.Key {
            override val value: String = "trans_union_last_refresh"
        }
        private val TRANS_UNION_HEM = object : Prefs.Key {
            override val value: String = "trans_union_hem"
        }
        private val TRANS_UNION_AD_ID = object : Prefs.Key {
            override val value: String = "trans_union_ad_id"
        }
    }
}
