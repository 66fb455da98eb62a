/*
 * Acts as a Firebase ComponentFactory whose create() passes the stored target and the given
 * ComponentContainer on to another call. That call is Component.b for selector 0, Component.a for
 * selector 1, and CrashlyticsRegistrar.a for any other value. Only the last path casts the target,
 * so a target of the wrong type fails there with ClassCastException, and only when create() runs.
 */
package firebase.providers;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;

public final class ComponentFactoryAdapter implements ComponentFactory {
    // Picks which factory create() delegates to.
    public final int selector;
    public final Object target;

    public ComponentFactoryAdapter(Object object, int selector) {
        this.selector = selector;
        this.target = object;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.selector) {
            case 0: {
                return Component.b(this.target, componentContainer);
            }
            case 1: {
                return Component.a(this.target, componentContainer);
            }
        }
        return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.target, componentContainer);
    }

}
