/*
 * Previews an empty Spacer whose vertical padding of 80 dp gives 160 dp of height. It is a
 * LazyItemScope extension, so it only runs inside a lazy list item.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
@MultiDevicePreviews
@MultiThemePreviews
private fun LazyItemScope.renderFooterSpacer() {
    Spacer(Modifier.padding(vertical = 80.dp))
}
