/*
 * Reads and writes ModalAction as a JSON object with Moshi. fromJson collects the five keys into
 * locals and records in mask0 whether context was present. It then calls either the plain
 * constructor or a reflectively found defaults constructor that applies ModalAction's declared
 * default for context. _actionType and pageKey must be non-null strings; context is a nullable
 * string-to-string ImmutableMap, and backgroundColor and sizeVariant are nullable strings.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

public class ModalActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ModalAction>() {
    /**
     * selectName returns indexes into this list, and the when branches in fromJson rely on them: 0
     * for _actionType through 4 for sizeVariant.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_actionType", "pageKey", "context",
            "backgroundColor", "sizeVariant")

    /**
     * Serves both required fields, _actionType and pageKey.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "_actionType")

    /**
     * Builds the parameterized type ImmutableMap<String, String> so that Moshi resolves an adapter
     * for that map shape. A JSON null yields null.
     */
    private val nullableImmutableMapOfStringStringAdapter: JsonAdapter<ImmutableMap<String, String>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "context")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "backgroundColor")

    @Volatile
    private var constructorRef: Constructor<ModalAction>? = null

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ModalAction").append(')')
    }

    public override fun fromJson(reader: JsonReader): ModalAction {
        var _actionType: String? = null
        var pageKey: String? = null
        var context: ImmutableMap<String, String>? = null
        var backgroundColor: String? = null
        var sizeVariant: String? = null
        // Every bit starts set. A bit still set tells the defaults constructor to use the declared
        // default for the parameter at that position.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _actionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_actionType", "_actionType", reader)
                }
                1 -> {
                    pageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageKey", "pageKey", reader)
                }
                2 -> {
                    context = nullableImmutableMapOfStringStringAdapter.fromJson(reader)
                    // Clears bit 2 (value 4), the position of context, which marks context as
                    // supplied even when its JSON value is null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    sizeVariant = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"_actionType":"a","pageKey":"p","context":null} clears the bit, so mask0
        // equals 0xfffffffb and context is passed as null. Without a context key, mask0 stays -1
        // and the reflective path runs.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ModalAction(
                _actionType = _actionType ?: throw Util.missingProperty("_actionType", "_actionType", reader),
                pageKey = pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader),
                context = context,
                backgroundColor = backgroundColor,
                sizeVariant = sizeVariant
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ModalAction> = this.constructorRef ?:
                ModalAction::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                ImmutableMap::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The last two arguments are the mask and a null marker. The required fields are still
            // checked with missingProperty before the call.
            return localConstructor.newInstance(
                _actionType ?: throw Util.missingProperty("_actionType", "_actionType", reader),
                pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader),
                context,
                backgroundColor,
                sizeVariant,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ModalAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values of context, backgroundColor and sizeVariant go to the nullable adapters, and
        // whether those pairs are emitted depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("_actionType")
        stringAdapter.toJson(writer, value_._actionType)
        writer.name("pageKey")
        stringAdapter.toJson(writer, value_.pageKey)
        writer.name("context")
        nullableImmutableMapOfStringStringAdapter.toJson(writer, value_.context)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("sizeVariant")
        nullableStringAdapter.toJson(writer, value_.sizeVariant)
        writer.endObject()
    }
}
