/*
 * Builds a GrowthBook SDK from a fetched API key and host URL, sending a persisted UUID as the
 * user id, and republishes the features that are on as a flow. initialize must run before
 * updateFeatures, because the SDK field is lateinit. The SDK's refresh handler calls
 * updateFeatures, which fills the state flow that getActiveFeatures reads.
 */
package com.weather.corgikit.growthbook

import com.sdk.growthbook.GBSDKBuilder
import com.sdk.growthbook.GrowthBookSDK
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.security.ApiKeys
import com.weather.util.logging.Logger
import com.weather.util.security.KeyProvider
import com.weather.util.uuid.UUIDProvider
import com.weather.util.validation.notNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class GrowthBookFeaturesService(
    private val logger: Logger,
    private val keyProvider: KeyProvider<ApiKeys.GrowthBookKey>,
    private val uuidProvider: UUIDProvider
) : FeaturesService {

    /**
     * Assigned only in initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var growthBookSDK: GrowthBookSDK

    /**
     * Null means no list yet; getActiveFeatures filters it out, so collectors wait for the first
     * published list.
     */
    private val _features = MutableStateFlow<List<Feature>?>(null)

    fun updateFeatures() {
        // Evaluates each feature key and keeps only those that are on: keys a (on) and b (off)
        // publish [Feature(a)].
        _features.value = growthBookSDK.features.map {
            it.key to growthBookSDK.feature(it.key)
        }.filter {
            it.second.on
        }.map {
            Feature(it.first).also {
                logger.d(TAG, LoggingMetaTags.features) { "feature found $it" }
            }
        }.also { logger.d(TAG, LoggingMetaTags.features) { "getActiveFeatures =$it" } }
    }

    override fun getActiveFeatures(): Flow<List<Feature>> = _features.filterNotNull()

    override suspend fun initialize() {
        logger.d(TAG, LoggingMetaTags.features) { "initialize" }
        // getOrThrow rethrows a key failure, so initialize fails and the SDK stays unassigned.
        val key = keyProvider.key().getOrThrow()

        growthBookSDK = GBSDKBuilder(
            apiKey = key.apiKey.notNull(),
            hostURL = key.url.notNull(),
            attributes = hashMapOf(ID to uuidProvider.persistedUUID()),
            trackingCallback = { _, _ -> },
        )
            .setRefreshHandler {
                updateFeatures()
            }
            .setEnabled(true)
            .initialize()
    }

    companion object {
        private const val TAG = "GrowthBookFeaturesService"
        /**
         * Attribute name under which the persisted UUID is passed to the SDK.
         */
        private const val ID = "id"
    }
}
