/*
 * Renders the given navigation pill node definition through the generic Render entry point.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

@Composable
fun NavPillContent(navPill: SduiNodeDefinition) {
    // NavPill-Composable
    Render(sduiNode = navPill)
}
