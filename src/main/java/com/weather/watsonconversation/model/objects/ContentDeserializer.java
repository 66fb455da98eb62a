/*
 * Turns a "content" JSON value into a Content array whether it arrives as a single object or as an
 * array, so callers get an array in both shapes; for example {"text":"hi"} becomes a one-element
 * array.
 */
package com.weather.watsonconversation.model.objects;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ContentDeserializer implements JsonDeserializer<Content[]> {
    @Override
    public Content[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (json.isJsonObject()) {
            Type fooType = new TypeToken<Content>() {}.getType();
            Gson gson = new Gson();
            Content content = gson.fromJson(json, fooType);
            Content[] foo = new Content[] { content };
            return foo;
        } else if (json.isJsonArray()) {
            // A plain Gson without this deserializer parses the array, so it does not recurse back
            // into this method.
            Gson gson = new Gson();
            Content[] foo = gson.fromJson(json, Content[].class);
            return foo;
        }

        // Any other shape, such as a string or number, yields a one-element array whose only entry
        // is null.
        return new Content[1];
    }
}
