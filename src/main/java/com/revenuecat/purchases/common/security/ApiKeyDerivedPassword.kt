package com.revenuecat.purchases.common.security

import com.revenuecat.purchases.Purchases

/**
 * Derives the IAM storage password from the API key. [apiKey] is used as the password directly.
 * Returns `null` if [apiKey] is blank (IAM login is then unavailable).
 */
public fun derivePassword(apiKey: String): CharArray? {
    // Whitespace-only keys count as blank too.
    if (apiKey.isBlank()) {
        Purchases.logHandler.e(
            "[Purchases] - ERROR",
            "Cannot derive an IAM storage password from a blank API key. " +
                "IAM login will be unavailable.",
            null,
        )
        return null
    }
    // Each call returns a fresh array, so callers can zero it after use without touching apiKey.
    return apiKey.toCharArray()
}
