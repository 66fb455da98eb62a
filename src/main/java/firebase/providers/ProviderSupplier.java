/*
 * Acts as a Firebase Provider that delays one static call until get() runs. It calls
 * ComponentDiscovery.a with a String target for selector 0, ComponentRuntime.Builder.a with a
 * ComponentRegistrar for selector 1, and FirebaseInstallations.d with a FirebaseApp for any other
 * value. Each get() repeats the call, because nothing is cached in this class.
 */
package firebase.providers;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class ProviderSupplier implements Provider {
    // Picks which value get() supplies.
    public final int selector;
    public final Object target;

    public ProviderSupplier(Object object, int selector) {
        this.selector = selector;
        this.target = object;
    }

    @Override
    public final Object get() {
        switch (this.selector) {
            case 0: {
                return ComponentDiscovery.a((String) this.target);
            }
            case 1: {
                return ComponentRuntime.Builder.a((ComponentRegistrar) this.target);
            }
        }
        return FirebaseInstallations.d((FirebaseApp) this.target);
    }

}
