/*
 * Lets ReopenResetPolicy be constructed with any grace Duration instead of the fixed default.
 */
package com.weather.corgikit.viewmodel

import kotlin.time.Duration

/**
 * Grace window for reopen/reset policy: cold starts are always reset, and warm reopens after this
 * window also reset.
 */
public interface ReopenGracePeriod {
    public val duration: Duration
}
