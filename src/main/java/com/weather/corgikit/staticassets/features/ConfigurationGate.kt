package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.util.android.Version

/**
 * Gating configuration for a component: identified by [id], all other properties are optional.
 */
interface ConfigurationGate : Descriptor {

    val id: String
    /**
     * Null means the value is unset in the configuration. Only id is required.
     */
    val enabled: Boolean?
    val rollout: Int?
    val enabledExpr: Any?
    val minVersion: Version?
    val maxVersion: Version?
    val logicalOrAcrossRules: Boolean?
    val experiments: List<String>?
    val rules: List<Rule>?
}
