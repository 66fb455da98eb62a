/*
 * Adapts FirebaseApp's background-state listener interface by forwarding each state change,
 * together with the stored app, to FirebaseApp.a.
 */
package app.firebase.dispatch;

public final class BackgroundStateForwarder
        implements com.google.firebase.FirebaseApp.BackgroundStateChangeListener
{
    public final com.google.firebase.FirebaseApp app;

    public BackgroundStateForwarder(com.google.firebase.FirebaseApp app) {
        this.app = app;
    }

    public final void onBackgroundStateChanged(boolean state) {
        com.google.firebase.FirebaseApp.a(this.app, state);
    }
}
