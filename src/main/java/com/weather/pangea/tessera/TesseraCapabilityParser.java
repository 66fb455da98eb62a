/*
 * Turns capability JSON into a TesseraCapability for one layer. It finds the entry in the root
 * "layers" array whose "n" matches the id, takes its extension "e" and the entry of "v" with the
 * largest "t", then reads the URL template and the cache modifier from hosts.wsi. Any
 * JSONException from a missing or mistyped field is rethrown as a ValidationException naming the
 * layer.
 */
package com.weather.pangea.tessera;

import com.weather.pangea.dal.ValidationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TesseraCapabilityParser {

    TesseraCapabilityParser()
    {
    }

    /**
     * Extracts the info from the Tessera Capability JSON that is used to build future tile URLs
     * @throws ValidationException if the required layer is not found or there is an error parsing the json
     * @return the capability info for the layer
     */
    TesseraCapability parseCapability(String layerId, String jsonString) throws ValidationException {
        TesseraCapability tesseraCapability = null;
        try {
            final JSONObject result = new JSONObject(jsonString);

            final JSONObject layer = findLayer(layerId, result);
            // An absent or null "layers" array also ends here, since findLayer then has nothing to
            // search. This ValidationException is not a JSONException, so it leaves the method
            // without passing through the catch.
            if (layer == null) {
                throw new ValidationException("Layer " + layerId + " is not supported");
            }

            final String extension = layer.getString("e");
            final ValidTime validTime = getValidTime(layer);

            // Both hosts and wsi are required: getJSONObject throws if either is missing, and the
            // catch below converts that.
            final JSONObject wsiHost = result.getJSONObject("hosts").getJSONObject("wsi");
            final String urlTemplate = wsiHost.getString("uri");
            final String cacheModifier = getCacheModifier(wsiHost);

            tesseraCapability = new TesseraCapability(urlTemplate, validTime, layerId,extension, cacheModifier);
        } catch (JSONException e) {
            throw new ValidationException("Unable to retrieve capability info for " + layerId, e);
        }
        return tesseraCapability;
    }

    private JSONObject findLayer(String layerId, JSONObject rootObject) throws JSONException {
        final JSONArray layers = rootObject.isNull("layers") ? new JSONArray() : rootObject.getJSONArray("layers");
        for (int i = 0, length = layers.length(); i < length; i++) {
            JSONObject jsonObject = layers.getJSONObject(i);
            // The first matching entry wins, and optString keeps an entry that has no name from
            // throwing.
            if (layerId.equals(jsonObject.optString("n"))) {
                return jsonObject;
            }

        }
        return null;
    }

    private ValidTime getValidTime(final JSONObject layerObject) throws JSONException {
        final JSONArray validTimes = layerObject.isNull("v") ? new JSONArray() : layerObject.getJSONArray("v");

        final JSONObject validTimeObject = getLatestValidTime(validTimes);

        // Stays null when no entry is found. Once an entry exists, its time "t" and cipher "c" are
        // required.
        ValidTime validTime = null;

        if (validTimeObject != null) {
            final long time = validTimeObject.getLong("t");
            final String cipher = validTimeObject.getString("c");
            final int iteration = getIteration(validTimeObject);

            validTime = new ValidTime(time, cipher, iteration);
        }

        return validTime;
    }

    private JSONObject getLatestValidTime(JSONArray validTimes) throws JSONException {
        long latestTime = Long.MIN_VALUE;
        JSONObject latestTimeObject = null;

        for (int i = 0, length = validTimes.length(); i < length; i++) {
            final JSONObject validTimeObject = validTimes.getJSONObject(i);
            final long validTime = validTimeObject.getLong("t");
            // Only a strictly larger time replaces the current pick, so for times 100, 300, 300,
            // 200 the first entry with 300 is returned.
            if (validTime > latestTime) {
                latestTime = validTime;
                latestTimeObject = validTimeObject;
            }
        }
        //Just returns null if it can't find a valid time
        return latestTimeObject;
    }

    private int getIteration(JSONObject validTimeObject) throws JSONException {
        final JSONArray iterations = validTimeObject.isNull("i") ? new JSONArray() : validTimeObject.getJSONArray("i");
        // A missing, null or empty "i" array gives iteration 1; otherwise only the first element
        // is used, so [4, 7] gives 4.
        return iterations.length() == 0 ? 1 : iterations.getInt(0);
    }


    private String getCacheModifier(JSONObject host) throws JSONException {
        JSONArray iterations = host.isNull("s") ? new JSONArray() : host.getJSONArray("s");
        // Same pattern for the host's "s" array: its first element as a string, or "0" when the
        // array is absent, null or empty.
        return iterations.length() == 0 ? "0" : iterations.getString(0);
    }
}
