/*
 * Reads and writes OnboardingRegisterEvents as a JSON object with Moshi. fromJson matches each
 * name against options by index, keeps the string in a local and clears that index's bit in a
 * mask. If all eleven keys were seen, it calls the primary constructor. Otherwise it passes the
 * mask to the Kotlin defaults constructor, which is found once by reflection and cached in
 * constructorRef. toJson writes the eleven names in the same order.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OnboardingRegisterEventsJsonAdapter(moshi: Moshi) : JsonAdapter<OnboardingRegisterEvents>() {
    /**
     * selectName returns a name's position in this list, so this order must match the when
     * branches, the mask bits and the callParameters slots; for example "loginText" yields 3 and
     * clears bit 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("save", "cancel", "loginLink",
         "loginText", "signUpText", "mayBeLaterText", "haveAccountText", "takeMeOtWeather",
         "finishCreatingAccountText", "alreadyHaveAccountText", "termsPrivacyDataLinks")

    /**
     * One adapter serves all eleven properties because each is a String?; the "save" argument only
     * names a property for Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "save")

    /**
     * Filled on first need with the defaults constructor; volatile so one thread's stored lookup
     * is visible to others, while a racing thread just repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OnboardingRegisterEvents>? = null

    /**
     * Capacity 46 is the exact result length: 21 characters of prefix, 24 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OnboardingRegisterEvents").append(')')
    }

    override fun fromJson(reader: JsonReader): OnboardingRegisterEvents {
        var constructorRef = this.constructorRef
        var save: String? = null
        var cancel: String? = null
        var loginLink: String? = null
        var loginText: String? = null
        var signUpText: String? = null
        var mayBeLaterText: String? = null
        var haveAccountText: String? = null
        var takeMeOtWeather: String? = null
        var finishCreatingAccountText: String? = null
        var alreadyHaveAccountText: String? = null
        var termsPrivacyDataLinks: String? = null
        // All bits start set; branch i clears bit i, so any bit still set among bits 0 to 10 marks
        // a property absent from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included,
                    // leaving the reader at the next name.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null also lands here and clears the bit, so it counts as
                    // present with value null; a repeated key overwrites the earlier value.
                    save = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    cancel = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    loginLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    loginText = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    signUpText = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    mayBeLaterText = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    haveAccountText = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    takeMeOtWeather = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    finishCreatingAccountText = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    alreadyHaveAccountText = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    termsPrivacyDataLinks = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is -1 with only bits 0 to 10 cleared, the state after all eleven keys were
        // read, since bits above 10 are never touched.
        if (mask == 0xfffff800.toInt()) {
            // All parameters present; we can call the constructor directly.
            return OnboardingRegisterEvents(save, cancel, loginLink, loginText, signUpText,
                mayBeLaterText, haveAccountText, takeMeOtWeather, finishCreatingAccountText,
                alreadyHaveAccountText, termsPrivacyDataLinks)
        }

        // Reflectively invoke the synthetic defaults constructor.
        if (constructorRef == null) {
            // Must mirror the defaults constructor's signature: eleven String parameters, an int
            // mask, then the DefaultConstructorMarker; any mismatch makes getDeclaredConstructor
            // throw NoSuchMethodException.
            val parameterTypes = arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = OnboardingRegisterEvents::class.java.getDeclaredConstructor(
                *parameterTypes)
            this.constructorRef = constructorRef
        }
        val callParameters = arrayOfNulls<Any>(13)
        callParameters[0] = save
        callParameters[1] = cancel
        callParameters[2] = loginLink
        callParameters[3] = loginText
        callParameters[4] = signUpText
        callParameters[5] = mayBeLaterText
        callParameters[6] = haveAccountText
        callParameters[7] = takeMeOtWeather
        callParameters[8] = finishCreatingAccountText
        callParameters[9] = alreadyHaveAccountText
        callParameters[10] = termsPrivacyDataLinks
        // Set bits tell the defaults constructor which parameters take their defaults. For
        // example, JSON with only "save" and "cancel" gives mask 0xfffffffc, so parameters 2 to 10
        // fall back to null.
        callParameters[11] = mask
        callParameters[12] = null
        val newInstance = constructorRef.newInstance(*callParameters)
        return newInstance
    }

    /**
     * Every name is written in declaration order; whether a null property appears as null or is
     * dropped follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OnboardingRegisterEvents?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("save")
        nullableStringAdapter.toJson(writer, value_.save)
        writer.name("cancel")
        nullableStringAdapter.toJson(writer, value_.cancel)
        writer.name("loginLink")
        nullableStringAdapter.toJson(writer, value_.loginLink)
        writer.name("loginText")
        nullableStringAdapter.toJson(writer, value_.loginText)
        writer.name("signUpText")
        nullableStringAdapter.toJson(writer, value_.signUpText)
        writer.name("mayBeLaterText")
        nullableStringAdapter.toJson(writer, value_.mayBeLaterText)
        writer.name("haveAccountText")
        nullableStringAdapter.toJson(writer, value_.haveAccountText)
        writer.name("takeMeOtWeather")
        nullableStringAdapter.toJson(writer, value_.takeMeOtWeather)
        writer.name("finishCreatingAccountText")
        nullableStringAdapter.toJson(writer, value_.finishCreatingAccountText)
        writer.name("alreadyHaveAccountText")
        nullableStringAdapter.toJson(writer, value_.alreadyHaveAccountText)
        writer.name("termsPrivacyDataLinks")
        nullableStringAdapter.toJson(writer, value_.termsPrivacyDataLinks)
        writer.endObject()
    }
}
