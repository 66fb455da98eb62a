/*
 * Reads and writes `V3Supplement` as JSON through Jackson's streaming parser and generator, as the
 * LoganSquare mapper for that class. `parse` checks that the input is an object, walks its
 * key/value pairs and hands each one to `parseField`, which matches the key against a fixed set of
 * names and sets the property. Unknown keys are ignored, and their nested values are skipped so
 * the parser stays aligned. `serialize` writes only non-null properties, in alphabetical key
 * order, and each list becomes a JSON array of strings. A round trip keeps set values, while
 * absent and null properties both come back as null.
 */
package com.weather.dal2.turbo.sun.poko

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the model's class name plus "$$JsonObjectMapper".
class `V3Supplement$$JsonObjectMapper` : JsonMapper<V3Supplement>() {

    /**
     * Returns null instead of an instance when the current value is not a JSON object. For
     * example, a top-level array is skipped whole and yields null.
     */
    override fun parse(jsonParser: JsonParser): V3Supplement? {
        val instance = V3Supplement()
        // A fresh parser has no current token yet, so it is advanced once to reach the first
        // token. A parser already positioned on a value is used in place.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            // skipChildren moves past a whole array or object so the caller's parser ends after
            // this value; for a scalar it does nothing.
            jsonParser.skipChildren()
            return null
        }
        // Each pass starts on a FIELD_NAME token: the key is read, the parser is moved to its
        // value, and the pair is handled. The loop ends at the object's END_OBJECT.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // After `parseField`, the parser may still sit on the START token of an ignored object
            // or array; skipChildren jumps over it. For handled arrays the parser is already on
            // END_ARRAY, where this call does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Key matching is exact and case-sensitive, and unmatched keys change nothing. If a key
     * repeats, the later value replaces the earlier one.
     */
    override fun parseField(
        instance: V3Supplement,
        fieldName: String?,
        jsonParser: JsonParser
    ) {

        if ("precipSource" == fieldName) {
            // getValueAsString(null) turns any scalar into text and returns null for JSON null, so
            // a number 3 is stored as "3".
            instance.precipSource = jsonParser.getValueAsString(null)
        } else if ("precipStartTime" == fieldName) {
            instance.precipStartTime = jsonParser.getValueAsString(null)
        } else if ("precipType" == fieldName) {
            instance.precipType = jsonParser.getValueAsString(null)
        } else if ("severeBoxKey" == fieldName) {
            // Only a JSON array fills the list; an empty array gives an empty list, while null or
            // any other value sets the property to null. Each element is converted to text by the
            // same rule as the string fields.
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsString(null))
                }
                instance.severeBoxKey = collection
            } else {
                instance.severeBoxKey = null
            }
        } else if ("severeBoxLabel" == fieldName) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsString(null))
                }
                instance.severeBoxLabel = collection
            } else {
                instance.severeBoxLabel = null
            }
        } else if ("severeBoxValue" == fieldName) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsString(null))
                }
                instance.severeBoxValue = collection
            } else {
                instance.severeBoxValue = null
            }
        } else if ("severeSource" == fieldName) {
            // JSON null is checked first so it maps to null rather than a number. valueAsInt
            // converts other tokens, so "12" gives 12 and text that is not a number gives 0.
            instance.severeSource = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
        } else if ("severeStartHour" == fieldName) {
            instance.severeStartHour = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
        } else if ("snowNext1" == fieldName) {
            instance.snowNext1 = jsonParser.getValueAsString(null)
        } else if ("snowNext12" == fieldName) {
            instance.snowNext12 = jsonParser.getValueAsString(null)
        } else if ("snowNext24" == fieldName) {
            instance.snowNext24 = jsonParser.getValueAsString(null)
        } else if ("snowNext48" == fieldName) {
            instance.snowNext48 = jsonParser.getValueAsString(null)
        } else if ("snowNext6" == fieldName) {
            instance.snowNext6 = jsonParser.getValueAsString(null)
        } else if ("snowPast24" == fieldName) {
            instance.snowPast24 = jsonParser.getValueAsString(null)
        } else if ("spcIssueTimeUTC" == fieldName) {
            // The issue time is read as a Long; null and non-numeric text are handled the same way
            // as the Int fields above.
            instance.spcIssueTimeUTC = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
        } else if ("spcKey" == fieldName) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsString(null))
                }
                instance.spcKey = collection
            } else {
                instance.spcKey = null
            }
        } else if ("spcLabel" == fieldName) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsString(null))
                }
                instance.spcLabel = collection
            } else {
                instance.spcLabel = null
            }
        } else if ("spcValue" == fieldName) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsString(null))
                }
                instance.spcValue = collection
            } else {
                instance.spcValue = null
            }
        }
    }

    /**
     * With writeStartAndEnd set to false, only the fields are written, so a caller can place them
     * inside an object it has already opened.
     */
    override fun serialize(`object`: V3Supplement, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // A null property is left out rather than written as JSON null, which `parse` reads back
        // as the same default null.
        if (`object`.precipSource != null) {
            generator.writeStringField("precipSource", `object`.precipSource)
        }
        if (`object`.precipStartTime != null) {
            generator.writeStringField("precipStartTime", `object`.precipStartTime)
        }
        if (`object`.precipType != null) {
            generator.writeStringField("precipType", `object`.precipType)
        }
        val collection = `object`.severeBoxKey
        if (collection != null) {
            generator.writeFieldName("severeBoxKey")
            generator.writeStartArray()
            for (singleElement in collection) {
                // Null elements are dropped, so a list like [a, null, b] is written as ["a","b"],
                // and later items shift to earlier positions. A null list writes no key, while an
                // empty list writes [].
                if (singleElement != null) {
                    generator.writeString(singleElement)
                }
            }
            generator.writeEndArray()
        }
        val collection2 = `object`.severeBoxLabel
        if (collection2 != null) {
            generator.writeFieldName("severeBoxLabel")
            generator.writeStartArray()
            for (elementsItem2 in collection2) {
                if (elementsItem2 != null) {
                    generator.writeString(elementsItem2)
                }
            }
            generator.writeEndArray()
        }
        val collection3 = `object`.severeBoxValue
        if (collection3 != null) {
            generator.writeFieldName("severeBoxValue")
            generator.writeStartArray()
            for (elementsItem3 in collection3) {
                if (elementsItem3 != null) {
                    generator.writeString(elementsItem3)
                }
            }
            generator.writeEndArray()
        }
        if (`object`.severeSource != null) {
            // `!!` is needed because a mutable property cannot be smart-cast after the null check;
            // the Int value is written as a JSON number.
            generator.writeNumberField("severeSource", `object`.severeSource!!)
        }
        if (`object`.severeStartHour != null) {
            generator.writeNumberField("severeStartHour", `object`.severeStartHour!!)
        }
        if (`object`.snowNext1 != null) {
            generator.writeStringField("snowNext1", `object`.snowNext1)
        }
        if (`object`.snowNext12 != null) {
            generator.writeStringField("snowNext12", `object`.snowNext12)
        }
        if (`object`.snowNext24 != null) {
            generator.writeStringField("snowNext24", `object`.snowNext24)
        }
        if (`object`.snowNext48 != null) {
            generator.writeStringField("snowNext48", `object`.snowNext48)
        }
        if (`object`.snowNext6 != null) {
            generator.writeStringField("snowNext6", `object`.snowNext6)
        }
        if (`object`.snowPast24 != null) {
            generator.writeStringField("snowPast24", `object`.snowPast24)
        }
        if (`object`.spcIssueTimeUTC != null) {
            // The Long value is written as a JSON number without conversion.
            generator.writeNumberField("spcIssueTimeUTC", `object`.spcIssueTimeUTC!!)
        }
        val collection4 = `object`.spcKey
        if (collection4 != null) {
            generator.writeFieldName("spcKey")
            generator.writeStartArray()
            for (elementsItem4 in collection4) {
                if (elementsItem4 != null) {
                    generator.writeString(elementsItem4)
                }
            }
            generator.writeEndArray()
        }
        val collection5 = `object`.spcLabel
        if (collection5 != null) {
            generator.writeFieldName("spcLabel")
            generator.writeStartArray()
            for (elementsItem5 in collection5) {
                if (elementsItem5 != null) {
                    generator.writeString(elementsItem5)
                }
            }
            generator.writeEndArray()
        }
        val collection6 = `object`.spcValue
        if (collection6 != null) {
            generator.writeFieldName("spcValue")
            generator.writeStartArray()
            for (elementsItem6 in collection6) {
                if (elementsItem6 != null) {
                    generator.writeString(elementsItem6)
                }
            }
            generator.writeEndArray()
        }
        // This closes the object only if this call opened it, matching the check at the start.
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
