/*
 * Converts an AppSettingsModalAdapter to and from a JSON object with Moshi. The sub-adapters are
 * built once from the supplied Moshi and are used by both directions. fromJson collects the
 * fifteen properties into locals and records in a bitmask which of the first eight it saw. It then
 * calls the constructor directly, or calls the Kotlin defaults constructor through reflection and
 * caches that constructor. toJson writes every property back under the same key names.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class AppSettingsModalAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppSettingsModalAdapter>() {
    /**
     * The index that selectName returns is the position of a name in this list, so the when
     * branches 0 to 14 in fromJson depend on this exact order; reordering or inserting a name
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type",
        "_id", "_name", "_impl", "_analyticsName", 
        "_analyticsEvents",
        "_viewData", "_nativeViewDatas", "title", "body", "primaryAction", "primaryButton", "secondaryAction", "secondaryButton", "closeIcon"
    )

    /**
     * Used for the required string properties; it can still return null for a JSON null, which is
     * why each use is followed by a null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Same String type as stringAdapter; it serves the properties that are allowed to be null, so
     * its result is stored without a check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * javaObjectType makes the map value type the boxed Boolean, since generic map values cannot
     * be primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * Declared with nullable inner values; the direct constructor call in fromJson casts the
     * result to a map with non-null inner values.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")
    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(), "_nativeViewDatas")
    /**
     * Both Action adapters look up the same type; they differ only in whether fromJson rejects a
     * null result.
     */
    private val actionAdapter: JsonAdapter<Action> = moshi.adapter(Action::class.java, emptySet(), "primaryAction")
    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(), "secondaryAction")

    /**
     * Caches the reflective constructor lookup across calls; Volatile makes a thread's write
     * visible to other threads, and two threads that race here just look up the same constructor
     * twice.
     */
    @Volatile
    private var constructorRef: Constructor<AppSettingsModalAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AppSettingsModalAdapter)"

    override fun fromJson(reader: JsonReader): AppSettingsModalAdapter {
        reader.beginObject()
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var title: String? = null
        var body: String? = null
        var primaryAction: Action? = null
        var primaryButton: String? = null
        var secondaryAction: Action? = null
        var secondaryButton: String? = null
        var closeIcon: String? = null
        // All 32 bits start set, and bits 0 to 7 stand for the eight defaulted parameters in
        // declaration order; seeing a key clears its bit. Example: a body holding only _type and
        // _id leaves -1 and not 1 and not 2, which is 0xfffffffc.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required key fails here at once; a key that is absent is
                    // caught later by missingProperty when the constructor arguments are built.
                    _type = stringAdapter.fromJson(reader)
                    if (_type == null) {
                        throw Util.unexpectedNull(
                            "_type",
                            "_type", reader
                        )
                    }
                    // Clears bit 0 so the defaults constructor keeps the parsed _type instead of
                    // its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    _id = stringAdapter.fromJson(reader)
                    if (_id == null) {
                        throw Util.unexpectedNull(
                            "_id",
                            "_id", reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    _name = stringAdapter.fromJson(reader)
                    if (_name == null) {
                        throw Util.unexpectedNull(
                            "_name",
                            "_name", reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    _impl = stringAdapter.fromJson(reader)
                    if (_impl == null) {
                        throw Util.unexpectedNull(
                            "_impl",
                            "_impl", reader
                        )
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    // An explicit null still clears bit 4, so a JSON null replaces the default
                    // with null rather than keeping the default.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    _viewData =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(
                            reader
                        )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    // title has no mask bit; it has no default to fall back on, so its absence is
                    // reported by missingProperty at construction.
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull(
                            "title",
                            "title", reader
                        )
                    }
                }

                9 -> {
                    body = stringAdapter.fromJson(reader)
                    if (body == null) {
                        throw Util.unexpectedNull(
                            "body",
                            "body", reader
                        )
                    }
                }

                10 -> {
                    primaryAction = actionAdapter.fromJson(reader)
                    if (primaryAction == null) {
                        throw Util.unexpectedNull(
                            "primaryAction",
                            "primaryAction", reader
                        )
                    }
                }

                11 -> {
                    primaryButton = stringAdapter.fromJson(reader)
                    if (primaryButton == null) {
                        throw Util.unexpectedNull(
                            "primaryButton",
                            "primaryButton", reader
                        )
                    }
                }

                // These two keys have no mask bit and no null check; when absent, null is passed
                // to the constructor.
                12 -> secondaryAction = nullableActionAdapter.fromJson(reader)
                13 -> secondaryButton = nullableStringAdapter.fromJson(reader)
                14 -> {
                    closeIcon = stringAdapter.fromJson(reader)
                    if (closeIcon == null) {
                        throw Util.unexpectedNull(
                            "closeIcon",
                            "closeIcon", reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName is called first because selectName returned -1 without consuming
                    // the name; the value that follows must then be skipped as well.
                    reader.skipValue()
                }
            }
        }
        // Fails if the object was not fully consumed, before any construction is tried.
        reader.endObject()
        // Only when every bit 0 to 7 has been cleared does the mask equal 0xffffff00, meaning all
        // eight defaulted keys were present; if any one is missing, for example _nativeViewDatas,
        // bit 7 stays set and the reflective path runs.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
                return AppSettingsModalAdapter(
                    _type!!,
                    _id!!,
                    _name!!,
                    _impl!!,
                    _analyticsName,
                    _analyticsEvents,
                    (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                    _nativeViewDatas,
                    title ?: throw Util.missingProperty("title", "title", reader),
                    body ?: throw Util.missingProperty("body", "body", reader),
                    primaryAction ?: throw Util.missingProperty(
                        "primaryAction",
                        "primaryAction", reader
                    ),
                    primaryButton ?: throw Util.missingProperty(
                        "primaryButton",
                        "primaryButton", reader
                    ),
                    secondaryAction,
                    secondaryButton,
                    closeIcon ?: throw Util.missingProperty(
                        "closeIcon",
                        "closeIcon", reader
                    )
                )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor = this.constructorRef
            // First use on this adapter, or a racing thread has not stored its lookup yet.
            if (localConstructor == null) {
                // Matches the constructor's fifteen parameters, then an int mask and the marker
                // type; this signature must change whenever the class's parameter list changes.
                localConstructor = AppSettingsModalAdapter::class.java.getDeclaredConstructor(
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
                    Action::class.java,
                    String::class.java,
                    Action::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Stored only after the lookup succeeds, so a failed lookup is retried on the next
                // call.
                this.constructorRef = localConstructor
            }

            // Arguments are evaluated before the call, so a missing required key throws before
            // newInstance. mask0 tells the constructor which parameters to replace with their
            // defaults. For example, an absent _analyticsName leaves bit 4 set, so the null passed
            // for it is ignored.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                _nativeViewDatas,
                title ?: throw Util.missingProperty("title", "title", reader),
                body ?: throw Util.missingProperty("body", "body", reader),
                primaryAction ?: throw Util.missingProperty(
                    "primaryAction",
                    "primaryAction", reader
                ),
                primaryButton ?: throw Util.missingProperty(
                    "primaryButton",
                    "primaryButton", reader
                ),
                secondaryAction,
                secondaryButton,
                closeIcon ?: throw Util.missingProperty(
                    "closeIcon",
                    "closeIcon", reader
                ),
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes one JSON object whose key set matches options; a null value is rejected instead of
     * being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: AppSettingsModalAdapter?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys are written in the same order as options, although fromJson accepts them in any
        // order.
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
        // A null value reaches the nullable adapter as null; whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_._analyticsName)

        writer.name("_analyticsEvents")
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)

        writer.name("_viewData")
        // The declared type of this adapter allows null inner values, so it accepts _viewData
        // whatever its inner values are typed as.
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)

        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("body")
        stringAdapter.toJson(writer, value_.body)

        writer.name("primaryAction")
        actionAdapter.toJson(writer, value_.primaryAction)

        writer.name("primaryButton")
        stringAdapter.toJson(writer, value_.primaryButton)

        writer.name("secondaryAction")
        // secondaryAction may be null here, so it goes through the nullable adapter, unlike
        // primaryAction above.
        nullableActionAdapter.toJson(writer, value_.secondaryAction)

        writer.name("secondaryButton")
        nullableStringAdapter.toJson(writer, value_.secondaryButton)

        writer.name("closeIcon")
        stringAdapter.toJson(writer, value_.closeIcon)

        // Closes the object opened by beginObject; each write above must have completed, or the
        // writer is left mid-object.
        writer.endObject()
    }

}
