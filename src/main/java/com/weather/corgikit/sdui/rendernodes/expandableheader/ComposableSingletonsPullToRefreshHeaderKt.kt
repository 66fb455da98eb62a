package com.weather.corgikit.sdui.rendernodes.expandableheader

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Shared empty composable slots used by the pull-to-refresh header.
 */
object ComposableSingletonsPullToRefreshHeaderKt {
    // Empty box content, shared so it is not recreated on every recomposition.
    internal val emptyBoxContent: @Composable BoxScope.() -> Unit = {}

    // Empty content, shared so it is not recreated on every recomposition.
    internal val emptyContent: @Composable () -> Unit = {}
}
