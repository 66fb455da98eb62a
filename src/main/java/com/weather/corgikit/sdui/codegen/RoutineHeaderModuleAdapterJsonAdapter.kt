/*
 * Reads and writes RoutineHeaderModuleAdapter as a JSON object with nine named fields through
 * Moshi. Construction builds one child adapter per distinct property type from the given Moshi
 * instance. fromJson matches each name against a fixed option list, hands its value to the
 * matching child adapter, and records in a bit mask which properties appeared. When every property
 * was present the ordinary constructor is called; otherwise a reflected constructor that takes the
 * mask fills the absent ones with their declared defaults. toJson writes the same nine names in
 * the same order.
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

class RoutineHeaderModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RoutineHeaderModuleAdapter>() {

    /**
     * Each name's index in this list is the case number matched in fromJson, so reordering the
     * list without reordering those cases would route values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "editAction",
        "deleteAction",
    )

    /**
     * Shared by the four non-null String properties; fromJson, not this adapter, rejects a JSON
     * null for any of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean uses its object type because the type arguments of a parameterized type must be
     * reference types, not the primitive boolean.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(
        Types.newParameterizedType(
            ImmutableMap::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
        ),
        emptySet(),
        "_analyticsEvents",
    )

    /**
     * Filled by the first fromJson call that lacks some property and reused after that; volatile
     * makes a stored constructor visible to other threads, and concurrent first calls at worst
     * each look it up once.
     */
    @Volatile
    private var constructorRef: Constructor<RoutineHeaderModuleAdapter>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("RoutineHeaderModuleAdapter").append(')')
    }

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java, String::class.java,
                Types.newParameterizedType(
                    ImmutableMap::class.java, String::class.java,
                    String::class.java,
                ),
            ),
            emptySet(),
            "_viewData",
        )

    /**
     * Serves both editAction and deleteAction, which share the same element type.
     */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
            emptySet(),
            "editAction",
        )

    override fun fromJson(reader: JsonReader): RoutineHeaderModuleAdapter {
        // One bit per property, cleared when the property is read; -512 means all nine were present.
        var cache0declaredFlags = -1
        var cache0_type: String? = null
        var cache0_id: String? = null
        var cache0_name: String? = null
        var cache0_impl: String? = null
        var cache0_analyticsName: String? = null
        var cache0_analyticsEvents: ImmutableMap<String, Boolean>? = null
        var cache0_viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var cache0editAction: ImmutableList<Action>? = null
        var cache0deleteAction: ImmutableList<Action>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Each recognised name yields its options index; if a name appears twice, the later
            // value overwrites the earlier one and its bit stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names return -1 and are skipped together with their values, so extra
                    // fields in the payload do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a non-null property throws here rather than
                    // falling back to the default, which applies only when the name is absent.
                    cache0_type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    cache0declaredFlags = cache0declaredFlags and 0x1.inv()
                }

                1 -> {
                    cache0_id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    cache0declaredFlags = cache0declaredFlags and 0x2.inv()
                }

                2 -> {
                    cache0_name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    cache0declaredFlags = cache0declaredFlags and 0x4.inv()
                }

                3 -> {
                    cache0_impl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    cache0declaredFlags = cache0declaredFlags and 0x8.inv()
                }

                4 -> {
                    // A nullable property accepts a JSON null and still clears its bit, so an
                    // explicit null is stored as given.
                    cache0_analyticsName = nullableStringAdapter.fromJson(reader)
                    cache0declaredFlags = cache0declaredFlags and 0x10.inv()
                }

                5 -> {
                    cache0_analyticsEvents =
                        nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    cache0declaredFlags = cache0declaredFlags and 0x20.inv()
                }

                6 -> {
                    cache0_viewData =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(
                            reader,
                        )
                    cache0declaredFlags = cache0declaredFlags and 0x40.inv()
                }

                7 -> {
                    cache0editAction = nullableImmutableListOfActionAdapter.fromJson(reader)
                    cache0declaredFlags = cache0declaredFlags and 0x80.inv()
                }

                8 -> {
                    cache0deleteAction = nullableImmutableListOfActionAdapter.fromJson(reader)
                    cache0declaredFlags = cache0declaredFlags and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // The four casts hold on this path because each of those properties was read, and a null
        // would already have thrown.
        return if (cache0declaredFlags == -512) {
            RoutineHeaderModuleAdapter(
                cache0_type as String, cache0_id as String,
                cache0_name as String, cache0_impl as String, cache0_analyticsName,
                cache0_analyticsEvents, (cache0_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), cache0editAction, cache0deleteAction,
            )
        } else {
            // Example: a payload without _type and _impl leaves bits 0x1 and 0x8 set, so the mask
            // is -512 | 0x9 = -503, and the constructor substitutes "Module:Routine Header" and
            // "client" for those two nulls.
            val localConstructor: Constructor<RoutineHeaderModuleAdapter> = this.constructorRef
                ?: RoutineHeaderModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // The parameter types mirror the nine properties, then the int mask and Kotlin's
            // defaults-constructor marker; the trailing null fills the marker, and each bit still
            // set tells the constructor to replace that argument with its default.
            localConstructor.newInstance(
                cache0_type, cache0_id, cache0_name, cache0_impl, cache0_analyticsName,
                cache0_analyticsEvents, cache0_viewData, cache0editAction, cache0deleteAction,
                cache0declaredFlags, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RoutineHeaderModuleAdapter?) {
        // Rejects null before anything is written, so the writer never receives a partial object.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All nine names are always written in declaration order; null nullable properties go
        // through their child adapters, and the writer's serializeNulls setting decides whether
        // such a name/value pair is kept.
        writer.apply {
            beginObject()
            name("_type")
            stringAdapter.toJson(writer, value_._type)
            name("_id")
            stringAdapter.toJson(writer, value_._id)
            name("_name")
            stringAdapter.toJson(writer, value_._name)
            name("_impl")
            stringAdapter.toJson(writer, value_._impl)
            name("_analyticsName")
            nullableStringAdapter.toJson(writer, value_._analyticsName)
            name("_analyticsEvents")
            nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
            name("_viewData")
            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(
                writer, value_._viewData
            )
            name("editAction")
            nullableImmutableListOfActionAdapter.toJson(writer, value_.editAction)
            name("deleteAction")
            nullableImmutableListOfActionAdapter.toJson(writer, value_.deleteAction)
            // Closing the object balances beginObject; without it the writer would be left inside
            // an unfinished object for any enclosing output.
            endObject()
        }
    }
}
