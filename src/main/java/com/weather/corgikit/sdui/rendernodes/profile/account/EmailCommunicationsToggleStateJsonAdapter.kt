/*
 * Converts EmailCommunicationsToggleState to and from JSON with Moshi while honouring the Kotlin
 * defaults of toggles and requestsInProgress. fromJson records in a bit mask which defaulted
 * properties the JSON supplied. When both are present it calls the primary constructor. Otherwise
 * it reflects on the Kotlin defaults constructor, caches it, and lets the mask choose the
 * defaults. toJson always writes all three keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmailCommunicationsToggleStateJsonAdapter(
        moshi: Moshi
): JsonAdapter<EmailCommunicationsToggleState>() {
        @Volatile
        private var constructorRef: Constructor<EmailCommunicationsToggleState>? = null

        /**
         * This order fixes the selectName indices 0, 1 and 2, and it lines up with the constructor
         * parameter bits used in mask.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("toggles",
                "languageAvailabilityDisclaimerText",
                "requestsInProgress")

        private val listOfEmailCommunicationsToggleModelAdapter: JsonAdapter<List<EmailCommunicationsToggleModel>> =
                moshi.adapter(Types.newParameterizedType(List::class.java,
                        EmailCommunicationsToggleModel::class.java), emptySet(), "toggles")

        private val nullableStringAdapter: JsonAdapter<String?> =
                moshi.adapter(String::class.java, emptySet(), "languageAvailabilityDisclaimerText")

        private val setOfStringAdapter: JsonAdapter<Set<String>> =
                moshi.adapter(Types.newParameterizedType(Set::class.java,
                        String::class.java), emptySet(), "requestsInProgress")

        override fun toString(): String =
                "GeneratedJsonAdapter(${"EmailCommunicationsToggleState"})"

        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader): EmailCommunicationsToggleState {
                reader.beginObject()
                var toggles: List<EmailCommunicationsToggleModel>? = null
                var languageAvailabilityDisclaimerText: String? = null
                var requestsInProgress: Set<String>? = null
                // All bits set means every defaulted property is missing. Bit 0 is toggles and bit
                // 2 is requestsInProgress, and each is cleared as its key is read. Bit 1 is never
                // cleared because the disclaimer has no default.
                var mask = -1
                while (reader.hasNext()) {
                        when (reader.selectName(options)) {
                                -1 -> {
                                        // Unknown name, skip it.
                                        reader.skipName()
                                        reader.skipValue()
                                }
                                0 -> {
                                        toggles = listOfEmailCommunicationsToggleModelAdapter.fromJson(reader)
                                        // An explicit null is an error, not a request for the
                                        // default emptyList().
                                        if (toggles == null) {
                                                throw Util.unexpectedNull("toggles", "toggles", reader)
                                        } else {
                                                mask = mask and 1.inv()
                                        }
                                }
                                1 -> {
                                        // Nullable with no default, so a missing key simply leaves
                                        // it null for the constructor.
                                        languageAvailabilityDisclaimerText = nullableStringAdapter.fromJson(reader)
                                }
                                2 -> {
                                        requestsInProgress = setOfStringAdapter.fromJson(reader)
                                        if (requestsInProgress == null) {
                                                throw Util.unexpectedNull("requestsInProgress", "requestsInProgress", reader)
                                        } else {
                                                mask = mask and 4.inv()
                                        }
                                }
                        }
                }
                reader.endObject()
                // -1 with bits 0 and 2 cleared is -6, meaning both defaulted keys were present.
                // The casts below therefore cannot see null, and the plain constructor is enough.
                if (mask == -6) {
                        return EmailCommunicationsToggleState(
                                toggles = toggles as List<EmailCommunicationsToggleModel>,
                                languageAvailabilityDisclaimerText = languageAvailabilityDisclaimerText,
                                requestsInProgress = requestsInProgress as Set<String>
                        )
                } else {
                        // The parameter types are the three properties, then the int mask and the
                        // DefaultConstructorMarker, which is the shape Kotlin emits for
                        // constructors with default values.
                        val localConstructor: Constructor<EmailCommunicationsToggleState> =
                                this.constructorRef ?:
                                EmailCommunicationsToggleState::class.java.getDeclaredConstructor(List::class.java,
                                        String::class.java,
                                        Set::class.java,
                                        Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it; }
                        // Example: JSON with only toggles gives mask -2. Bit 2 stays set, so the
                        // constructor ignores the null requestsInProgress and uses emptySet(). The
                        // final null fills the marker parameter.
                        return localConstructor.newInstance(
                                toggles,
                                languageAvailabilityDisclaimerText,
                                requestsInProgress,
                                mask,
                                null
                        )
                }
        }

        override fun toJson(writer: JsonWriter, value_: EmailCommunicationsToggleState?) {
                if (value_ == null) {
                        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
                // Each field goes through the same delegate adapter used when reading, so the
                // output can be read back by fromJson.
                writer.beginObject()
                writer.name("toggles")
                listOfEmailCommunicationsToggleModelAdapter.toJson(writer, value_.toggles)
                writer.name("languageAvailabilityDisclaimerText")
                nullableStringAdapter.toJson(writer, value_.languageAvailabilityDisclaimerText)
                writer.name("requestsInProgress")
                setOfStringAdapter.toJson(writer, value_.requestsInProgress)
                writer.endObject()
        }
}
