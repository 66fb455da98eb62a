/*
 * Binds a ConfigCacheClient, a boolean and a ConfigContainer so they can join a Task chain as a
 * success continuation; when the previous task succeeds, its result goes with them to
 * ConfigCacheClient.a, whose Task becomes the chain's next step.
 */
package app.remoteconfig.dispatch;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class ConfigCacheContinuation implements SuccessContinuation {
    public final ConfigCacheClient cacheClient;
    public final boolean fromCache;
    public final ConfigContainer container;

    public ConfigCacheContinuation(ConfigCacheClient client, boolean fromCache, ConfigContainer container) {
        this.cacheClient = client;
        this.fromCache = fromCache;
        this.container = container;
    }

    @Override
    public final Task then(Object arg) {
        // The incoming result is cast to Void, so the preceding task must yield null; any other
        // object throws ClassCastException.
        return ConfigCacheClient.a(this.cacheClient, this.fromCache, this.container, 
                               (Void) arg);
    }
}
