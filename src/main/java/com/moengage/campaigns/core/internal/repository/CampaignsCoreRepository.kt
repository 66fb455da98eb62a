/*
 * Gives each SDK instance one cached repository that forwards remote and local calls to its two
 * delegates and adds universal-link click operations on top. Callers get it through
 * SdkInstance.repository(context), which builds it once per instance id and reuses it until
 * removeInstance drops it. The click methods turn UniversalLinkClickMeta into storage entities and
 * back with ModelMapper. Storing and syncing a click first check that the SDK instance is
 * operational and throw when it is not. Syncing builds its request from the base request plus the
 * current user id and device id held locally.
 */
package com.moengage.campaigns.core.internal.repository

import android.content.Context
import com.moengage.campaigns.core.internal.model.ulink.UniversalLinkClickMeta
import com.moengage.campaigns.core.internal.repository.local.LocalRepository
import com.moengage.campaigns.core.internal.repository.local.LocalRepositoryImpl
import com.moengage.campaigns.core.internal.repository.remote.ApiManager
import com.moengage.campaigns.core.internal.repository.remote.RemoteRepository
import com.moengage.campaigns.core.internal.repository.remote.RemoteRepositoryImpl
import com.moengage.campaigns.core.internal.repository.util.ModelMapper
import com.moengage.campaigns.core.internal.repository.util.NetworkPayloadBuilder
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.model.AppMeta
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.state.isOperational
import com.moengage.platform.internal.network.models.NetworkResponse
import org.json.JSONException

internal class CampaignsCoreRepository private constructor(
    private val remoteRepository: RemoteRepository,
    private val localRepository: LocalRepository,
    private val sdkInstance: SdkInstance
) : RemoteRepository by remoteRepository, LocalRepository by localRepository {

    /**
     * Prefix put on every log message this class prints.
     */
    private val tag = "CAMPAIGNS_CORE_2.0.0_CampaignsCoreRepository"

    @Throws(NetworkRequestDisabledException::class)
    fun addUniversalLinkClick(universalLinkClickMeta: UniversalLinkClickMeta): Long {
        sdkInstance.logger.print {
            "$tag addUniversalLinkClick(): $universalLinkClickMeta"
        }
        // The check comes before any mapping or storage, so a disabled account or SDK writes
        // nothing and the caller gets an exception instead of a row id.
        if (!isOperational(sdkInstance)) {
            throw NetworkRequestDisabledException("Account/SDK disabled.")
        }
        // Calls the entity-taking overload from a delegate, not this method, so there is no
        // recursion.
        return addUniversalLinkClick(ModelMapper().universalClickMetaToMetaEntity(universalLinkClickMeta))
    }

    @Throws(
        InvalidEncryptionKeyException::class,
        NetworkRequestDisabledException::class,
        JSONException::class
    )
    fun syncUniversalLinkClick(
        universalLinkClickMeta: UniversalLinkClickMeta,
        appMeta: AppMeta
    ): NetworkResponse {
        sdkInstance.logger.print {
            "$tag syncUniversalLinkClick(): $universalLinkClickMeta"
        }
        if (!isOperational(sdkInstance)) {
            throw NetworkRequestDisabledException("Account/SDK disabled.")
        }
        // Hands the built request to the delegate overload that takes request data, whose
        // NetworkResponse is returned unchanged.
        return syncUniversalLinkClick(
            NetworkPayloadBuilder(sdkInstance).buildUniversalLinkClickTrackRequestData(
                getBaseRequest(),
                universalLinkClickMeta,
                appMeta,
                localRepository.getCurrentUserId(),
                localRepository.getDeviceUniqueId()
            )
        )
    }

    fun getUniversalLinkClick(batchSize: Int): List<UniversalLinkClickMeta> {
        sdkInstance.logger.print {
            "$tag getUniversalLinkClick(): $batchSize"
        }
        val modelMapper = ModelMapper()
        // Asks the delegate for up to batchSize stored entities; an empty result maps to an empty
        // list.
        val entities = getUniversalLinkClickEntities(batchSize)
        return entities.map {
            modelMapper.universalClickMetaEntityToClickMeta(it)
        }
    }

    fun updateUniversalLinkClick(universalLinkClickMeta: UniversalLinkClickMeta): Int {
        sdkInstance.logger.print {
            "$tag updateUniversalLinkClick(): $universalLinkClickMeta"
        }
        // No operational check here, unlike storing and syncing, so existing rows can still be
        // updated while the SDK is disabled.
        return updateUniversalLinkClick(ModelMapper().universalClickMetaToMetaEntity(universalLinkClickMeta))
    }

    companion object {
        /**
         * Keyed by instance id, so each SDK instance keeps its own repository and delegates.
         */
        private val instanceProvider = CachedInstanceProvider<CampaignsCoreRepository>()

        fun removeInstance(instanceId: String) {
            instanceProvider.removeInstance(instanceId)
        }

        fun SdkInstance.repository(context: Context): CampaignsCoreRepository {
            val instanceId = this.instanceMeta.instanceId
            // The builder runs only when no repository is cached for this id; inside it, this is
            // the SdkInstance that the new delegates and the repository are bound to.
            return instanceProvider.getOrPut(instanceId) {
                val remoteRepository =
                    RemoteRepositoryImpl(
                        ApiManager(this, CoreInternalHelper.getInterceptorRequestHandlers(context, this)),
                        this
                    )
                val localRepository =
                    LocalRepositoryImpl(context, CoreInternalHelper.getDataAccessor(context, this), this)
                CampaignsCoreRepository(
                    remoteRepository = remoteRepository,
                    localRepository = localRepository,
                    sdkInstance = this
                )
            }
        }
    }
}
