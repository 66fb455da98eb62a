/*
 * Converts LocalSubscriptionReceipt to and from JSON using Jackson streaming calls, and lists its
 * fields as config metadata. AutoParse reads one object field by field into local variables
 * initialised to 0 or "". It tracks which required names are still unseen and either builds the
 * receipt or throws ValidationException naming each missing field. FromJson wraps that parse in a
 * ConfigResult and turns exceptions into Disabled. Write emits the same nine names that the parser
 * and the metadata list use, so any renamed field must change in all three places.
 */
package com.weather.Weather.ups

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JacksonAdapters
import com.weather.config.ValidationException
import com.weather.config.ValidationFailure
import com.weather.config.readInt
import com.weather.config.readString

fun JacksonAdapters.LocalSubscriptionReceiptAutoParse(jsonParser: JsonParser): LocalSubscriptionReceipt {
    val errors = mutableListOf<ValidationFailure>()
    // All nine fields are required; each name leaves this set the first time its key is read, and
    // any names still left at the end cause a throw.
    val missingFields = mutableSetOf("acknowledgementState", "countryCode", "expiryTimeMillis", "kind", "orderId", "priceAmountMicros", "priceCurrencyCode", "purchaseType", "startTimeMillis")
    var acknowledgementState: Int = 0
    var countryCode: String = ""
    var expiryTimeMillis: String = ""
    var kind: String = ""
    var orderId: String = ""
    var priceAmountMicros: String = ""
    var priceCurrencyCode: String = ""
    var purchaseType: Int = 0
    var startTimeMillis: String = ""
    var token = jsonParser.nextToken()
    // Names outside the nine match no branch and are passed over token by token; a null token at
    // end of input also ends the loop.
    while (token != JsonToken.END_OBJECT && token != null) {
        val currentName = jsonParser.currentName
        when (currentName) {
            "acknowledgementState" -> {
				// The ?.let guard keeps the 0 or "" default whenever a reader yields null, while
				// the field still counts as set, so a receipt can carry defaults that never came
				// from the input.
				jsonParser.readInt()?.let { acknowledgementState = it }
                missingFields.remove("acknowledgementState")
			}

            "countryCode" -> {
				jsonParser.readString()?.let { countryCode = it }
                missingFields.remove("countryCode")
			}

            "expiryTimeMillis" -> {
				jsonParser.readString()?.let { expiryTimeMillis = it }
                missingFields.remove("expiryTimeMillis")
			}

            "kind" -> {
				jsonParser.readString()?.let { kind = it }
                missingFields.remove("kind")
			}

            "orderId" -> {
				jsonParser.readString()?.let { orderId = it }
                missingFields.remove("orderId")
			}

            "priceAmountMicros" -> {
				jsonParser.readString()?.let { priceAmountMicros = it }
                missingFields.remove("priceAmountMicros")
			}

            "priceCurrencyCode" -> {
				jsonParser.readString()?.let { priceCurrencyCode = it }
                missingFields.remove("priceCurrencyCode")
			}

            "purchaseType" -> {
				jsonParser.readInt()?.let { purchaseType = it }
                missingFields.remove("purchaseType")
			}

            "startTimeMillis" -> {
				jsonParser.readString()?.let { startTimeMillis = it }
                missingFields.remove("startTimeMillis")
			}

        }
        token = jsonParser.nextToken()
    }
    // Only missing names add entries to the errors list; for example, a payload lacking only
    // orderId throws with the single failure "orderId was not set".
    if (errors.isEmpty() && missingFields.isEmpty()) {
        return LocalSubscriptionReceipt(acknowledgementState, countryCode, expiryTimeMillis, kind, orderId, priceAmountMicros, priceCurrencyCode, purchaseType, startTimeMillis)
    } else {
        errors.addAll(missingFields.map { ValidationFailure("$it was not set") })
        throw ValidationException(errors)
    }
}

fun JacksonAdapters.LocalSubscriptionReceiptFromJson(parser: JsonParser): ConfigResult<LocalSubscriptionReceipt> {
    return try {
        // Exceptions raised while ConfigResult.Lazy is built are printed and mapped to Disabled;
        // the inner return hands back the Lazy result directly.
        return ConfigResult.Lazy{ LocalSubscriptionReceiptAutoParse(parser) }
    } catch (e: Exception) {
        e.printStackTrace()
        ConfigResult.Disabled
    }
}

fun JacksonAdapters.LocalSubscriptionReceiptWrite(generator: JsonGenerator, data: LocalSubscriptionReceipt?) {
    when (data) {
        // A null receipt is written as JSON null.
        null -> generator.writeNull()
        else -> {
            generator.apply {
                // Fields are written in constructor order, with the two Int fields as numbers and
                // every other field as a string.
                writeStartObject()
                writeFieldName("acknowledgementState")
                writeNumber(data.acknowledgementState)
                writeFieldName("countryCode")
                writeString(data.countryCode)
                writeFieldName("expiryTimeMillis")
                writeString(data.expiryTimeMillis)
                writeFieldName("kind")
                writeString(data.kind)
                writeFieldName("orderId")
                writeString(data.orderId)
                writeFieldName("priceAmountMicros")
                writeString(data.priceAmountMicros)
                writeFieldName("priceCurrencyCode")
                writeString(data.priceCurrencyCode)
                writeFieldName("purchaseType")
                writeNumber(data.purchaseType)
                writeFieldName("startTimeMillis")
                writeString(data.startTimeMillis)
                
                writeEndObject()
            }
        }
    }
}

fun ConfigMetaData.getLocalSubscriptionReceiptMeta(): List<ConfigTypeMetaData> {
    val configList = arrayListOf<ConfigTypeMetaData>()
    // The javaPrimitiveType of Int is the primitive int class and is never null, so the !! cannot
    // throw; the two Int fields are the only ones not typed as String.
    configList.add(ConfigTypeMetaData("acknowledgementState", "acknowledgementState", Int::class.javaPrimitiveType!!))
    configList.add(ConfigTypeMetaData("countryCode", "countryCode", String::class.java))
    configList.add(ConfigTypeMetaData("expiryTimeMillis", "expiryTimeMillis", String::class.java))
    configList.add(ConfigTypeMetaData("kind", "kind", String::class.java))
    configList.add(ConfigTypeMetaData("orderId", "orderId", String::class.java))
    configList.add(ConfigTypeMetaData("priceAmountMicros", "priceAmountMicros", String::class.java))
    configList.add(ConfigTypeMetaData("priceCurrencyCode", "priceCurrencyCode", String::class.java))
    configList.add(ConfigTypeMetaData("purchaseType", "purchaseType", Int::class.javaPrimitiveType!!))
    configList.add(ConfigTypeMetaData("startTimeMillis", "startTimeMillis", String::class.java))
    
    return configList
}

/**
 * Top-level entry points that forward to the JacksonAdapters extensions above, so callers need no
 * JacksonAdapters receiver.
 */
fun provideLocalSubscriptionReceipt(jsonParser: JsonParser): ConfigResult<LocalSubscriptionReceipt> {
    return JacksonAdapters.LocalSubscriptionReceiptFromJson(jsonParser)
}

fun putLocalSubscriptionReceipt(jsonGenerator: JsonGenerator, value: LocalSubscriptionReceipt) {
    return JacksonAdapters.LocalSubscriptionReceiptWrite(jsonGenerator, value)
}
