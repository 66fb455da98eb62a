package com.weather.Weather.mparticle

import com.weather.corgikit.di.KoinNamed
import com.weather.permissions.PermissionLevelReader
import javax.inject.Inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Values that [MParticleService] sends with every event.
 */
class MParticleUtils @Inject constructor() : KoinComponent {

    private val permissionLevelReader: PermissionLevelReader by inject(KoinNamed.PermissionLevelReader.location)

    /** The location permission the user gave, by its level's name (as the analytics service sends it). */
    fun getLocationAuthorization(): String = permissionLevelReader.read().toString()
}
