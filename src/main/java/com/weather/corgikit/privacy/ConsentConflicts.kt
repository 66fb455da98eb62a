/*
 * Picks which stored privacy consent conflict to show. It drops conflicts that cannot be asked and
 * stores the shorter list, chooses the next one with sensitive data first, and maps a regime key
 * to its sale-of-data modal page.
 */
package com.weather.corgikit.privacy

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import kotlinx.collections.immutable.toPersistentList

/** Regimes that have a sale-of-data conflict modal. */
public val saleOfDataConflictRegimes: Set<PrivacyRegime> =
    setOf(PrivacyRegime.USA, PrivacyRegime.USA_VA, PrivacyRegime.USA_CO, PrivacyRegime.USA_CT, PrivacyRegime.USA_CCPA)

/**
 * Keeps only the conflicts for which [isAsked] holds. When any were dropped, the stored conflict list is replaced
 * with the kept ones.
 *
 * @return the kept conflicts.
 */
public suspend fun AppStateRepository.dropUnaskableConflicts(
    conflicts: List<AppState.PrivacyConsentConflict>,
    isAsked: (AppState.PrivacyConsentConflict) -> Boolean,
): List<AppState.PrivacyConsentConflict> {
    val askable = conflicts.filter(isAsked)
    // The repository is written only when filtering removed something, so an unchanged list
    // triggers no update.
    if (askable.size != conflicts.size) {
        // The stored list is replaced by exactly the askable conflicts from the input, so the
        // dropped ones are not offered again.
        update(inspectInfo()) { copy(privacyConsentConflict = askable.toPersistentList()) }
    }
    return askable
}

/**
 * Selects the next conflict to ask. Sensitive-data takes priority, then the first in the list.
 *
 * @return the conflict to ask, or null when there is nothing to ask.
 */
public fun List<AppState.PrivacyConsentConflict>.nextToAsk(): AppState.PrivacyConsentConflict? =
    find { it.consentId == Purpose.Permission.SENSITIVE_DATA.key } ?: firstOrNull()

/**
 * Maps a [PrivacyRegime] key to its sale-of-data conflict modal page key.
 *
 * @param regime the regime key, matched case-insensitively.
 * @return the modal page key for [regime], or null when it has no sale-of-data modal.
 */
public fun saleOfDataConflictModalKey(regime: String): ConsentConflictModalKey? {
    // Lowercasing both sides makes the match case-insensitive. A key that matches no regime gives
    // null.
    val matched = PrivacyRegime.values().firstOrNull { it.key.lowercase() == regime.lowercase() }
    // Regimes outside saleOfDataConflictRegimes have no sale-of-data modal, so they return null
    // before the mapping.
    if (matched == null || matched !in saleOfDataConflictRegimes) return null

    // USA_CCPA maps to the CPRA page. The other listed regimes, USA, USA_VA, USA_CO and USA_CT,
    // all share the VA page.
    return when (matched) {
        PrivacyRegime.USA_CCPA -> ConsentConflictModalKey.PageKeySaleOfDataSOD_CPRA
        else -> ConsentConflictModalKey.PageKeySaleOfDataSOD_VA
    }
}
