/*
 * Wraps a DefaultHeartBeatController so that one of its static routines can be passed as a
 * Callable. The index chosen at construction selects the routine, and call returns that routine's
 * result unchanged.
 */
package dispatch.firebase;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.util.concurrent.Callable;

public final class HeartBeatCallable implements Callable {
    public final int index;
    public final DefaultHeartBeatController controller;

    public HeartBeatCallable(DefaultHeartBeatController defaultHeartBeatController, int i) {
        index = i;
        this.controller = defaultHeartBeatController;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Index 0 selects a; every other value selects d.
        switch (this.index) {
            case 0:
                return DefaultHeartBeatController.a(this.controller);
            default:
                return DefaultHeartBeatController.d(this.controller);
        }
    }
}
