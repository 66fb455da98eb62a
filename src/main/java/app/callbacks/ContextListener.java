/*
 * Routes the context-available callback to a static handler on the stored activity, with the index
 * picking between two handlers.
 */
package app.callbacks;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

// Forwards context availability to the activity, chosen by the action index.
public final class ContextListener implements OnContextAvailableListener {
    public final int action;
    public final ComponentActivity activity;

    public ContextListener(ComponentActivity componentActivity, int i) {
        this.action = i;
        this.activity = componentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.action) {
            case 0:
                ComponentActivity.b(this.activity, context);
                return;
            default:
                // Any index other than 0 casts the activity to FragmentActivity, so such a
                // listener must be built with a FragmentActivity or the callback fails with a
                // ClassCastException.
                FragmentActivity.g((FragmentActivity) this.activity, context);
                return;
        }
    }
}
