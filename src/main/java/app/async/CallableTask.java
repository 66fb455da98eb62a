/*
 * Wraps one stored target object as a Callable, so the work runs wherever the caller submits it,
 * such as an executor. switching_field chooses which library call receives the target, and the
 * target must have the type that branch casts to.
 */
package app.async;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.amplitude.experiment.DefaultExperimentClient;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class CallableTask implements Callable {
    public final int switching_field;
    public final Object target;

    public CallableTask(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    public final Object call() throws IOException, InterruptedException, ExecutionException {
        // Values 0 to 3 each cast the target to a specific type, and every other value treats it
        // as a ConfigStorageClient and returns what read gives. Any type mismatch shows up as
        // ClassCastException only when call runs.
        switch (this.switching_field) {
            case 0:
                return DefaultExperimentClient.b((DefaultExperimentClient) this.target);
            case 1:
                return CrashlyticsCore.b((CrashlyticsCore) this.target);
            case 2:
                return LottieCompositionFactory.f((LottieComposition) this.target);
            case 3:
                return ((RemoteConfigComponent) this.target).getDefault();
            default:
                return ((ConfigStorageClient) this.target).read();
        }
    }
}
