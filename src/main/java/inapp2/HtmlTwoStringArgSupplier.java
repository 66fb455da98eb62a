/*
 * Same deferred-call pattern as HtmlStringArgSupplier, but two String arguments follow the
 * interface, firstArgument before secondArgument. There are three branches: 0 calls c0, 1 calls D,
 * and any other value calls a.
 */
package inapp2;

import com.moengage.inapp.internal.html.HtmlJavaScriptInterface;

import kotlin.jvm.functions.Function0;

public final class HtmlTwoStringArgSupplier implements Function0 {
    // Selects which interface method invoke() calls.
    public final int operation;
    public final HtmlJavaScriptInterface jsInterface;
    public final String firstArgument;
    public final String secondArgument;

    /**
     * The two strings keep their constructor order all the way to the call, so swapping them here
     * swaps them in the target method.
     */
    public HtmlTwoStringArgSupplier(HtmlJavaScriptInterface htmlJavaScriptInterface, String str, String str2, int i) {

        this.operation = i;
        this.jsInterface = htmlJavaScriptInterface;
        this.firstArgument = str;
        this.secondArgument = str2;
    }

    @Override
    public final Object invoke() {

        int i = this.operation;
        String str = this.firstArgument;
        String str2 = this.secondArgument;
        HtmlJavaScriptInterface htmlJavaScriptInterface = this.jsInterface;
        switch (i) {
            case 0:
                return HtmlJavaScriptInterface.c0(htmlJavaScriptInterface, str, str2);
            case 1:
                return HtmlJavaScriptInterface.D(htmlJavaScriptInterface, str, str2);
            default:
                return HtmlJavaScriptInterface.a(htmlJavaScriptInterface, str, str2);
        }

    }
}
