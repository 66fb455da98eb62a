/*
 * Declares a serializable rule with the shared negation flag and optional version bounds, whose
 * versions go through VersionSerializer.
 */
package com.weather.corgikit.staticassets.features.rules

import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import kotlinx.serialization.Serializable

@Serializable
data class UnsupportedRule(
    override val ruleType: String = TYPE,
    override val not: Boolean? = false,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version? = null,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version? = null
) : Rule {
    companion object {
        /**
         * This is also the default ruleType, so an instance built without arguments carries this
         * tag.
         */
        const val TYPE = "UnsupportedRule"
    }
}
