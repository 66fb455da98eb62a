/*
 * Moshi adapter that reads and writes SimpleContextMatcherRule as a JSON object with ruleType,
 * data, not, minVersion and maxVersion. data is handled as required: a JSON null or a missing key
 * throws, and it never clears a mask bit. The other four keys clear bits in mask0 as they are
 * read. If all four were present the primary constructor runs; otherwise the synthetic
 * default-argument constructor is found by reflection, cached, and given the mask so that absent
 * keys take the class defaults. The nested data object is decoded by whatever RulesContextParams
 * adapter Moshi supplies.
 */
package com.weather.corgikit.staticassets.features.rules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.rules.SimpleContextMatcherRule.RulesContextParams
import com.weather.util.android.Version
import java.lang.reflect.Constructor

class SimpleContextMatcherRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimpleContextMatcherRule>() {

    private val options: JsonReader.Options = JsonReader.Options
            .of("ruleType", "data", "not", "minVersion", "maxVersion")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "ruleType")

    private val rulesContextParamsAdapter: JsonAdapter<RulesContextParams>
            = moshi.adapter(RulesContextParams::class.java, emptySet(), "data")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
            = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "not")

    /**
     * Shared by minVersion and maxVersion, since both have the same type.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?>
            = moshi.adapter(Version::class.java, emptySet(), "minVersion")

    @Volatile
    private var constructorRef: Constructor<SimpleContextMatcherRule>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SimpleContextMatcherRule").append(')')
    }

    override fun fromJson(reader: JsonReader): SimpleContextMatcherRule {
        var ruleType: String? = null
        var data: RulesContextParams? = null
        var not: Boolean? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        // Bit positions follow constructor parameter positions: ruleType 0, data 1, not 2,
        // minVersion 3, maxVersion 4. No branch clears bit 1, so it stays set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // ruleType present as null throws here, while an absent ruleType just leaves
                    // bit 0 set so its default is used.
                    ruleType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ruleType", "ruleType", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // There is no mask update here; whether data is absent is only checked once
                    // the object has been closed.
                    data = rulesContextParamsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                2 -> {
                    not = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    // A JSON null is kept and still clears the bit, so the rule gets null rather
                    // than the default minVersion.
                    minVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    maxVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe2 has bits 0, 2, 3 and 4 clear and bit 1 set, meaning every optional key was
        // read. With {"ruleType":"x","data":{}} mask0 is 0xFFFFFFFE, so the reflective branch runs
        // and not, minVersion and maxVersion take defaults.
        return if (mask0 == 0xffffffe2.toInt()) {
            SimpleContextMatcherRule(
                ruleType = ruleType!!,
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                not = not,
                minVersion = minVersion,
                maxVersion = maxVersion
            )
        } else {
            // The types list the five parameters in declaration order, then the Int mask and
            // Moshi's DefaultConstructorMarker class; a mismatch makes the first partial read
            // throw NoSuchMethodException.
            val localConstructor = constructorRef ?:
            SimpleContextMatcherRule::class.java.getDeclaredConstructor(String::class.java,
                    RulesContextParams::class.java, Boolean::class.javaObjectType, Version::class.java,
                    Version::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            localConstructor.newInstance(
                ruleType,
                data ?: throw Util.missingProperty("data_", "data", reader),
                not,
                minVersion,
                maxVersion,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SimpleContextMatcherRule?) {
        if (value_ == null) {
            // Only non-null rules can be written; callers wanting nulls wrap the adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ruleType")
        stringAdapter.toJson(writer, value_.ruleType)
        writer.name("data")
        rulesContextParamsAdapter.toJson(writer, value_.data)
        writer.name("not")
        // not, minVersion and maxVersion are always named; null ones are written or dropped
        // according to the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.not)
        writer.name("minVersion")
        nullableVersionAdapter.toJson(writer, value_.minVersion)
        writer.name("maxVersion")
        nullableVersionAdapter.toJson(writer, value_.maxVersion)
        writer.endObject()
    }
}
