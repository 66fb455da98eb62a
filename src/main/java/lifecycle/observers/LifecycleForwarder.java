/*
 * Lets one LifecycleEventObserver class forward lifecycle events to either of two static handlers,
 * passing the captured receiver along with the owner and the event.
 */
package lifecycle.observers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.savedstate.internal.SavedStateRegistryImpl;

/**
 * LifecycleEventObserver that forwards state changes to the handler chosen by {@code kind}.
 */
public final class LifecycleForwarder implements LifecycleEventObserver {

    /**
     * Kind 0 routes to SavedStateRegistryImpl.a and every other value routes to NavController.a.
     * The receiver must match the type of the chosen handler, or the cast in onStateChanged throws
     * on the first event.
     */
    public final int kind;
    public final Object receiver;

    public LifecycleForwarder(final Object receiver, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner lifecycleOwner, final Lifecycle.Event event) {
        switch (this.kind) {
            case 0: {
                SavedStateRegistryImpl.a((SavedStateRegistryImpl) this.receiver, lifecycleOwner, event);
                return;
            }
            default: {
                NavController.a((NavController) this.receiver, lifecycleOwner, event);
                return;
            }
        }
    }
}
