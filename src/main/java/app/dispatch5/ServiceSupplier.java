/*
 * Function0 that makes one fixed no-argument static call picked by an integer, so one class serves
 * as thirty distinct suppliers. invoke returns the callee's result unchanged. The only state is
 * the final kind, so repeated calls repeat the same static call.
 */
package app.dispatch5;

import com.inmobi.media.Ol;
import com.inmobi.media.P6;
import com.inmobi.media.Qq;
import com.inmobi.media.Sq;
import com.inmobi.media.T9;
import com.inmobi.media.Ti;
import com.inmobi.media.Vj;
import com.inmobi.media.X3;
import com.inmobi.media.Y5;
import com.inmobi.media.Zg;
import com.inmobi.media.am_2;
import com.inmobi.media.e_2;

import kotlin.jvm.functions.Function0;

public final class ServiceSupplier implements Function0 {
    /**
     * Valid cases run from 0 to 28, grouped by owning class: Ol takes 0 to 5, P6 6 to 11, Y5 19 to
     * 24 and Zg 25 to 27.
     */
    public final int kind;

    public ServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Nothing checks the range: kind 29, 100 or -1 all return e_2.a(). A wrong index therefore
        // yields a value instead of an error.
        switch (kind) {
            case 0:
                return Ol.e();
            case 1:
                return Ol.f();
            case 2:
                return Ol.g();
            case 3:
                return Ol.h();
            case 4:
                return Ol.j();
            case 5:
                return Ol.k();
            case 6:
                return P6.a();
            case 7:
                return P6.c();
            case 8:
                return P6.e();
            case 9:
                return P6.b();
            case 10:
                return P6.d();
            case 11:
                return P6.f();
            case 12:
                return Qq.a();
            case 13:
                return Sq.a();
            case 14:
                return T9.a();
            case 15:
                return T9.c();
            case 16:
                return Ti.a();
            case 17:
                return Vj.a();
            case 18:
                return X3.b();
            case 19:
                return Y5.C();
            case 20:
                return Y5.c();
            case 21:
                return Y5.a();
            case 22:
                return Y5.D();
            case 23:
                return Y5.d();
            case 24:
                return Y5.b();
            case 25:
                return Zg.c();
            case 26:
                return Zg.b();
            case 27:
                return Zg.a();
            case 28:
                return am_2.a();
            default:
                return e_2.a();
        }
    }
}
