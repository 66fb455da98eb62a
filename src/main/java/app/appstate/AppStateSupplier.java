/*
 * Holds one AppStateData and, through Function0, hands it to GlobalAppStateNotifier.f or a as
 * taskType selects, returning that call's result.
 */
package app.appstate;

import com.moengage.core.internal.notifier.appstate.AppStateData;
import com.moengage.core.internal.notifier.appstate.GlobalAppStateNotifier;

import kotlin.jvm.functions.Function0;

/**
 * Passes the app state data to one of two {@link GlobalAppStateNotifier} callbacks,
 * chosen by the task type.
 */
public final class AppStateSupplier implements Function0 {

    public final AppStateData data;
    public final int taskType;

    public AppStateSupplier(AppStateData data, int taskType) {
        this.taskType = taskType;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // 0 selects f; any other value selects a. Every invoke passes the same data instance.
        switch (taskType) {
            case 0:
                return GlobalAppStateNotifier.f(data);
            default:
                return GlobalAppStateNotifier.a(data);
        }
    }
}
