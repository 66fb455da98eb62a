/*
 * Supplies a fixed experiment assignment: the user is always inside the experiment and only
 * variant 2 reports true. Each flag is a MutableStateFlow exposed as a read-only StateFlow, so
 * observers see a constant value.
 */
package com.weather.corgikit.experiments

import com.weather.experiments.ExperimentLocal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Local experiment that is always active with only variant 2 enabled.
 */
public class CombinedTopNavExperimentLocal : ExperimentLocal {
  override val isWithinExperiment: Boolean = true

  override val isControlEnabled: StateFlow<Boolean> = MutableStateFlow(false)

  override val isVariant0Enabled: StateFlow<Boolean> = MutableStateFlow(false)

  override val isVariant1Enabled: StateFlow<Boolean> = MutableStateFlow(false)

  override val isVariant2Enabled: StateFlow<Boolean> = MutableStateFlow(true)

  override val isVariant3Enabled: StateFlow<Boolean> = MutableStateFlow(false)

  override val isVariant4Enabled: StateFlow<Boolean> = MutableStateFlow(false)
}
