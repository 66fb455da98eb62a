/*
 * A Firebase ComponentFactory that builds an instance by passing a captured name, a target object
 * and the container Firebase supplies to one of two static helpers chosen by kind.
 */
package app.components2;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentFactoryAdapter implements ComponentFactory {
    /**
     * 0 treats target as a Component; any other value treats it as a VersionExtractor.
     */
    public final int kind;
    public final Object target;
    public final String name;

    public ComponentFactoryAdapter(String name, Object target, int kind) {
        this.kind = kind;
        this.name = name;
        this.target = target;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                // The helper's result is returned as the created instance, and the container is
                // passed through unchanged.
                return ComponentMonitor.a(this.name, (Component) this.target, componentContainer);
            default:
                return LibraryVersionComponent.a(this.name, (LibraryVersionComponent.VersionExtractor) this.target, componentContainer);
        }
    }
}
