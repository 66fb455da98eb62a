/*
 * View contract for the snapshot loading screen: launch with card ids, show an error, or report
 * that the cards have loaded.
 */
package com.weather.Weather.snapshot

interface LoadingScreenView {

    fun launchSnapshot(cardsIds: Array<String>)

    fun showErrorMessage(error: String)

    fun cardsLoaded()
}
