/*
 * Adapts one of three static creation routines to the ComponentFactory interface, so one class can
 * serve as several component factories. The index fixed at construction picks the routine, and
 * each routine gets the stored qualifier along with the container passed to create.
 */
package dispatch.firebase;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class FirebaseComponentFactory implements ComponentFactory {
    public final int index;
    /**
     * Captured once and passed unchanged to whichever routine create selects.
     */
    public final Qualified qualifier;

    public FirebaseComponentFactory(Qualified qualified, int i) {
        index = i;
        this.qualifier = qualified;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Index 0 and index 1 have their own routines; every other value, including negatives,
        // falls through to the RemoteConfigRegistrar routine.
        switch (this.index) {
            case 0:
                return DefaultHeartBeatController.c(this.qualifier, componentContainer);
            case 1:
                return FirebasePerfRegistrar.b(this.qualifier, componentContainer);
            default:
                return RemoteConfigRegistrar.a(this.qualifier, componentContainer);
        }
    }
}
