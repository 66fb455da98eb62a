package com.weather.upsx.internal

import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.ProfileRepository
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AppPartner
import com.weather.upsx.model.Assets
import com.weather.upsx.model.AvailablePartner
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentDepth
import com.weather.upsx.model.ConsentType
import com.weather.upsx.model.Cookies
import com.weather.upsx.model.Entitlement
import com.weather.upsx.model.RoutinePayload
import com.weather.upsx.model.TwcIdResolution
import kotlinx.coroutines.flow.Flow

// Forwards library calls to the profile repository.
internal class MainUpsxLib(
    private val profileRepository: ProfileRepository
) : UpsxLib {
    override suspend fun forceRefresh(): Result<Unit> {
        return profileRepository.forceRefresh()
    }

    override suspend fun getAlertsDeviceAddress(): Result<String?> {
        return profileRepository.getAlertsDeviceAddress()
    }

    override suspend fun getAllAlertSubscriptions(): Result<List<AlertSubscription>?> {
        return profileRepository.getAllAlertSubscriptions()
    }

    override
    /**
     * The getter calls the repository on every read instead of caching one flow in a field.
     */
    val allAlertSubscriptionsFlow: Flow<List<AlertSubscription>>
        get() = profileRepository.getAllAlertSubscriptionsFlow()

    override
    fun getAllConsentsFlow(): Flow<List<Consent>> {
        return profileRepository.getAllConsentsFlow()
    }

    override
    /**
     * Like the other flow properties, this is fetched from the repository on each access.
     */
    val allRoutinesFlow: Flow<List<RoutinePayload>>
        get() = profileRepository.getAllRoutinesFlow()

    override suspend fun getAppPartners(): Result<List<AppPartner>?> {
        return profileRepository.getAppPartners()
    }

    override suspend fun getAssets(): Result<Assets?> {
        return profileRepository.getAssets()
    }

    override val availablePromotionPartnerFlow: Flow<AvailablePartner?>
        get() = profileRepository.getAvailablePartnerFlow()


    /**
     * The return is not wrapped in Result, so any exception from the repository reaches the caller
     * directly.
     */
    override suspend fun getCachedTwcId(): TwcIdResolution {
        return profileRepository.getCachedTwcId()
    }

    override suspend fun getConsent(
        type: ConsentType,
        depth: ConsentDepth,
        purposeID: String
    ): Result<Consent?> {
        return profileRepository.getConsent(type, depth, purposeID)
    }


    override suspend fun getCookies(): Result<Cookies> {
        return profileRepository.getCookies()
    }

    override suspend fun getEndpointId(): Result<String?> {
        val result = profileRepository.getEndpointId()
        // Re-wrap the repository result into a new success or failure.
        return if (result.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked, and a null endpoint id
            // stays a successful null.
            Result.success(result.getOrThrow())
        } else {
            // A failed Result always carries an exception, so the non-null assertion cannot throw
            // on this branch.
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    override suspend fun getEntitlements(): Result<List<Entitlement>?> {
        return profileRepository.getEntitlements()
    }


}
