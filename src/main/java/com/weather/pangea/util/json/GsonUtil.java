/*
 * Turns a Gson JSON tree into plain Java values. Objects become HashMaps keyed by property name,
 * arrays become ArrayLists, primitives become String, Boolean or Number, and JSON null becomes
 * null. convertToMap and convertPropertyValue call each other, so nested structures convert in one
 * pass.
 */
package com.weather.pangea.util.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class GsonUtil {

  private GsonUtil() {
    // utility class
  }

  @SuppressWarnings("unchecked")
  public static Object convertPropertyValue(JsonElement jsonElement) {
    // Null is checked before the primitive branch, which expects a JsonPrimitive.
    if (jsonElement.isJsonNull()) {
      return null;
    }

    if (jsonElement.isJsonObject()) {
      return convertToMap(jsonElement.getAsJsonObject());
    }

    if (jsonElement.isJsonArray()) {
      JsonArray array = jsonElement.getAsJsonArray();
      Collection<Object> collection = new ArrayList<Object>(array.size());
      // Elements convert recursively in order, and JSON nulls stay as null entries.
      for (JsonElement item : array) {
        collection.add(convertPropertyValue(item));
      }
      return collection;
    }

    JsonPrimitive jsonPrimitive = jsonElement.getAsJsonPrimitive();
    if (jsonPrimitive.isString()) {
      return jsonElement.getAsString();
    }

    if (jsonPrimitive.isBoolean()) {
      return jsonElement.getAsBoolean();
    }

    // Any primitive that is neither string nor boolean is returned as a number.
    return jsonElement.getAsNumber();
  }

  public static Map<String, Object> convertToMap(JsonObject jsonObject) {
    Map<String, Object> result = new HashMap<String, Object>(jsonObject.size());
    for (Map.Entry<String, JsonElement> property : jsonObject.entrySet()) {
      result.put(property.getKey(), convertPropertyValue(property.getValue()));
    }

    return result;
  }

}
