/*
 * Declares a suspending hook that preloads Taboola content, given extra SDUI node definitions.
 */
package com.weather.corgikit.sdui.rendernodes.taboola

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.collections.immutable.ImmutableList

interface TaboolaPreloader {
    suspend fun preloadTaboolaContent(additionalModules: ImmutableList<SduiNodeDefinition>)
}
