/*
 * Draws one subtab shelf entry as a tab-styled filter pill with an 8dp start inset. The pill's
 * leading image is the entry's icon passed through rememberStaticAssetsUrl. Clicks go to the
 * supplied callback, which does nothing by default.
 */
package com.weather.corgikit.sdui.designlib.navigation.module.subtabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.rememberStaticAssetsUrl
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.DataFilterPill
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.FilterPillStyles

@Composable
fun SubTabShelfIcon(
    data: SubtabShelfData,
    onClick: () -> Unit = {},
) {
    val modifier = Modifier.padding(start = 8.dp)
    // The selection state starts false, and this function never sets it.
    DataFilterPill(
        modifier = modifier,
        selected = remember { mutableStateOf(false) },
        leadingImageUrl = rememberStaticAssetsUrl { data.icon },
        styles = FilterPillStyles.Tabs,
        onClick = onClick,
    )
}
