package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Sealed base for all survey response types
 */
@Serializable(with = SurveyResponseSerializer::class)
public sealed class SurveyResponse {

    public abstract val blockId: String

    /**
     * Plain String rather than an enum, so each subclass supplies its own value.
     */
    public abstract val type: String

    /**
     * Converts the survey response to a JSON string.
     */
    abstract fun toJSONString(): String?
}
