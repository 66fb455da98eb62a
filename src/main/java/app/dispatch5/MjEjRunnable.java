/*
 * Runnable holding four typed arguments that, when run, passes them in the same order to Lj.b for
 * kind 0 or to Lj.a for any other kind.
 */
package app.dispatch5;

import com.inmobi.media.Ej;
import com.inmobi.media.Lj;
import com.inmobi.media.Mj;
import com.inmobi.media.fk;
import com.inmobi.media.yq;

public final class MjEjRunnable implements Runnable {
    public final int kind;
    public final yq first;
    public final fk second;
    public final Mj third;
    public final Ej fourth;

    public MjEjRunnable(yq first, fk second, Mj third, Ej fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Both branches read third and fourth into locals before the call. The argument
                // list is identical in each, so only the method name differs between kinds.
                Mj mj = this.third;
                Ej ej = this.fourth;
                Lj.b(this.first, this.second, mj, ej);
                return;
            default:
                mj = this.third;
                ej = this.fourth;
                Lj.a(this.first, this.second, mj, ej);
        }
    }
}
