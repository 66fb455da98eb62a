package com.weather.helios.web

import com.weather.helios.config.AdConfigs
import com.weather.helios.config.AdConfigsProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * An [AdConfigsProvider] decorator that overlays a web-sourced [WebAdOverrideData] onto the
 * delegate's [AdConfigs].
 *
 * The merge runs on every call. Its output is cached keyed on `(source AdConfigs, WebAdOverrideData)`,
 * so the merge is only redone when either input changes.
 *
 * When no web override is active the delegate's result passes through unchanged.
 */
class WebAdOverrideAdConfigsProvider(
    private val delegate: AdConfigsProvider,
    private val overrideProvider: WebAdOverrideProvider,
) : AdConfigsProvider {

    private val lock = Mutex()
    private var applied: Applied? = null

    override suspend fun getAdConfigs(): AdConfigs? {
        val source = delegate.getAdConfigs() ?: return null
        val override = overrideProvider.get() ?: return source
        lock.withLock {
            applied?.let { cached ->
                if (cached.source === source && cached.data == override) return cached.result
            }
            val merged = source.withWebAdOverride(override)
            applied = Applied(source, override, merged)
            return merged
        }
    }

    class Applied(
        val source: AdConfigs,
        val data: WebAdOverrideData,
        val result: AdConfigs,
    )
}
