/*
 * Maps the two-string Pollutant object to and from JSON. parse steps through one object's keys,
 * parseField copies the two recognised string values, and serialize writes whichever of them are
 * non-null. Unknown keys are skipped, and a value that is not an object parses to null.
 */
package com.weather.dal2.turbo.sun.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AirQuality$Pollutant$$JsonObjectMapper extends JsonMapper<AirQuality.Pollutant> {

  @Override
  public AirQuality.Pollutant parse(JsonParser jsonParser) throws IOException {
    AirQuality.Pollutant instance = new AirQuality.Pollutant();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past a nested object or array under an unrecognised key, so the loop resumes at the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AirQuality.Pollutant instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("primary_pollutant_ind".equals(fieldName)) {
      // Non-string scalars arrive as text, so true becomes "true". JSON null, objects and arrays
      // give null.
      instance.setPollutantIndicator(jsonParser.getValueAsString(null));
    } else if ("pollutant".equals(fieldName)) {
      instance.setPollutantName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AirQuality.Pollutant object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the two fields go into an object that the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPollutantIndicator() != null) {
      jsonGenerator.writeStringField("primary_pollutant_ind", object.getPollutantIndicator());
    }
    if (object.getPollutantName() != null) {
      jsonGenerator.writeStringField("pollutant", object.getPollutantName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
