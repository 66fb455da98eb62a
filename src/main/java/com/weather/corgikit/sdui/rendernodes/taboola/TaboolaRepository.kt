package com.weather.corgikit.sdui.rendernodes.taboola

import com.taboola.android.TBLClassicComposeUnit
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.collections.immutable.ImmutableList

/**
 * Repository contract for managing Taboola units at the view model level.
 * 
 * This repository provides a centralized way to manage Taboola units across different
 * view models, ensuring that units are properly stored and can be reused when needed.
 * It works alongside [TaboolaViewModel] to provide unit caching functionality.
 */
interface TaboolaRepository {
    /**
     * Stores a Taboola unit instance for later retrieval.
     * @param config The configuration information for the Taboola unit.
     * @param moduleId Identifier for the module requesting the rule
     * @param unit The compose unit to store.
     */
    fun store(config: TaboolaConfig, moduleId: String, unit: TBLClassicComposeUnit)

    /**
     * Retrieves a previously prefetched Taboola unit.
     * @param moduleId Identifier for the module requesting the rule
     * @param config The configuration information for the Taboola unit.
     * @return The [TaboolaUnitCacheEntry] if found, null otherwise.
     */
    operator fun get(config: TaboolaConfig, moduleId: String): TaboolaUnitCacheEntry?

    /**
     * Clears a specific Taboola unit from storage.
     * @param modules List containing the module to clear Taboola rules from.
     */
    fun clearTaboolaUnit(modules: ImmutableList<SduiNodeDefinition>?)

    /**
     * Marks a Taboola unit as displayed.
     * @param moduleId Identifier for the module requesting the rule.
     * @param config The configuration information for the Taboola unit.
     */
    fun markDisplayed(config: TaboolaConfig, moduleId: String)

    /**
     * Clears all Taboola units from storage.
     */
    fun clear()
    /**
     * Called from TaboolaViewModel.onCleanup with the view model's data id, so it resets only that
     * module's displayed state.
     */
    fun clearDisplayedUnits(moduleId: String)
    /**
     * Keyed by config alone, with no module id; the view model's listener reports true on success
     * and false on failure.
     */
    fun markFetched(config: TaboolaConfig, success: Boolean)
    /**
     * The listener forwards only positive heights, and the view model replays a stored height when
     * it reuses a preloaded unit.
     */
    fun markHeight(config: TaboolaConfig, height: Int)

    /**
     * State map of the heights reported for Taboola units.
     */
    val heightState: Map<String, Int>
}
