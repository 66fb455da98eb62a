/*
 * Supplies an ExperimentLocal whose values are fixed at construction: the user is reported outside
 * the experiment, control is true and every variant is false.
 */
package com.weather.experiments

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Experiment that always stays in control: every variant is disabled.
 */
internal open class NoExperimentExperimentLocal : ExperimentLocal {
    override val isWithinExperiment: Boolean = false
    /**
     * These are exposed as read-only StateFlow, and nothing in this class emits a new value.
     */
    override val isControlEnabled: StateFlow<Boolean> = MutableStateFlow(true)
    override val isVariant0Enabled: StateFlow<Boolean> = MutableStateFlow(false)
    override val isVariant1Enabled: StateFlow<Boolean> = MutableStateFlow(false)
    override val isVariant2Enabled: StateFlow<Boolean> = MutableStateFlow(false)
    override val isVariant3Enabled: StateFlow<Boolean> = MutableStateFlow(false)
    override val isVariant4Enabled: StateFlow<Boolean> = MutableStateFlow(false)
}
