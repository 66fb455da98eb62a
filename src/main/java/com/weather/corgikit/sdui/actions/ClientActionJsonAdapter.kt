/*
 * Reads and writes a ClientAction as a JSON object holding an "_actionType" string and an "action"
 * value, which goes through Moshi's adapter for a no-argument Unit function. fromJson records in a
 * bit mask which defaulted fields appeared. When all of them did, it calls the constructor
 * directly; otherwise it calls the defaults constructor reflectively and caches that constructor.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.functions.Function0

class ClientActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClientAction>() {
    /**
     * selectName gives 0 for "_actionType", 1 for "action" and -1 for other names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_actionType",
        "action",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "_actionType",
    )
    private val function0OfUnitAdapter: JsonAdapter<() -> Unit> = moshi.adapter(
        Types.newParameterizedType(Function0::class.java, Unit::class.java),
        emptySet(),
        "action",
    )

    @Volatile
    private var constructorRef: Constructor<ClientAction>? = null

    override fun toString(): String {
        return """GeneratedJsonAdapter(ClientAction)"""
    }

    override fun fromJson(reader: JsonReader): ClientAction {
        var _actionType: String? = null
        var action: (() -> Unit)? = null
        // Bit 0 stays set while "_actionType" is absent, and reading it turns -1 into -2. "action"
        // has no default, so it gets no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected, unlike an absent field.
                    _actionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_actionType", "_actionType", reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    action = function0OfUnitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without "_actionType" the mask stays -1, so the reflective path passes null with bit 0
        // set and the default applies. A missing "action" throws on both paths.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ClientAction(
                _actionType = _actionType as String,
                action = action ?: throw Util.missingProperty("action", "action", reader),
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ClientAction> = this.constructorRef
                ?: ClientAction::class.java.getDeclaredConstructor(
                    String::class.java,
                    Function0::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                _actionType,
                action ?: throw Util.missingProperty("action", "action", reader),
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClientAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both fields are always written, under the same names that fromJson reads.
        writer.beginObject()
        writer.name("_actionType")
        stringAdapter.toJson(writer, value_._actionType)
        writer.name("action")
        function0OfUnitAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
