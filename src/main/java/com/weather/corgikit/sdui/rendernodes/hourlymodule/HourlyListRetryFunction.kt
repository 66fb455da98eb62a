/*
 * A no-argument callback that forwards each call to the view model's retry.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

internal class HourlyListRetryFunction(private val receiver: HourlyListViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.retry()
    }
}
