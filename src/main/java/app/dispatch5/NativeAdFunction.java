/*
 * Function1 that receives a native ad object, casts it to InMobiNative and passes it with the
 * stored Hd target to one of eight static Hd methods. Which method runs depends on kind, and
 * invoke returns that method's result.
 */
package app.dispatch5;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hd;

import kotlin.jvm.functions.Function1;

public final class NativeAdFunction implements Function1 {
    public final int kind;
    public final Hd target;

    public NativeAdFunction(Hd target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object nativeAd) {
        // Every branch casts the argument, so anything other than an InMobiNative throws
        // ClassCastException before Hd is reached; null passes the cast. Kinds outside 0..6 call
        // Hd.h.
        switch (kind) {
            case 0:
                return Hd.a(target, (InMobiNative)nativeAd);
            case 1:
                return Hd.f(target, (InMobiNative)nativeAd);
            case 2:
                return Hd.g(target, (InMobiNative)nativeAd);
            case 3:
                return Hd.b(target, (InMobiNative)nativeAd);
            case 4:
                return Hd.d(target, (InMobiNative)nativeAd);
            case 5:
                return Hd.e(target, (InMobiNative)nativeAd);
            case 6:
                return Hd.c(target, (InMobiNative)nativeAd);
            default:
                return Hd.h(target, (InMobiNative)nativeAd);
        }
    }
}
