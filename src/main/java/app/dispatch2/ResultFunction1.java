/*
 * Exposes one of eight static Hd methods as a one-argument function bound to one Hd instance. The
 * argument to invoke is cast to the imported native type and passed on, and the method's result is
 * returned unchanged.
 */
package app.dispatch2;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hd;

import kotlin.jvm.functions.Function1;

// Forwards the native ad to one of several Hd callbacks, chosen by selector.
public final class ResultFunction1 implements Function1 {
    public final int selector;
    public final Hd receiver;

    public ResultFunction1(Hd _this, int selector) {
        this.selector = selector;
        this.receiver = _this;
    }

    @Override
    public final Object invoke(Object nativeAd) {
        // An argument of any other type fails the cast with a ClassCastException before the Hd
        // method runs, while null passes through. Values outside 0 to 6 call Hd.h.
        switch (selector) {
            case 0:
                return Hd.a((Hd) this.receiver, (InMobiNative) nativeAd);
            case 1:
                return Hd.f((Hd) this.receiver, (InMobiNative) nativeAd);
            case 2:
                return Hd.g((Hd) this.receiver, (InMobiNative) nativeAd);
            case 3:
                return Hd.b((Hd) this.receiver, (InMobiNative) nativeAd);
            case 4:
                return Hd.d((Hd) this.receiver, (InMobiNative) nativeAd);
            case 5:
                return Hd.e((Hd) this.receiver, (InMobiNative) nativeAd);
            case 6:
                return Hd.c((Hd) this.receiver, (InMobiNative) nativeAd);
            default:
                return Hd.h((Hd) this.receiver, (InMobiNative) nativeAd);
        }
    }
}
