package com.weather.corgikit.staticassets.features.rules

import com.squareup.moshi.JsonClass
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.util.android.Version
import com.weather.util.enums.EnumConverter

/**
 * The type of rule that works as a container for logical rules.
 *
 * @property ruleType Rule type
 * @property not If true flips boolean result of rule
 * @property minVersion Minimum SemVersion required for rule to be evaluated
 * @property maxVersion Maximum SemVersion to be evaluated
 * @property operator And/Or operations are conducted on all rules in rules list
 * @property rules A list of rules that can be chained to create boolean expressions.
 *
 */
@JsonClass(generateAdapter = true)
@Deprecated("Logical Rules do not contribute to the boolean evaluation of Feature Activates")
class LogicalRule(
    override val ruleType: String = TYPE,
    override val not: Boolean? = false,
    override val minVersion: Version? = null,
    override val maxVersion: Version? = null,
    val operator: Operator = Operator.AND,
    val rules: List<Rule> = emptyList(),
) : Rule {

    /**
     * Determines the logical relationship between rules
     */
    enum class Operator(override val key: String) : EnumConverter<Operator> {
        AND("and"),
        OR("or");

        /**
         * AND is the value this converter reports as its fallback.
         */
        override val default get() = AND
    }

    /**
     * Rules whose version range excludes the app's version are dropped first. If none remain, the
     * result is true for either operator, including when rules is empty.
     */
    fun LogicalRule.evaluate(context: FeaturesRepository.FeatureContextFilter): Boolean {
        val allRules = rules.filter { context.appSemVersion.withIn(it.minVersion, it.maxVersion) }
        return if (allRules.isEmpty())
            true
        else
            when (operator) {
                // all() stops at the first false and any() stops at the first true, so later rules
                // in the list are not evaluated.
                Operator.AND -> allRules.all { it.evaluate(context) }

                Operator.OR -> allRules.any { it.evaluate(context) }
            }
    }

    companion object {
        const val TYPE = "LogicalRule"
    }
}
