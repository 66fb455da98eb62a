/*
 * Serves two Tasks callbacks for the same FirebaseRemoteConfig. As a Continuation it passes the
 * finished Task to one static call. As a SuccessContinuation it passes the Void result to another.
 * Each callback returns that call's result.
 */
package remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigContinuation implements SuccessContinuation, Continuation {
    public final FirebaseRemoteConfig config;

    public RemoteConfigContinuation(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.config = firebaseRemoteConfig;
    }

    @Override
    public final Object then(Task task) {
        return FirebaseRemoteConfig.a(this.config, task);
    }

    @Override
    public final Task then(Object obj) {
        // The cast to Void succeeds only for null, which is the only value a Void result can hold.
        return FirebaseRemoteConfig.c(this.config, (Void) obj);
    }
}
