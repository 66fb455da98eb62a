/*
 * Lets a MoEPushHelper's static b or a be passed as a Function0, choosing by kind on every call.
 * Kind 0 calls b, every other kind calls a, and the result is returned untyped.
 */
package app.push2;

import com.moengage.pushbase.MoEPushHelper;

import kotlin.jvm.functions.Function0;

public final class PushHelperSupplier implements Function0<Object> {
    public final MoEPushHelper helper;
    public final int kind;

    public PushHelperSupplier(MoEPushHelper pushHelper, int kind) {
        this.kind = kind;
        this.helper = pushHelper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MoEPushHelper.b(this.helper);
            default:
                return MoEPushHelper.a(this.helper);
        }
    }
}
