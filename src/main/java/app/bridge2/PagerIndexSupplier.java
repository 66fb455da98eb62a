/*
 * Wraps a PagerState as a no-argument Kotlin function that returns an int boxed as Integer. The
 * kind fixed at construction picks which LazyLayoutPagerKt helper computes it, so each instance
 * always answers the same query.
 */
package app.bridge2;

import androidx.compose.foundation.pager.LazyLayoutPagerKt;
import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class PagerIndexSupplier implements Function0 {
    public final int kind;
    public final PagerState state;

    public PagerIndexSupplier(PagerState pagerState, int kind) {
        this.kind = kind;
        this.state = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int currentPage;
        // Kind 0 selects b; every other value, including negative ones, falls to a.
        switch (this.kind) {
            case 0:
                currentPage = LazyLayoutPagerKt.b(this.state);
                break;
            default:
                currentPage = LazyLayoutPagerKt.a(this.state);
                break;
        }
        return Integer.valueOf(currentPage);
    }
}
