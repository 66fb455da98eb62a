/*
 * Declares premium ad event callbacks whose bodies are all empty, so implementers override only
 * the ones they need.
 */
package com.weather.helios

interface PremiumAdEvent {

    fun handleAdInteractionEvent(eventKey: String, eventValue: String) {
    }

    fun handleAdBackgroundPicture(eventKey: String, eventValue: String) {
    }

    fun handleAdVideo(eventKey: String, eventValue: String) {
    }

    fun handleIntegratedDailyDetails() {
    }

    fun handleIntegratedMarqueeAd() {
    }
}
