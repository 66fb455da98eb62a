/*
 * Delays a call into UniversalLinkClickHandler until invoke runs, passing only the stored handler.
 * switching_field picks one of nineteen static helpers, so nineteen distinct suppliers share this
 * one class.
 */
package app.ulink;

import com.moengage.campaigns.core.internal.ulink.UniversalLinkClickHandler;

import kotlin.jvm.functions.Function0;

public final class LinkClickSupplier implements Function0 {
    public final UniversalLinkClickHandler handler;
    /**
     * Fixed at construction. Values 0 to 17 each select a named helper, and every other value,
     * such as 18 or -1, falls to A.
     */
    public final int switching_field;

    public LinkClickSupplier(UniversalLinkClickHandler universalLinkClickHandler, int i) {
        this.switching_field = i;
        this.handler = universalLinkClickHandler;
    }

    public final Object invoke() {
        // Every helper's result comes back as untyped Object, so a caller that relies on a
        // particular result type must pass the matching switching_field value. Mixing up the
        // values is not caught at compile time.
        switch (this.switching_field) {
            case 0:
                return UniversalLinkClickHandler.v(this.handler);
            case 1:
                return UniversalLinkClickHandler.u(this.handler);
            case 2:
                return UniversalLinkClickHandler.q(this.handler);
            case 3:
                return UniversalLinkClickHandler.y(this.handler);
            case 4:
                return UniversalLinkClickHandler.D(this.handler);
            case 5:
                return UniversalLinkClickHandler.p(this.handler);
            case 6:
                return UniversalLinkClickHandler.s(this.handler);
            case 7:
                return UniversalLinkClickHandler.m(this.handler);
            case 8:
                return UniversalLinkClickHandler.f(this.handler);
            case 9:
                return UniversalLinkClickHandler.w(this.handler);
            case 10:
                return UniversalLinkClickHandler.t(this.handler);
            case 11:
                return UniversalLinkClickHandler.h(this.handler);
            case 12:
                return UniversalLinkClickHandler.j(this.handler);
            case 13:
                return UniversalLinkClickHandler.r(this.handler);
            case 14:
                return UniversalLinkClickHandler.C(this.handler);
            case 15:
                return UniversalLinkClickHandler.E(this.handler);
            case 16:
                return UniversalLinkClickHandler.x(this.handler);
            case 17:
                return UniversalLinkClickHandler.b(this.handler);
            default:
                return UniversalLinkClickHandler.A(this.handler);
        }
    }
}
