package com.weather.corgikit.sdui.composer.sdui

import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Fetch step of [MainSduiRepository.getViewData]: takes the first result
 * of [MainSduiRepository.viewDataStream] and records where it came from.
 *
 * @param repository Owning [MainSduiRepository] -- provides
 *   [MainSduiRepository.viewDataStream].
 * @param clazz Target [ViewData] subtype.
 * @param updatedViewDataParams Pre-resolved ViewData params.
 * @param effectiveCacheConfig Resolved [SduiRepository.CacheConfig] for
 *   this call-site.
 * @param networkTimeoutMs Effective per-call network timeout in ms.
 * @param enforceNetworkConnectivity Whether the network call should be
 *   gated by a connectivity check.
 * @param dataSource Source-tracking [Ref.ObjectRef] the call-site reads
 *   afterwards.
 * @param hadCachedValue Whether a cached value existed before the fetch.
 */
internal class ViewDataFetch(
    private val repository: MainSduiRepository,
    private val clazz: KClass<*>,
    private val updatedViewDataParams: Map<String, Any?>,
    private val effectiveCacheConfig: SduiRepository.CacheConfig,
    private val networkTimeoutMs: Long,
    private val enforceNetworkConnectivity: Boolean,
    private val dataSource: Ref.ObjectRef<MainSduiRepository.ViewDataSource>,
    private val hadCachedValue: Boolean,
) {
    /**
     * Returns the first stream result and sets [dataSource] to
     * [MainSduiRepository.ViewDataSource.DISK] when a cached value existed,
     * else to [MainSduiRepository.ViewDataSource.NETWORK].
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<ViewData> =
        repository.viewDataStream(
            clazz = clazz,
            updatedViewDataParams = updatedViewDataParams,
            effectiveCacheConfig = effectiveCacheConfig,
            networkTimeoutMs = networkTimeoutMs,
            enforceNetworkConnectivity = enforceNetworkConnectivity,
        ).first().also {
            // Set only after first() returns, and decided by hadCachedValue alone, so DISK is
            // reported even if the result came from the network or is a failure. If the stream
            // completes without emitting, first() throws NoSuchElementException and dataSource
            // keeps its previous value. Collection stops after the first element.
            dataSource.element = if (hadCachedValue) MainSduiRepository.ViewDataSource.DISK else MainSduiRepository.ViewDataSource.NETWORK
        }
}
