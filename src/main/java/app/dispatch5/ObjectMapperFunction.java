/*
 * Function1 that maps its argument through one of three static functions, each also given the
 * stored n1 target.
 */
package app.dispatch5;

import com.inmobi.media.B6;
import com.inmobi.media.X;
import com.inmobi.media.j1_2;
import com.inmobi.media.l1_2;
import com.inmobi.media.n1;

import kotlin.jvm.functions.Function1;

public final class ObjectMapperFunction implements Function1 {
    public final int kind;
    public final n1 target;

    public ObjectMapperFunction(n1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        // Kinds 0 and 1 cast the argument to X and call j1_2 or l1_2. Any other kind casts it to
        // B6 for n1.a. The input type must match the kind, or ClassCastException is thrown.
        switch (kind) {
            case 0:
                return j1_2.a(target, (X)object);
            case 1:
                return l1_2.a(target, (X)object);
            default:
                return n1.a(target, (B6)object);
        }
    }
}
