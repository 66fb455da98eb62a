/*
 * Maps each consent-conflict case, named by page key and regime, to the string key of its setting
 * modal.
 */
package com.weather.corgikit.sdui.rendernodes.privacy

enum class ConsentConflictModalKey(val key: String) {
    PageKeySensitiveDataSPI_CPRA("Consent Conflict Standard Location Setting Modal"),
    PageKeySaleOfDataSOD_CPRA("Consent Conflict Standard Advertising CPRA Setting Modal"),
    PageKeySaleOfDataSOD_VA("Consent Conflict Standard Advertising VA Setting Modal");
}
