/*
 * Captures the app id, session id, timestamp and StaticSessionData when created. When handle is
 * called, it passes them with the supplied provider to CrashlyticsNativeComponentDeferredProxy.a.
 * All four values are final, so every handle call forwards the data as it was at construction, not
 * as it is when the provider arrives.
 */
package app.crashlytics;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/** Deferred handler that passes the stored session values to the native component proxy. */
public final class CrashlyticsNativeHandler implements Deferred.DeferredHandler {

    public final String appId;
    public final String sessionId;
    public final long timestamp;
    public final StaticSessionData sessionData;

    public CrashlyticsNativeHandler(
            String appId,
            String sessionId,
            long timestamp,
            StaticSessionData sessionData) {
        this.appId = appId;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.sessionData = sessionData;
    }

    @Override
    public final void handle(Provider provider) {
        // These locals read final fields, so they hold exactly the values stored by the
        // constructor.
        long timestamp = this.timestamp;
        StaticSessionData sessionData = this.sessionData;
        CrashlyticsNativeComponentDeferredProxy.a(
                appId, sessionId, timestamp, sessionData, provider);
    }
}
