package com.weather.corgikit.staticassets.features.rules

import com.weather.corgikit.staticassets.features.FeaturesRepository

internal fun evaluate(rule: Rule?, context: FeaturesRepository.FeatureContextFilter): Boolean {
    // A null rule gives false. An unsupported rule gives true, which `not` turns to false.
    val isNot = (rule?.not == true)
    return when (rule) {
        null -> false
        is SimpleExpressionRule -> rule.evaluate(rule, context)
        is SimpleContextMatcherRule -> evaluate(rule, context)
        is UnsupportedRule -> true
    }.run {
        if (isNot) {
            !this
        } else {
            this
        }
    }
}
