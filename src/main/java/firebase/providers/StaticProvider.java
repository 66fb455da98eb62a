/*
 * Acts as a Firebase Provider with no captured input, so the selector alone decides what get()
 * returns. The results are an empty set, executors from ExecutorsRegistrar, a new single-thread
 * scheduled executor, or static results from FirebaseMessaging, GaugeManager and
 * RemoteConfigComponent.
 */
package firebase.providers;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;
import java.util.concurrent.Executors;

public final class StaticProvider implements Provider {
    // Picks which value get() supplies.
    public final int selector;

    public StaticProvider(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object get() {
        switch (this.selector) {
            case 0: {
                // Collections.EMPTY_SET is one shared immutable set, so every get() with selector
                // 0 returns the same instance.
                return Collections.EMPTY_SET;
            }
            case 1: {
                return ExecutorsRegistrar.f();
            }
            case 2: {
                return ExecutorsRegistrar.c();
            }
            case 3: {
                return ExecutorsRegistrar.h();
            }
            case 4: {
                return ExecutorsRegistrar.b();
            }
            case 5: {
                return FirebaseMessaging.d();
            }
            case 6: {
                // Unlike the shared set, each get() with selector 6 creates a new executor with
                // its own thread, and the caller owns it.
                return Executors.newSingleThreadScheduledExecutor();
            }
            case 7: {
                return GaugeManager.c();
            }
            case 8: {
                return GaugeManager.b();
            }
        }
        // Selector 9, or any value outside 0 to 8, ends here.
        return RemoteConfigComponent.a();
    }

}
