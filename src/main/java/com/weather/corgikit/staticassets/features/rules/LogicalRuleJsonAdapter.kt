/*
 * Converts LogicalRule objects to and from JSON objects through Moshi. Each field is handled by a
 * sub-adapter that is obtained once, when the adapter is built. fromJson matches each key by its
 * index in the options table and records which of the six fields appeared by clearing bits in a
 * mask. It then calls the primary constructor when all six fields appeared, and otherwise calls
 * the default-argument constructor, which it finds by reflection and caches. toJson writes all six
 * fields in the same order.
 */
package com.weather.corgikit.staticassets.features.rules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.android.Version
import java.lang.reflect.Constructor

class LogicalRuleJsonAdapter(moshi: Moshi) : JsonAdapter<LogicalRule>() {
    /**
     * The order of these names fixes the index that selectName returns, and so the mask bit each
     * field clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "ruleType",
            "not",
            "minVersion",
            "maxVersion",
            "operator",
            "rules"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ruleType")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "not")

    /**
     * Used for both minVersion and maxVersion; the "minVersion" name only labels the adapter.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java, emptySet(), "minVersion")

    private val operatorAdapter: JsonAdapter<LogicalRule.Operator> = moshi.adapter(LogicalRule.Operator::class.java, emptySet(), "operator")

    private val listOfRuleAdapter: JsonAdapter<List<Rule>> = moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(), "rules")

    @Volatile
    private var constructorRef: Constructor<LogicalRule>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LogicalRule)"

    override fun fromJson(reader: JsonReader): LogicalRule {
        // Starts with all bits set, and bits 0 to 5 stand for the six fields in options order; a
        // bit that is still set tells the default constructor to use that field's default.
        var mask = -1
        reader.beginObject()

        var ruleType: String? = null
        var not: Boolean? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var operator: LogicalRule.Operator? = null
        var rules: List<Rule>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ruleType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ruleType", "ruleType", reader)
                    // Example: if only ruleType and rules appear, clearing 1 and 32 leaves the
                    // mask at 0xffffffde.
                    mask = mask and 1.inv()
                }

                1 -> {
                    // An explicit JSON null still clears the bit, so it stores null instead of the
                    // default false.
                    not = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    minVersion = nullableVersionAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    maxVersion = nullableVersionAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    operator = operatorAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("operator_", "operator", reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    rules = listOfRuleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rules", "rules", reader)
                    mask = mask and 32.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This equals every bit set except the low six, meaning all six keys appeared; the !!
        // assertions hold because a null ruleType, operator or rules already threw.
        if (mask == 0xffffffc0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return LogicalRule(ruleType!!, not, minVersion, maxVersion, operator!!, rules!!)
        } else {
            val localConstructor = constructorRef
                    ?: LogicalRule::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType, Version::class.java, Version::class.java, LogicalRule.Operator::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }

            // Missing fields are passed as null, and their set mask bits make the constructor
            // apply the defaults from LogicalRule; the trailing null fills the marker parameter.
            return localConstructor.newInstance(ruleType, not, minVersion, maxVersion, operator, rules, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LogicalRule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ruleType")
        stringAdapter.toJson(writer, value_.ruleType)

        writer.name("not")
        nullableBooleanAdapter.toJson(writer, value_.not)

        writer.name("minVersion")
        nullableVersionAdapter.toJson(writer, value_.minVersion)

        writer.name("maxVersion")
        nullableVersionAdapter.toJson(writer, value_.maxVersion)

        writer.name("operator")
        operatorAdapter.toJson(writer, value_.operator)
        writer.name("rules")
        listOfRuleAdapter.toJson(writer, value_.rules)

        writer.endObject()
    }
}
