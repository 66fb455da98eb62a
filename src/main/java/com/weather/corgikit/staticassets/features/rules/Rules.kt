/*
 * Dispatches a nullable Rule to its type-specific evaluation against the feature context, then
 * applies the rule's not flag. A missing rule evaluates to false, and an unsupported rule
 * evaluates to true before the not flag is applied.
 */
package com.weather.corgikit.staticassets.features.rules

import com.weather.corgikit.staticassets.features.FeaturesRepository

internal fun Rule?.evaluate(context: FeaturesRepository.FeatureContextFilter): Boolean {
    val rule = this
    // A null not flag counts as no inversion.
    val isNot = (rule?.not == true)
    return when (rule) {
        null -> false
        is SimpleExpressionRule -> rule.evaluate(context)
        is SimpleContextMatcherRule -> rule.evaluate(context)
        is DateRangeRule -> rule.evaluate()
        is LogicalRule -> with(rule) { rule.evaluate(context) }
        is UnsupportedRule -> true
    }.run {
        // Inversion also applies to UnsupportedRule, so an unsupported rule with not set evaluates
        // to false.
        if (isNot) {
            !this
        } else {
            this
        }
    }
}
