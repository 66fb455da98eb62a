/*
 * Bridges lifecycle events to back-press handling: the constructor captures a dispatcher and its
 * activity, and each lifecycle change is forwarded with those two to one static method on
 * ComponentActivity.
 */
package app.callbacks;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BackPressObserver implements LifecycleEventObserver {
    public final OnBackPressedDispatcher dispatcher;
    public final ComponentActivity activity;

    public BackPressObserver(ComponentActivity componentActivity, OnBackPressedDispatcher onBackPressedDispatcher) {
        this.dispatcher = onBackPressedDispatcher;
        this.activity = componentActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Passes the owner and event through unchanged; the observer filters nothing itself, so
        // every event reaches that method.
        ComponentActivity.a(this.dispatcher, this.activity, lifecycleOwner, event);
    }
}
