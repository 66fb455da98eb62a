/*
 * A one-argument function bound to a MoEDebuggerActivity. It casts its argument to the type the
 * selected branch expects, passes it to a static activity method and returns that method's result.
 */
package app.moengage.debugger;

import com.moengage.core.internal.model.logging.DebuggerLogConfig;
import com.moengage.sdk.debugger.MoEDebuggerActivity;
import com.moengage.sdk.debugger.internal.model.DebuggerStatus;

import kotlin.jvm.functions.Function1;

public final class DebuggerCallback implements Function1 {
    public final int kind;
    public final MoEDebuggerActivity activity;

    public DebuggerCallback(MoEDebuggerActivity moEDebuggerActivity, int i) {
        this.kind = i;
        this.activity = moEDebuggerActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Kind 0 expects a DebuggerStatus and calls w, kinds 1 and 2 expect a String and call k
        // and u, and any other kind expects a DebuggerLogConfig and calls n; an argument of the
        // wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return MoEDebuggerActivity.w(this.activity, (DebuggerStatus) value);
            case 1:
                return MoEDebuggerActivity.k(this.activity, (String) value);
            case 2:
                return MoEDebuggerActivity.u(this.activity, (String) value);
            default:
                return MoEDebuggerActivity.n(this.activity, (DebuggerLogConfig) value);
        }
    }
}
