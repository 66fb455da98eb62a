/*
 * Builds privacy consent conflict values for testing: one fixed sensitive-data conflict, and
 * sale-of-data conflicts for any given modal key, and shows them on demand.
 */
package com.weather.corgikit.diagnostics.usecases

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.privacy.ConsentConflictModalKey
import com.weather.corgikit.privacy.Purpose
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.toPersistentList

private val sensitiveData = AppState.PrivacyConsentConflict(
    Purpose.Permission.SENSITIVE_DATA.key,
    ConsentConflictModalKey.PageKeySensitiveDataSPI_CPRA.key,
)

/**
 * Each call pairs the sale-of-data permission key with the given modal's key.
 */
private fun saleOfData(modalKey: ConsentConflictModalKey) =
    AppState.PrivacyConsentConflict(
        Purpose.Permission.SALE_OF_DATA.key,
        modalKey.key,
    )

/**
 * Shows a consent conflict dialog on demand, for the privacy diagnostics page and the
 * consentConflict deep link. The variant's conflicts are first registered as local tests; when the
 * build does not keep local test conflicts (NoLocalTestConsentConflicts) nothing is shown.
 * Otherwise they replace the app state's consent conflicts, which brings up the conflict modal.
 * The returned text tells what happened.
 */
class ConsentConflictTestUseCase(
    private val appStateRepository: AppStateRepository,
    private val localTestConsentConflicts: LocalTestConsentConflicts,
    private val logger: Logger,
) {
    /** The conflicts a test can show, each under the key its trigger and deep link name. */
    enum class Variant(val key: String, val conflicts: List<AppState.PrivacyConsentConflict>) {
        SensitiveData("sensitiveData", listOf(sensitiveData)),
        SaleOfDataCpra("saleOfDataCpra", listOf(saleOfData(ConsentConflictModalKey.PageKeySaleOfDataSOD_CPRA))),
        SaleOfDataVa("saleOfDataVa", listOf(saleOfData(ConsentConflictModalKey.PageKeySaleOfDataSOD_VA))),
    }

    /**
     * Shows the conflicts of the variant whose key is [key]. [requestId], when a deep link passes
     * one, is only logged with the result.
     */
    suspend operator fun invoke(key: String, requestId: String? = null): String {
        val variant = Variant.entries.firstOrNull { it.key == key }
        val result = when {
            variant == null -> "Unknown consent conflict: $key"
            !localTestConsentConflicts.add(variant.conflicts.map { it.consentId }) ->
                "Not shown: this build keeps no local test consent conflicts"
            else -> {
                appStateRepository.update(inspectInfo()) {
                    copy(privacyConsentConflict = variant.conflicts.toPersistentList())
                }
                "Shown: ${variant.key}"
            }
        }
        logger.d(TAG, LoggingMetaTags.diagnostics) { "consentConflict key=$key requestId=$requestId result=$result" }
        return result
    }

    private companion object {
        const val TAG = "ConsentConflictTestUseCase"
    }
}
