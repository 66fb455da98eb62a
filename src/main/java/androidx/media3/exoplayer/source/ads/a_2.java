/*
 * Captures an AdsMediaSource and its ComponentListener as a Runnable. When run, kind 0 calls
 * AdsMediaSource.e and any other kind calls AdsMediaSource.b, each with source first and listener
 * second.
 */
package androidx.media3.exoplayer.source.ads;

public final class a_2 implements Runnable {

    public final AdsMediaSource b;
    public final AdsMediaSource.ComponentListener c;
    public final int a;

    public a_2(AdsMediaSource source, AdsMediaSource.ComponentListener listener, int kind) {
        this.a = kind;
        this.b = source;
        this.c = listener;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                AdsMediaSource.e(b, c);
                return;
            default:
                AdsMediaSource.b(b, c);
                return;
        }
    }
}
