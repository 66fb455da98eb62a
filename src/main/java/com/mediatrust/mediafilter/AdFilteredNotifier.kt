/*
 * Ends the current interstitial handling and tells the listener that an ad was filtered, passing
 * its violation details.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.ViolationDetails

/** Disposes the current handler and notifies the listener that the ad was filtered. */
internal class AdFilteredNotifier(
    private val owner: AdFilterController,
    private val listener: MediaFilterListener,
    private val details: ViolationDetails,
) {

    fun run() {
        // The handler is disposed and cleared before the callback, so the listener never sees a
        // live handler.
        owner.interstitialHandler?.dispose()
        owner.interstitialHandler = null
        listener.onAdFiltered(details)
    }
}
