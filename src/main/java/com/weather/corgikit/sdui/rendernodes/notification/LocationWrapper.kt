/*
 * Base for notification location variants. It holds an optional app-state location and a lazily
 * injected logger. isCurrent is false when there is no location, and latLng returns null unless a
 * subclass overrides it.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.context.AppState
import com.weather.upsx.model.Coordinate
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

sealed class LocationWrapper(
    val location: AppState.Location? = null
) : KoinComponent {
    val logger: Logger by inject()

    fun isCurrent(): Boolean {
        return location?.isCurrent == true
    }

    open fun latLng(): String? {
        return null
    }

    abstract fun coordinate(): Coordinate
}
