/*
 * Wraps a DeviceAttributeHandler in a no-argument Kotlin function, so one class can stand for
 * several deferred handler calls; the integer given at construction fixes which static call
 * invoke() makes.
 */
package app.device;

import com.moengage.core.internal.data.deviceattributes.DeviceAttributeHandler;

import kotlin.jvm.functions.Function0;

public final class DeviceAttributeFunction implements Function0 {
    // Selects which handler callback invoke() runs.
    public final int classId;
    public final DeviceAttributeHandler handler;

    public DeviceAttributeFunction(DeviceAttributeHandler deviceAttributeHandler, int i) {
        this.classId = i;
        this.handler = deviceAttributeHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 3 are matched explicitly; any other id, negative or above 3, takes the default
        // branch instead of failing.
        switch (this.classId) {
            case 0:
                return DeviceAttributeHandler.e(this.handler);
            case 1:
                return DeviceAttributeHandler.g(this.handler);
            case 2:
                return DeviceAttributeHandler.a(this.handler);
            case 3:
                return DeviceAttributeHandler.c(this.handler);
            default:
                return DeviceAttributeHandler.b(this.handler);
        }
    }
}
