/*
 * Exposes one Experiments instance, injected lazily from Koin on first access.
 */
package com.weather.experiments

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal object ExperimentLocator : KoinComponent {
    val instance: Experiments by inject()
}
