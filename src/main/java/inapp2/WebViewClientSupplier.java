/*
 * Runs one of two static InAppWebViewClient methods on a stored client and returns the result as
 * Object through Function0. Only code 0 selects c; every other value, including 1, selects a.
 */
package inapp2;

import com.moengage.inapp.internal.html.InAppWebViewClient;

import kotlin.jvm.functions.Function0;

public final class WebViewClientSupplier implements Function0 {
    // Selects which client method invoke() calls.
    public final int operation;
    public final InAppWebViewClient client;

    public WebViewClientSupplier(InAppWebViewClient inAppWebViewClient, int i) {

        this.operation = i;
        this.client = inAppWebViewClient;
    }

    @Override
    public final Object invoke() {

        int i = this.operation;
        InAppWebViewClient inAppWebViewClient = this.client;
        switch (i) {
            case 0:
                return InAppWebViewClient.c(inAppWebViewClient);
            default:
                return InAppWebViewClient.a(inAppWebViewClient);
        }

    }
}
