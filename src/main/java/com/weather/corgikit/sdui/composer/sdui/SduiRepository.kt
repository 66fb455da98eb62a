/*
 * Declares the contract for loading server-driven views by page name and typed view data by class
 * and parameters. Each is offered as a one-shot suspend call returning Result or as a Flow of
 * Results. CacheConfig picks which cache layers a view-data request bypasses. The companion
 * constants give the 5000 ms default network window and a 60000 ms window for background work.
 * Only two members have bodies: hasUsableCachedView always answers false, and
 * getViewDataAwaitingRevalidation falls back to a plain getViewData call.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.util.enums.EnumConverter
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

public interface SduiRepository {
    public companion object {
        /**
         * Default network timeout for view data fetches.
         */
        public const val DEFAULT_NETWORK_OFFLINE_DEBOUNCE_MS: Long = 5000L

        /**
         * Offline window for background fetches.
         * Longer than [DEFAULT_NETWORK_OFFLINE_DEBOUNCE_MS].
         */
        public const val BACKGROUND_NETWORK_OFFLINE_DEBOUNCE_MS: Long = 60000L
    }

    /**
     * The Result holds either the ViewDataType instance or the failure; called with only class and
     * params, it goes through both caches with the 5000 ms default timeout and enforces
     * connectivity.
     */
    public suspend fun <ViewDataType : ViewData> getViewData(
        clazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any?>,
        cacheConfig: CacheConfig = CacheConfig.UseCache,
        networkTimeoutMs: Long = DEFAULT_NETWORK_OFFLINE_DEBOUNCE_MS,
        enforceNetworkConnectivity: Boolean = true,
    ): Result<ViewDataType>

    /**
     * Takes the same arguments and defaults as getViewData, but delivers the outcome as a Flow of
     * Results instead of a single value.
     */
    public fun <ViewDataType : ViewData> viewDataStream(
        clazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any?>,
        cacheConfig: CacheConfig = CacheConfig.UseCache,
        networkTimeoutMs: Long = DEFAULT_NETWORK_OFFLINE_DEBOUNCE_MS,
        enforceNetworkConnectivity: Boolean = true,
    ): Flow<Result<ViewDataType>>

    public fun viewStream(
        pageName: String,
        navigationParam: Map<NavigationParam, String> = emptyMap(),
        enforceNetworkConnectivity: Boolean = true,
    ): Flow<Result<SduiView>>

    public fun asyncFetch(
        pageName: String,
        navigationParam: Map<NavigationParam, String> = emptyMap(),
    )

    public suspend fun awaitView(
        pageName: String,
        navigationParam: Map<NavigationParam, String> = emptyMap(),
        enforceNetworkConnectivity: Boolean = true,
    ): Result<SduiView>

    public fun getView(
        pageName: String,
        navigationParam: Map<NavigationParam, String> = emptyMap(),
    ): SduiView?

    /** By default no cached view is considered usable. */
    public suspend fun hasUsableCachedView(
        pageName: String,
        navigationParam: Map<NavigationParam, String> = emptyMap(),
    ): Boolean = false

    /**
     * This default ignores recheckFresh entirely and calls getViewData with UseCache, the 5000 ms
     * timeout and enforced connectivity, so an implementation must override it for the predicate
     * to have any effect.
     */
    public suspend fun <ViewDataType : ViewData> getViewDataAwaitingRevalidation(
        clazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any?>,
        recheckFresh: (ViewDataType) -> Boolean = { false },
    ): Result<ViewDataType> = getViewData(clazz, viewDataParams)

    /**
     * Each constant carries a string key for EnumConverter; default resolves to UseCache, the only
     * entry that bypasses neither cache.
     */
    public enum class CacheConfig(override val key: String) : EnumConverter<CacheConfig> {
        UseCache("cache"),                      // use cache as usual
        SkipMemoryCache("noMemoryCache"),       // skip (bypass) the memory cache
        SkipDiskCache("noDiskCache"),           // skip (bypass) the disk cache
        SkipCache("noCache");                   // skip (bypass) both caches

        override val default: CacheConfig get() = UseCache
    }
}
