/*
 * Converts ResumeAbandonedTripCard to and from JSON with Moshi. fromJson matches each key against
 * options by index and passes its value to one of three child adapters, which are fetched from the
 * Moshi instance at construction. toJson writes the six fields back in a fixed order. The four
 * String fields share one adapter and must be present and non-null, while isOnDetailsPage and
 * onTap may be missing or null.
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

class ResumeAbandonedTripCardJsonAdapter(moshi: Moshi) : JsonAdapter<ResumeAbandonedTripCard>() {
    /**
     * selectName returns the position in this list, so the order here must match the 0 to 5
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isOnDetailsPage",
        "cta",
        "icon",
        "title",
        "description",
        "onTap"
    )

    /**
     * The boxed Boolean type lets a JSON null be read and written.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOnDetailsPage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cta")

    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> = moshi.adapter(
        Types.newParameterizedType(
            ImmutableList::class.java,
            Action::class.java
        ),
        emptySet(),
        "onTap"
    )

    override fun fromJson(reader: JsonReader): ResumeAbandonedTripCard {
        var _reader_ = reader
        _reader_.beginObject()
        var isOnDetailsPage: Boolean? = null
        var cta: String? = null
        var icon: String? = null
        var title: String? = null
        var description: String? = null
        var onTap: ImmutableList<Action>? = null
        while (_reader_.hasNext()) {
            // A repeated key overwrites the earlier value; -1 means a name not in options, whose
            // name and value are both skipped so parsing goes on.
            when (_reader_.selectName(options)) {
                0 -> isOnDetailsPage = nullableBooleanAdapter.fromJson(_reader_)
                // An explicit JSON null fails here at once, while an absent key fails only after
                // the object closes.
                1 -> cta = stringAdapter.fromJson(_reader_) ?: throw Util.unexpectedNull(
                    "cta", "cta", _reader_)
                2 -> icon = stringAdapter.fromJson(_reader_) ?: throw Util.unexpectedNull(
                    "icon", "icon", _reader_)
                3 -> title = stringAdapter.fromJson(_reader_) ?: throw Util.unexpectedNull(
                    "title", "title", _reader_)
                4 -> description = stringAdapter.fromJson(_reader_) ?: throw Util.unexpectedNull(
                    "description", "description", _reader_)
                5 -> onTap = nullableImmutableListOfActionAdapter.fromJson(_reader_)
                -1 -> {
                    _reader_.skipName()
                    _reader_.skipValue()
                }
            }
        }
        _reader_.endObject()
        // A required field still null here was never seen, so missingProperty reports it.
        return ResumeAbandonedTripCard(
            isOnDetailsPage = isOnDetailsPage,
            cta = cta ?: throw Util.missingProperty("cta", "cta", _reader_),
            icon = icon ?: throw Util.missingProperty("icon", "icon", _reader_),
            title = title ?: throw Util.missingProperty("title", "title", _reader_),
            description = description ?: throw Util.missingProperty("description", "description", _reader_),
            onTap = onTap
        )
    }

    override fun toJson(writer: JsonWriter, value: ResumeAbandonedTripCard?) {
        // Writing a null card needs a nullSafe wrapper around this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written; whether a null isOnDetailsPage or onTap appears depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("isOnDetailsPage")
        nullableBooleanAdapter.toJson(writer, value.isOnDetailsPage)
        writer.name("cta")
        stringAdapter.toJson(writer, value.cta)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("onTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value.onTap)
        writer.endObject()
    }

    /**
     * The capacity of 45 equals the 21 + 23 + 1 characters appended.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ResumeAbandonedTripCard").append(')')
    }
}
