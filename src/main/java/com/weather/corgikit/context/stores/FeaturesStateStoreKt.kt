/*
 * Maps an AppState to Features carrying its enabledFeatures list.
 */
@file:JvmName("FeaturesStateStoreKt")

package com.weather.corgikit.context.stores

import com.weather.corgikit.context.AppState

public fun AppState.toFeatures(): Features {
    return Features(enabledFeatures)
}
