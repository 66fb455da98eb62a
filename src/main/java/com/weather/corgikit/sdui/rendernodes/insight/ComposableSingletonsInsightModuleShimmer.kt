/*
 * Two previews of InsightModuleShimmer: one with its defaults, and one given a list holding a
 * single no-op ClientAction.
 */
package com.weather.corgikit.sdui.rendernodes.insight

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.actions.ClientAction
import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun `shimmerPreview`() {// ktlint-disable function-naming, function-name
  InsightModuleShimmer()
}

@Composable
internal fun `shimmerWithActionPreview`() {// ktlint-disable function-naming, function-name
  InsightModuleShimmer(
    list = persistentListOf(ClientAction { })
  )
}
