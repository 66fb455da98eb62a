/*
 * Reads and writes UpsxMigrationData as a JSON object holding one optional boolean,
 * internalDataMigrated. Nothing is validated. Reading yields a ConfigResult.WithDefault whose
 * fallback is UpsxMigrationData(), and the writer emits the single field.
 */
package com.weather.Weather.ups

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JacksonAdapters
import com.weather.config.readBoolean
import java.io.IOException

fun ConfigMetaData.getUpsxMigrationDataMeta(): List<ConfigTypeMetaData> {
    return listOf(
        ConfigTypeMetaData(
            "internalDataMigrated",
            "internalDataMigrated",
            Boolean::class.java
        )
    )
}

fun provideUpsxMigrationData(jsonParser: JsonParser): ConfigResult.WithDefault<UpsxMigrationData> {
    return JacksonAdapters.UpsxMigrationDataFromJson(jsonParser)
}

@Throws(IOException::class)
fun putUpsxMigrationData(jsonGenerator: JsonGenerator, value: UpsxMigrationData) {
    JacksonAdapters.UpsxMigrationDataWrite(jsonGenerator, value)
}

fun JacksonAdapters.UpsxMigrationDataFromJson(parser: JsonParser): ConfigResult.WithDefault<UpsxMigrationData> = try {
    // The second lambda supplies the default, an UpsxMigrationData with internalDataMigrated
    // false.
    ConfigResult.LazyWithDefault({
        UpsxMigrationDataAutoParse(parser)
    },{
        UpsxMigrationData()
    })
} catch (e: Exception) {
    e.printStackTrace()
    ConfigResult.DisabledWithDefault { UpsxMigrationData() }
}

internal fun JacksonAdapters.UpsxMigrationDataAutoParse(jsonParser: JsonParser): UpsxMigrationData {
    var internaldatamigrated = false

    var token = jsonParser.nextToken()
    // A missing key or a null value leaves internaldatamigrated at false, so {} parses to
    // UpsxMigrationData(false); other keys are ignored.
    while (token != JsonToken.END_OBJECT && token != null) {
        when (jsonParser.currentName) {
            "internalDataMigrated" -> {
                readBoolean(jsonParser)?.let { internaldatamigrated = it }
            }
        }
        token = jsonParser.nextToken()
    }

    return UpsxMigrationData(
        internalDataMigrated = internaldatamigrated
    )
}

@Throws(IOException::class)
fun JacksonAdapters.UpsxMigrationDataWrite(generator: JsonGenerator, data: UpsxMigrationData?) {
    // Null data becomes a JSON null.
    if (data == null) { generator.writeNull(); return }
    generator.run {
        writeStartObject()
        writeFieldName("internalDataMigrated")
        writeBoolean(data.internalDataMigrated)
        writeEndObject()
    }
}
