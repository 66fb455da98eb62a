/*
 * Reads and writes PrivacyCardRegime as JSON with Moshi. Reading matches each key against a fixed
 * name table and hands its value to one of the per-type adapters built once in the constructor. A
 * bit mask records which defaulted properties were seen. A complete object goes through the
 * primary constructor, while any gap goes through a reflected defaults constructor that is cached
 * after its first lookup. Writing emits all eight properties in table order.
 */
package com.weather.corgikit.sdui.rendernodes.privacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrivacyCardRegimeJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyCardRegime>() {
    /**
     * The position of each name is the index fromJson switches on, so reordering names here means
     * reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "regime",
        "headerTitleText",
        "headerBodyTextSubscribed",
        "headerBodyText",
        "options",
        "footerText",
        "footerRichText",
        "footerAction"
    )
    /**
     * Shared by every non-null String property; a JSON null for any of them makes fromJson throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "regime")
    /**
     * Used only for headerBodyTextSubscribed, so that a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "headerBodyTextSubscribed")
    /**
     * Builds java.util.List of settings; each element goes through whatever adapter Moshi resolves
     * for PrivacyCardRegimeSetting.
     */
    private val listOfPrivacyCardRegimeSettingAdapter: JsonAdapter<List<PrivacyCardRegimeSetting>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PrivacyCardRegimeSetting::class.java
            ),
            emptySet(),
            "options"
        )
    private val privacyCardActionTypeAdapter: JsonAdapter<PrivacyCardActionType> =
        moshi.adapter<PrivacyCardActionType>(PrivacyCardActionType::class.java, emptySet(), "footerAction");

    /**
     * Looked up on the first incomplete object and reused afterwards; Volatile makes a stored
     * constructor visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PrivacyCardRegime>? = null

    override fun fromJson(reader: JsonReader): PrivacyCardRegime {
        var regime: String? = null
        var headerTitleText: String? = null
        var headerBodyTextSubscribed: String? = null
        var headerBodyText: String? = null
        var options: List<PrivacyCardRegimeSetting>? = null
        var footerText: String? = null
        var footerRichText: String? = null
        var footerAction: PrivacyCardActionType? = null
        // Starts with all bits set, and each read defaulted property clears its own bit, from
        // regime 0x01 to footerAction 0x80. Bit 0x04 (headerBodyTextSubscribed) is never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // this.options names the key table, because the local options variable shadows it
            // here.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, so extra fields
                    // never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key holding JSON null throws here; only an absent key gets the
                    // default.
                    regime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "regime", "regime", reader
                    )
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    headerTitleText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "headerTitleText", "headerTitleText", reader
                    )
                    mask = mask and 0x02.inv()
                }
                // No mask bit is involved, and both an absent key and a JSON null leave this null.
                2 -> headerBodyTextSubscribed = nullableStringAdapter.fromJson(reader)
                3 -> {
                    headerBodyText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "headerBodyText", "headerBodyText", reader
                    )
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    options = listOfPrivacyCardRegimeSettingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("options_", "options", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    footerText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "footerText", "footerText", reader
                    )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    footerRichText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "footerRichText", "footerRichText", reader
                    )
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    footerAction = privacyCardActionTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("footerAction", "footerAction", reader)
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used
        if (mask == 0xFFFFFF04.toInt()) {
            // Reached only when every non-null local was parsed, so these casts never meet null.
            return PrivacyCardRegime(
                regime = regime as String,
                headerTitleText = headerTitleText as String,
                headerBodyTextSubscribed = headerBodyTextSubscribed,
                headerBodyText = headerBodyText as String,
                options = options as List<PrivacyCardRegimeSetting>,
                footerText = footerText as String,
                footerRichText = footerRichText as String,
                footerAction = footerAction as PrivacyCardActionType
            )
        } else {
            // Example: a payload that omits only footerText leaves mask 0xFFFFFF24, so this branch
            // runs and footerText becomes "".
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Lists the eight property types, then the Kotlin defaults mask (Int) and the
                // marker type; it must track PrivacyCardRegime's parameter order.
                localConstructor = PrivacyCardRegime::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    PrivacyCardActionType::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            }
            // Missing properties arrive as null, and the set mask bits make the constructor
            // substitute their defaults; the trailing null fills the marker.
            return localConstructor.newInstance(
                regime,
                headerTitleText,
                headerBodyTextSubscribed,
                headerBodyText,
                options,
                footerText,
                footerRichText,
                footerAction,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property in key-table order, so the output reads back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: PrivacyCardRegime?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regime")
        stringAdapter.toJson(writer, value_.regime)
        writer.name("headerTitleText")
        stringAdapter.toJson(writer, value_.headerTitleText)
        writer.name("headerBodyTextSubscribed")
        // Moshi emits a null here as JSON null or drops it, depending on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.headerBodyTextSubscribed)
        writer.name("headerBodyText")
        stringAdapter.toJson(writer, value_.headerBodyText)
        writer.name("options")
        listOfPrivacyCardRegimeSettingAdapter.toJson(writer, value_.options)
        writer.name("footerText")
        stringAdapter.toJson(writer, value_.footerText)
        writer.name("footerRichText")
        stringAdapter.toJson(writer, value_.footerRichText)
        writer.name("footerAction")
        privacyCardActionTypeAdapter.toJson(writer, value_.footerAction)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PrivacyCardRegime)"
}
