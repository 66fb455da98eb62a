package com.weather.pangea.util.json;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.MalformedJsonException;

import com.weather.pangea.dal.ValidationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utilities to deal with {@link JSONObject} and {@link JSONArray}.
 */
public final class JsonUtil {

  private JsonUtil() {
    // utility class
  }

  /** Throws a {@link JSONException} if both tokens are not equal. */
  public static void checkTokensType(JsonToken actualToken, JsonToken expectedToken)
      throws JSONException {
    if (actualToken != expectedToken) {
      throw new JSONException("Expected " + expectedToken + ", but found " + actualToken);
    }
  }

  @SuppressWarnings("unchecked")
  private static Object convertPropertyValue(Object jsonElement) throws JSONException {
    // JSONObject.NULL is how org.json marks JSON null; it becomes a real null here.
    if (JSONObject.NULL.equals(jsonElement)) {
      return null;
    }

    if (jsonElement instanceof JSONObject) {
      return convertToMap((JSONObject) jsonElement);
    }

    if (jsonElement instanceof JSONArray) {
      JSONArray array = (JSONArray) jsonElement;
      int arrayLength = array.length();
      Collection<Object> collection = new ArrayList<Object>(arrayLength);
      for (int i = 0; i < arrayLength; ++i) {
        collection.add(convertPropertyValue(array.get(i)));
      }
      return collection;
    }

    // Strings, numbers and booleans pass through unchanged.
    return jsonElement;
  }

  public static Map<String, Object> convertToMap(JSONObject jsonObject) throws JSONException {
    Map<String, Object> result = new HashMap<String, Object>(jsonObject.length());
    @SuppressWarnings("unchecked")
    Iterator<String> keys = jsonObject.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      // get throws JSONException for a missing key; a NULL value becomes a key mapped to null.
      result.put(key, convertPropertyValue(jsonObject.get(key)));
    }

    return result;
  }

  /** Reads the next array item or null if JSON null. */
  public static JSONArray getNextArray(JsonReader reader) throws IOException, JSONException {
    try {
      JsonToken token = reader.peek();
      // Only peeks, so on NULL the null token is left unread for the caller to consume.
      switch (token) {
        case NULL:
          return null;

        case BEGIN_ARRAY:
          break;

        default:
          throw new JSONException("expected an array");
      }

      JSONArray array = new JSONArray();

      reader.beginArray();
      while (reader.hasNext()) {
        // getNextValue stores nested nulls as JSONObject.NULL, so array positions are kept.
        array.put(getNextValue(reader));
      }
      reader.endArray();

      return array;
    } catch (MalformedJsonException e) {
      throw new JSONException(e.getMessage());
    }
  }

  /** Reads the next object item or null if JSON null. */
  public static JSONObject getNextObject(JsonReader reader) throws IOException, JSONException {
    try {
      JsonToken token = reader.peek();
      switch (token) {
        case NULL:
          return null;

        case BEGIN_OBJECT:
          break;

        default:
          throw new JSONException("expected an object");
      }

      JSONObject object = new JSONObject();

      reader.beginObject();

      while (reader.hasNext()) {
        // The name must be read before its value. Nulls arrive as JSONObject.NULL, because putting
        // a plain null would remove the key.
        object.put(reader.nextName(), getNextValue(reader));
      }
      reader.endObject();
      return object;
    } catch (MalformedJsonException e) {
      throw new JSONException(e.getMessage());
    }
  }

  /** Returns {@link JSONObject#NULL} for a null property. */
  private static Object getNextValue(JsonReader reader) throws IOException, JSONException {
    JsonToken token = reader.peek();
    switch (token) {
      case BEGIN_OBJECT:
        return getNextObject(reader);

      case BEGIN_ARRAY:
        return getNextArray(reader);

      case STRING:
        return reader.nextString();

      case NUMBER:
        // The number is read as text so the literal itself decides between int, long and double.
        return parseNumberLiteral(reader.nextString());

      case BOOLEAN:
        return reader.nextBoolean();

      case NULL:
        // Unlike getNextArray and getNextObject, this consumes the null token.
        reader.nextNull();
        return JSONObject.NULL;

      default:
        // Reached for tokens that cannot start a value, such as END_ARRAY, NAME or END_DOCUMENT.
        throw new JSONException("unexpected token: " + token);
    }
  }

  /**
   * Moves the reader to the position right in front of the specified property value.
   *
   * <p>Note that the property value hasn't been actually read.
   */
  public static void moveReaderTo(JsonReader reader, String property)
      throws IOException, JSONException {
    // Must be called inside an object. It scans only that object's remaining properties and skips
    // nested values whole.
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (property.equals(name)) {
        return;
      }

      reader.skipValue();
    }

    // The reader is then left just before the end of the object.
    throw new JSONException(property + " was not found");
  }

  private static Object parseNumberLiteral(String literal) {
    Object result;

    // NOTE: Currently there is no easy way to tell if the numeric literal was a double/long.
    if (literal.indexOf('.') == -1) {
      try {
        // e.g. "42" gives Integer 42 and "3000000000" gives Long; "1e3" fails here and becomes
        // Double 1000.0.
        long longValue = Long.parseLong(literal, 10);
        result = longValue <= Integer.MAX_VALUE && longValue >= Integer.MIN_VALUE
            ? (Object) (int) longValue : (Object) longValue;
      } catch (NumberFormatException e) {
        try {
          result = Double.valueOf(literal);
        } catch (NumberFormatException e2) {
          // A literal that parses as neither long nor double is kept as its raw string.
          result = literal;
        }
      }
    } else {
      try {
        result = Double.valueOf(literal);
      } catch (NumberFormatException e) {
        result = literal;
      }
    }

    return result;
  }

  /**
   * Gets a string or throws an exception if it is missing or the value is not a string.
   *
   * <p>This is a safe variant of {@link JSONObject#getString(String)}.
   */
  public static String validateAndGetString(JSONObject object, String propertyName)
      throws ValidationException, JSONException {
    // Throws JSONException when the property is missing.
    Object value = object.get(propertyName);
    Validation.validateClass(String.class, propertyName, value);
    return value.toString();
  }

}
