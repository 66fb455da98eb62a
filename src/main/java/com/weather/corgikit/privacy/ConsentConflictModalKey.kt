/*
 * Names the page keys of the three consent-conflict modals: one for the sensitive-data location
 * setting under CPRA and two for sale-of-data advertising settings.
 */
package com.weather.corgikit.privacy

/**
 * Page keys for the consent-conflict modals.
 */
public enum class ConsentConflictModalKey(
    public val key: String
) {
    PageKeySensitiveDataSPI_CPRA("Consent Conflict Standard Location Setting Modal"),

    PageKeySaleOfDataSOD_CPRA("Consent Conflict Standard Advertising CPRA Setting Modal"),

    PageKeySaleOfDataSOD_VA("Consent Conflict Standard Advertising VA Setting Modal")
}
