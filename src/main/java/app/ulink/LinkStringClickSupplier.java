/*
 * invoke defers a call that hands the stored handler and string to UniversalLinkClickHandler,
 * using c when switching_field is 0.
 */
package app.ulink;

import com.moengage.campaigns.core.internal.ulink.UniversalLinkClickHandler;

import kotlin.jvm.functions.Function0;

public final class LinkStringClickSupplier implements Function0 {
    public final UniversalLinkClickHandler handler;
    public final String text;
    public final int switching_field;

    public LinkStringClickSupplier(UniversalLinkClickHandler universalLinkClickHandler, String str, int i) {
        this.switching_field = i;
        this.handler = universalLinkClickHandler;
        this.text = str;
    }

    public final Object invoke() {
        // Every non-zero value, negative ones included, takes the B branch with the same handler
        // and text.
        switch (this.switching_field) {
            case 0:
                return UniversalLinkClickHandler.c(this.handler, this.text);
            default:
                return UniversalLinkClickHandler.B(this.handler, this.text);
        }
    }
}
