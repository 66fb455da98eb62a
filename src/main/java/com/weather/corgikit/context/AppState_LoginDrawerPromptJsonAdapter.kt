/*
 * Converts AppState.LoginDrawerPrompt to and from a JSON object with seven keys, using a shared
 * Moshi per-type adapter for each value. fromJson reads keys in any order and records which
 * properties appeared by clearing bits in mask0. If every key was present it calls the constructor
 * directly; otherwise it calls the Kotlin default-arguments constructor through reflection, which
 * fills each absent property with its declared default. toJson always writes all seven keys in a
 * fixed order.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppState_LoginDrawerPromptJsonAdapter(moshi: Moshi) : JsonAdapter<AppState.LoginDrawerPrompt>() {
    /**
     * The position of each name here is the index that selectName returns, so the numbered
     * branches in fromJson depend on this order; inserting or reordering a name shifts every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lastShownInMs", "dismissCount",
        "previouslyLoggedIn", "suppressUntil", "lastUserType", "logoutPendingDrawer", "logoutSessionId")

    /**
     * One Long adapter serves lastShownInMs, suppressUntil and logoutSessionId in both directions.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "lastShownInMs")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "dismissCount")

    /**
     * Boolean::class.javaObjectType gives the boxed type, so this adapter can return null;
     * previouslyLoggedIn is the only property here that accepts JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "previouslyLoggedIn")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "lastUserType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "logoutPendingDrawer")

    @Volatile
    private var constructorRef: Constructor<AppState.LoginDrawerPrompt>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AppState.LoginDrawerPrompt)"

    override fun fromJson(reader: JsonReader): AppState.LoginDrawerPrompt {
        // These starting values reach the constructor only on the reflective path while their mask
        // bit is still set, where the constructor ignores them and uses the declared default.
        var lastShownInMs: Long? = 0L
        var dismissCount: Int? = 0
        var previouslyLoggedIn: Boolean? = null
        var suppressUntil: Long? = 0L
        var lastUserType: String? = null
        var logoutPendingDrawer: Boolean? = false
        var logoutSessionId: Long? = 0L
        // All bits start set; bit n is cleared once the key at options index n is read, so a set
        // bit means the key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options are skipped together with their whole value, nested
                    // objects included, so extra keys do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a non-null property throws a JsonDataException
                    // naming the property and the reader's path instead of falling back to the
                    // default.
                    lastShownInMs = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastShownInMs",
                        "lastShownInMs", reader)
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    dismissCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dismissCount",
                        "dismissCount", reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    // JSON null is accepted and still clears bit 2, so the object gets null rather
                    // than the declared default for previouslyLoggedIn.
                    previouslyLoggedIn = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    suppressUntil = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suppressUntil",
                        "suppressUntil", reader)
                    mask0 = mask0 and (8.inv())
                }

                4 -> {
                    lastUserType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUserType",
                        "lastUserType", reader)
                    mask0 = mask0 and (16.inv())
                }

                5 -> {
                    logoutPendingDrawer = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoutPendingDrawer",
                        "logoutPendingDrawer", reader)
                    mask0 = mask0 and (32.inv())
                }

                6 -> {
                    logoutSessionId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoutSessionId",
                        "logoutSessionId", reader)
                    mask0 = mask0 and (64.inv())
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 6 leaves -1 and not 127, which is -128; if dismissCount is
        // missing, bit 1 stays set, giving -126 and the reflective branch.
        if (mask0 == -128) {
            // All parameters with defaults are set, invoke the constructor directly
            return AppState.LoginDrawerPrompt(
                lastShownInMs = lastShownInMs as Long,
                dismissCount = dismissCount as Int,
                previouslyLoggedIn = previouslyLoggedIn,
                suppressUntil = suppressUntil as Long,
                lastUserType = lastUserType as String,
                logoutPendingDrawer = logoutPendingDrawer as Boolean,
                logoutSessionId = logoutSessionId as Long
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RestrictedApi")
            val localConstructor: Constructor<AppState.LoginDrawerPrompt> = this.constructorRef
                ?:
                    AppState.LoginDrawerPrompt::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Boolean::class.javaObjectType, Long::class.javaPrimitiveType,
                        String::class.java, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
            // The mask is passed in parameter order; each bit still set makes the constructor
            // replace that argument with its default, so the 0L or null given for a missing key is
            // never kept.
            return localConstructor.newInstance(
                lastShownInMs,
                dismissCount,
                previouslyLoggedIn,
                suppressUntil,
                lastUserType,
                logoutPendingDrawer,
                logoutSessionId,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppState.LoginDrawerPrompt?) {
        // Only non-null values can be written; callers that may hold null need the nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call, so reading this output back always clears all
        // seven bits and takes the direct constructor path.
        writer.beginObject()
        writer.name("lastShownInMs")
        this.longAdapter.toJson(writer, value_.lastShownInMs)
        writer.name("dismissCount")
        this.intAdapter.toJson(writer, value_.dismissCount)
        writer.name("previouslyLoggedIn")
        this.nullableBooleanAdapter.toJson(writer, value_.previouslyLoggedIn)
        writer.name("suppressUntil")
        this.longAdapter.toJson(writer, value_.suppressUntil)
        writer.name("lastUserType")
        this.stringAdapter.toJson(writer, value_.lastUserType)
        writer.name("logoutPendingDrawer")
        this.booleanAdapter.toJson(writer, value_.logoutPendingDrawer)
        writer.name("logoutSessionId")
        this.longAdapter.toJson(writer, value_.logoutSessionId)
        writer.endObject()
    }
}
