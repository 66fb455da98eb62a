package com.weather.dal.net;

import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Helpers for the HTTP responses of the older data layer's connections ({@link UnCachedConnection}).
 */
public final class NetRequest {
    private static final String TAG = "NetRequest";

    private NetRequest() {
    }

    /**
     * Reads what is left of the response's body and closes it, so that its connection is released.
     * A null response, or one without a body, is left alone.
     */
    public static void consumeContent(@Nullable HttpResponse httpResponse) {
        if (httpResponse == null) {
            return;
        }
        HttpEntity entity = httpResponse.getEntity();
        if (entity != null) {
            try {
                entity.consumeContent();
            } catch (IOException e) {
                Log.w(TAG, "consumeContent: " + e);
            }
        }
    }

    /**
     * The response's body as text (in the charset it names, else ISO-8859-1), read to its end; empty
     * without a body.
     */
    public static String toString(HttpResponse httpResponse) throws IOException {
        HttpEntity entity = httpResponse.getEntity();
        return entity == null ? "" : EntityUtils.toString(entity);
    }
}
