/*
 * Lets SynchronizationGuard run one of two Uploader static methods as a critical section, using
 * the stored uploader and transport context. execute returns the callee's result directly.
 */
package app.transport;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploaderCriticalSection implements SynchronizationGuard.CriticalSection {
    public final int kind;
    public final TransportContext transportContext;
    public final Uploader uploader;

    /**
     * The argument order is uploader, context, kind. Kind 0 later selects d, and any other value
     * selects a.
     */
    public UploaderCriticalSection(Uploader uploader, TransportContext transportContext, int i) {
        this.kind = i;
        this.uploader = uploader;
        this.transportContext = transportContext;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                return Uploader.d(this.uploader, this.transportContext);
            default:
                return Uploader.a(this.uploader, this.transportContext);
        }
    }
}
