/*
 * Converts RedCrossModuleAdapter objects to and from JSON objects with Moshi, handing each
 * property to a sub-adapter obtained from the Moshi instance at construction. fromJson reads keys
 * in any order, skips unknown ones, rejects explicit nulls for non-nullable properties, and
 * records in a bit mask which of the eight underscore-prefixed properties appeared. When all eight
 * appear it calls the primary constructor; otherwise it calls the Kotlin synthetic defaults
 * constructor, looked up once by reflection and cached, so absent ones take their declared
 * defaults. toJson writes all thirteen properties in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

internal class RedCrossModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RedCrossModuleAdapter>() {
    /**
     * Key order matters: selectName returns the position of a matched key in this list, and the
     * branches 0 through 12 in fromJson follow the same positions.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_type",
            "_id",
            "_name",
            "_impl",
            "_analyticsName",
            "_analyticsEvents",
            "_viewData",
            "_nativeViewDatas",
            "title",
            "subTitle",
            "image",
            "ctaLabel",
            "onTap",
        )

    /**
     * Shared by every non-nullable String property; the name passed here only labels errors. A
     * JSON null read through it comes back as null, which fromJson turns into an unexpectedNull
     * error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "_type",
        )

    /**
     * Used only for _analyticsName, where a JSON null is an accepted value and is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "_analyticsName",
        )

    /**
     * Boolean::class.javaObjectType gives java.lang.Boolean, since a primitive boolean cannot be a
     * type argument of the map.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
            ),
            emptySet(),
            "_analyticsEvents",
        )

    /**
     * Reads the map of maps for _viewData; the outer value may be null, and fromJson stores it in
     * a variable whose inner values are typed as nullable.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                    ImmutableMap::class.java,
                    String::class.java,
                    String::class.java,
                ),
            ),
            emptySet(),
            "_viewData",
        )

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "_nativeViewDatas",
        )

    /**
     * The Kotlin type is non-nullable, yet fromJson still checks the result for null because a
     * JSON null for onTap can produce one.
     */
    private val immutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                Action::class.java,
            ),
            emptySet(),
            "onTap",
        )

    @Volatile
    private var constructorRef: Constructor<RedCrossModuleAdapter>? = null

    /**
     * Produces "GeneratedJsonAdapter(RedCrossModuleAdapter)"; 43 is only the initial capacity of
     * the builder.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("RedCrossModuleAdapter").append(')') }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): RedCrossModuleAdapter {
        // Every property starts as null so the code can tell afterwards whether its key appeared;
        // for the required group from title to onTap, null at the end means the key was missing.
        var type: String? = null
        var id: String? = null
        var name: String? = null
        var impl: String? = null
        var analyticsName: String? = null
        var analyticsEvents: ImmutableMap<String, Boolean>? = null
        var viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var nativeViewDatas: ImmutableList<String>? = null
        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var ctaLabel: String? = null
        var onTap: ImmutableList<Action>? = null
        // Bit i (0 to 7) stays set while the default-bearing parameter at position i is absent; -1
        // starts with every bit set. Bits 8 and above are never cleared, and the check after
        // endObject compares against exactly that pattern.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped together with their values, so extra keys
                    // in the payload are ignored instead of causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit "_type": null fails here, unlike an absent key, which leaves bit
                    // 0 set so the constructor default applies.
                    type =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("_type", "_type", reader)
                    // Clears bit 0; 0xfffffffe is all ones except the lowest bit, and the next
                    // seven branches clear bits 1 to 7 the same way.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    impl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    // An explicit JSON null still clears bit 4, so null is passed instead of the
                    // constructor's default; only a missing key triggers the default.
                    analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                // The five properties from title onward have no mask bit because they have no
                // default; their absence is caught only after the whole object is read, through
                // missingProperty.
                8 -> {
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }

                9 -> {
                    subTitle =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("subTitle", "subTitle", reader)
                }

                10 -> {
                    image =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("image", "image", reader)
                }

                11 -> {
                    ctaLabel =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ctaLabel", "ctaLabel", reader)
                }

                12 -> {
                    onTap =
                        immutableListOfActionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("onTap", "onTap", reader)
                }
            }
        }
        reader.endObject()
        // Example: if every key but _analyticsName appears, bit 4 (0x10) stays set, mask is
        // 0xffffff10, this test fails, and the reflective branch lets the constructor fill in the
        // default for _analyticsName.
        if (mask == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return RedCrossModuleAdapter(
                _type = type as String,
                _id = id as String,
                _name = name as String,
                _impl = impl as String,
                _analyticsName = analyticsName,
                _analyticsEvents = analyticsEvents,
                _viewData = (viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = nativeViewDatas,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                subTitle = subTitle ?: throw Util.missingProperty("subTitle", "subTitle", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                ctaLabel = ctaLabel ?: throw Util.missingProperty("ctaLabel", "ctaLabel", reader),
                onTap = onTap ?: throw Util.missingProperty("onTap", "onTap", reader),
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RedCrossModuleAdapter> =
                this.constructorRef
                    ?: RedCrossModuleAdapter::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ImmutableMap::class.java,
                        ImmutableMap::class.java,
                        ImmutableList::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ImmutableList::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        // Stores the constructor so later objects with missing defaults skip the
                        // reflective lookup.
                        this.constructorRef = it
                    }
            // The synthetic constructor takes the thirteen values, then the mask that tells it
            // which positions to replace with defaults, then a null marker argument; values passed
            // at masked positions are ignored. Required properties are checked before the call, so
            // a missing title fails with missingProperty rather than reaching the constructor.
            return localConstructor.newInstance(
                type,
                id,
                name,
                impl,
                analyticsName,
                analyticsEvents,
                viewData,
                nativeViewDatas,
                title ?: throw Util.missingProperty("title", "title", reader),
                subTitle ?: throw Util.missingProperty("subTitle", "subTitle", reader),
                image ?: throw Util.missingProperty("image", "image", reader),
                ctaLabel ?: throw Util.missingProperty("ctaLabel", "ctaLabel", reader),
                onTap ?: throw Util.missingProperty("onTap", "onTap", reader),
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RedCrossModuleAdapter?,
    ) {
        // Null values are rejected outright; an adapter wrapped with nullSafe() handles null
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in the same order as options, including nullable ones whose
        // value is null; whether those null entries appear in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("_type")
        stringAdapter.toJson(writer, value_._type)
        writer.name("_id")
        stringAdapter.toJson(writer, value_._id)
        writer.name("_name")
        stringAdapter.toJson(writer, value_._name)
        writer.name("_impl")
        stringAdapter.toJson(writer, value_._impl)
        writer.name("_analyticsName")
        nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents")
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subTitle")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("ctaLabel")
        stringAdapter.toJson(writer, value_.ctaLabel)
        writer.name("onTap")
        immutableListOfActionAdapter.toJson(writer, value_.onTap)
        writer.endObject()
    }
}
