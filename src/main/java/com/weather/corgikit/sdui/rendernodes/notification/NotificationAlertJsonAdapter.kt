/*
 * Converts NotificationAlert objects to and from JSON objects with Moshi. fromJson matches each
 * name against the options table and hands the value to one of six typed adapters. It also records
 * in a bit mask which defaulted properties it has seen. When the object ends, it checks the
 * required properties and builds the alert. If every defaulted property was present it calls the
 * primary constructor. Otherwise it uses a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes all twenty-one properties in the same order as the options table.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.util.datetime.DateISO8601
import java.io.IOException
import java.lang.reflect.Constructor

public class NotificationAlertJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationAlert>() {
    /**
     * The index of each name here is the branch number that selectName returns, and for defaulted
     * properties it is also that property's bit in the mask. Reordering or inserting names shifts
     * both, so the when branches and the mask constants must move together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "subscriptionId",
        "title", "description", "created", "imageUrl", "isSeen", "isNotificationReceivedEventTrigger",
        "expirationDate", "productType", "formattedCreatedTime", "latLng", "locationName",
        "isCurrentLocation", "hasRadarImage", "articleId", "richContentUrl",
        "notificationNavigationPageKey", "routineId", "tripId", "journeyId")

    /**
     * Each adapter is obtained once per instance and shared by every property of the same type. A
     * null from the adapters used for non-null properties is turned into unexpectedNull below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "created")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    /**
     * Used for all six Boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSeen")

    /**
     * expirationDate is decoded by whatever DateISO8601 adapter this Moshi instance provides; a
     * null result is rejected like any other required value.
     */
    private val dateISO8601Adapter: JsonAdapter<DateISO8601> = moshi.adapter(DateISO8601::class.java, emptySet(), "expirationDate")

    private val alertTypeAdapter: JsonAdapter<AlertType> = moshi.adapter(AlertType::class.java, emptySet(), "productType")

    @Volatile
    private var constructorRef: Constructor<NotificationAlert>? = null

    override fun fromJson(reader: JsonReader): NotificationAlert {
        // Bits of defaulted properties are cleared as they are read; the set bits tell the
        // defaults constructor which values to fill in.
        var mask = 0xffffffff.toInt()
        // Every local starts as null, so after the loop null means the name never appeared or, for
        // nullable fields, that it appeared with JSON null.
        var id: String? = null
        var subscriptionId: String? = null
        var title: String? = null
        var description: String? = null
        var created: Long? = null
        var imageUrl: String? = null
        var isSeen: Boolean? = null
        var isNotificationReceivedEventTrigger: Boolean? = null
        var expirationDate: DateISO8601? = null
        var productType: AlertType? = null
        var formattedCreatedTime: String? = null
        var latLng: String? = null
        var locationName: String? = null
        // These two start as false rather than null. That value only reaches a constructor as a
        // placeholder when bit 13 or 14 is still set, and then the defaults constructor replaces
        // it with the declared default.
        var isCurrentLocation: Boolean? = false
        var hasRadarImage: Boolean? = false
        var articleId: String? = null
        var richContentUrl: String? = null
        var notificationNavigationPageKey: String? = null
        var routineId: String? = null
        var tripId: String? = null
        var journeyId: String? = null
        reader.beginObject()
        // A repeated name overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for any other name. Such names are
            // skipped along with their values, so extra JSON fields cause no error.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a required property fails at once, naming the property and
                    // the reader path, instead of waiting for the missing-property check.
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    subscriptionId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionId",
                        "subscriptionId", reader)
                }
                2 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }

                3 -> {
                    description = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)
                }

                4 -> {
                    created = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
                        "created", reader)
                }

                // imageUrl, articleId and richContentUrl are nullable but clear no mask bit, so
                // they are passed as plain arguments; whether absent or null, they become null.
                5 -> {
                    // Nullable field.
                    imageUrl = this.nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    isSeen = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSeen",
                        "isSeen", reader)
                }

                7 -> {
                    isNotificationReceivedEventTrigger =
                        this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isNotificationReceivedEventTrigger",
                            "isNotificationReceivedEventTrigger", reader
                        )
                }

                8 -> {
                    expirationDate =
                        this.dateISO8601Adapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "expirationDate", "expirationDate", reader
                        )
                }

                9 -> {
                    productType = this.alertTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType",
                        "productType", reader)
                }

                10 -> {
                    formattedCreatedTime =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "formattedCreatedTime", "formattedCreatedTime", reader
                        )
                    // Clearing bit 10 marks formattedCreatedTime as supplied; each defaulted
                    // branch clears the bit equal to its option index.
                    mask = mask and 0x00000400.inv()
                }
                11 -> {
                    // Nullable field.
                    latLng = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000800.inv()
                }

                12 -> {
                    // Nullable field
                    locationName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00001000.inv()
                }

                13 -> {
                    isCurrentLocation =
                        this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isCurrentLocation", "isCurrentLocation", reader
                        )
                    mask = mask and 0x00002000.inv()
                }

                14 -> {
                    hasRadarImage = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasRadarImage", "hasRadarImage", reader
                        )
                    mask = mask and 0x00004000.inv()
                }
                15 -> {
                    // Nullable field.
                    articleId = this.nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    // Nullable field.
                    richContentUrl = this.nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    // Nullable field.
                    notificationNavigationPageKey = this.nullableStringAdapter.fromJson(reader)
                    // 0xFFFDFFFF is the inverse of 0x00020000, so it clears bit 17; the next three
                    // constants clear bits 18, 19 and 20 in the same way.
                    mask = mask and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    // Nullable field.
                    routineId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    // Nullable field.
                    tripId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    // Nullable field.
                    journeyId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFEFFFFF.toInt()
                }
            }
        }

        reader.endObject()
        // 0xFFE183FF is all ones with bits 10–14 and 17–20 cleared, meaning every defaulted
        // property was read. If only journeyId was absent, the mask is 0xFFF183FF and the else
        // branch runs with bit 20 still set. Within this branch the as casts hold, because each
        // cleared bit means its value was read and its null check passed.
        if (mask == 0xFFE183FF.toInt()) {

            // Every defaulted property was read, so the primary constructor is called directly.
            return NotificationAlert(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId", "subscriptionId",
                    reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                created = created ?: throw Util.missingProperty("created", "created", reader),
                imageUrl = imageUrl,
                isSeen = isSeen ?: throw Util.missingProperty("isSeen", "isSeen", reader),
                isNotificationReceivedEventTrigger = isNotificationReceivedEventTrigger
                    ?: throw Util.missingProperty("isNotificationReceivedEventTrigger",
                        "isNotificationReceivedEventTrigger", reader),
                expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate", "expirationDate",
                    reader),
                productType = productType ?: throw Util.missingProperty("productType", "productType", reader),
                formattedCreatedTime = formattedCreatedTime as String,
                latLng = latLng,
                locationName = locationName,
                isCurrentLocation = isCurrentLocation as Boolean,
                hasRadarImage = hasRadarImage as Boolean,
                articleId = articleId,
                richContentUrl = richContentUrl,
                notificationNavigationPageKey = notificationNavigationPageKey,
                routineId = routineId,
                tripId = tripId,
                journeyId = journeyId
            )
        } else {
            // Some defaulted properties are missing: the synthetic defaults constructor fills them in
            // according to the mask.

            val constructorToUse = this.constructorRef ?: NotificationAlert::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
                String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                DateISO8601::class.java, AlertType::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Later decodes reuse this Constructor. The parameter list above must match the
                // class exactly (twenty-one property types, the Int mask and the marker), or
                // getDeclaredConstructor throws NoSuchMethodException.
                this.constructorRef = it
            }

            // Required properties are checked in declaration order, so when several are missing
            // the first one listed is reported. The constructor lookup above has already run by
            // this point.
            if (id == null) throw Util.missingProperty("id", "id", reader)
            if (subscriptionId == null) throw Util.missingProperty("subscriptionId", "subscriptionId", reader)
            if (title == null) throw Util.missingProperty("title", "title", reader)
            if (description == null) throw Util.missingProperty("description", "description", reader)
            if (created == null) throw Util.missingProperty("created", "created", reader)
            if (isSeen == null) throw Util.missingProperty("isSeen", "isSeen", reader)
            if (isNotificationReceivedEventTrigger == null) throw Util.missingProperty(
                "isNotificationReceivedEventTrigger", "isNotificationReceivedEventTrigger", reader)
            if (expirationDate == null) throw Util.missingProperty("expirationDate", "expirationDate", reader)
            if (productType == null) throw Util.missingProperty("productType", "productType", reader)

            // The mask tells the synthetic constructor which arguments to replace with defaults.
            // Placeholders such as a null formattedCreatedTime or a false isCurrentLocation are
            // ignored wherever their bit is set.
            return constructorToUse.newInstance(id, subscriptionId, title, description, created, imageUrl,
                isSeen, isNotificationReceivedEventTrigger, expirationDate, productType,
                formattedCreatedTime, latLng, locationName, isCurrentLocation, hasRadarImage,
                articleId, richContentUrl, notificationNavigationPageKey, routineId, tripId, journeyId,
                mask, /* DefaultConstructorMarker */ null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: NotificationAlert?) {
        // This adapter is not null-safe, so a null alert throws instead of producing JSON null;
        // wrapping with nullSafe() handles null before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in options order, and every property is always written, including
        // those that fromJson would default.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("subscriptionId")
        this.stringAdapter.toJson(writer, value_.subscriptionId)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("created")
        this.longAdapter.toJson(writer, value_.created)
        writer.name("imageUrl")
        // For a null value, the writer's serializeNulls setting decides whether the name and null
        // appear in the output.
        this.nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("isSeen")
        this.booleanAdapter.toJson(writer, value_.isSeen)
        writer.name("isNotificationReceivedEventTrigger")
        this.booleanAdapter.toJson(writer, value_.isNotificationReceivedEventTrigger)
        writer.name("expirationDate")
        this.dateISO8601Adapter.toJson(writer, value_.expirationDate)
        writer.name("productType")
        this.alertTypeAdapter.toJson(writer, value_.productType)
        writer.name("formattedCreatedTime")
        this.stringAdapter.toJson(writer, value_.formattedCreatedTime)
        writer.name("latLng")
        this.nullableStringAdapter.toJson(writer, value_.latLng)
        writer.name("locationName")
        this.nullableStringAdapter.toJson(writer, value_.locationName)
        writer.name("isCurrentLocation")
        this.booleanAdapter.toJson(writer, value_.isCurrentLocation)
        writer.name("hasRadarImage")
        this.booleanAdapter.toJson(writer, value_.hasRadarImage)
        writer.name("articleId")
        this.nullableStringAdapter.toJson(writer, value_.articleId)
        writer.name("richContentUrl")
        this.nullableStringAdapter.toJson(writer, value_.richContentUrl)
        writer.name("notificationNavigationPageKey")
        this.nullableStringAdapter.toJson(writer, value_.notificationNavigationPageKey)
        writer.name("routineId")
        this.nullableStringAdapter.toJson(writer, value_.routineId)
        writer.name("tripId")
        this.nullableStringAdapter.toJson(writer, value_.tripId)
        writer.name("journeyId")
        this.nullableStringAdapter.toJson(writer, value_.journeyId)
        writer.endObject()
    }

    /**
     * A capacity of 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NotificationAlert").append(')')
    }
}
