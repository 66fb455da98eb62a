package com.weather.upsx.internal

import com.weather.upsx.SubscriptionResolution
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.asProfileException
import com.weather.upsx.internal.repository.ProfileRepository
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AppPartner
import com.weather.upsx.model.TwcIdResolution
import com.weather.util.logging.Logger

// Wraps the profile repository: account requests and the syncing of app partners with the server.
internal class MainUpsxLib(
    private val profileRepository: ProfileRepository
) : UpsxLib {
    private val logger: Logger = Logger(TAG)

    override suspend fun requestPasswordForgottenEmail(email: String): Result<Unit> =
        profileRepository.requestPasswordForgottenEmail(email)

    override suspend fun resolveSubscriptionAuthoritatively(): SubscriptionResolution =
        profileRepository.resolveSubscriptionAuthoritatively()

    override suspend fun resolveTwcId(installationId: String): Result<TwcIdResolution> =
        profileRepository.resolveTwcId(installationId)

    override suspend fun saveAppPartners(partners: List<AppPartner>): Result<Unit> {
        // An empty local list returns success without touching the server, so it never clears
        // server partners.
        if (partners.isEmpty()) {
            logger.d(TAG, LoggingMetaTags.upsx) { "syncAppPartners:: local partners is empty - nothing to do" }
            return Result.success(Unit)
        }

        val serverPartnersResult = profileRepository.getAppPartners()
        logger.d(TAG, LoggingMetaTags.upsx) { "syncAppPartners:: local partners=$partners, server partners result=$serverPartnersResult" }
        if (serverPartnersResult.isFailure) {
            return serverPartnersResult.asProfileException("Unable to getAppPartners to syncAppPartners")
        }

        // Failure already returned above; checkNotNull throws only if a success carried null.
        val serverPartners = checkNotNull(serverPartnersResult.getOrNull())
        // contains uses equality, so a local partner differing from its server entry in any field
        // counts as changed.
        val newOrChangedLocals = partners.filter { partner -> !serverPartners.contains(partner) }
        logger.d(TAG, LoggingMetaTags.upsx) { "syncAppPartners::server partners=$serverPartners, new/changed locals=$newOrChangedLocals" }

        if (newOrChangedLocals.isEmpty()) {
            logger.d(TAG, LoggingMetaTags.upsx) { "syncAppPartners:: Partner list from parameter and list from repository matches - nothing to do" }
            return Result.success(Unit)
        }

        // With nothing on the server the local list is saved whole; otherwise the merged list is
        // sent as an update.
        val syncResult = if (serverPartners.isEmpty()) {
            profileRepository.saveAppPartners(partners).also {
                if (it.isSuccess) {
                    logger.d(TAG, LoggingMetaTags.upsx) { "syncAppPartners:: save worked." }
                }
            }
        } else {
            // Server partners whose name exactly matches no local name are kept. Local partners
            // come first, so distinctBy keeps the local entry on a normalized-name clash. For
            // example, local [A] and server [a, B] merge to [A, a, B], then reduce to [A, B].
            val inServerNotInLocalList = serverPartners.filter { serverPartner ->
                partners.none { localPartner -> localPartner.name == serverPartner.name }
            }
            // Merge local and server-only partners, keeping one per name (case and whitespace ignored)
            val newAppPartners =
                (partners + inServerNotInLocalList).distinctBy { it.name.trim().lowercase() }
            profileRepository.updateAppPartners(newAppPartners)
        }
        logger.d(TAG, LoggingMetaTags.upsx) { "syncAppPartners:: syncResult=$syncResult" }
        if (syncResult.isFailure) {
            return syncResult.asProfileException("Unable to updateAppPartners to syncAppPartners")
        }
        return Result.success(Unit)
    }

    companion object {
        private const val TAG = "MainUpsxLib"
    }
}
