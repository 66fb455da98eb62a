/*
 * Zero-argument action that holds one location and passes it to the selection callback each time
 * it runs.
 */
package com.weather.corgikit.sdui.designlib.location

internal class SearchResultsLocationAction(
    private val onLocationSelected: (LocationDisplayItem) -> Unit,
    private val location: LocationDisplayItem,
) : Function0<Unit> {
    override fun invoke() {
        onLocationSelected(location)
    }
}
