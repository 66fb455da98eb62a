/*
 * Holds an HtmlJavaScriptInterface and an operation code. On invoke it calls one of thirty static
 * single-argument methods of that class and returns the result as Object. It is the no-string
 * counterpart of HtmlStringArgSupplier: there the string goes in as a second argument, while here
 * only the interface is passed. Both fields are final, so each instance is bound to one method for
 * life, and every invoke repeats the call.
 */
package inapp2;

import com.moengage.inapp.internal.html.HtmlJavaScriptInterface;

import kotlin.jvm.functions.Function0;

public final class HtmlInterfaceSupplier implements Function0 {
    // Selects which interface method invoke() calls.
    public final int operation;
    public final HtmlJavaScriptInterface jsInterface;

    /**
     * Parameter order is interface then code, the same as in HtmlInterfaceSingleSupplier, but the
     * code tables differ: code 0 means i here and m there. A caller must use the table of the
     * class it builds.
     */
    public HtmlInterfaceSupplier(HtmlJavaScriptInterface htmlJavaScriptInterface, int i) {

        this.operation = i;
        this.jsInterface = htmlJavaScriptInterface;
    }

    @Override
    public final Object invoke() {

        // Read once before the switch so every branch passes the same reference.
        HtmlJavaScriptInterface htmlJavaScriptInterface = this.jsInterface;
        // Codes 0 to 28 each pick a named method; 29 and all others fall to e. Pairs such as g and
        // g0, i and i0, or e and e0 are separate methods, so check the suffix when editing a case.
        switch (this.operation) {
            case 0:
                return HtmlJavaScriptInterface.i(htmlJavaScriptInterface);
            case 1:
                return HtmlJavaScriptInterface.v(htmlJavaScriptInterface);
            case 2:
                return HtmlJavaScriptInterface.j(htmlJavaScriptInterface);
            case 3:
                return HtmlJavaScriptInterface.b(htmlJavaScriptInterface);
            case 4:
                return HtmlJavaScriptInterface.f(htmlJavaScriptInterface);
            case 5:
                return HtmlJavaScriptInterface.U(htmlJavaScriptInterface);
            case 6:
                return HtmlJavaScriptInterface.g(htmlJavaScriptInterface);
            case 7:
                return HtmlJavaScriptInterface.g0(htmlJavaScriptInterface);
            case 8:
                return HtmlJavaScriptInterface.l(htmlJavaScriptInterface);
            case 9:
                return HtmlJavaScriptInterface.k0(htmlJavaScriptInterface);
            case 10:
                return HtmlJavaScriptInterface.A(htmlJavaScriptInterface);
            case 11:
                return HtmlJavaScriptInterface.C(htmlJavaScriptInterface);
            case 12:
                return HtmlJavaScriptInterface.J(htmlJavaScriptInterface);
            case 13:
                return HtmlJavaScriptInterface.Y(htmlJavaScriptInterface);
            case 14:
                return HtmlJavaScriptInterface.T(htmlJavaScriptInterface);
            case 15:
                return HtmlJavaScriptInterface.Q(htmlJavaScriptInterface);
            case 16:
                return HtmlJavaScriptInterface.G(htmlJavaScriptInterface);
            case 17:
                return HtmlJavaScriptInterface.y(htmlJavaScriptInterface);
            case 18:
                return HtmlJavaScriptInterface.p(htmlJavaScriptInterface);
            case 19:
                return HtmlJavaScriptInterface.L(htmlJavaScriptInterface);
            case 20:
                return HtmlJavaScriptInterface.w(htmlJavaScriptInterface);
            case 21:
                return HtmlJavaScriptInterface.e0(htmlJavaScriptInterface);
            case 22:
                return HtmlJavaScriptInterface.R(htmlJavaScriptInterface);
            case 23:
                return HtmlJavaScriptInterface.o(htmlJavaScriptInterface);
            case 24:
                return HtmlJavaScriptInterface.i0(htmlJavaScriptInterface);
            case 25:
                return HtmlJavaScriptInterface.u(htmlJavaScriptInterface);
            case 26:
                return HtmlJavaScriptInterface.I(htmlJavaScriptInterface);
            case 27:
                return HtmlJavaScriptInterface.P(htmlJavaScriptInterface);
            case 28:
                return HtmlJavaScriptInterface.M(htmlJavaScriptInterface);
            default:
                return HtmlJavaScriptInterface.e(htmlJavaScriptInterface);
        }

    }
}
