package com.weather.corgikit.sdui.rendernodes.travel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Adds one fixed 50 dp blank item at the point where it is called.
 */
internal fun LazyListScope.travelDataEntrySpacerItem() {
    item {
        Spacer(modifier = Modifier.height(50.dp))
    }
}
