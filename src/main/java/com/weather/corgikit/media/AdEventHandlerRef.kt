/*
 * Suspend callback object that passes each AdEvent straight to the view model's handleAdEvent.
 */
package com.weather.corgikit.media

import com.google.ads.interactivemedia.v3.api.AdEvent

internal class AdEventHandlerRef(
    private val viewModel: VideoPlayerViewModel
) : suspend (AdEvent) -> Unit {
    override suspend fun invoke(event: AdEvent) {
        viewModel.handleAdEvent(event)
    }
}
