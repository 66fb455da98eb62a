/*
 * Converts between JSON and AirQuality objects by walking the Jackson token stream. parse reads
 * the outer object key by key and hands each value to parseField, which builds the list by passing
 * every array element to the GlobalAirQuality mapper. serialize does the reverse, writing the list
 * under the same key and delegating each element to that mapper. The nested mapper sits in a
 * static field that both directions share.
 */
package com.weather.dal2.turbo.sun.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AirQuality$$JsonObjectMapper extends JsonMapper<AirQuality> {
  /**
   * Looked up once through LoganSquare when this class is initialised, then reused for every
   * element in both parsing and writing.
   */
  private static final JsonMapper<com.weather.dal2.turbo.sun.pojo.AirQuality.GlobalAirQuality> COM_WEATHER_DAL2_TURBO_SUN_POJO_AIRQUALITY_GLOBALAIRQUALITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.weather.dal2.turbo.sun.pojo.AirQuality.GlobalAirQuality.class);

  @Override
  public AirQuality parse(JsonParser jsonParser) throws IOException {
    AirQuality instance = new AirQuality();
    // A parser that has not been advanced yet has no current token, so one step is taken to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object yields null. For an array, skipChildren moves past its
      // contents so the caller resumes after it.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, such as one under an unknown key.
      // After a consumed array the parser sits on its end token, and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AirQuality instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys are ignored. If this key repeats, the last occurrence replaces the list.
    if ("globalairquality".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<com.weather.dal2.turbo.sun.pojo.AirQuality.GlobalAirQuality> collection1 = new ArrayList<com.weather.dal2.turbo.sun.pojo.AirQuality.GlobalAirQuality>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back as null and is still added, so the list
          // can hold nulls.
          com.weather.dal2.turbo.sun.pojo.AirQuality.GlobalAirQuality value1 = COM_WEATHER_DAL2_TURBO_SUN_POJO_AIRQUALITY_GLOBALAIRQUALITY__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setGlobalAirQuality(collection1);
      } else {
        // A JSON null or any non-array value clears the list instead of failing.
        instance.setGlobalAirQuality(null);
      }
    }
  }

  @Override
  public void serialize(AirQuality object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the fields are written into an object that the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<com.weather.dal2.turbo.sun.pojo.AirQuality.GlobalAirQuality> lganSquareType1 = object.getGlobalAirQuality();
    if (lganSquareType1 != null) {
      jsonGenerator.writeFieldName("globalairquality");
      jsonGenerator.writeStartArray();
      for (com.weather.dal2.turbo.sun.pojo.AirQuality.GlobalAirQuality lganSquareType2 : lganSquareType1) {
        // Null elements are dropped, so a list of three with one null is written as an array of
        // two.
        if (lganSquareType2 != null) {
          COM_WEATHER_DAL2_TURBO_SUN_POJO_AIRQUALITY_GLOBALAIRQUALITY__JSONOBJECTMAPPER.serialize(lganSquareType2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
