/*
 * Converts TravelCard to and from a JSON object with five keys. fromJson reads each known key and
 * tracks in a bit mask whether value appeared. It then builds the card either through the normal
 * constructor or through the Kotlin defaults constructor, so an omitted value gets its declared
 * default. The reflective constructor lookup is cached in a volatile field shared across calls.
 * toJson writes every key, in the order of the options table.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import java.lang.reflect.Constructor

class TravelCardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TravelCard>() {
    /**
     * Key order here fixes the indices that selectName returns in fromJson: text 0, value 1,
     * onOptionTap 2, onTap 3, onMultipleLayoverOptionTap 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text",
        "value",
        "onOptionTap",
        "onTap",
        "onMultipleLayoverOptionTap")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(),
        "text")
    /**
     * One adapter serves all three action-list fields, resolved for the parameterized type
     * ImmutableList<Action>.
     */
    private val nullableImmutableListOfActionAdapter:
                JsonAdapter<ImmutableList<Action>?> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
        Action::class.java),
        emptySet(), "onOptionTap")

    @Volatile
    private var constructorRef: Constructor<TravelCard>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TravelCard")
        append(')')
    }

    override fun fromJson(reader: JsonReader): TravelCard {
        reader.beginObject()

        var text: String? = null;
        var value: String? = null
        var onOptionTap: ImmutableList<Action>? = null
        var onTap: ImmutableList<Action>? = null
        var onMultipleLayoverOptionTap: ImmutableList<Action>? = null

        // Bit 1 cleared means "value" was present and its default is not needed
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> {
                    value = nullableStringAdapter.fromJson(reader).also {
                        // Clears bit 1, so -1 and 0xfffffffd gives -3. This happens even when the
                        // JSON value is null, so an explicit null stays null rather than becoming
                        // the default.
                        mask = mask and 0xfffffffd.toInt()
                    }
                }
                2 -> onOptionTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                3 -> onTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                4 -> onMultipleLayoverOptionTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -3 means value was present, so every argument is known and the plain constructor needs
        // no defaults.
        return if (mask == -3) {
            TravelCard(
                text = text,
                value = value,
                onOptionTap = onOptionTap,
                onTap = onTap,
                onMultipleLayoverOptionTap = onMultipleLayoverOptionTap
            )
        } else {
            // Looked up once and kept in constructorRef. The extra Int carries the mask, whose set
            // bit 1 tells the defaults constructor to use the empty-string default for value.
            val constructor = constructorRef
                ?: TravelCard::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }

            // The trailing null fills the default-constructor marker parameter.
            constructor.newInstance(
                text,
                value,
                onOptionTap,
                onTap,
                onMultipleLayoverOptionTap,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TravelCard?) {
        if (value_ == null) {
            // Null cards are rejected; callers that need null output wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("onOptionTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onOptionTap)
        writer.name("onTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onTap)
        writer.name("onMultipleLayoverOptionTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onMultipleLayoverOptionTap)
        writer.endObject()
    }
}
