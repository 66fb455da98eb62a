/*
 * Turns an incoming intent into navigation data; by default handleCommand consumes no intents.
 */
package com.weather.corgikit.navigation

import android.content.Intent

interface DeepLinkConverter {
    suspend fun parse(
        intent: Intent,
        allowModals: Boolean,
        updateLaunchSource: Boolean = true
    ): MainNavigation.NavigationData?

    fun handleCommand(intent: Intent): Boolean {
        return false
    }
}
