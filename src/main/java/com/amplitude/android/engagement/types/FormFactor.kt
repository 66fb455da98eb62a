/*
 * Sealed serializable base class whose subclasses each supply a step layout and optional display
 * settings.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
sealed class FormFactor {
    abstract val layout: NudgeStepLayout
    /**
     * These settings are nullable, so a subclass may leave alignment, animation or media position
     * unset.
     */
    abstract val contentAlignment: ContentAlignment?
    abstract val titleAlignment: ContentAlignment?
    abstract val textAnimation: String?
    abstract val mediaPosition: String?

    companion object
}
