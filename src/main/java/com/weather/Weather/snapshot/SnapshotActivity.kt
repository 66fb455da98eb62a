package com.weather.Weather.snapshot

import com.weather.Weather.snapshot.Util.isAutoAdvanceOn
import com.weather.Weather.snapshot.Util.snapshotAirlockFeature

/**
 * This is read again on every access, and it is false when the feature has no configuration.
 */
private val isAutoAdvanceEnabled: Boolean
    get() = snapshotAirlockFeature.configuration?.let { isAutoAdvanceOn(it) } ?: false
