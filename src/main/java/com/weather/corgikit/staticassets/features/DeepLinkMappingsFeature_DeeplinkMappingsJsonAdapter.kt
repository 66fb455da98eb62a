/*
 * Converts DeepLinkMappingsFeature.DeeplinkMappings to and from a JSON object holding three lists:
 * global parameter matchers, conditional parameter transforms and path-to-navigation entries. Each
 * list is parsed by a Moshi list adapter built for its element type, so each element goes to the
 * adapter Moshi supplies for ParamMatcher, ConditionalParamTransform or PathToNavParams. fromJson
 * clears one mask bit per key seen. It calls the constructor directly when all three lists
 * appeared, and otherwise uses the cached default-argument constructor so that absent lists take
 * their defaults.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeepLinkMappingsFeature_DeeplinkMappingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeepLinkMappingsFeature.DeeplinkMappings>() {
    /**
     * The capacity 62 is the label's exact length, 21 + 40 + 1 characters.
     */
    public override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("DeepLinkMappingsFeature.DeeplinkMappings")
                .append(')')
    }

    /**
     * Order fixes both the when branch indices in fromJson and the mask bits 0 to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("globalParamMatcher",
        "conditionalParamTransforms", "pathsToNavParams")

    /**
     * Non-null list type: fromJson throws on an explicit JSON null for this key instead of storing
     * null.
     */
    private val listOfParamMatcherAdapter: JsonAdapter<List<
            DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.ParamMatcher>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.ParamMatcher::class.java),
            emptySet(), "globalParamMatcher")

    /**
     * Elements are read and written by whatever adapter Moshi resolves for
     * ConditionalParamTransform.
     */
    private val listOfConditionalParamTransformAdapter: JsonAdapter<List<
            DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.ConditionalParamTransform>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.ConditionalParamTransform::class.java),
            emptySet(), "conditionalParamTransforms")

    /**
     * Elements are read and written by whatever adapter Moshi resolves for PathToNavParams.
     */
    private val listOfPathToNavParamsAdapter: JsonAdapter<List<
            DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams::class.java), emptySet(),
            "pathsToNavParams")

    @Volatile
    private var constructorRef:
            Constructor<DeepLinkMappingsFeature.DeeplinkMappings>? = null

    /**
     * An explicit null for any list throws unexpectedNull naming the key. An absent key leaves its
     * bit set so the default applies, and an empty JSON array yields an empty list. Unknown keys
     * are skipped, and a repeated key overwrites the earlier value.
     */
    public override fun fromJson(reader: JsonReader): DeepLinkMappingsFeature.DeeplinkMappings {
        var globalParamMatcher: List<DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.ParamMatcher>? =
                null
        var conditionalParamTransforms: List<DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.ConditionalParamTransform>? =
                null
        var pathsToNavParams: List<DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams>?
                = null
        // Bits 0, 1 and 2 stand for globalParamMatcher, conditionalParamTransforms and
        // pathsToNavParams.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                globalParamMatcher = listOfParamMatcherAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("globalParamMatcher", "globalParamMatcher", reader)
                // The bit is cleared only after a non-null read, so a cleared bit guarantees a
                // non-null variable.
                mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
                conditionalParamTransforms =
                        listOfConditionalParamTransformAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("conditionalParamTransforms",
                                "conditionalParamTransforms", reader)
                mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
                pathsToNavParams = listOfPathToNavParamsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pathsToNavParams", "pathsToNavParams", reader)
                mask0 = mask0 and 0xfffffffb.toInt()
            }
            else -> Unit
            }
        }
        reader.endObject()
        // With all three keys, mask0 = -1 & ~1 & ~2 & ~4 = 0xfffffff8 and the casts below cannot
        // fail. With only pathsToNavParams, mask0 = 0xfffffffb, so the reflective path runs and
        // the other two lists take their defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DeepLinkMappingsFeature.DeeplinkMappings(
                    globalParamMatcher = globalParamMatcher as
                            List<DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.ParamMatcher>,
                    conditionalParamTransforms = conditionalParamTransforms as
                            List<DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.ConditionalParamTransform>,
                    pathsToNavParams = pathsToNavParams as
                            List<DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams>,
            )
        } else {
            // MutableList::class.java is java.util.List, the JVM type of each List parameter.
            // Order must match the constructor: three lists, then the Int mask, then the marker
            // type.
            val localConstructor: Constructor<DeepLinkMappingsFeature.DeeplinkMappings> =
                    this.constructorRef ?:
                    DeepLinkMappingsFeature.DeeplinkMappings::class.java.getDeclaredConstructor(
                    MutableList::class.java, MutableList::class.java, MutableList::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Variables for absent lists are still null here, but their bits remain set, so the
            // constructor substitutes defaults; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                    globalParamMatcher,
                    conditionalParamTransforms,
                    pathsToNavParams,
                    mask0,
                    null,
            )
        }
    }

    /**
     * Writes the three lists under the same names and in the same order that fromJson reads.
     */
    public override fun toJson(writer: JsonWriter,
            value_: DeepLinkMappingsFeature.DeeplinkMappings?): Unit {
        // A null root is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("globalParamMatcher")
        listOfParamMatcherAdapter.toJson(writer, value_.globalParamMatcher)
        writer.name("conditionalParamTransforms")
        listOfConditionalParamTransformAdapter.toJson(writer, value_.conditionalParamTransforms)
        writer.name("pathsToNavParams")
        listOfPathToNavParamsAdapter.toJson(writer, value_.pathsToNavParams)
        writer.endObject()
    }
}
