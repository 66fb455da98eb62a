/*
 * Reads and writes GlobalAirQuality records, whose snake_case JSON keys map onto five properties.
 * parse walks the object token by token and gives each key to parseField. parseField converts
 * scalar values in place and sends each element of the pollutants array to the Pollutant mapper
 * held in a static field. serialize writes the properties back in a fixed order, leaving out any
 * that are null, and uses the same Pollutant mapper for the array.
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

public final class AirQuality$GlobalAirQuality$$JsonObjectMapper extends JsonMapper<AirQuality.GlobalAirQuality> {
  private static final JsonMapper<com.weather.dal2.turbo.sun.pojo.AirQuality.Pollutant> COM_WEATHER_DAL2_TURBO_SUN_POJO_AIRQUALITY_POLLUTANT__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.weather.dal2.turbo.sun.pojo.AirQuality.Pollutant.class);

  @Override
  public AirQuality.GlobalAirQuality parse(JsonParser jsonParser) throws IOException {
    AirQuality.GlobalAirQuality instance = new AirQuality.GlobalAirQuality();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Nested brackets are consumed by parseField or skipChildren, so only this object's own
    // closing brace ends the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AirQuality.GlobalAirQuality instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("air_quality_cat_idx".equals(fieldName)) {
      // JSON null keeps the index null. Any other token goes through getValueAsInt, so the string
      // "3" becomes 3, while a value that cannot be converted, such as "high" or an object,
      // becomes 0.
      instance.setCategoryIndex(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : (Integer) null);
    } else if ("country_cd".equals(fieldName)) {
      // getValueAsString with a null default turns a number such as 840 into "840". It returns
      // null for JSON null, objects and arrays.
      instance.setCountryCode(jsonParser.getValueAsString(null));
    } else if ("air_quality_idx".equals(fieldName)) {
      // Uses the same conversion as the category index, so unconvertible values also become 0.
      instance.setIndex(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : (Integer) null);
    } else if ("pollutants".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<com.weather.dal2.turbo.sun.pojo.AirQuality.Pollutant> collection1 = new ArrayList<com.weather.dal2.turbo.sun.pojo.AirQuality.Pollutant>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects are stored as null entries.
          com.weather.dal2.turbo.sun.pojo.AirQuality.Pollutant value1 = COM_WEATHER_DAL2_TURBO_SUN_POJO_AIRQUALITY_POLLUTANT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setPollutantList(collection1);
      } else {
        // Anything other than an array, including JSON null, leaves the list null.
        instance.setPollutantList(null);
      }
    } else if ("source".equals(fieldName)) {
      instance.setSource(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AirQuality.GlobalAirQuality object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null properties are left out rather than written as JSON null, so parsing the output gives
    // null for them again.
    if (object.getCategoryIndex() != null) {
      jsonGenerator.writeNumberField("air_quality_cat_idx", object.getCategoryIndex());
    }
    if (object.getCountryCode() != null) {
      jsonGenerator.writeStringField("country_cd", object.getCountryCode());
    }
    if (object.getIndex() != null) {
      jsonGenerator.writeNumberField("air_quality_idx", object.getIndex());
    }
    List<com.weather.dal2.turbo.sun.pojo.AirQuality.Pollutant> lganSquareType1 = object.getPollutantList();
    if (lganSquareType1 != null) {
      jsonGenerator.writeFieldName("pollutants");
      jsonGenerator.writeStartArray();
      for (com.weather.dal2.turbo.sun.pojo.AirQuality.Pollutant lganSquareType2 : lganSquareType1) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (lganSquareType2 != null) {
          COM_WEATHER_DAL2_TURBO_SUN_POJO_AIRQUALITY_POLLUTANT__JSONOBJECTMAPPER.serialize(lganSquareType2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Keys are written in this fixed order whatever order they were read in.
    if (object.getSource() != null) {
      jsonGenerator.writeStringField("source", object.getSource());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
