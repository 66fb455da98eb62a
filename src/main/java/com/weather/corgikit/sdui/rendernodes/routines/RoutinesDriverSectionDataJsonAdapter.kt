/*
 * Converts RoutinesDriverSectionData to and from JSON with Moshi. fromJson reads each known key
 * through a shared adapter for its type and rejects explicit nulls for non-null fields. It also
 * records in a bitmask which fields that have defaults were present. If all of them were present
 * it calls the primary constructor; otherwise it passes the mask to the defaults constructor,
 * looked up once by reflection and cached, so absent fields take their Kotlin defaults. toJson
 * writes all twelve fields in declaration order.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

class RoutinesDriverSectionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoutinesDriverSectionData>() {

    /**
     * The order of these names fixes the indices that selectName returns, and both the when
     * branches and the mask bits depend on them. A defaulted field at index n clears bit 1 shl n,
     * so reordering the names breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "addNewLabel", "routines",
            "upcomingTitle", "seeAllLabel", "emptyStateBadgeLabel", "emptyStateTitle",
            "emptyStateDescription", "emptyStateIconName", "isUserRegistered",
            "hasEverHadRoutines", "isTopVariant")

    /**
     * A single String adapter is shared by title, addNewLabel, upcomingTitle and seeAllLabel.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * Built from a parameterized type so that the element type RoutineDriverItemData reaches
     * Moshi, not just the raw ImmutableList class.
     */
    private val immutableListOfRoutineDriverItemDataAdapter:
            JsonAdapter<ImmutableList<RoutineDriverItemData>> =
        moshi.adapter<ImmutableList<RoutineDriverItemData>>(Types.newParameterizedType(ImmutableList::class.java,
            RoutineDriverItemData::class.java), emptySet(), "routines")

    /**
     * Shared by the four emptyState fields; fromJson stores its null result without throwing,
     * unlike the stringAdapter branches.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "emptyStateBadgeLabel")

    /**
     * Uses the primitive boolean type and is shared by the three flag fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isUserRegistered")

    @Volatile
    private var constructorRef: Constructor<RoutinesDriverSectionData>? = null

    /**
     * Consumes the whole object, unknown keys included. Throws on a null for a non-null field or
     * on a missing required field.
     */
    override fun fromJson(reader: JsonReader): RoutinesDriverSectionData {
        // Each local stays null until its key is read, which is how a missing required field is
        // detected after the loop.
        var title: String? = null
        var addNewLabel: String? = null
        var routines: ImmutableList<RoutineDriverItemData>? = null
        var upcomingTitle: String? = null
        var seeAllLabel: String? = null
        var emptyStateBadgeLabel: String? = null
        var emptyStateTitle: String? = null
        var emptyStateDescription: String? = null
        var emptyStateIconName: String? = null
        // These false values are placeholders: if the key is absent its mask bit stays set and the
        // defaults constructor ignores the value, so isUserRegistered still ends up true.
        var isUserRegistered: Boolean? = false
        var hasEverHadRoutines: Boolean? = false
        var isTopVariant: Boolean? = false
        reader.beginObject()
        // All bits start set, and reading a defaulted field clears its bit, so a bit still set at
        // the end means the default is used.
        var mask= -1
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, before any defaulting, so a null is never
                    // replaced by a default.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    addNewLabel = stringAdapter.fromJson(reader)
                    if (addNewLabel == null) {
                        throw Util.unexpectedNull("addNewLabel", "addNewLabel", reader)
                    }
                }
                2 -> {
                    routines = immutableListOfRoutineDriverItemDataAdapter.fromJson(reader)
                    if (routines == null) {
                        throw Util.unexpectedNull("routines", "routines", reader)
                    }
                }
                3 -> {
                    upcomingTitle = stringAdapter.fromJson(reader)
                    if (upcomingTitle == null) {
                        throw Util.unexpectedNull("upcomingTitle", "upcomingTitle", reader)
                    }
                    // upcomingTitle is index 3, so it clears bit 8; each later defaulted field
                    // clears the next power of two, up to 2048 for index 11.
                    mask = mask and (8).inv()
                }
                4 -> {
                    seeAllLabel = stringAdapter.fromJson(reader)
                    if (seeAllLabel == null) {
                        throw Util.unexpectedNull("seeAllLabel", "seeAllLabel", reader)
                    }
                    mask = mask and (16).inv()
                }
                5 -> {
                    // An explicit null still counts as present and clears the bit; the default is
                    // also null, so the result is the same either way.
                    emptyStateBadgeLabel = nullableStringAdapter.fromJson(reader)
                    mask = mask and (32).inv()
                }
                6 -> {
                    emptyStateTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and (64).inv()
                }
                7 -> {
                    emptyStateDescription = nullableStringAdapter.fromJson(reader)
                    mask = mask and (128).inv()
                }
                8 -> {
                    emptyStateIconName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (256).inv()
                }
                9 -> {
                    isUserRegistered = booleanAdapter.fromJson(reader)
                    if (isUserRegistered == null) {
                        throw Util.unexpectedNull("isUserRegistered", "isUserRegistered", reader)
                    }
                    mask = mask and (512).inv()
                }
                10 -> {
                    hasEverHadRoutines = booleanAdapter.fromJson(reader)
                    if (hasEverHadRoutines == null) {
                        throw Util.unexpectedNull("hasEverHadRoutines", "hasEverHadRoutines", reader)
                    }
                    mask = mask and (1024).inv()
                }
                11 -> {
                    isTopVariant = booleanAdapter.fromJson(reader)
                    if (isTopVariant == null) {
                        throw Util.unexpectedNull("isTopVariant", "isTopVariant", reader)
                    }
                    mask = mask and (2048).inv()
                }
                -1 -> {
                    // Both the name and the value of an unknown key are skipped, so extra fields
                    // in the payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used
        if (mask == (-4089).toInt()) {
            // Required fields have no mask bit, so each branch checks separately whether they are
            // missing.
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (addNewLabel == null) {
                throw Util.missingProperty("addNewLabel", "addNewLabel", reader)
            }
            if (routines == null) {
                throw Util.missingProperty("routines", "routines", reader)
            }
            // The casts hold because every defaulted field was read, and a null for a non-null
            // field was rejected when it was read.
            @Suppress("UNCHECKED_CAST")
            return RoutinesDriverSectionData(
               title = title as String,
               addNewLabel = addNewLabel as String,
               routines = routines as ImmutableList<RoutineDriverItemData>,
               upcomingTitle = upcomingTitle as String,
               seeAllLabel = seeAllLabel as String,
               emptyStateBadgeLabel = emptyStateBadgeLabel,
               emptyStateTitle = emptyStateTitle,
               emptyStateDescription = emptyStateDescription,
               emptyStateIconName = emptyStateIconName,
               isUserRegistered = isUserRegistered as Boolean,
               hasEverHadRoutines = hasEverHadRoutines as Boolean,
               isTopVariant = isTopVariant as Boolean
            )
        } else {
            // Some defaulted properties are missing; the synthetic defaults constructor fills them in
            @Suppress("UNCHECKED_CAST")
            return run {
                // Reads the volatile field once into a local so that the null check and the later
                // use see the same reference.
                var constructorRef = constructorRef
                if (constructorRef == null) {
                    // The parameters are the twelve properties in order, followed by an int mask
                    // and a marker type; those last two parameters select the defaults constructor
                    // rather than the primary one.
                    constructorRef =
                            RoutinesDriverSectionData::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, ImmutableList::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    this.constructorRef = constructorRef
                }
                var title = title
                if (title == null) {
                    throw Util.missingProperty("title", "title", reader)
                }
                var addNewLabel = addNewLabel
                if (addNewLabel == null) {
                    throw Util.missingProperty("addNewLabel", "addNewLabel", reader)
                }
                var routines = routines
                if (routines == null) {
                    throw Util.missingProperty("routines", "routines", reader)
                }
                var isUserRegistered = isUserRegistered
                var hasEverHadRoutines = hasEverHadRoutines
                var isTopVariant = isTopVariant
                // Example: JSON with only title, addNewLabel and routines leaves upcomingTitle
                // null with bit 8 set, so the constructor assigns it the title value. The trailing
                // null fills the marker parameter.
                constructorRef.newInstance(
                    title as String?,
                    addNewLabel as String?,
                    routines as ImmutableList<RoutineDriverItemData>,
                    upcomingTitle,
                    seeAllLabel,
                    emptyStateBadgeLabel,
                    emptyStateTitle,
                    emptyStateDescription,
                    emptyStateIconName,
                    isUserRegistered as Boolean,
                    hasEverHadRoutines as Boolean,
                    isTopVariant as Boolean,
                    mask,
                    null
                )

            }
        }
    }

    /**
     * Writes every property in the same order as options, passing nullable values to
     * nullableStringAdapter. A null value_ is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: RoutinesDriverSectionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("addNewLabel")
        stringAdapter.toJson(writer, value_.addNewLabel)
        writer.name("routines")
        immutableListOfRoutineDriverItemDataAdapter.toJson(writer, value_.routines)
        writer.name("upcomingTitle")
        stringAdapter.toJson(writer, value_.upcomingTitle)
        writer.name("seeAllLabel")
        stringAdapter.toJson(writer, value_.seeAllLabel)
        writer.name("emptyStateBadgeLabel")
        nullableStringAdapter.toJson(writer, value_.emptyStateBadgeLabel)
        writer.name("emptyStateTitle")
        nullableStringAdapter.toJson(writer, value_.emptyStateTitle)
        writer.name("emptyStateDescription")
        nullableStringAdapter.toJson(writer, value_.emptyStateDescription)
        writer.name("emptyStateIconName")
        nullableStringAdapter.toJson(writer, value_.emptyStateIconName)
        writer.name("isUserRegistered")
        booleanAdapter.toJson(writer, value_.isUserRegistered)
        writer.name("hasEverHadRoutines")
        booleanAdapter.toJson(writer, value_.hasEverHadRoutines)
        writer.name("isTopVariant")
        booleanAdapter.toJson(writer, value_.isTopVariant)
        writer.endObject()
    }

    /**
     * The 47 only sets the builder's initial capacity.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("RoutinesDriverSectionData").append(')')
        }

}
