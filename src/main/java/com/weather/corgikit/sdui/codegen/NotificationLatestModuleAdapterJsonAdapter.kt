/*
 * Converts NotificationLatestModuleAdapter to and from JSON with Moshi. fromJson walks the object
 * once, matches each key against options by index, hands each value to a shared per-type adapter,
 * and records in a bit mask which of the seven defaultable fields appeared. The five text fields
 * have no defaults, so they must be present and non-null. After the loop, the mask chooses between
 * the plain constructor and a defaults constructor found by reflection, and that lookup is cached
 * in constructorRef. toJson writes all twelve keys in the same order, using the same adapters.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "ktlint:standard:max-line-length")
public class NotificationLatestModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationLatestModuleAdapter>() {
    /**
     * The position of each key here is the index that selectName returns in fromJson. The 0 to 11
     * branches there depend on this order, so the two must always change together.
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
            "allClearText",
            "expectingSomethingText",
            "noNotificationsText",
            "notificationsOffText",
            "manageNotificationsText",
        )

    /**
     * Used for every non-nullable String field in both directions. fromJson turns a null result
     * from it into an unexpectedNull error instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "_type",
        )

    /**
     * Same String type as stringAdapter, but fromJson keeps its null result. An explicit JSON null
     * for _analyticsName is therefore stored as null, not rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "_analyticsName",
        )

    /**
     * Describes a string-keyed map of Booleans for _analyticsEvents. java.lang.Boolean is passed
     * because a type argument of a parameterized type must be the boxed class, not the primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                java.lang.Boolean::class.java,
            ),
            emptySet(),
            "_analyticsEvents",
        )

    /**
     * Two-level map type for _viewData, built by nesting newParameterizedType calls: each outer
     * key maps to an inner map from string to string.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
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

    @Volatile
    private var constructorRef: Constructor<NotificationLatestModuleAdapter>? = null

    /**
     * The 53 only presizes the builder. The result is always
     * GeneratedJsonAdapter(NotificationLatestModuleAdapter).
     */
    override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter(").append("NotificationLatestModuleAdapter").append(')') }

    /**
     * Every local starts as null so that, after the loop, an absent key can be told apart from one
     * that was read. A duplicate key overwrites the earlier value, and unknown keys are skipped
     * without error.
     */
    override fun fromJson(reader: JsonReader): NotificationLatestModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var allClearText: String? = null
        var expectingSomethingText: String? = null
        var noNotificationsText: String? = null
        var notificationsOffText: String? = null
        var manageNotificationsText: String? = null
        // Bits 0 to 6 stand for _type through _viewData, in options order, and a set bit means
        // that key was not seen. For example, JSON that holds only _type and _id clears bits 0 and
        // 1, which leaves 0xfffffffc. The text fields get no bits because they have no defaults.
        var mask: Int = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "_type",
                            "_type",
                            reader,
                        )
                    // Bit 0 is cleared only after a non-null string has been stored, because an
                    // explicit null throws unexpectedNull before this line is reached.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    _id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "_id",
                            "_id",
                            reader,
                        )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    _name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "_name",
                            "_name",
                            reader,
                        )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "_impl",
                            "_impl",
                            reader,
                        )
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null is accepted here and still clears bit 4. The stored null then
                    // replaces whatever default the constructor would otherwise apply.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                // The text fields from here on never touch the mask. An explicit null throws at
                // once, and a missing key is caught after the loop by missingProperty.
                7 ->
                    allClearText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "allClearText",
                            "allClearText",
                            reader,
                        )
                8 ->
                    expectingSomethingText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "expectingSomethingText",
                            "expectingSomethingText",
                            reader,
                        )
                9 ->
                    noNotificationsText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "noNotificationsText",
                            "noNotificationsText",
                            reader,
                        )
                10 ->
                    notificationsOffText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "notificationsOffText",
                            "notificationsOffText",
                            reader,
                        )
                11 ->
                    manageNotificationsText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "manageNotificationsText",
                            "manageNotificationsText",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unknown key, and skipValue then drops its whole value,
                    // including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. Keys that were never seen are dealt with only after this
        // point, not while reading.
        reader.endObject()
        // 0xffffff80 has exactly bits 0 to 6 cleared, so equality means all seven defaultable keys
        // were read and the plain constructor can be called. Otherwise the reflective path passes
        // the mask, and the Kotlin defaults constructor substitutes the declared default for each
        // parameter whose bit is still set. A trailing null fills its marker parameter.
        if (mask == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            _type as String
            // These casts only narrow the local types. They cannot fail here, because each of
            // these four bits is cleared only after a non-null string was stored.
            _id as String
            _name as String
            _impl as String
            // The text arguments are evaluated in parameter order, so when several are missing,
            // the error names the earliest one, starting with allClearText.
            return NotificationLatestModuleAdapter(
                _type = _type,
                _id = _id,
                _name = _name,
                _impl = _impl,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                allClearText = allClearText ?: throw Util.missingProperty("allClearText", "allClearText", reader),
                expectingSomethingText = expectingSomethingText ?: throw Util.missingProperty(
                        "expectingSomethingText",
                        "expectingSomethingText",
                        reader
                    ),
                noNotificationsText = noNotificationsText ?: throw Util.missingProperty(
                        "noNotificationsText",
                        "noNotificationsText",
                        reader
                    ),
                notificationsOffText = notificationsOffText ?: throw Util.missingProperty(
                        "notificationsOffText",
                        "notificationsOffText",
                        reader
                    ),
                manageNotificationsText = manageNotificationsText ?: throw Util.missingProperty(
                        "manageNotificationsText",
                        "manageNotificationsText",
                        reader
                    ),
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, which has a different parameterization than the
            // default
            @Suppress("DEPRECATION")
            return (constructorRef ?: NotificationLatestModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }).newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                allClearText ?: throw Util.missingProperty("allClearText", "allClearText", reader),
                expectingSomethingText ?: throw Util.missingProperty(
                        "expectingSomethingText",
                        "expectingSomethingText",
                        reader
                    ),
                noNotificationsText ?: throw Util.missingProperty(
                        "noNotificationsText",
                        "noNotificationsText",
                        reader
                    ),
                notificationsOffText ?: throw Util.missingProperty(
                        "notificationsOffText",
                        "notificationsOffText",
                        reader
                    ),
                manageNotificationsText ?: throw Util.missingProperty(
                        "manageNotificationsText",
                        "manageNotificationsText",
                        reader
                    ),
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    /**
     * Writes all twelve keys in options order, each through the same adapter that fromJson uses to
     * read it.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: NotificationLatestModuleAdapter?,
    ): Unit =
        if (value_ == null) {
            // A null value is rejected here rather than written as JSON null, so nullable use
            // depends on wrapping this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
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
            writer.name("allClearText")
            stringAdapter.toJson(writer, value_.allClearText)
            writer.name("expectingSomethingText")
            stringAdapter.toJson(writer, value_.expectingSomethingText)
            writer.name("noNotificationsText")
            stringAdapter.toJson(writer, value_.noNotificationsText)
            writer.name("notificationsOffText")
            stringAdapter.toJson(writer, value_.notificationsOffText)
            writer.name("manageNotificationsText")
            stringAdapter.toJson(writer, value_.manageNotificationsText)
            writer.endObject()
            Unit
        }
}
