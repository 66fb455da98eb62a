/*
 * Suspend adapter that passes each page index it receives to the page-change callback.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

internal class TabPageChangeCollector(
    private val onCurrentPageChanged: (Int) -> Unit,
) {
    suspend operator fun invoke(value: Int) {
        onCurrentPageChanged(value)
    }
}
