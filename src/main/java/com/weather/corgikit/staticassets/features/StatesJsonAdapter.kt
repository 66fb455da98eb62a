/*
 * Converts a States object to and from JSON with Moshi, reading each of its six properties through
 * an adapter obtained once from the Moshi instance. While reading, a bitmask records which
 * property names appeared. If all six appeared, the States constructor is called directly.
 * Otherwise a cached reflective constructor receives the mask, so absent properties take their
 * defaults. Writing emits all six names in a fixed order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class StatesJsonAdapter(moshi: Moshi) : JsonAdapter<States>() {
    /**
     * The index selectName returns for each name is both its branch number in fromJson and its
     * mask bit (0 to 0x1, up to 5 to 0x20), so reordering this list means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "starting",
        "onboarding",
        "verifyingConsent",
        "running",
        "backgrounding",
        "foregrounding")

    private val stateAdapter: JsonAdapter<State> = moshi.adapter<State>(State::class.java,
            emptySet(), "starting")

    /**
     * Shared by onboarding, running, backgrounding and foregrounding; a JSON null is kept as null
     * for any of them.
     */
    private val nullableStateAdapter: JsonAdapter<State?> = moshi.adapter<State?>(State::class.java,
            emptySet(), "onboarding")

    private val listOfConsentPageMappingAdapter: JsonAdapter<List<ConsentPageMapping>> =
            moshi.adapter<List<ConsentPageMapping>>(Types.newParameterizedType(List::class.java,
            ConsentPageMapping::class.java), emptySet(), "verifyingConsent")

    @Volatile
    private var constructorRef: Constructor<States>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("States").append(')') }

    override fun fromJson(reader: JsonReader): States {
        var starting: State? = null
        var onboarding: State? = null
        var verifyingConsent: List<ConsentPageMapping>? = null
        var running: State? = null
        var backgrounding: State? = null
        var foregrounding: State? = null
        // One bit per parameter; a cleared bit means the value was read from JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here, so whenever bit 0x1 is cleared starting holds a
                    // non-null value.
                    starting = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starting",
                            "starting", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    onboarding = nullableStateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    verifyingConsent = listOfConsentPageMappingAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("verifyingConsent", "verifyingConsent", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    running = nullableStateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    backgrounding = nullableStateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    foregrounding = nullableStateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value after an unknown name is discarded, nested objects and
                    // arrays included, so extra properties are ignored rather than failing the
                    // read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all six low bits of -1 gives -64 (0xFFFFFFC0); a missing property leaves its
        // bit set, e.g. no running gives -56. Reaching this branch also means starting and
        // verifyingConsent were read non-null, which is why the casts below succeed.
        if (mask0 == -64) {
            // Every parameter was present, so the constructor can be called directly.
            return States(
                starting = starting as State,
                onboarding = onboarding,
                verifyingConsent = verifyingConsent as List<ConsentPageMapping>,
                running = running,
                backgrounding = backgrounding,
                foregrounding = foregrounding
            )
        } else {
            // Some values are missing; use the synthetic constructor so their defaults apply.
            val localConstructor: Constructor<States> = this.constructorRef
                    ?: States::class.java.getDeclaredConstructor(State::class.java, State::class.java,
                    List::class.java, State::class.java, State::class.java, State::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each set bit in mask0 makes the constructor use that parameter's default instead of
            // the null passed; the trailing null fills the marker parameter of this signature.
            return localConstructor.newInstance(
                starting,
                onboarding,
                verifyingConsent,
                running,
                backgrounding,
                foregrounding,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: States?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nulls are handed to the writer like any value; whether a null-valued name appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("starting")
        stateAdapter.toJson(writer, value_.starting)
        writer.name("onboarding")
        nullableStateAdapter.toJson(writer, value_.onboarding)
        writer.name("verifyingConsent")
        listOfConsentPageMappingAdapter.toJson(writer, value_.verifyingConsent)
        writer.name("running")
        nullableStateAdapter.toJson(writer, value_.running)
        writer.name("backgrounding")
        nullableStateAdapter.toJson(writer, value_.backgrounding)
        writer.name("foregrounding")
        nullableStateAdapter.toJson(writer, value_.foregrounding)
        writer.endObject()
    }
}
