package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

/** What the overlaid add affordance should do when tapped. */
internal sealed interface YouHubFabTapPolicy {
    /** Single resolved hub item — invoke immediately. */
    data class DirectItem(val normalizedItemId: String) : YouHubFabTapPolicy

    /** Show a menu of items. */
    data object ShowMenu : YouHubFabTapPolicy
}
