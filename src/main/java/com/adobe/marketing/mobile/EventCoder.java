/*
 * Converts an Event to a JSON string and back. encode writes name, type, source, uuid, timestamp,
 * data, responseId, parentId and mask under fixed keys, and decode reads the same keys and
 * rebuilds the Event through Event.Builder, so a key renamed in one method must be renamed in the
 * other. Both methods are static and keep no state. They return null for null input or a JSON
 * error instead of throwing.
 */
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.util.JSONUtils;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * class that is used to encode or decode an event to/from a String representation.
 */
@Instrumented
public class EventCoder {

    /**
     * Private constructor to prohibit instances.
     */
    private EventCoder() {
    }

    /**
     * Creates an {@code Event} from it serialized version represented by a String
     * @param eventJSONString event in JSON form represented as a String
     * @return an {@link Event} object, based on the specified data
     */
    public static Event decode(final String eventJSONString) {
        // A null string gives a null Event, so callers must check the result in either case.
        if (eventJSONString == null) {
            return null;
        }

        try {
            JSONObject eventJSONObject = new JSONObject(eventJSONString);

            // optString turns a missing key into null instead of an exception, so each missing
            // string field becomes a null argument to the builder.
            String eventName = optString(eventJSONObject, "name", null);
            String eventUuid = optString(eventJSONObject, "uuid", null);
            String eventSource = optString(eventJSONObject, "source", null);
            String eventType = optString(eventJSONObject, "type", null);
            // optJSONObject yields null when "data" is absent or is not a JSON object, and that
            // result is what JSONUtils.toMap receives.
            Map<String, Object> eventData = JSONUtils.toMap(eventJSONObject.optJSONObject("data"));
            // A missing or non-numeric timestamp falls back to 0 instead of failing the decode.
            long eventTimestamp = eventJSONObject.optLong("timestamp", 0);
            String responseID = optString(eventJSONObject, "responseId", null);
            String parentID = optString(eventJSONObject, "parentId", null);

            JSONArray maskArray = eventJSONObject.optJSONArray("mask");
            // The mask is built only when a "mask" array is present; otherwise the builder gets a
            // null mask. The list from JSONUtils is copied into a String array, so a stored
            // ["a","b"] becomes {"a","b"}.
            String[] mask = maskArray != null ? JSONUtils.toList(maskArray).toArray(new String[0]) : null;

            // Name, type, source and mask go into the Builder constructor, and the other fields
            // are applied through setters before build().
            return new Event.Builder(eventName, eventType, eventSource, mask)
                    .setUniqueIdentifier(eventUuid)
                    .setTimestamp(eventTimestamp)
                    .setEventData(eventData)
                    .setResponseId(responseID)
                    .setParentId(parentID)
                    .build();
        } catch (final JSONException jsonException) {
            // Malformed JSON, for example a string that is not an object, is reported as null
            // rather than rethrown.
            return null;
        }
    }

    /**
     * Serializes the given {@code Event} as a String
     * @param event the {@link Event} that needs to be serialized as a String
     * @return the serialized string from the {@link Event} object
     */
    public static String encode(final Event event) {
        if (event == null) {
            return null;
        }
        // org.json's put drops the key when the value is null, so any null getter result leaves
        // its field absent, and decode then reads it back as null or the default.
        JSONObject eventJSONObject = new JSONObject();
        try {
            eventJSONObject.put("name", event.getName());
            eventJSONObject.put("type", event.getType());
            eventJSONObject.put("source", event.getSource());
            eventJSONObject.put("uuid", event.getUniqueIdentifier());
            eventJSONObject.put("timestamp", event.getTimestamp());
            // JSONObject.wrap turns the event data Map into a nested JSONObject, which decode
            // reads back with optJSONObject("data").
            eventJSONObject.put("data", JSONObject.wrap(event.getEventData()));
            eventJSONObject.put("responseId", event.getResponseID());
            eventJSONObject.put("parentId", event.getParentID());
            // wrap turns the mask array into a JSONArray, which matches the optJSONArray("mask")
            // read in decode.
            eventJSONObject.put("mask", JSONObject.wrap(event.getMask()));
        } catch (final JSONException jsonException) {
            return null;
        }

        return JSONObjectInstrumentation.toString(eventJSONObject);
    }

    /**
     * Returns the value mapped by name if it exists, coercing it if necessary, or the defaultValue if no such mapping exists.
     * @param jsonObject the {@link JSONObject} instance from which the value needs to be retrieved
     * @param name   the name of the value to retrive from {@code jsonObject}
     * @param defaultValue   value to return if the mapping for name is null, cannot be coerced, or doesn't exists in {@code jsonObject}
     * @return value corresponding to the key {@code name} in {@code jsonObject}, or if value is null or cannot be coerced, returns {@code defaultValue}
     */
    private static String optString(final JSONObject jsonObject, final String name,
                                    final String defaultValue) {

        // getString throws when the key is missing, and the catch turns that into defaultValue.
        try {
            return jsonObject.getString(name);
        } catch (final JSONException e) {
            return defaultValue;
        }
    }
}
