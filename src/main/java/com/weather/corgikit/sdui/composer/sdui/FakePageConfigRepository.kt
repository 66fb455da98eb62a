package com.weather.corgikit.sdui.composer.sdui

/**
 * A fake implementation of [PageConfigRepository] for testing purposes.
 * @param pageRedirects A map of page keys and the page keys they should redirect to.
 * If a key is not found in this map, calculatePage will return the key that was passed in.
 * @param calculatedContextParams The expected results of the configured context params.
 */
class FakePageConfigRepository(
    private val pageRedirects: Map<String, String> = emptyMap(),
    private val calculatedContextParams: Map<String, Any?>? = null
) : PageConfigRepository {
    override suspend fun calculateContextParams(
        pageKey: String,
        contextParams: Map<String, Any?>
    ): Map<String, Any?> {
        // An empty configured map is still returned as is, because only null falls back to the
        // input.
        return calculatedContextParams ?: return contextParams // If this method has not been configured, it will return the context params that were passed to it.
    }

    override suspend fun calculatePage(pageKey: String): String {
        // A key missing from the map comes back unchanged, so the default empty map makes every
        // page resolve to itself.
        return pageRedirects[pageKey] ?: return pageKey
    }
}
