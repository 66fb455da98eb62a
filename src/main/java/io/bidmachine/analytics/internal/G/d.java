/*
 * Converts between a metric object and its stored form c_2 in both directions: four scalar fields
 * copy across directly, while the attribute map and the optional payload become UTF-8 JSON bytes
 * and are parsed back. Empty byte arrays stand for an empty map and an absent payload.
 */
package io.bidmachine.analytics.internal.G;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import io.bidmachine.analytics.internal.g.h;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public abstract class d {

    public static final c_2 a(io.bidmachine.analytics.internal.g.d metric) {
        byte[] attributesBytes = null;
        // An empty attribute map is stored as zero bytes rather than "{}", and the reverse
        // conversion reads zero bytes back as an empty map.
        if (metric.a().isEmpty()) {
            attributesBytes = new byte[0];
        } else {
            String attributesJson = null;
            JSONObject attributesObject = io.bidmachine.analytics.internal.I.g_2.a(metric.a());
            if (attributesObject == null) {
                // If conversion yields no JSON object, an empty string is encoded, which also
                // gives zero bytes.
                attributesJson = "";
            } else {
                attributesJson = JSONObjectInstrumentation.toString(attributesObject);
            }
            attributesBytes = attributesJson.getBytes(Charsets.UTF_8);
        }

        String firstValue = metric.c();
        String secondValue = metric.d();
        String thirdValue = metric.e();
        long longValue = metric.f();
        h payload = metric.b();
        // Starts as zero bytes, so a null payload, or one that yields no JSON object, is stored as
        // an empty array.
        byte[] payloadBytes = new byte[0];
        if (payload != null) {
            String jsonString = null;
            JSONObject payloadJson = g_2.a(payload);
            if (payloadJson != null) {
                jsonString = JSONObjectInstrumentation.toString(payloadJson);
            }
            byte[] attrBytes = jsonString != null ? jsonString.getBytes(Charsets.UTF_8) : null;
            if (attrBytes != null) {
                payloadBytes = attrBytes;
            }
        }

        return new c_2(firstValue, secondValue, thirdValue, longValue, attributesBytes, payloadBytes);
    }

    public static final io.bidmachine.analytics.internal.g.d a(c_2 entity) throws JSONException {
        Map jsonToMap;
        h jsonToPayload;
        String firstValue = entity.c();
        String secondValue = entity.d();
        String thirdValue = entity.e();
        long longValue = entity.f();

        // Zero-length bytes skip parsing; otherwise the bytes must hold a JSON object, or a
        // JSONException propagates.
        if (entity.a().length == 0) {
            jsonToMap = MapsKt.emptyMap();
        } else {
            jsonToMap = io.bidmachine.analytics.internal.I.g_2.a(new JSONObject(new String(entity.a(), Charsets.UTF_8)));
        }

        // The payload is null when its bytes are empty, the same form used to store a null
        // payload.
        if (!(entity.b().length == 0)) {
            jsonToPayload = g_2.a(new JSONObject(new String(entity.b(), Charsets.UTF_8)));
        } else {
            jsonToPayload = null;
        }

        return new io.bidmachine.analytics.internal.g.d(firstValue, secondValue, thirdValue, longValue, jsonToMap, jsonToPayload);
    }
}
