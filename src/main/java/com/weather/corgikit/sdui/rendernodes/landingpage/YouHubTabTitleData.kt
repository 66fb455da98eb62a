package com.weather.corgikit.sdui.rendernodes.landingpage

import com.squareup.moshi.JsonClass
import com.weather.experiments.ExperimentData

/**
 * Experiment payload that overrides the "You" hub tab title text and icon.
 * All fields are optional.
 */
@JsonClass(generateAdapter = true)
data class YouHubTabTitleData(
    override val type: String = TYPE,
    /** Content key for the title text. */
    val titleTranslationKey: String? = null,
    /** Icon asset identifier. */
    val iconAssetId: String? = null,
) : ExperimentData() {
    companion object {
        /**
         * Default for type, and also the adapter's fallback when the JSON has no type field.
         */
        const val TYPE = "YouHubTabTitleData"
    }
}
