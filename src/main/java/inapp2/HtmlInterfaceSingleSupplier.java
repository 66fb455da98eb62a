/*
 * Another interface-only supplier like HtmlInterfaceSupplier, but with its own short table: 0
 * calls m, 1 calls z, and any other code calls c. Each branch reads jsInterface directly rather
 * than copying it to a local first.
 */
package inapp2;

import com.moengage.inapp.internal.html.HtmlJavaScriptInterface;

import kotlin.jvm.functions.Function0;

public final class HtmlInterfaceSingleSupplier implements Function0 {
    public final HtmlJavaScriptInterface jsInterface;

    // Selects which interface method invoke() calls.
    public final int operation;

    public HtmlInterfaceSingleSupplier(HtmlJavaScriptInterface htmlJavaScriptInterface, int i) {

        this.operation = i;
        this.jsInterface = htmlJavaScriptInterface;
    }

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return HtmlJavaScriptInterface.m(this.jsInterface);
            case 1:
                return HtmlJavaScriptInterface.z(this.jsInterface);
            default:
                return HtmlJavaScriptInterface.c(this.jsInterface);
        }
    }
}
