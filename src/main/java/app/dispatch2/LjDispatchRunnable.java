/*
 * Bundles a yq target, an fk value, an Mj and an Ej so that run() can later forward all four to a
 * static Lj method. Selector 0 calls Lj.b and every other value calls Lj.a, with the arguments in
 * the same order in both calls.
 */
package app.dispatch2;

import com.inmobi.media.Ej;
import com.inmobi.media.Lj;
import com.inmobi.media.Mj;
import com.inmobi.media.fk;
import com.inmobi.media.yq;

public final class LjDispatchRunnable implements Runnable {
    public final Ej listener;
    public final fk request;
    public final yq target;
    public final Mj sink;
    public final int selector;

    /**
     * The parameters come in the same order the Lj calls receive them (target, request, sink,
     * listener), and the selector comes last.
     */
    public LjDispatchRunnable(
            yq targetRef,
            fk requestObj,
            Mj sinkRef,
            Ej listenerRef,
            int selectorVal) {
        this.selector = selectorVal;
        this.target = targetRef;
        this.request = requestObj;
        this.sink = sinkRef;
        this.listener = listenerRef;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                Mj sinkA = this.sink;
                Ej listenerA = this.listener;
                Lj.b(this.target, this.request, sinkA, listenerA);
                return;
            default:
                Mj sinkB = this.sink;
                Ej listenerB = this.listener;
                Lj.a(this.target, this.request, sinkB, listenerB);
                return;
        }
    }
}
