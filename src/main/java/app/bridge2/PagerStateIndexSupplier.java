/*
 * Exposes one of three int queries on a PagerState as a no-argument Kotlin function returning a
 * boxed Integer. The query is fixed by kind at construction.
 */
package app.bridge2;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class PagerStateIndexSupplier implements Function0 {
    public final int kind;
    public final PagerState state;

    public PagerStateIndexSupplier(PagerState pagerState, int kind) {
        this.kind = kind;
        this.state = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int page;
        // Kind 0 uses e and 1 uses c. Any other value, such as 2, falls to a.
        switch (this.kind) {
            case 0:
                page = PagerState.e(this.state);
                break;
            case 1:
                page = PagerState.c(this.state);
                break;
            default:
                page = PagerState.a(this.state);
                break;
        }
        return Integer.valueOf(page);
    }
}
