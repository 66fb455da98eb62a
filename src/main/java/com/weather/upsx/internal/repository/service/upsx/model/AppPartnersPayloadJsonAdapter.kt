/*
 * Converts between AppPartnersPayload instances and JSON objects with partners, version, appId and
 * endpointId keys. fromJson collects each key into a local variable and tracks in a bit mask
 * whether partners was seen. If it was, fromJson calls the primary constructor; if not, it calls a
 * defaults constructor that is found by reflection once and then cached in constructorRef. toJson
 * writes the four properties in a fixed order through the shared element adapters.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AppPartnersPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppPartnersPayload>() {
    /**
     * selectName returns the position of the matched key in this list, so this order fixes the
     * when branches in fromJson: 0 is partners and 3 is endpointId.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("partners", "version", "appId", "endpointId")

    /**
     * The list adapter may return null, so a JSON null for partners is accepted, unlike the three
     * string properties.
     */
    private val nullableListOfPartnerPayloadAdapter:
        JsonAdapter<List<PartnerPayload>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PartnerPayload::class.java,
            ),
            emptySet(),
            "partners",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "version",
        )

    @Volatile
    private var constructorRef: Constructor<AppPartnersPayload>? =
        null

    override fun toString(): String =
        buildString(
            capacity = 40,
        ) {
            append(
                "GeneratedJsonAdapter(",
            ).append(
                "AppPartnersPayload",
            ).append(
                ')',
            )
        }

    override fun fromJson(reader: JsonReader): AppPartnersPayload {
        reader.beginObject()
        var partners: List<PartnerPayload>? =
            null
        // Starts with every bit set; bit 0 stands for partners and stays set while that key is
        // absent, which tells the defaults constructor to supply that property.
        var mask0: Int =
            -1
        var version: String? =
            null
        var appId: String? =
            null
        var endpointId: String? =
            null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; unknown keys yield -1 and are skipped
            // with their whole value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    {
                        partners =
                            nullableListOfPartnerPayloadAdapter.fromJson(
                                reader,
                            )
                        // Clears bit 0: -1 (0xFFFFFFFF) and 0xFFFFFFFE gives -2. The bit is
                        // cleared even when the value read is a JSON null, so that null is passed
                        // on as given rather than replaced by the default.
                        mask0 =
                            mask0 and 0xfffffffe.toInt()
                    }

                // An explicit null fails here with unexpectedNull, while an absent key fails with
                // missingProperty after the object ends.
                1 ->
                    version =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "version",
                            "version",
                            reader,
                        )

                2 ->
                    appId =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "appId",
                            "appId",
                            reader,
                        )

                3 ->
                    endpointId =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "endpointId",
                            "endpointId",
                            reader,
                        )
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used directly
        if (mask0 ==
            -2
        ) {
            return AppPartnersPayload(
                partners =
                    partners,
                version =
                    version ?: throw Util.missingProperty(
                        "version",
                        "version",
                        reader,
                    ),
                appId =
                    appId ?: throw Util.missingProperty(
                        "appId",
                        "appId",
                        reader,
                    ),
                endpointId =
                    endpointId ?: throw Util.missingProperty(
                        "endpointId",
                        "endpointId",
                        reader,
                    ),
            )
        }
        // Otherwise go through the synthetic defaults constructor so missing properties get their default values
        val localConstructorRef =
            this.constructorRef
                ?: AppPartnersPayload::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef =
                        it
                }
        // Arguments follow the declared parameter list: the four properties, then the mask naming
        // which ones to default, then null for the marker parameter. The required strings are
        // still checked here, so a missing version throws before any instance is built.
        return localConstructorRef.newInstance(
            partners,
            version
                ?: throw Util.missingProperty(
                    "version",
                    "version",
                    reader,
                ),
            appId
                ?: throw Util.missingProperty(
                    "appId",
                    "appId",
                    reader,
                ),
            endpointId
                ?: throw Util.missingProperty(
                    "endpointId",
                    "endpointId",
                    reader,
                ),
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AppPartnersPayload?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Whether a null partners list appears in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("partners")
        nullableListOfPartnerPayloadAdapter.toJson(
            writer,
            value_.partners,
        )

        writer.name("version")
        stringAdapter.toJson(
            writer,
            value_.version,
        )

        writer.name("appId")
        stringAdapter.toJson(
            writer,
            value_.appId,
        )

        writer.name("endpointId")
        stringAdapter.toJson(
            writer,
            value_.endpointId,
        )

        writer.endObject()
    }
}
