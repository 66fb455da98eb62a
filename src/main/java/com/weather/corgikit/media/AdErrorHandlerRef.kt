/*
 * Suspend callback object that passes each AdError straight to the view model's handleAdError.
 */
package com.weather.corgikit.media

import com.google.ads.interactivemedia.v3.api.AdError

internal class AdErrorHandlerRef(
    private val viewModel: VideoPlayerViewModel
) : suspend (AdError) -> Unit {
    override suspend fun invoke(error: AdError) {
        viewModel.handleAdError(error)
    }
}
