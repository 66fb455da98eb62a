/*
 * Puts thirty no-argument static calls behind one Function0 type, storing only the selector.
 * invoke makes the selected call afresh each time and returns its value unchanged, and this class
 * keeps no result between calls.
 */
package app.dispatch2;

import com.inmobi.media.G0;
import com.inmobi.media.If;
import com.inmobi.media.K4;
import com.inmobi.media.Ld;
import com.inmobi.media.Ll;
import com.inmobi.media.O6;
import com.inmobi.media.Ol;
import com.inmobi.media.P6;
import com.inmobi.media.Qq;

import kotlin.jvm.functions.Function0;

// Returns the value of one of several static providers, chosen by selector.
public final class ProviderFunction0 implements Function0 {
    /**
     * Values 0 to 28 pick a case; any other value returns Qq.a().
     */
    public final int selector;

    public ProviderFunction0(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Selectors are grouped by class, not by method letter: 1 to 9 call If, 14 to 22 call Ol
        // and 23 to 28 call P6, each group in its own order. For example, 2 calls If.e and 4 calls
        // If.i, so look a selector up here rather than inferring it.
        switch (selector) {
            case 0:
                return G0.b();
            case 1:
                return If.a();
            case 2:
                return If.e();
            case 3:
                return If.d();
            case 4:
                return If.i();
            case 5:
                return If.b();
            case 6:
                return If.c();
            case 7:
                return If.f();
            case 8:
                return If.g();
            case 9:
                return If.h();
            case 10:
                return K4.a();
            case 11:
                return Ld.a();
            case 12:
                return Ll.a();
            case 13:
                return O6.a();
            case 14:
                return Ol.c();
            case 15:
                return Ol.b();
            case 16:
                return Ol.d();
            case 17:
                return Ol.e();
            case 18:
                return Ol.f();
            case 19:
                return Ol.g();
            case 20:
                return Ol.h();
            case 21:
                return Ol.j();
            case 22:
                return Ol.k();
            case 23:
                return P6.a();
            case 24:
                return P6.c();
            case 25:
                return P6.e();
            case 26:
                return P6.b();
            case 27:
                return P6.d();
            case 28:
                return P6.f();
            default:
                return Qq.a();
        }
    }
}
