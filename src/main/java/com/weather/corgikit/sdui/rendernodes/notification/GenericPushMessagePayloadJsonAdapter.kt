/*
 * Converts GenericPushMessagePayload to and from a JSON object with Moshi. fromJson matches each
 * key against a fixed option list and reads it with one of four delegate adapters. It also records
 * in a bitmask which of the four defaulted properties appeared. When all four appeared it calls
 * the primary constructor directly; otherwise it looks up, caches and calls the constructor that
 * takes the mask and fills in defaults. toJson writes every property in declaration order.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import java.lang.reflect.Constructor

class GenericPushMessagePayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenericPushMessagePayload>() {
    /**
     * Option indexes 0 to 13 follow the constructor parameter order, and selectName returns -1 for
     * any other key, so reordering here must be matched in fromJson's branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "body",
            "created",
            "expires",
            "alertId",
            "subscriptionId",
            "alertType",
            "latLng",
            "articleId",
            "richContentUrl",
            "notificationNavigationPageKey",
            "routineId",
            "tripId",
            "journeyId",
        )

    /**
     * The third argument names the property only for error messages; nullableStringAdapter is
     * built from the same type, and the two differ only in whether fromJson lets a null through.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "created")

    private val alertTypeAdapter: JsonAdapter<AlertType> =
        moshi.adapter(AlertType::class.java, emptySet(), "alertType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "latLng")

    /**
     * Cached on first use so the reflective lookup runs once; two threads racing on the first call
     * may each look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<GenericPushMessagePayload>? = null

    override fun fromJson(reader: JsonReader): GenericPushMessagePayload {
        reader.beginObject()
        // Starts with every bit set; a set bit tells the default-filling constructor to use the
        // default for that parameter.
        var mask = -1
        var title: String? = null
        var body: String? = null
        var created: Long? = null
        var expires: String? = null
        var alertId: String? = null
        var subscriptionId: String? = null
        var alertType: AlertType? = null
        var latLng: String? = null
        var articleId: String? = null
        var richContentUrl: String? = null
        var notificationNavigationPageKey: String? = null
        var routineId: String? = null
        var tripId: String? = null
        var journeyId: String? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // Required properties reject an explicit JSON null here, while an absent key is
                // caught later by missingProperty.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                2 -> created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created", reader)
                3 -> expires = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires", "expires", reader)
                4 -> alertId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertId", "alertId", reader)
                5 -> subscriptionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
                6 -> alertType = alertTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertType", "alertType", reader)
                // Nullable properties without defaults accept null and stay null when the key is
                // absent, so they need no mask bit.
                7 -> latLng = nullableStringAdapter.fromJson(reader)
                8 -> articleId = nullableStringAdapter.fromJson(reader)
                9 -> richContentUrl = nullableStringAdapter.fromJson(reader)
                10 -> {
                    notificationNavigationPageKey = nullableStringAdapter.fromJson(reader)
                    // Bit 10 stands for the eleventh parameter; clearing it means the value was
                    // supplied, even when that value is null.
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    routineId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    tripId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    journeyId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -15361 is -1 with bits 0x400, 0x800, 0x1000 and 0x2000 cleared, so it holds only when
        // all four defaulted keys were present. For example, JSON with only routineId among them
        // leaves mask at -2049 and takes the reflective path below.
        if (mask == -15361) {
            return GenericPushMessagePayload(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                body = body ?: throw Util.missingProperty("body", "body", reader),
                created = created ?: throw Util.missingProperty("created", "created", reader),
                expires = expires ?: throw Util.missingProperty("expires", "expires", reader),
                alertId = alertId ?: throw Util.missingProperty("alertId", "alertId", reader),
                subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId", "subscriptionId", reader),
                alertType = alertType ?: throw Util.missingProperty("alertType", "alertType", reader),
                latLng = latLng,
                articleId = articleId,
                richContentUrl = richContentUrl,
                notificationNavigationPageKey = notificationNavigationPageKey,
                routineId = routineId,
                tripId = tripId,
                journeyId = journeyId,
            )
        }

        var ctor = constructorRef
        if (ctor == null) {
            // Fourteen property types followed by the int mask and the marker type match the
            // signature of the default-filling constructor.
            ctor =
                GenericPushMessagePayload::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    java.lang.Long.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    AlertType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            constructorRef = ctor
        }
        // The final null fills the marker slot; the mask chooses which of the last four parameters
        // take their defaults.
        return ctor.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            body ?: throw Util.missingProperty("body", "body", reader),
            created ?: throw Util.missingProperty("created", "created", reader),
            expires ?: throw Util.missingProperty("expires", "expires", reader),
            alertId ?: throw Util.missingProperty("alertId", "alertId", reader),
            subscriptionId ?: throw Util.missingProperty("subscriptionId", "subscriptionId", reader),
            alertType ?: throw Util.missingProperty("alertType", "alertType", reader),
            latLng,
            articleId,
            richContentUrl,
            notificationNavigationPageKey,
            routineId,
            tripId,
            journeyId,
            mask,
            null,
        )
    }

    /**
     * Rejects a null payload; wrapping with nullSafe writes null instead.
     */
    override fun toJson(writer: JsonWriter, value_: GenericPushMessagePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("created")
        longAdapter.toJson(writer, value_.created)
        writer.name("expires")
        stringAdapter.toJson(writer, value_.expires)
        writer.name("alertId")
        stringAdapter.toJson(writer, value_.alertId)
        writer.name("subscriptionId")
        stringAdapter.toJson(writer, value_.subscriptionId)
        writer.name("alertType")
        alertTypeAdapter.toJson(writer, value_.alertType)
        writer.name("latLng")
        // Names for nullable properties are written even when the value is null; whether a null is
        // emitted or dropped depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.latLng)
        writer.name("articleId")
        nullableStringAdapter.toJson(writer, value_.articleId)
        writer.name("richContentUrl")
        nullableStringAdapter.toJson(writer, value_.richContentUrl)
        writer.name("notificationNavigationPageKey")
        nullableStringAdapter.toJson(writer, value_.notificationNavigationPageKey)
        writer.name("routineId")
        nullableStringAdapter.toJson(writer, value_.routineId)
        writer.name("tripId")
        nullableStringAdapter.toJson(writer, value_.tripId)
        writer.name("journeyId")
        nullableStringAdapter.toJson(writer, value_.journeyId)
        writer.endObject()
    }

    /**
     * Capacity 47 is the exact length of the built string.
     */
    override fun toString(): String =
        buildString(47) { append("GeneratedJsonAdapter(").append("GenericPushMessagePayload").append(')') }
}
