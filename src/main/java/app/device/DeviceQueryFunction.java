/*
 * Adapts a DeviceAddHandler to the no-argument Function0 interface, so that one class can stand
 * for many different deferred calls. The constructor fixes both the handler and an integer
 * selector. Each invoke() uses that selector to pick one static DeviceAddHandler member, passes
 * the stored handler to it, and returns that member's result unchanged. Nothing is computed here;
 * all the behaviour lives in the target members.
 */
package app.device;

import com.moengage.core.internal.data.device.DeviceAddHandler;

import kotlin.jvm.functions.Function0;

public final class DeviceQueryFunction implements Function0 {
    /**
     * Passed as the only argument to whichever member invoke() picks, and never replaced because
     * the field is final.
     */
    public final DeviceAddHandler handler;
    // Selects which DeviceAddHandler member invoke() forwards to.
    public final int kind;

    /**
     * The selector is not validated: any int is accepted here and is only interpreted when
     * invoke() runs.
     */
    public DeviceQueryFunction(DeviceAddHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    public final Object invoke() {
        // Values 1 to 21 each map to their own member. Selector 0 has an empty case that leaves
        // the switch and reaches the trailing return. Every other value, for example 22 or -1,
        // takes the default branch.
        switch (this.kind) {
            default: {
                return DeviceAddHandler.z(this.handler);
            }
            case 21: {
                return DeviceAddHandler.g(this.handler);
            }
            case 20: {
                return DeviceAddHandler.r(this.handler);
            }
            case 19: {
                return DeviceAddHandler.c(this.handler);
            }
            case 18: {
                return DeviceAddHandler.w(this.handler);
            }
            case 17: {
                return DeviceAddHandler.p(this.handler);
            }
            case 16: {
                return DeviceAddHandler.y(this.handler);
            }
            case 15: {
                return DeviceAddHandler.b(this.handler);
            }
            case 14: {
                return DeviceAddHandler.k(this.handler);
            }
            case 13: {
                return DeviceAddHandler.d(this.handler);
            }
            case 12: {
                return DeviceAddHandler.f(this.handler);
            }
            case 11: {
                return DeviceAddHandler.i(this.handler);
            }
            case 10: {
                return DeviceAddHandler.q(this.handler);
            }
            case 9: {
                return DeviceAddHandler.a(this.handler);
            }
            case 8: {
                return DeviceAddHandler.m(this.handler);
            }
            case 7: {
                return DeviceAddHandler.t(this.handler);
            }
            case 6: {
                return DeviceAddHandler.n(this.handler);
            }
            case 5: {
                return DeviceAddHandler.j(this.handler);
            }
            case 4: {
                return DeviceAddHandler.s(this.handler);
            }
            case 3: {
                return DeviceAddHandler.v(this.handler);
            }
            case 2: {
                return DeviceAddHandler.u(this.handler);
            }
            case 1: {
                return DeviceAddHandler.l(this.handler);
            }
            // Left empty on purpose so that control falls out of the switch to the final return
            // below.
            case 0: 
        }
        return DeviceAddHandler.e(this.handler);
    }
}
