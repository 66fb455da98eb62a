/*
 * Converts NavMeatballMenuButtonAdapter nodes to and from JSON with Moshi. The per-type delegate
 * adapters are resolved once in the constructor and then reused. fromJson matches keys against a
 * fixed option table and records which defaulted properties it saw in a bit mask. It then calls
 * either the primary constructor or, reflectively, the Kotlin defaults constructor, so absent
 * fields get their declared defaults. toJson writes every property in declaration order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

class NavMeatballMenuButtonAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavMeatballMenuButtonAdapter>() {
    /**
     * selectName returns a key's index in this list, so the order here must match the when
     * branches in fromJson; unmatched keys yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
            "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "onTap", "colorScheme")

    /**
     * Shared by all five non-null String properties; the trailing name only identifies the
     * requesting property in the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "_analyticsName")

    /**
     * Boolean uses its boxed object type because map values cannot be primitives.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
            Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
            String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * Inner map values use the String class, since Kotlin's String? has no separate runtime type.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
            emptySet(), "onTap")

    @Volatile
    private var constructorRef: Constructor<NavMeatballMenuButtonAdapter>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(NavMeatballMenuButtonAdapter)")
    }

    /**
     * Locals start null so missing keys stay detectable; mask0 starts as all ones, meaning every
     * defaulted parameter still needs its default.
     */
    override fun fromJson(reader: JsonReader): NavMeatballMenuButtonAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var onTap: ImmutableList<Action>? = null
        var colorScheme: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and value of an unknown key are consumed, keeping the reader
                    // aligned for the next entry.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a defaulted String fails here instead of falling
                    // back to the default.
                    _type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_type", "_type",
                            reader)
                    // Clearing bit 0 marks _type as supplied; bits 0 to 6 map to the seven
                    // defaulted parameters in declaration order.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_id", "_id",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_name", "_name",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_impl", "_impl",
                            reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    // A present JSON null is accepted and still clears the bit, so the null
                    // replaces the default.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                // onTap and colorScheme have no defaults and clear no bit; a missing onTap simply
                // stays null.
                7 -> onTap = nullableImmutableListOfActionAdapter.fromJson(reader)

                8 -> colorScheme = stringAdapter.fromJson(reader) ?: throw unexpectedNull("colorScheme",
                        "colorScheme", reader)
            }
        }
        reader.endObject()
        // Only when bits 0 to 6 are all cleared does mask0 equal 0xffffff80, which makes the
        // String casts below hold; a payload with only _type and colorScheme leaves mask0 at
        // 0xfffffffe and takes the reflective path.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return NavMeatballMenuButtonAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                colorScheme = colorScheme ?: throw missingProperty("colorScheme", "colorScheme", reader),
                onTap = onTap
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NavMeatballMenuButtonAdapter> =
                this.constructorRef ?: NavMeatballMenuButtonAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    ImmutableList::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow declaration order, then mask0, whose remaining set bits tell the
            // synthetic constructor which parameters get defaults, then null for the marker slot;
            // a missing colorScheme throws missingProperty on either path.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                onTap,
                colorScheme ?: throw missingProperty("colorScheme", "colorScheme", reader),
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written as JSON null; wrapping with nullSafe covers
     * that case.
     */
    override fun toJson(writer: JsonWriter, value_: NavMeatballMenuButtonAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine names are always emitted; whether null-valued ones appear in the output follows
        // the writer's serializeNulls setting.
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
        writer.name("onTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onTap)
        writer.name("colorScheme")
        stringAdapter.toJson(writer, value_.colorScheme)
        writer.endObject()
    }
}
