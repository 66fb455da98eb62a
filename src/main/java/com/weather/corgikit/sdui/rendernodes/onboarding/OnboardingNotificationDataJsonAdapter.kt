/*
 * Converts OnboardingNotificationData to and from JSON with Moshi. Every property is nullable, so
 * fromJson accepts a null or missing key for any of them and skips unknown keys. The only property
 * with a default, locationName, decides how the object is built. When its key appears, the primary
 * constructor is called directly. Otherwise a reflective defaults constructor, cached in
 * constructorRef, is called with a bit mask so Kotlin applies the default. toJson writes the eight
 * properties in declaration order.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OnboardingNotificationDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OnboardingNotificationData>() {
    @Volatile
    private var constructorRef: Constructor<OnboardingNotificationData>? = null

    /**
     * selectName returns a position in this list, so the order must match the branches in
     * fromJson. locationName is index 7, which is the same as bit 7 of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subTitle",
        "eligibleTypes",
        "alertEnabled",
        "locationNote",
        "imageName",
        "imageNameSmall",
        "locationName"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The element type is the boxed Integer class, since a List type argument cannot be the
     * primitive int.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "eligibleTypes")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "alertEnabled")

    /**
     * 48 is the exact length: 21 prefix characters, 26 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("OnboardingNotificationData").append(')')
    }

    override fun fromJson(reader: JsonReader): OnboardingNotificationData {
        var title: String? = null
        var subTitle: String? = null
        var eligibleTypes: List<Int>? = null
        var alertEnabled: Boolean? = null
        var locationNote: String? = null
        var imageName: String? = null
        var imageNameSmall: String? = null
        var locationName: String? = null
        // Bit 7 cleared means locationName was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)

                1 -> subTitle = nullableStringAdapter.fromJson(reader)

                2 -> eligibleTypes = nullableListOfIntAdapter.fromJson(reader)

                3 -> alertEnabled = nullableBooleanAdapter.fromJson(reader)

                4 -> locationNote = nullableStringAdapter.fromJson(reader)

                5 -> imageName = nullableStringAdapter.fromJson(reader)

                6 -> imageNameSmall = nullableStringAdapter.fromJson(reader)

                7 -> {
                    locationName = nullableStringAdapter.fromJson(reader)
                    // -129 is -1 with bit 7 (value 128) cleared. It is set even when the value
                    // read is JSON null, because the presence of the key decides, not its value.
                    mask = -129
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With locationName present no default is needed, so the ordinary constructor is used and
        // reflection is avoided.
        if (mask == -129) {
            return OnboardingNotificationData(
                title,
                subTitle,
                eligibleTypes,
                alertEnabled,
                locationNote,
                imageName,
                imageNameSmall,
                locationName
            )
        }
        // Fall back to the synthetic defaults constructor so missing properties take their default values
        val localConstructor: Constructor<OnboardingNotificationData> = this.constructorRef
            ?: OnboardingNotificationData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing arguments are the mask, which is still -1 on this path, and null for the
        // marker parameter. Because its bit is set, locationName takes its declared default of
        // null, while the other parameters have no defaults and keep the values read.
        return localConstructor.newInstance(
            title,
            subTitle,
            eligibleTypes,
            alertEnabled,
            locationNote,
            imageName,
            imageNameSmall,
            locationName,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: OnboardingNotificationData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties are handed to the nullable adapters rather than being skipped here, so
        // whether a null key appears in the output depends on the writer.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, value.subTitle)

        writer.name("eligibleTypes")
        nullableListOfIntAdapter.toJson(writer, value.eligibleTypes)

        writer.name("alertEnabled")
        nullableBooleanAdapter.toJson(writer, value.alertEnabled)

        writer.name("locationNote")
        nullableStringAdapter.toJson(writer, value.locationNote)

        writer.name("imageName")
        nullableStringAdapter.toJson(writer, value.imageName)

        writer.name("imageNameSmall")
        nullableStringAdapter.toJson(writer, value.imageNameSmall)

        writer.name("locationName")
        nullableStringAdapter.toJson(writer, value.locationName)

        writer.endObject()
    }
}
