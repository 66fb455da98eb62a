/*
 * Returns true only for InsightModuleAdapter or ContentBannerModuleAdapter nodes, the two node
 * kinds whose bottom separator is suppressed.
 */
package com.weather.corgikit.sdui.hooks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

import com.weather.corgikit.context.rememberDiagnosticsValue
import com.weather.corgikit.sdui.codegen.AbstractSduiHook
import com.weather.corgikit.sdui.codegen.ContentBannerModuleAdapter
import com.weather.corgikit.sdui.codegen.InsightModuleAdapter
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition

@Composable
fun SduiNodeDefinition.shouldSuppressBottomSeparator(): Boolean {
    return this is InsightModuleAdapter || this is ContentBannerModuleAdapter
}

/**
 * Lets the diagnostics screens switch SDUI nodes off: while debug UI and diagnostics are both on,
 * a node whose _name the diagnostics feature overrides set to false is replaced by a node that
 * Render has no branch for, so nothing is drawn for it. Nodes with no override render as given.
 */
class SduiFeaturesControlHook : AbstractSduiHook<PageDefinition> {

    @Composable
    override fun decorate(node: SduiNodeDefinition): SduiNodeDefinition {
        val featureOverrides by rememberDiagnosticsValue {
            if (isDebugUIEnabled && isDiagnosticsEnabled) featureOverrides else emptyMap()
        }
        return if (featureOverrides[node._name] == false) DisabledNode(node) else node
    }

    /** A node switched off by a feature override; it keeps the metadata of the one it replaces. */
    private class DisabledNode(original: SduiNodeDefinition) : SduiNodeDefinition by original
}
