/*
 * Picks the concrete Rule deserializer by looking at the JSON content, specifically the string in
 * the "ruleType" field. "SimpleContextMatcher" and "SimpleExpressionRule" map to their rule
 * classes. Anything else decodes as UnsupportedRule instead of failing, including a missing field,
 * a non-object element or a non-string value.
 */
package com.weather.corgikit.staticassets.serialization

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.features.rules.SimpleContextMatcherRule
import com.weather.corgikit.staticassets.features.rules.SimpleExpressionRule
import com.weather.corgikit.staticassets.features.rules.UnsupportedRule
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

internal object RuleSerializer : JsonContentPolymorphicSerializer<Rule>(Rule::class) {
    private const val RULE_TYPE_KEY = "ruleType"

    /**
     * Yields null for non-primitive elements and for JSON null, so those inputs fall through to
     * the else branch.
     */
    private fun JsonElement?.asContent(): String? = (this as? JsonPrimitive)?.contentOrNull

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Rule> {
        val type = (element as? JsonObject)?.get(RULE_TYPE_KEY).asContent()

        return when (type) {
            "SimpleContextMatcher" -> SimpleContextMatcherRule.serializer()
            "SimpleExpressionRule" -> SimpleExpressionRule.serializer()
            else -> UnsupportedRule.serializer()
        }
    }
}
