/*
 * Acts as a saved-state provider whose saveState() returns the Bundle built by one of five static
 * methods, picked by the index given at construction. Whatever the chosen method returns,
 * including null, is passed back unchanged.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.platform.DisposableSaveableStateRegistry_androidKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.internal.SavedStateHandleImpl;
import androidx.savedstate.SavedStateRegistry;

// Saves state through one of several providers, chosen by the action index.
public final class StateSaver implements SavedStateRegistry.SavedStateProvider {
    public final int action;
    public final Object target;

    public StateSaver(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Bundle saveState() {
        switch (this.action) {
            case 0:
                return ComponentActivity.f((ComponentActivity) this.target);
            case 1:
                return FragmentActivity.i((FragmentActivity) this.target);
            case 2:
                return FragmentManager.b((FragmentManager) this.target);
            case 3:
                return DisposableSaveableStateRegistry_androidKt.a((SaveableStateRegistry) this.target);
            // Index 4 and any unlisted value, such as -1, fall here and require a
            // SavedStateHandleImpl target.
            default:
                return SavedStateHandleImpl.a((SavedStateHandleImpl) this.target);
        }
    }
}
