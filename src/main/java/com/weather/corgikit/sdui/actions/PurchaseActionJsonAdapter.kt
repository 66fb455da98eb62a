/*
 * Converts PurchaseAction to and from JSON objects with the keys "_actionType", "productId" and
 * "onPurchaseCompleteActions", the last parsed as a list of Action. Reading clears one bit of a
 * mask for each key found. Only when all three keys appear does it call the plain constructor;
 * otherwise it calls a cached, reflectively found default-arguments constructor so that absent
 * fields get PurchaseAction's defaults. Writing emits all three keys in a fixed order.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("MemberVisibilityCanBePrivate")
class PurchaseActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PurchaseAction>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_actionType",
            "productId",
            "onPurchaseCompleteActions",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "_actionType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    /**
     * List items are parsed and written by whatever Action adapter the Moshi instance supplies.
     */
    private val nullableListOfActionAdapter: JsonAdapter<List<Action>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Action::class.java),
            emptySet(),
            "onPurchaseCompleteActions",
        )

    @Volatile
    private var constructorRef: Constructor<PurchaseAction>? = null

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(")
            append("PurchaseAction")
            append(')')
        }

    override fun fromJson(reader: JsonReader): PurchaseAction {
        var _actionType: String? = null
        var productId: String? = null
        var onPurchaseCompleteActions: List<Action>? = null
        // Bit 0 stands for _actionType, bit 1 for productId and bit 2 for
        // onPurchaseCompleteActions; a set bit means the constructor default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // _actionType
                    _actionType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "_actionType",
                                "_actionType",
                                reader,
                            )
                    // Reached only after a non-null read, so a cleared bit 0 guarantees that
                    // _actionType holds a String.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    // productId
                    productId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    // onPurchaseCompleteActions
                    onPurchaseCompleteActions = nullableListOfActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means bits 0 to 2 are all cleared. For example,
        // {"_actionType":"purchase","productId":"x"} leaves mask at 0xFFFFFFFC, so the else branch
        // runs and onPurchaseCompleteActions takes its default.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            // _actionType is non-null
            @Suppress("UNCHECKED_CAST")
            return PurchaseAction(
                _actionType as String,
                productId,
                onPurchaseCompleteActions,
            )
        } else {
            val localConstructor: Constructor<PurchaseAction> =
                constructorRef ?: PurchaseAction::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // No missingProperty check applies on this path: an absent _actionType is passed as
            // null with bit 0 set, so the constructor's default supplies the value.
            return localConstructor.newInstance(
                _actionType,
                productId,
                onPurchaseCompleteActions,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PurchaseAction?,
    ) {
        // A null value must be handled by wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_actionType")
        stringAdapter.toJson(writer, value_._actionType)
        // Null productId or onPurchaseCompleteActions values go through the nullable adapters to
        // the JsonWriter, which writes or drops them according to its serializeNulls setting.
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value_.productId)
        writer.name("onPurchaseCompleteActions")
        nullableListOfActionAdapter.toJson(writer, value_.onPurchaseCompleteActions)
        writer.endObject()
    }
}
