/*
 * Converts ColdFluSickScore to and from JSON with Jackson streaming, knowing only serverDebug and
 * sickscore; serialize writes just the non-null ones.
 */
package com.weather.dal2.turbo.sun.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

public final class ColdFluSickScore$$JsonObjectMapper extends JsonMapper<ColdFluSickScore> {

	@Override
	public ColdFluSickScore parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
		ColdFluSickScore instance = new ColdFluSickScore();
		// A fresh parser has no current token, so it is advanced once before the START_OBJECT
		// check.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
			// Any non-object value, including a JSON null, yields null instead of an empty
			// instance.
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Steps over a nested object or array so the loop resumes at the next field name; for
			// scalar values it does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ColdFluSickScore instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
		if ("serverDebug".equals(fieldName)) {
			instance.setServerDebug(jsonParser.getValueAsString(null));
		} else if ("sickscore".equals(fieldName)) {
			// A JSON null leaves sickscore null; other tokens go through getValueAsInt, which
			// gives 0 when the value can't be read as an int.
			instance.setSickscore((jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? jsonParser.getValueAsInt() : null);
		}
	}

	@Override
	public void serialize(ColdFluSickScore object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getServerDebug() != null) {
			jsonGenerator.writeStringField("serverDebug", object.getServerDebug());
		}
		if (object.getSickscore() != null) {
			jsonGenerator.writeNumberField("sickscore", object.getSickscore());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
