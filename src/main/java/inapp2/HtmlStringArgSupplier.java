/*
 * Holds an HtmlJavaScriptInterface, one String and an operation code, so a call to one of
 * twenty-three static interface methods can run later through Function0. invoke reads both fields
 * into locals, switches on the code and returns that method's result as Object. The interface is
 * always passed first and the string second, in every branch. HtmlInterfaceSupplier and
 * HtmlTwoStringArgSupplier follow the same pattern with zero and two strings.
 */
package inapp2;

import com.moengage.inapp.internal.html.HtmlJavaScriptInterface;

import kotlin.jvm.functions.Function0;

public final class HtmlStringArgSupplier implements Function0 {
    // Selects which interface method invoke() calls.
    public final int operation;
    public final HtmlJavaScriptInterface jsInterface;
    public final String argument;

    /**
     * The arguments are stored as given, without checks; a null string reaches the chosen method
     * unchanged.
     */
    public HtmlStringArgSupplier(HtmlJavaScriptInterface htmlJavaScriptInterface, String str, int i) {

        this.operation = i;
        this.jsInterface = htmlJavaScriptInterface;
        this.argument = str;
    }

    @Override
    public final Object invoke() {

        // Both fields are final, so these locals hold the values fixed at construction and every
        // branch sees the same pair.
        String str = this.argument;
        HtmlJavaScriptInterface htmlJavaScriptInterface = this.jsInterface;
        // Codes 0 to 21 each select their own method; 22 and every other value fall to N. For
        // example, operation 9 calls Z with the stored interface and string, and operation 40
        // calls N.
        switch (this.operation) {
            case 0:
                return HtmlJavaScriptInterface.s(htmlJavaScriptInterface, str);
            case 1:
                return HtmlJavaScriptInterface.a0(htmlJavaScriptInterface, str);
            case 2:
                return HtmlJavaScriptInterface.r(htmlJavaScriptInterface, str);
            case 3:
                return HtmlJavaScriptInterface.V(htmlJavaScriptInterface, str);
            case 4:
                return HtmlJavaScriptInterface.B(htmlJavaScriptInterface, str);
            case 5:
                return HtmlJavaScriptInterface.k(htmlJavaScriptInterface, str);
            case 6:
                return HtmlJavaScriptInterface.f0(htmlJavaScriptInterface, str);
            case 7:
                return HtmlJavaScriptInterface.F(htmlJavaScriptInterface, str);
            case 8:
                return HtmlJavaScriptInterface.b0(htmlJavaScriptInterface, str);
            case 9:
                return HtmlJavaScriptInterface.Z(htmlJavaScriptInterface, str);
            case 10:
                return HtmlJavaScriptInterface.h0(htmlJavaScriptInterface, str);
            case 11:
                return HtmlJavaScriptInterface.W(htmlJavaScriptInterface, str);
            case 12:
                return HtmlJavaScriptInterface.S(htmlJavaScriptInterface, str);
            case 13:
                return HtmlJavaScriptInterface.q(htmlJavaScriptInterface, str);
            case 14:
                return HtmlJavaScriptInterface.K(htmlJavaScriptInterface, str);
            case 15:
                return HtmlJavaScriptInterface.X(htmlJavaScriptInterface, str);
            case 16:
                return HtmlJavaScriptInterface.O(htmlJavaScriptInterface, str);
            case 17:
                return HtmlJavaScriptInterface.n(htmlJavaScriptInterface, str);
            case 18:
                return HtmlJavaScriptInterface.x(htmlJavaScriptInterface, str);
            case 19:
                return HtmlJavaScriptInterface.t(htmlJavaScriptInterface, str);
            case 20:
                return HtmlJavaScriptInterface.d(htmlJavaScriptInterface, str);
            case 21:
                return HtmlJavaScriptInterface.d0(htmlJavaScriptInterface, str);
            default:
                return HtmlJavaScriptInterface.N(htmlJavaScriptInterface, str);
        }

    }
}
