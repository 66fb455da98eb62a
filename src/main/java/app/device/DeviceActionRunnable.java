/*
 * Wraps a DeviceAddHandler call that takes a Context as a Runnable, so it can be posted for later
 * execution; the selector given at construction picks one of two static members.
 */
package app.device;

import android.content.Context;

import com.moengage.core.internal.data.device.DeviceAddHandler;

public final class DeviceActionRunnable
implements Runnable {
    public final DeviceAddHandler handler;
    // Selects which DeviceAddHandler member run() forwards to.
    public final int kind;
    public final Context context;

    public DeviceActionRunnable(DeviceAddHandler handler, Context context, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.context = context;
    }

    public final void run() {
        // Only selector 0 picks the second member; any other value, including negatives, takes the
        // default branch.
        switch (this.kind) {
            default: {
                DeviceAddHandler.h(this.handler, this.context);
                break;
            }
            case 0: {
                DeviceAddHandler.o(this.handler, this.context);
            }
        }
    }
}
