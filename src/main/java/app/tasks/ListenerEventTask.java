/*
 * A Runnable that defers one of two static calls until it is run, carrying a target, an int code
 * and a payload. Kind 0 routes to DeviceProfileWriter.a, and any other kind routes to
 * ListenerSet.a, with the target cast to a listener set and the payload cast to an event.
 */
package app.tasks;

import androidx.media3.common.util.ListenerSet;
import androidx.profileinstaller.DeviceProfileWriter;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerEventTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int code;
    public final Object payload;

    /**
     * The argument order differs from the field order, because the selector comes last.
     */
    public ListenerEventTask(Object target, int code, Object payload, int i) {
        this.kind = i;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DeviceProfileWriter.a((DeviceProfileWriter) this.target, this.code, this.payload);
                return;
            default:
                ListenerSet.a((CopyOnWriteArraySet) this.target, this.code, (ListenerSet.Event) this.payload);
                return;
        }
    }
}
