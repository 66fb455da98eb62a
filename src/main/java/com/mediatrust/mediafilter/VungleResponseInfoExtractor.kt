package com.mediatrust.mediafilter

/**
 * Handles Vungle's `BaseAd` objects by extracting IDs and pricing.
 *
 * Dispatches reflection at runtime via [ReflectionUtils] so the Vungle dependency remains optional —
 * [matchesAd] returns `false` for all objects when that dependency is absent.
 *
 * Extracted attributes:
 * - `"creative-id"` — creative identifier
 * - `"event-id"` — event identifier
 * - `"winning-price"` — winning price
 */
class VungleResponseInfoExtractor : AdResponseInfoProvider {

    override val key = "vungle-response-info"

    /**
     * Matches by fully qualified name, so subclasses of BaseAd also match.
     */
    override fun matchesAd(adView: Any): Boolean =
        ReflectionUtils.isInstanceOf(adView, "com.vungle.ads.BaseAd")

    override fun extractInfo(adView: Any): Map<String, String> = LinkedHashMap<String, String>().apply {
        // A null result or a failed call leaves the key out. A non-String result throws from the
        // cast. Insertion order is kept.
        ReflectionUtils.resolvePath(adView, "getCreativeId")?.let { put("creative-id", it as String) }
        ReflectionUtils.resolvePath(adView, "getEventId")?.let { put("event-id", it as String) }
        ReflectionUtils.resolvePath(adView, "getWinningPrice")?.let { put("winning-price", it as String) }
    }

    /**
     * Null when the getter is missing, fails, or returns null.
     */
    override fun extractPlacementId(adView: Any): String? =
        ReflectionUtils.resolvePath(adView, "getPlacementId") as String?
}
