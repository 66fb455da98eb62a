/*
 * Converts HealthAndSafetyFactorsModuleAdapter to and from JSON for Moshi. fromJson reads the
 * fields in any order through per-type delegate adapters and records in a bit mask which defaulted
 * parameters it saw. If all of them were present, it calls the normal constructor. Otherwise it
 * calls the Kotlin synthetic default constructor, looked up once and cached in constructorRef.
 * toJson writes every property in declaration order.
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

internal class HealthAndSafetyFactorsModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<HealthAndSafetyFactorsModuleAdapter>() {
    /**
     * The names are listed in the same order as the cases in fromJson, because selectName returns
     * a name's index in this list and -1 for names not in it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_type", "_id",
            "_name", "_impl",
            "_analyticsName", "_analyticsEvents",
            "_viewData", "headerText",
            "onFactorClickAction",
        )

    /**
     * The last argument is the field name that Moshi uses in error messages. This one adapter
     * serves all four non-null string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "_type"
    )

    /**
     * This one adapter is shared by _analyticsName and headerText, which are both nullable
     * strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "_analyticsName"
    )

    /**
     * Boolean is boxed here because the generic map type needs the object class, not the
     * primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter<ImmutableMap<String, Boolean>?>(
        Types.newParameterizedType(
        ImmutableMap::class.java,
        String::class.java,
        Boolean::class.javaObjectType
    ),
        emptySet(), "_analyticsEvents"
    )

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?>
            = moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(
        Types.newParameterizedType(
            ImmutableMap::class.java,
            String::class.java,
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                String::class.java
            )
        ),
        emptySet(),
        "_viewData",
    )

    /**
     * Elements are decoded by whatever adapter moshi provides for Action.
     */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> = moshi.adapter<ImmutableList<Action>?>(
        Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
        emptySet(),
        "onFactorClickAction" )

    @Volatile
    private var constructorRef: Constructor<HealthAndSafetyFactorsModuleAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"HealthAndSafetyFactorsModuleAdapter"})"

    /**
     * A JSON null for _type, _id, _name or _impl throws. The default is used only when the key is
     * absent. If a key appears twice, the later value wins.
     */
    override fun fromJson(reader: JsonReader): HealthAndSafetyFactorsModuleAdapter {
        var type: String? = null
        var id: String? = null
        var name: String? = null
        var impl: String? = null
        var analyticsName: String? = null
        var analyticsEvents: ImmutableMap<String, Boolean>? = null
        var viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var headerText: String? = null
        var onFactorClickAction: ImmutableList<Action>? = null
        // A cleared bit marks a parameter read from JSON; set bits take the constructor's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Util.unexpectedNull builds a JsonDataException naming the field and the
                    // reader's path, so an explicit null fails rather than falling back to the
                    // default.
                    type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "_type",
                            "_type",
                            reader
                        )
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "_id",
                            "_id",
                            reader
                        )
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "_name",
                            "_name",
                            reader
                        )
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    impl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "_impl",
                            "_impl",
                            reader
                        )
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                // This case leaves mask0 unchanged. headerText has no default, so bit 7 stays set
                // and the value read (or null if the key is absent) is passed to the constructor
                // as is.
                7 -> headerText = nullableStringAdapter.fromJson(reader)

                8 -> {
                    onFactorClickAction = nullableImmutableListOfActionAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }

                -1 -> { reader.skipName()
                        // The name was already consumed by selectName. skipName stays here to
                        // match the reader's contract, and skipValue discards the whole value,
                        // including any nested object or array.
                        reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -384 is every bit set except bits 0–6 and 8, so this matches only when all eight
        // defaulted parameters were read. Example: if _id is missing, bit 1 stays set and mask0 is
        // -382, which takes the else path. The casts to String hold because bits 0–3 are cleared
        // only after non-null reads.
        if (mask0 == -384) {
            // Every defaulted parameter was present, so the primary constructor is enough.
            return HealthAndSafetyFactorsModuleAdapter(
                _type = type as String,
                _id = id as String,
                _name = name as String,
                _impl = impl as String,
                _analyticsName = analyticsName,
                _analyticsEvents = analyticsEvents,
                _viewData = (viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                headerText = headerText,
                onFactorClickAction = onFactorClickAction,
            )
        } else {
            // Some parameters were missing; the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<HealthAndSafetyFactorsModuleAdapter> =
                this.constructorRef ?: HealthAndSafetyFactorsModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    String::class.java,
                    ImmutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The synthetic constructor applies a parameter's default where its mask bit is set
            // and uses the passed value otherwise. The trailing null fills the
            // DEFAULT_CONSTRUCTOR_MARKER slot.
            return localConstructor.newInstance(
                type,
                id,
                name,
                impl,
                analyticsName,
                analyticsEvents,
                viewData,
                headerText,
                onFactorClickAction,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws, because this adapter writes only non-null objects. Callers that need
     * null support wrap it with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: HealthAndSafetyFactorsModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties are passed to their adapters even when they are null. Whether a null
        // pair shows up in the output depends on the writer's serializeNulls setting.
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
        writer.name("headerText")
        nullableStringAdapter.toJson(writer, value_.headerText)
        writer.name("onFactorClickAction")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onFactorClickAction)
        writer.endObject()
    }
}
