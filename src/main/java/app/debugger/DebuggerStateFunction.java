/*
 * Wraps a DebuggerStateObserver as a Function0. Its invoke() calls one of four static
 * DebuggerStateObserver members, picked by the selector fixed at construction, and returns that
 * member's result.
 */
package app.debugger;

import com.moengage.sdk.debugger.internal.observers.DebuggerStateObserver;

import kotlin.jvm.functions.Function0;

public final class DebuggerStateFunction
implements Function0 {
    // Selects which DebuggerStateObserver member invoke() forwards to.
    public final int kind;

    public final DebuggerStateObserver observer;

    public DebuggerStateFunction(DebuggerStateObserver debuggerStateObserver, int kind) {
        this.kind = kind;
        this.observer = debuggerStateObserver;
    }

    public final Object invoke() {
        // Selectors 1 and 2 have their own branches. Selector 0 falls out of the switch to the
        // final return. Any other value, for example 3, takes the default branch.
        switch (this.kind) {
            default: {
                return DebuggerStateObserver.b(this.observer);
            }
            case 2: {
                return DebuggerStateObserver.a(this.observer);
            }
            case 1: {
                return DebuggerStateObserver.c(this.observer);
            }
            case 0: 
        }
        return DebuggerStateObserver.d(this.observer);
    }
}
