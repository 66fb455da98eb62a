/*
 * Converts PathToNavParams to and from a JSON object with six keys, handing each value to a Moshi
 * adapter fetched once when the adapter is built. fromJson accepts the keys in any order, ignores
 * unknown keys, and records which properties appeared by clearing one bit per property in a mask.
 * When all six appear it calls the ordinary constructor; otherwise it calls the Kotlin defaults
 * constructor through reflection so absent properties get their declared defaults. toJson writes
 * all six keys in a fixed order, and both list-of-string and both map properties share one adapter
 * per type.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams
import com.weather.corgikit.staticassets.features.DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.ParamMatcher
import java.lang.reflect.Constructor

class DeepLinkMappingsFeature_DeeplinkMappings_PathToNavParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PathToNavParams>() {
    /**
     * The position of each name here is the index selectName returns, and the matching branch
     * clears the mask bit of the same number, so reordering names means updating both the branches
     * and the masks.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("paramMatcher", "matchHostAndPaths", "hosts", "paths",
            "paramSubstitution", "navigationParam")

    private val listOfParamMatcherAdapter: JsonAdapter<List<ParamMatcher>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ParamMatcher::class.java),
            emptySet(), "paramMatcher")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "matchHostAndPaths")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "hosts")

    /**
     * Shared by paramSubstitution and navigationParam, which have the same map type.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "paramSubstitution")

    @Volatile
    private var constructorRef: Constructor<PathToNavParams>? = null

    /**
     * The capacity 78 is the exact length of the result: 21 for the prefix, 56 for the type name,
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(").append("DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams").append(')')
    }

    override fun fromJson(reader: JsonReader): PathToNavParams {
        // Each property read from JSON clears its bit; the rest fall back to constructor defaults.
        var constructorDefaultMask: Int = -1
        // These nulls and false are placeholders; the defaults constructor replaces any argument
        // whose mask bit is still set with its declared default.
        var paramMatcher: List<ParamMatcher>? = null
        var matchHostAndPaths: Boolean = false
        var hosts: List<String>? = null
        var paths: List<String>? = null
        var paramSubstitution: Map<String, String>? = null
        var navigationParam: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value are skipped and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws rather than falling back to the default; only
                    // an absent key keeps the default.
                    paramMatcher = listOfParamMatcherAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("paramMatcher", "paramMatcher", reader)
                    // Clears bit 0; the later branches clear bits 1 to 5 in the same way, and a
                    // repeated key overwrites the value while clearing an already cleared bit.
                    constructorDefaultMask = constructorDefaultMask and 0xfffffffe.toInt()
                }
                1 -> {
                    matchHostAndPaths = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchHostAndPaths",
                                    "matchHostAndPaths", reader)
                    constructorDefaultMask = constructorDefaultMask and 0xfffffffd.toInt()
                }
                2 -> {
                    hosts = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("hosts", "hosts", reader)
                    constructorDefaultMask = constructorDefaultMask and 0xfffffffb.toInt()
                }
                3 -> {
                    paths = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("paths", "paths", reader)
                    constructorDefaultMask = constructorDefaultMask and 0xfffffff7.toInt()
                }
                4 -> {
                    paramSubstitution = mapOfStringStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("paramSubstitution", "paramSubstitution", reader)
                    constructorDefaultMask = constructorDefaultMask and 0xffffffef.toInt()
                }
                5 -> {
                    navigationParam = mapOfStringStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("navigationParam", "navigationParam", reader)
                    constructorDefaultMask = constructorDefaultMask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has exactly bits 0 to 5 cleared, so every key was read and none of the casts
        // can meet a null.
        return if (constructorDefaultMask == 0xffffffc0.toInt()) {
            PathToNavParams(
                paramMatcher as List<ParamMatcher>,
                matchHostAndPaths, hosts as List<String>,
                paths as List<String>,
                paramSubstitution as Map<String, String>,
                navigationParam as Map<String, String>)
        } else {
            // Looks up the constructor taking the six property types followed by the Int mask and
            // the marker type; the marker argument is passed as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PathToNavParams> =
                this.constructorRef ?: PathToNavParams::class.java.getDeclaredConstructor(List::class.java,
                    Boolean::class.javaPrimitiveType, List::class.java, List::class.java, Map::class.java, Map::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Example: JSON with only paramMatcher and hosts leaves the mask at 0xfffffffa, with
            // bits 1, 3, 4 and 5 still set, so matchHostAndPaths, paths, paramSubstitution and
            // navigationParam take their defaults.
            localConstructor.newInstance(
                paramMatcher,
                matchHostAndPaths, hosts,
                paths,
                paramSubstitution,
                navigationParam,
                constructorDefaultMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PathToNavParams?) {
        if (value_ == null) {
            // Null values are rejected here; a nullSafe wrapper is needed to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when it holds its default, so reading this output back always
        // reaches the all-keys branch.
        writer.beginObject()
        writer.name("paramMatcher")
        listOfParamMatcherAdapter.toJson(writer, value_.paramMatcher)
        writer.name("matchHostAndPaths")
        booleanAdapter.toJson(writer, value_.matchHostAndPaths)
        writer.name("hosts")
        listOfStringAdapter.toJson(writer, value_.hosts)
        writer.name("paths")
        listOfStringAdapter.toJson(writer, value_.paths)
        writer.name("paramSubstitution")
        mapOfStringStringAdapter.toJson(writer, value_.paramSubstitution)
        writer.name("navigationParam")
        mapOfStringStringAdapter.toJson(writer, value_.navigationParam)
        writer.endObject()
    }
}
