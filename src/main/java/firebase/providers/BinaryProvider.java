/*
 * Acts as a Firebase Provider that holds two inputs whose types depend on the selector. Selector 0
 * takes a ComponentRuntime and a Component, selector 1 takes a Context and a String, and any other
 * value takes a FirebaseApp and a Context. get() casts both inputs and passes them, in the order
 * stored, to the matching static method.
 */
package firebase.providers;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;

public final class BinaryProvider implements Provider {
    // Picks which value get() supplies.
    public final int selector;
    public final Object first;
    public final Object second;

    /**
     * The arguments must follow the selector's pairing; for example (app, context, 2) uses the
     * FirebaseApp path. Swapping the first two arguments throws ClassCastException in get().
     */
    public BinaryProvider(Object first, Object second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (this.selector) {
            case 0: {
                return ComponentRuntime.a((ComponentRuntime) this.first, (Component) this.second);
            }
            case 1: {
                return DefaultHeartBeatController.b((Context) this.first, (String) this.second);
            }
        }
        return FirebaseApp.b((FirebaseApp) this.first, (Context) this.second);
    }

}
