/*
 * Gives the Firebase component system one ComponentFactory class that can build many different
 * components. Registration code fixes a case number, and when the container asks for the instance,
 * create passes the ComponentContainer to the matching static builder and returns its result. Only
 * the case number is stored, so one instance serves a registration and may be asked to create more
 * than once.
 */
package app.components;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

/** Creates one Firebase component, chosen by caseIndex. */
public final class ComponentRegistrarFactory implements ComponentFactory {
    /**
     * Values 0 through 15 select named builders; anything else, including negatives, reaches
     * DefaultUserAgentPublisher.
     */
    public final int caseIndex;

    public ComponentRegistrarFactory(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The container is passed through untouched, and the result is returned as Object with no
        // cast, so a wrong case number yields a component of the wrong type that only fails where
        // it is used.
        switch (this.caseIndex) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                // Cases 1 to 6 all use FirebaseSessionsRegistrar, but the numbers and method
                // letters run in opposite order (1 calls f, 5 calls a), so go by the letter, not
                // the position.
                return FirebaseSessionsRegistrar.f(componentContainer);
            case 2:
                return FirebaseSessionsRegistrar.e(componentContainer);
            case 3:
                return FirebaseSessionsRegistrar.d(componentContainer);
            case 4:
                return FirebaseSessionsRegistrar.c(componentContainer);
            case 5:
                return FirebaseSessionsRegistrar.a(componentContainer);
            case 6:
                return FirebaseSessionsRegistrar.b(componentContainer);
            case 7:
                // Cases 7 to 10 use ExecutorsRegistrar with letters g, e, a and d in that order.
                return ExecutorsRegistrar.g(componentContainer);
            case 8:
                return ExecutorsRegistrar.e(componentContainer);
            case 9:
                return ExecutorsRegistrar.a(componentContainer);
            case 10:
                return ExecutorsRegistrar.d(componentContainer);
            case 11:
                return TransportRegistrar.c(componentContainer);
            case 12:
                return TransportRegistrar.b(componentContainer);
            case 13:
                return TransportRegistrar.a(componentContainer);
            case 14:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 15:
                return FirebasePerfRegistrar.a(componentContainer);
            default:
                return DefaultUserAgentPublisher.a(componentContainer);
        }
    }
}
