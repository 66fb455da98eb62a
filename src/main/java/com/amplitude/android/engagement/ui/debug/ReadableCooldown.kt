/*
 * Holds a cooldown's display text and its optional warning message.
 */
package com.amplitude.android.engagement.ui.debug

internal data class ReadableCooldown(val limit: String, val message: String?)
