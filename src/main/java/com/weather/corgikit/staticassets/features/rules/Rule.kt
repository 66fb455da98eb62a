package com.weather.corgikit.staticassets.features.rules

import com.weather.util.android.Version

/*
    Rules evaluate an environment generated from FeaturesRepository.FeatureContextFilter
*/

// top level rule construction. It can be a context matching rule (SimpleContextMatcherRule), an expression rule (SimpleExpressionRule) or a rule variant not supported by this version (UnsupportedRule)
sealed interface Rule {
    /**
     * A null value is treated as false, so the result is not negated.
     */
    val not: Boolean?
    val ruleType: String
    val minVersion: Version?
    val maxVersion: Version?
}
