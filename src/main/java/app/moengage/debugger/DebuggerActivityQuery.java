/*
 * A zero-argument function bound to a MoEDebuggerActivity that, each time it is invoked, returns
 * the result of one static activity method picked by the kind given at construction. It holds a
 * reference to the activity for as long as the function itself is kept.
 */
package app.moengage.debugger;

import com.moengage.sdk.debugger.MoEDebuggerActivity;

import kotlin.jvm.functions.Function0;

public final class DebuggerActivityQuery implements Function0 {
    public final int kind;
    public final MoEDebuggerActivity activity;

    public DebuggerActivityQuery(MoEDebuggerActivity moEDebuggerActivity, int i) {
        this.kind = i;
        this.activity = moEDebuggerActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 calls v, 1 calls r, 2 calls x, 3 calls p, 4 calls m and 5 calls t; 6 and all other
        // values, negatives included, call o.
        switch (this.kind) {
            case 0:
                return MoEDebuggerActivity.v(this.activity);
            case 1:
                return MoEDebuggerActivity.r(this.activity);
            case 2:
                return MoEDebuggerActivity.x(this.activity);
            case 3:
                return MoEDebuggerActivity.p(this.activity);
            case 4:
                return MoEDebuggerActivity.m(this.activity);
            case 5:
                return MoEDebuggerActivity.t(this.activity);
            default:
                return MoEDebuggerActivity.o(this.activity);
        }
    }
}
