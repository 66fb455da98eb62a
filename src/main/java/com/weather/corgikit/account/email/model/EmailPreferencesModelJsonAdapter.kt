/*
 * Converts EmailPreferencesModel to and from a JSON object with six keys, using Moshi adapters for
 * the three strings, the boolean and the two lists. fromJson accepts keys in any order and skips
 * unknown ones. It also records in a bit mask which of the three non-null properties were read.
 * When all three arrive it calls the primary constructor directly. Otherwise it falls back to a
 * reflectively found constructor that takes the mask, cached in constructorRef. toJson calls name
 * for all six keys in a fixed order.
 */
package com.weather.corgikit.account.email.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmailPreferencesModelJsonAdapter(moshi: Moshi) : JsonAdapter<EmailPreferencesModel>() {
    @Volatile
    private var constructorRef: Constructor<EmailPreferencesModel>? = null

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson depend
     * on that order: 0 is upsEmail, 5 is subscriptions.
     */
    private val options = JsonReader.Options.of(
        "upsEmail",
        "brazeEmail",
        "externalId",
        "userSubscribed",
        "userAliases",
        "subscriptions",
    )

    /**
     * One nullable adapter serves all three string properties, so an explicit JSON null is
     * accepted and a missing key leaves the local null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "upsEmail")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "userSubscribed")
    private val listOfUserAliasesAdapter = moshi.adapter<List<EmailPreferencesModel.UserAliases>>(
        Types.newParameterizedType(List::class.java, EmailPreferencesModel.UserAliases::class.java),
        emptySet(),
        "userAliases"
    )
    private val listOfBrazeSubscriptionAdapter = moshi.adapter<List<BrazeSubscription>>(
        Types.newParameterizedType(List::class.java, BrazeSubscription::class.java),
        emptySet(),
        "subscriptions"
    )

    override fun toString(): String = "GeneratedJsonAdapter(EmailPreferencesModel)"

    override fun fromJson(reader: JsonReader): EmailPreferencesModel {
        // The false here only gives the local a value; if the key is absent, bit 0x8 stays set and
        // the constructor's default applies instead.
        var userSubscribed = false
        reader.beginObject()
        var upsEmail: String? = null
        var brazeEmail: String? = null
        var externalId: String? = null
        var userAliases: List<EmailPreferencesModel.UserAliases>? = null
        var subscriptions: List<BrazeSubscription>? = null
        // Cleared bits mark properties read from JSON; the rest take the constructor defaults.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    upsEmail = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    brazeEmail = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    externalId = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // An explicit null for userSubscribed is rejected with unexpectedNull rather
                    // than being treated as absent.
                    userSubscribed = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userSubscribed", "userSubscribed", reader)
                    // The three non-null properties use bits 3, 4 and 5 (0x8, 0x10, 0x20),
                    // matching their positions in the constructor.
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    userAliases = listOfUserAliasesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userAliases", "userAliases", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    subscriptions = listOfBrazeSubscriptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -57 is -1 minus 56, that is, -1 with 0x8, 0x10 and 0x20 cleared, so all three non-null
        // properties were read; the casts below hold because each of those reads threw on null.
        if (mask0 == -57) {
            return EmailPreferencesModel(
                upsEmail = upsEmail,
                brazeEmail = brazeEmail,
                externalId = externalId,
                userSubscribed = userSubscribed,
                userAliases = userAliases as List<EmailPreferencesModel.UserAliases>,
                subscriptions = subscriptions as List<BrazeSubscription>
            )
        }
        // The parameter list matches the mask-taking constructor: the six property types, an Int
        // mask and the default-constructor marker type.
        val localConstructor = this.constructorRef
            ?: EmailPreferencesModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Every bit still set in mask0 tells the constructor to use that parameter's default; the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            upsEmail,
            brazeEmail,
            externalId,
            userSubscribed,
            userAliases,
            subscriptions,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: EmailPreferencesModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("upsEmail")
        nullableStringAdapter.toJson(writer, value.upsEmail)
        writer.name("brazeEmail")
        nullableStringAdapter.toJson(writer, value.brazeEmail)
        writer.name("externalId")
        nullableStringAdapter.toJson(writer, value.externalId)
        writer.name("userSubscribed")
        booleanAdapter.toJson(writer, value.userSubscribed)
        writer.name("userAliases")
        listOfUserAliasesAdapter.toJson(writer, value.userAliases)
        writer.name("subscriptions")
        listOfBrazeSubscriptionAdapter.toJson(writer, value.subscriptions)
        writer.endObject()
    }
}
