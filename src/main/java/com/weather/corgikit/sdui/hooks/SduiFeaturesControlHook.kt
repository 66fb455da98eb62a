/*
 * Returns true only for InsightModuleAdapter or ContentBannerModuleAdapter nodes, the two node
 * kinds whose bottom separator is suppressed.
 */
package com.weather.corgikit.sdui.hooks

import androidx.compose.runtime.Composable

import com.weather.corgikit.sdui.codegen.ContentBannerModuleAdapter
import com.weather.corgikit.sdui.codegen.InsightModuleAdapter
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

@Composable
fun SduiNodeDefinition.shouldSuppressBottomSeparator(): Boolean {
    return this is InsightModuleAdapter || this is ContentBannerModuleAdapter
}
