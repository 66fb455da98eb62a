package com.weather.corgikit.sdui.rendernodes.routines

private class ActivityItemContentTypeLambda(
    private val items: List<RoutinesActivityItem>
) : Function1<Int, Any?> {
    // Activity rows carry no content type; the item is still looked up by index.
    override fun invoke(index: Int): Any? {
        // An index outside the list still throws here.
        items[index]
        return null
    }
}
