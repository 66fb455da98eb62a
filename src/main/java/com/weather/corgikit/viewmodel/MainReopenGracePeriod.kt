/*
 * Holds the sixty-second window ReopenResetPolicy uses by default; an absence of exactly 60000 ms
 * already triggers a reset.
 */
package com.weather.corgikit.viewmodel

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Grace period tuning for the main reopen/reset policy.
 *
 * Returning from background within this duration does not force a reset;
 * after it, a reset is requested.
 */
public object MainReopenGracePeriod : ReopenGracePeriod {
    override val duration: Duration = 60.toDuration(DurationUnit.SECONDS)
}
