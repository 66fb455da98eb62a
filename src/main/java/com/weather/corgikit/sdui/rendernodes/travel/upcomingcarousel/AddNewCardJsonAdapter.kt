/*
 * Converts AddNewCard to and from a JSON object, handing each field's value to a Moshi adapter
 * chosen by its type. The constructor resolves three adapters, each shared by all fields of one
 * type, plus the key table that fromJson matches names against. fromJson gathers fields into
 * locals in any order and builds the card only after the closing brace. Required strings are
 * therefore checked twice: for an explicit null while reading, and for absence at the end. toJson
 * writes the six keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

class AddNewCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddNewCard>() {
    /**
     * Key order here fixes the indices that selectName returns below, so inserting or reordering a
     * name shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isOnDetailsPage", "cta",
        "icon", "title", "description", "onTap")

    /**
     * Uses the boxed Boolean type, so a JSON null reads as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isOnDetailsPage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "cta")

    /**
     * Construction fails unless the Moshi instance can supply an adapter for ImmutableList of
     * Action.
     */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
            emptySet(), "onTap")

    /**
     * Capacity 32 matches the output length: a 21-character prefix, the 10-character class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AddNewCard").append(')')
    }

    override fun fromJson(reader: JsonReader): AddNewCard {
        reader.beginObject()
        var isOnDetailsPage: Boolean? = null
        var cta: String? = null
        var icon: String? = null
        var title: String? = null
        var description: String? = null
        var onTap: ImmutableList<Action>? = null
        // A key seen twice keeps its last value, since each branch just overwrites its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isOnDetailsPage = nullableBooleanAdapter.fromJson(reader)
                1 -> {
                    cta = stringAdapter.fromJson(reader)
                    if (cta == null) {
                        throw Util.unexpectedNull("cta", "cta", reader)
                    }
                }
                2 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull("icon", "icon", reader)
                    }
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                4 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                5 -> onTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a payload with only cta, icon and title fails here on description, while
        // omitted isOnDetailsPage and onTap become null.
        return AddNewCard(
            isOnDetailsPage = isOnDetailsPage,
            cta = cta ?: throw Util.missingProperty("cta", "cta", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                reader),
            onTap = onTap
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddNewCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isOnDetailsPage")
        // Null values of the nullable fields are written or dropped according to the writer's
        // serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.isOnDetailsPage)
        writer.name("cta")
        stringAdapter.toJson(writer, value_.cta)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("onTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onTap)
        writer.endObject()
    }
}
