package com.weather.corgikit.sdui.rendernodes.travel.tripswitcher

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacing item for the trip switcher list.
internal val tripSwitcherSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
}
