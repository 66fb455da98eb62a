package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.model.AvailablePartner
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.PartnerCode
import com.weather.upsx.model.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class MainProfileRepository : ProfileRepository {
    /**
     * Starts as unavailable with no partner code or redirect URL, so readers have a value before
     * any request finishes.
     */
    private val _availablePartnerFlow = MutableStateFlow<AvailablePartner>(
        AvailablePartner(
            isAvailable = false,
            partnerCode = null,
            redirectUrl = null
        )
    )

    override suspend fun getPartnerAvailability(partner: String): Result<AvailablePartner> =
        withContext(Dispatchers.IO) {
            try {
                // Only the user type current at this moment is read, so later changes to it don't
                // affect this call.
                val type = userTypeFlow.first()

                when (type) {
                    // An Unknown user gets a failed result without any request being made.
                    CurrentUserType.Unknown -> Result.failure(
                        ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                    )
                    CurrentUserType.Unregistered, CurrentUserType.Registered ->
                        requestWithLock("getPartnerAvailability") {
                            partnerAvailabilityRequest(partner)
                        }.emitIfSuccess(_availablePartnerFlow)
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown; any other error becomes a failed result
                ensureActive()
                e.q()
            }
        }

    private val _partnerCodeFlow = MutableStateFlow(PartnerCode(""))
    override fun getPartnerCodeFlow(): StateFlow<PartnerCode> = _partnerCodeFlow.asStateFlow()

    override suspend fun getPreferences(
        userType: CurrentUserType?,
    ): Result<UserPreferences> = withContext(Dispatchers.IO) {
        // Errors thrown by the request come back as a failed Result rather than being thrown to
        // the caller.
        runCatching { preferencesRequest(userType) }
    }

    companion object
}
