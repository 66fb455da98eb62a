/*
 * Lists the rating display styles; each constant is read and written as the lowercase string in
 * its SerialName.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class SurveyRatingType {

    @SerialName("emojis")
    EMOJIS,

    @SerialName("numbers")
    NUMBERS,

    @SerialName("stars")
    STARS,

    @SerialName("nps")
    NPS,
}
