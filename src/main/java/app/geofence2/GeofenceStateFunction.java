/*
 * Adapts a GeofenceStateObserver to Kotlin's zero-argument Function0, so one class can carry any
 * of several observer calls; the constructor's integer fixes which call invoke() makes, and its
 * result is returned unchanged.
 */
package app.geofence2;

import com.moengage.geofence.internal.observers.GeofenceStateObserver;

import kotlin.jvm.functions.Function0;

public final class GeofenceStateFunction implements Function0 {
    // Selects which observer callback invoke() runs.
    public final int classId;
    public final GeofenceStateObserver observer;

    public GeofenceStateFunction(GeofenceStateObserver geofenceStateObserver, int i) {
        this.classId = i;
        this.observer = geofenceStateObserver;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 through 4 are matched explicitly; every other value, such as 5 or -1, takes the
        // default branch, so no id raises an error here.
        switch (this.classId) {
            case 0:
                return GeofenceStateObserver.f(this.observer);
            case 1:
                return GeofenceStateObserver.a(this.observer);
            case 2:
                return GeofenceStateObserver.b(this.observer);
            case 3:
                return GeofenceStateObserver.g(this.observer);
            case 4:
                return GeofenceStateObserver.c(this.observer);
            default:
                return GeofenceStateObserver.d(this.observer);
        }
    }
}
