package com.weather.corgikit.sdui.rendernodes.taboola

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.collections.immutable.ImmutableList

/**
 * Taboola is an outside ad network: this preloader preloads nothing, so each Taboola module
 * creates and fetches its unit when it is shown (TaboolaViewModel.getOrCreateUnit).
 */
class TaboolaPreloaderImpl : TaboolaPreloader {
    override suspend fun preloadTaboolaContent(additionalModules: ImmutableList<SduiNodeDefinition>) = Unit
}
