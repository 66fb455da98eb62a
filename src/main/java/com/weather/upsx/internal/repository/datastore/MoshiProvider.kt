/*
 * Lazily resolves Moshi from Koin on first access; calling the object returns moshi, the instance
 * handed to the profile DataStore's serializer.
 */
package com.weather.upsx.internal.repository.datastore

import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Provides Moshi for initialization of Android DataStore
 */
internal object MoshiProvider : KoinComponent {
    val moshi: Moshi by inject()
    val startup: Moshi by inject()
    operator fun invoke() = moshi
}
