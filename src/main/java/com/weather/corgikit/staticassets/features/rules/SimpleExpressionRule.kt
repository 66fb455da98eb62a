/*
 * Defines a serializable rule holding an expression string, and evaluates it by lowercasing the
 * expression and context, compiling them with SimpleExpressionCompiler and evaluating the
 * resulting Expression. The overload taking a FeatureContextFilter passes its values map to the
 * map overload.
 */
package com.weather.corgikit.staticassets.features.rules

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import kotlinx.serialization.Serializable
import org.jetbrains.annotations.TestOnly

/**
 * As the name says, a simple input using the Expression DSL
 * The expression will be evaluated against the input context
 */
@Serializable
public data class SimpleExpressionRule(
    override val ruleType: String = TYPE,
    override val not: Boolean? = null,
    @Serializable(VersionSerializer::class)
    override val minVersion: Version? = null,
    @Serializable(VersionSerializer::class)
    override val maxVersion: Version? = null,
    val expressionRule: String
) : Rule {
    public companion object {
        public const val TYPE: String = "SimpleExpressionRule"
    }
}

internal fun SimpleExpressionRule.evaluate(
    context: FeaturesRepository.FeatureContextFilter
): Boolean {
    return evaluate(context.values)
}

@TestOnly
internal fun SimpleExpressionRule.evaluate(
    context: Map<String, Any?>
): Boolean {
    return expressionRule
        .lowercase()
        .let { expressionAsString ->
            val contextAsParameter = context.mapKeys { "{${it.key.lowercase()}}" }
            // Only String values are lowercased, so comparisons with literals ignore case; other
            // values pass through unchanged.
            val contextLowercased = contextAsParameter.mapValues { (_, value) ->
                if (value is String) value.lowercase() else value
            }
            SimpleExpressionCompiler.compile(expressionAsString, contextLowercased)
        }.evaluate()
}
