package com.weather.experiments

import kotlinx.coroutines.flow.StateFlow

/**
 * Each flag is a StateFlow, so a reader always gets a current value (null while not yet known).
 */
interface ExperimentLocal {
    val isControlEnabled: StateFlow<Boolean?>
    val isVariant0Enabled: StateFlow<Boolean?>
    val isVariant1Enabled: StateFlow<Boolean?>
    val isVariant2Enabled: StateFlow<Boolean?>
    val isVariant3Enabled: StateFlow<Boolean?>
    val isVariant4Enabled: StateFlow<Boolean?>

    val isWithinExperiment: Boolean
}
