/*
 * Delegates to AdManager.initialize, suspending the caller until it returns.
 */
package com.weather.helios.core

import com.weather.helios.adManager.AdManager

internal suspend fun initializeAdManager(manager: AdManager) {
    manager.initialize()
}
