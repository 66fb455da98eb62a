/*
 * Keeps a per-root-node offset for module positions, which is non-zero only for tablet pages in
 * the two-pane set. onPageShown writes an entry after a page renders, and offsetFor only reads the
 * map. So any root node not yet shown resolves to 0, and the concurrent map lets both calls run
 * from different threads.
 */
package com.weather.corgikit.ui.impl.sdui

import com.weather.corgikit.analytics.node.ModulePositionOffsets
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import kotlinx.coroutines.flow.first
import java.util.concurrent.ConcurrentHashMap

/**
 * Tablet-only module position offsets for SDUI pages.
 *
 * State is keyed per-page ([offsetFor]'s rootNodeId). On tablet, pages in the two-pane
 * set get an offset of [RADAR_PANE_MODULES]; every other page, and every page on phone,
 * gets 0.
 */
public class TabletModulePositions(private val appState: AppStateRepository) : ModulePositionOffsets {

    private val offsets = ConcurrentHashMap<String, Int>()

    override fun offsetFor(rootNodeId: String): Int = offsets[rootNodeId] ?: 0

    /** Recompute the offset for a page after it renders. */
    suspend fun onPageShown(pageKey: String, rootNodeId: String) {
        // Takes only the current device class once, so a later change is applied on the next call
        // for that page.
        val isTablet = appState.flow { deviceClass }.first() == AppState.DeviceClass.Tablet
        // On tablet with a key in the set, 4 is stored; on phone, 0 overwrites any earlier value
        // for that root node.
        offsets[rootNodeId] = if (isTablet && pageKey in TWO_PANE_PAGES) RADAR_PANE_MODULES else 0
    }

    private companion object {
        // The pages laid out in two panes on tablet, by page key.
        val TWO_PANE_PAGES: Set<String> = setOf(
            "Landing Video Tab Page",
            "Subscriptions Page"
        )

        // Offset applied to module positions on two-pane pages on tablet.
        const val RADAR_PANE_MODULES = 4
    }
}
