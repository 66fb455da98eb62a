/*
 * Adapts a PagerState into a one-argument Kotlin function whose argument type and result depend on
 * kind. Kind 0 takes a Float and returns a Float. Any other kind takes a NestedPrefetchScope and
 * returns whatever PagerState.d yields.
 */
package app.bridge2;

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function1;

public final class PagerStateFunction implements Function1 {
    public final int kind;
    public final PagerState state;

    public PagerStateFunction(PagerState pagerState, int kind) {
        this.kind = kind;
        this.state = pagerState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        float consumed;
        Object result;
        switch (this.kind) {
            case 0:
                // Unboxing makes a null or non-Float argument fail here, before the state is
                // touched.
                float floatValue = ((Float) obj).floatValue();
                consumed = PagerState.b(this.state, floatValue);
                return Float.valueOf(consumed);
            default:
                result = PagerState.d(this.state, (NestedPrefetchScope) obj);
                return result;
        }
    }
}
