/*
 * Caches Taboola compose units in memory, grouped first by module id and then by a key built from
 * five config fields, and exposes observed ad heights as Compose state. store and markDisplayed
 * touch one module's entry, while markFetched and markHeight update every module holding the same
 * config key. Clearing can drop one module, only its displayed entries, or everything.
 */
package com.weather.corgikit.sdui.rendernodes.taboola

import androidx.compose.runtime.mutableStateMapOf
import com.taboola.android.TBLClassicComposeUnit
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.codegen.TaboolaModuleAdapter
import java.util.concurrent.ConcurrentHashMap
import kotlinx.collections.immutable.ImmutableList

class InMemoryTaboolaRepository : TaboolaRepository {
    // 2-tier: moduleId -> key -> cache entry
    private val cache =
        ConcurrentHashMap<String, ConcurrentHashMap<String, TaboolaUnitCacheEntry>>()
    /**
     * A snapshot state map, so Compose readers of heightState recompose when a height changes.
     */
    private val _heightState = mutableStateMapOf<String, Int>()
    override val heightState: Map<String, Int> = _heightState

    private fun key(config: TaboolaConfig): String =
        "${config.mode}:${config.placement}:${config.pageUrl}:${config.pageType}:${config.placementType}"

    override fun get(
        config: TaboolaConfig,
        moduleId: String,
    ): TaboolaUnitCacheEntry? = cache[moduleId]?.get(key(config))

    override fun store(
        config: TaboolaConfig,
        moduleId: String,
        unit: TBLClassicComposeUnit,
    ) {
        val moduleCache =
            cache.getOrPut(moduleId) { ConcurrentHashMap() }
        // Replaces any existing entry for this key with a new one.
        moduleCache[key(config)] = TaboolaUnitCacheEntry(unit)
    }

    override fun markFetched(
        config: TaboolaConfig,
        success: Boolean,
    ) {
        val k = key(config)
        cache.values.forEach { moduleCache ->
            moduleCache[k]?.fetchStatus = success
        }
    }

    override fun markHeight(
        config: TaboolaConfig,
        height: Int,
    ) {
        val k = key(config)
        cache.values.forEach { moduleCache ->
            moduleCache[k]?.height = height
        }
        // Written even when no module has a cached unit for this key.
        _heightState[k] = height
    }

    override fun markDisplayed(
        config: TaboolaConfig,
        moduleId: String,
    ) {
        // Does nothing if the module or key is absent.
        cache[moduleId]?.get(key(config))?.isDisplayed = true
    }

    override fun clearTaboolaUnit(modules: ImmutableList<SduiNodeDefinition>?) {
        // Only the first Taboola module in the list is removed; a null list does nothing.
        modules?.filterIsInstance<TaboolaModuleAdapter>()?.firstOrNull()?.let { module ->
            cache.remove(module._id)
        }
    }

    override fun clearDisplayedUnits(moduleId: String) {
        // The module's map stays in the cache even if it becomes empty.
        cache[moduleId]?.entries?.removeIf { it.value.isDisplayed }
    }

    override fun clear() {
        // heightState is not reset here.
        cache.clear()
    }
}
