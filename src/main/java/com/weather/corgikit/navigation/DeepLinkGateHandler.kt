package com.weather.corgikit.navigation

/**
 * A handler in the deep-link gate chain, consulted by [DeepLinkGateDispatcher].
 */
interface DeepLinkGateHandler {
    /**
     * @param pageKey The page key from the incoming intent.
     * @return true if this handler has consumed the deep link; false if the
     *   chain should continue to the next handler.
     */
    suspend fun handle(pageKey: String): Boolean
}
