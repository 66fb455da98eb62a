package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperiencePage

/**
 * The travel hub page: its header, nav bar, the sub tabs of its DynamicSubtabs view data (with the
 * tab prefix button opening its shelf page) and the selected tab's content. The page is laid out by
 * the dynamic experience page, which reads the same DynamicSubtabs view data for this node id.
 */
@Composable
fun TravelHubDynamicLayoutModule(
    _id: String,
    navBar: SduiNodeDefinition,
    header: SduiNodeDefinition,
    tabPrefixButton: SubtabShelfData?,
) {
    DynamicExperiencePage(
        _id = _id,
        navBar = navBar,
        header = header,
        subtabShelfData = tabPrefixButton,
        subTabIds = null,
        ftlTooltipsDefault = null,
        ftlTooltipsAdFreeGlobal = null,
        ftlTooltipsPremiumUSEnEs = null,
    )
}
