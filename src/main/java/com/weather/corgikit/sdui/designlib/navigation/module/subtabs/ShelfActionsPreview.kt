package com.weather.corgikit.sdui.designlib.navigation.module.subtabs

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Empty content for a shelf action box; draws nothing.
 */
@Composable
private fun BoxScope.renderContent(modifier: Modifier) {}
