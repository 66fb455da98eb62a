/*
 * Reads and writes a Daypart as a JSON object with optional "day" and "night" members, and hands
 * each member to the shared ForecastPartial mapper. parse walks the object one field at a time
 * through parseField, while serialize writes only the parts that are set.
 */
package com.weather.dal2.turbo.sun.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Daypart$$JsonObjectMapper extends JsonMapper<Daypart> {
  private static final JsonMapper<ForecastPartial> COM_WEATHER_DAL2_TURBO_SUN_POJO_FORECASTPARTIAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ForecastPartial.class);

  @Override
  public Daypart parse(JsonParser jsonParser) throws IOException {
    Daypart instance = new Daypart();
    // A parser that has not been advanced yet has no current token, so step onto the first one
    // before checking it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null or an array, is skipped whole and yields null
    // rather than an empty Daypart.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a field parseField ignores, this skips any nested object or array value, so unknown
      // keys do not throw off the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Daypart instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("day".equals(fieldName)) {
      instance.setDay(COM_WEATHER_DAL2_TURBO_SUN_POJO_FORECASTPARTIAL__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("night".equals(fieldName)) {
      instance.setNight(COM_WEATHER_DAL2_TURBO_SUN_POJO_FORECASTPARTIAL__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(Daypart object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // A null part is left out entirely rather than written as JSON null.
    if (object.getDay() != null) {
      jsonGenerator.writeFieldName("day");
      COM_WEATHER_DAL2_TURBO_SUN_POJO_FORECASTPARTIAL__JSONOBJECTMAPPER.serialize(object.getDay(), jsonGenerator, true);
    }
    if (object.getNight() != null) {
      jsonGenerator.writeFieldName("night");
      COM_WEATHER_DAL2_TURBO_SUN_POJO_FORECASTPARTIAL__JSONOBJECTMAPPER.serialize(object.getNight(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
